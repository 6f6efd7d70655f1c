/*
 * Colors vertices by model height alone. Each of red, green and blue is interpolated between
 * colormin at cube.zmin and colormax at cube.zmax, so with the default colors low points come out
 * blue and high points red.
 */
package uibk.mtk.draw3d.objects.surface3d;

import java.awt.Color;
import java.util.Iterator;

import uibk.mtk.geom.geom3d.CoordinateBox3D;
import uibk.mtk.math.MathUtil;

public class ColorModelZ extends ColorModel {
	private Color colormin = new Color(0, 0, 220);
	private Color colormax = new Color(220, 10, 20);
	
	public ColorModelZ() {
	}
	
	@Override
	public void colorVertices(Iterator it, CoordinateBox3D cube) {
		// The channel bounds are read once at the start of each call, so a color set through
		// setColorMin or setColorMax takes effect on the next colorVertices call.
		int red_min = colormin.getRed();
		int red_max = colormax.getRed();
		int blue_min = colormin.getBlue();
		int blue_max = colormax.getBlue();
		int green_min = colormin.getGreen();
		int green_max = colormax.getGreen();
		int r, g, b;
		
		while (it.hasNext()) {
			Vertex3D vertex = (Vertex3D) it.next();
			
			r = (int) MathUtil.interpolate(cube.zmin, cube.zmax, red_min, red_max, vertex.mc.x3);
			g = (int) MathUtil.interpolate(cube.zmin, cube.zmax, green_min, green_max, vertex.mc.x3);
			
			b = (int) MathUtil.interpolate(cube.zmin, cube.zmax, blue_min, blue_max, vertex.mc.x3);
			vertex.color = new Color(r, g, b);
		}
	}
	
	public void setColorMin(Color min) {
		colormin = new Color(min.getRGB());
	}
	
	public void setColorMax(Color max) {
		colormax = new Color(max.getRGB());
	}
}
