/*
 * Describes an axis-aligned cube for Polyeder3D as eight corner vertices, twelve edges and six
 * four-sided faces, all given as index tables. It is built either as the unit cube with
 * coordinates ±1 or with its corners at the bounds of a CoordinateBox3D.
 */
package uibk.mtk.draw3d.objects;

import uibk.mtk.geom.geom3d.CoordinateBox3D;
import uibk.mtk.geom.geom3d.Punkt3D;

public class Cube3D extends Polyeder3D{
	static final int[][] EDGES = {{0, 1}, {1, 2}, {2, 3}, {3, 0}, {4, 5}, {5, 6}, {6, 7}, {7, 4}, {0, 4}, {1, 5},
			{2, 6}, {3, 7}};
	
	static final double[][] VERTICES = {{-1, 1, -1}, {1, 1, -1}, {1, -1, -1}, {-1, -1, -1}, {-1, 1, 1}, {1, 1, 1},
			{1, -1, 1}, {-1, -1, 1}};
	
	static final int[][] FACES = {{0, 3, 2, 1}, {4, 5, 6, 7}, {1, 2, 6, 5}, {2, 3, 7, 6}, {3, 0, 4, 7}, {0, 1, 5, 4}};
	
	public Cube3D() {
		super(VERTICES, EDGES, FACES);
	}
	
	public Cube3D(CoordinateBox3D box) {
		super(VERTICES, EDGES, FACES);
		pointsfromCoordinateCube(box);
	}
	
	/**
	 * Replaces the model vertices with the box corners in the same index order as VERTICES, with
	 * -1 mapping to min and 1 to max, so EDGES and FACES still refer to the right corners.
	 */
	public void pointsfromCoordinateCube(CoordinateBox3D limits) {
		Punkt3D[] vert = new Punkt3D[8];
		
		vert[0] = new Punkt3D(limits.xmin, limits.ymax, limits.zmin);
		vert[1] = new Punkt3D(limits.xmax, limits.ymax, limits.zmin);
		vert[2] = new Punkt3D(limits.xmax, limits.ymin, limits.zmin);
		vert[3] = new Punkt3D(limits.xmin, limits.ymin, limits.zmin);
		
		vert[4] = new Punkt3D(limits.xmin, limits.ymax, limits.zmax);
		vert[5] = new Punkt3D(limits.xmax, limits.ymax, limits.zmax);
		vert[6] = new Punkt3D(limits.xmax, limits.ymin, limits.zmax);
		vert[7] = new Punkt3D(limits.xmin, limits.ymin, limits.zmax);
		setVertices(vert);
	}
}
