/*
 * Colors each vertex by its model coordinates. Red follows x and green follows y, each from 10 to
 * 240 across the box, while blue falls from 240 at zmin to 100 at zmax.
 */
package uibk.mtk.draw3d.objects.surface3d;

import java.awt.Color;
import java.util.Iterator;

import uibk.mtk.geom.geom3d.CoordinateBox3D;
import uibk.mtk.math.MathUtil;

public class ColorModelXYZ extends ColorModel {
	public ColorModelXYZ(){
	}

	@Override
	public void colorVertices(Iterator it, CoordinateBox3D cube){
		while (it.hasNext()){
			Vertex3D vertex = (Vertex3D) it.next();
			int r = (int) MathUtil.interpolate(cube.xmin, cube.xmax, 10, 240, vertex.mc.x1);
			int g = (int) MathUtil.interpolate(cube.ymin, cube.ymax, 10, 240, vertex.mc.x2);
			int b = (int) MathUtil.interpolate(cube.zmin, cube.zmax, 240, 100, vertex.mc.x3);
			
			vertex.color = new Color(r, g, b);
		}
	}
}
