/*
 * Colors each vertex by its model x and y. Red and green are interpolated from 10 to 240 across
 * the box's x and y ranges, and blue stays at 100.
 */
package uibk.mtk.draw3d.objects.surface3d;

import java.awt.Color;
import java.util.Iterator;

import uibk.mtk.geom.geom3d.CoordinateBox3D;
import uibk.mtk.math.MathUtil;

public class ColorModelXY extends ColorModel {
	public ColorModelXY(){ }

	@Override
	public void colorVertices(Iterator it, CoordinateBox3D cube){
		while (it.hasNext()){
			Vertex3D vertex = (Vertex3D) it.next();
			int r = (int) MathUtil.interpolate(cube.xmin, cube.xmax, 10, 240, vertex.mc.x1);
			int g = (int) MathUtil.interpolate(cube.ymin, cube.ymax, 10, 240, vertex.mc.x2);
			
			vertex.color = new Color(r, g, 100);
		}
	}
}
