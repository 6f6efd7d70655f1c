package uibk.mtk.draw3d.objects.surface3d;

import java.util.Iterator;

import uibk.mtk.geom.geom3d.CoordinateBox3D;

/**
 * Abstract superclass for color-models for three-dimensional surfaces.
 */
public abstract class ColorModel {
	/**
	 * Compute color for surface vertices.
	 * 
	 * @param points Iterator of Vertex3D-objects (mc-coordinate system assumed)
	 * @param cube CoordinateBox3D bounding box of mesh
	 */
	public abstract void colorVertices(Iterator points, CoordinateBox3D cube);
}
