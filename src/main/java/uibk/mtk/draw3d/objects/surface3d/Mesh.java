/*
 * Stores the triangle and vertex vectors it is given by reference and derives an axis-aligned
 * bounding box from the model coordinates of the triangle corners.
 */
package uibk.mtk.draw3d.objects.surface3d;

import java.util.Vector;

import uibk.mtk.geom.geom3d.CoordinateBox3D;

public class Mesh {
	private Vector triangles;
	private Vector vertices;
	
	public Mesh(Vector triangles, Vector vertices) {
		this.triangles = triangles;
		this.vertices = vertices;
	}
	
	/**
	 * Returns bounding box of the mesh.
	 * 
	 * @return CoordinateBox3D
	 */
	public CoordinateBox3D getBoundingBox() {
		// determine bounds
		if (triangles == null || triangles.size() == 0)
			return null;
		
		// The bounds start at opposite infinities so that the first corner sets both min and max.
		// For example, a mesh whose corners are all (1,2,3) yields the flat box 1..1, 2..2, 3..3.
		double xmin = Double.POSITIVE_INFINITY, xmax = Double.NEGATIVE_INFINITY;
		double ymin = Double.POSITIVE_INFINITY, ymax = Double.NEGATIVE_INFINITY;
		double zmin = Double.POSITIVE_INFINITY, zmax = Double.NEGATIVE_INFINITY;
		
		// Only triangle corners are scanned, so entries in the vertex list that no triangle uses
		// do not widen the box.
		for (int i = 0; i < triangles.size(); i++) {
			Triangle t = (Triangle) triangles.elementAt(i);
			Vertex3D vert[] = {t.p1, t.p2, t.p3};
			
			for (int j = 0; j < 3; j++) {
				Vertex3D v = vert[j];
				
				if (v.mc.x1 < xmin) {
					xmin = v.mc.x1;
				}
				if (v.mc.x1 > xmax) {
					xmax = v.mc.x1;
				}
				
				if (v.mc.x2 < ymin)
					ymin = v.mc.x2;
				if (v.mc.x2 > ymax)
					ymax = v.mc.x2;
				
				if (v.mc.x3 < zmin)
					zmin = v.mc.x3;
				if (v.mc.x3 > zmax)
					zmax = v.mc.x3;
			}
		}
		return new CoordinateBox3D(xmin, xmax, ymin, ymax, zmin, zmax);
	}
	
	public Vector getTriangles() {
		return triangles;
	}
	
	public Vector getVertices() {
		return vertices;
	}
	
}
