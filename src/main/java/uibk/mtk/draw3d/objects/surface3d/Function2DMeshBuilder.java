package uibk.mtk.draw3d.objects.surface3d;

import java.util.Vector;

import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.ComputationException;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.SingularityChecker;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.functions.Function2D;
import uibk.mtk.util.Grid2D;

/**
 * Holds per-build state (vertices, added, zmin, zmax, scratch fields), so one instance serves one
 * build at a time.
 */
public class Function2DMeshBuilder {
	Function2D f;

	private double zmin, zmax;

	private Vector mesh_vertices;
	private boolean[] added;

	Vertex3D[] vertices;

	static final String BUNDLE_NAME = "uibk.applets.draw3d.objects.surface3d.messages";

	public Function2DMeshBuilder(Function2D f){
		this.f = f;
	}

	/**
	 * Scratch segment read by g; hasSingularity sets it before each check.
	 */
	double dirx, diry, p1x, p1y;

	// f restricted to the segment from (p1x, p1y) in direction (dirx, diry)
	Function1D g = new Function1D(){
		public double getValue(double t){
			return f.getValue(p1x + dirx * t, p1y + diry * t);
		}

		// Only values of g are available; derivatives throw.
		public double getDerivation(double x) throws Exception{
			throw new RuntimeException("");
		}

		public double getDerivation2(double x) throws Exception{
			throw new RuntimeException("");
		}
	};

	SingularityChecker singfinder;
	
	/**
	 * Splits each cell of the regular grid of points into two triangles.
	 * Vertices are stored row by row: the vertex at x-index k and y-index i has index k * ny + i.
	 */
	private Mesh simpleTriangulation(Vertex3D[] vertices, int nx, int ny) throws Exception{
		Vector triangles = new Vector((nx - 1) * (ny - 1) * 2);
		Vector vert = new Vector(nx * ny);
		
		// A single vertex failing isReal rejects the whole mesh.
		for (int i = 0; i < vertices.length; i++){
			if (!vertices[i].mc.isReal())
				throw new ComputationException(Messages.getString(BUNDLE_NAME, "Function2DMeshBuilder.1"));
		}
		
		for (int k = 0; k < nx - 1; k++)
			for (int i = 0; i < ny - 1; i++){
				int p1 = k * ny + i;
				int p2 = (k + 1) * ny + i;
				int p3 = (k + 1) * ny + i + 1;
				int p4 = k * ny + i + 1;
				
				// Both triangles share the diagonal p2-p4. For example, with ny = 3 and k = i = 0:
				// p1 = 0, p2 = 3, p3 = 4, p4 = 1.
				triangles.add(new Triangle(vertices[p1], vertices[p2], vertices[p4]));
				triangles.add(new Triangle(vertices[p3], vertices[p4], vertices[p2]));
			}
		
		// Happens when nx or ny is below 2, since then no grid cell exists.
		if (triangles.size() == 0)
			throw new ComputationException(Messages.getString(BUNDLE_NAME, "Function2DMeshBuilder.2"));
		
		for (int i = 0; i < vertices.length; i++)
			vert.add(vertices[i]);
		
		return new Mesh(triangles, vert);
	}

	/**
	 * Splits each cell of the regular grid of points into two triangles, leaving out triangles whose edges cross a
	 * singularity of the function.
	 * 
	 * @param vertices Vertex3D[]
	 * @param nx int
	 * @param ny int
	 * @return Mesh
	 */
	private Mesh advancedTriangulation(Vertex3D[] vertices, int nx, int ny) throws Exception{
		Vector triangles = new Vector((nx - 1) * (ny - 1) * 2);
		mesh_vertices = new Vector(nx * ny); // vector of vertices is, in contrast to simpler method, determined dynamically
		// Relies on zmin and zmax computed in build. If every value is non-finite, zmin stays
		// +infinity and zmax stays -infinity.
		singfinder = new SingularityChecker(zmin, zmax);
		Punkt2D a1 = new Punkt2D(), a2 = new Punkt2D(), a3 = new Punkt2D(), a4 = new Punkt2D();
		
		for (int k = 0; k < nx - 1; k++)
			for (int i = 0; i < ny - 1; i++){
				int p1 = k * ny + i;
				int p2 = (k + 1) * ny + i;
				int p3 = (k + 1) * ny + i + 1;
				int p4 = k * ny + i + 1;
				
				a1.setLocation(vertices[p1].mc.x1, vertices[p1].mc.x2);
				a2.setLocation(vertices[p2].mc.x1, vertices[p2].mc.x2);
				a3.setLocation(vertices[p3].mc.x1, vertices[p3].mc.x2);
				a4.setLocation(vertices[p4].mc.x1, vertices[p4].mc.x2);
				
				// A triangle is kept only if none of its three sides crosses a singularity. The
				// shared diagonal is checked for both triangles.
				if (!hasSingularity(a1, a2) && !hasSingularity(a2, a4) && !hasSingularity(a4, a1)){
					add(p1);
					add(p2);
					add(p4);
					
					triangles.add(new Triangle(vertices[p1], vertices[p2], vertices[p4]));
				}

				if (!hasSingularity(a3, a2) && !hasSingularity(a2, a4) && !hasSingularity(a4, a3)){
					add(p3);
					add(p2);
					add(p4);
					
					triangles.add(new Triangle(vertices[p3], vertices[p4], vertices[p2]));
				}
			}
		
		if (triangles.size() == 0)
			throw new Exception(Messages.getString(BUNDLE_NAME, "Function2DMeshBuilder.3"));
		
		return new Mesh(triangles, mesh_vertices);
	}

	/**
	 * The added flags keep each vertex in mesh_vertices once, in order of first use.
	 */
	private void add(int i){
		if (!added[i]){
			mesh_vertices.add(vertices[i]);
			added[i] = true;
		}
	}

	public Mesh build(CoordinateRect2D rect, int nx, int ny, boolean checksing) throws Exception{
		// Fresh arrays on every build, so added flags never carry over between builds.
		vertices = new Vertex3D[nx * ny];
		added = new boolean[nx * ny];
		
		Punkt2D[][] grid = Grid2D.createGrid2D(rect.xmin, rect.xmax, rect.ymin, rect.ymax, nx, ny);
		double z = 0d;
		zmin = Double.POSITIVE_INFINITY;
		zmax = Double.NEGATIVE_INFINITY;
		
		int c = 0;
		
		for (int i = 0; i < nx; i++){ // x-direction
			for (int j = 0; j < ny; j++){ // y-direction
				z = f.getValue(grid[i][j].x, grid[i][j].y);
				
				// Non-finite values are left out of the z range, but their vertices are still
				// stored.
				if (!Double.isInfinite(z) && !Double.isNaN(z)){ // determine zmin,zmax
					if (z < zmin)
						zmin = z;
					if (z > zmax)
						zmax = z;
				}
				
				// c equals i * ny + j, matching the k * ny + i indexing used by the
				// triangulations.
				vertices[c] = new Vertex3D(grid[i][j].x, grid[i][j].y, z);
				c++;
			}
		}
		
		if (checksing){
			return advancedTriangulation(vertices, nx, ny);
		} else{
			// zmin, zmax not needed here
			return simpleTriangulation(vertices, nx, ny);
		}
	}

	/**
	 * Parameter t from 0 to 1 walks g from p1 to p2.
	 */
	private boolean hasSingularity(Punkt2D p1, Punkt2D p2){
		dirx = p2.x - p1.x;
		diry = p2.y - p1.y;
		
		p1x = p1.x;
		p1y = p1.y;
		
		return singfinder.hasSingularity(g, 0, 1);
	}
}
