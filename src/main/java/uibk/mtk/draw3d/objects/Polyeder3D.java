package uibk.mtk.draw3d.objects;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.draw2d.util.LineClipping2D;
import uibk.mtk.draw3d.base.Drawable3D;
import uibk.mtk.draw3d.base.Scene3D;
import uibk.mtk.draw3d.util.LineClipping3D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom3d.Punkt3D;
import uibk.mtk.geom.geom3d.Vector3D;
import uibk.mtk.lang.PrepaintComputable;

/**
 * Drawing of polyhedrals in 3D-space.
 *
 * Polyhedrals are represented as arrays of points (3D), edges (consisting out two indeces of the point-array) and
 * faces or surface polygons (consisting out indeces of the point-array).
 */
public class Polyeder3D extends Drawable3D implements PrepaintComputable{
	
	/**
	 * Visibility-infos for edges: an edge is visible if at least one face containing it is visible.
	 */
	public class Edge{
		public int p1, p2;
		
		public boolean hidden = true;
		
		Edge(int p1, int p2){
			this.p1 = p1;
			this.p2 = p2;
		}
		
		/**
		 * Reads the hidden flags of the faces, so it must run after every Face.checkVisibility. An
		 * edge that lies in no face stays hidden.
		 */
		void checkVisibility(){
			hidden = true;
			for (int j = 0; j < faces.length; j++){
				if (faces[j].containsEdge(this)){
					if (!faces[j].hidden){
						hidden = false;
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Class holding necessary informations about face and its visibility.
	 * Attention! clockwise-orientation polygons according wc-coordinate-system is required for correct determination of
	 * visibility determination.
	 */
	protected class Face{
		boolean hidden = true;
		
		Vector indices = new Vector();
		
		void addPoint(int i){
			indices.add(new Integer(i));
		}
		
		public boolean containsEdge(Edge e){
			for (int i = 0; i < indices.size(); i++){
				// The last index pairs with the first, so the closing side of the polygon also
				// counts as an edge.
				int j = i < indices.size() - 1 ? i + 1 : 0;
				
				int index_p1 = ((Integer) indices.elementAt(i)).intValue();
				int index_p2 = ((Integer) indices.elementAt(j)).intValue();
				
				if ((index_p1 == e.p1 && index_p2 == e.p2) || (index_p1 == e.p2 && index_p2 == e.p1)){ // both directions
					return true;
				}
			}
			
			return false;
		}
		
		/**
		 * Get face normal vetor
		 * 
		 * @return normal vektor in wc-coordinate-system
		 */
		public Vector3D getSurfaceNormalWC(){
			// Uses only the first three corners, so a face needs at least three points and those
			// must not be collinear. Reversing the corner order flips the sign of the normal.
			Punkt3D p1 = wc_vertices[((Integer) indices.elementAt(0)).intValue()],
					p2 = wc_vertices[((Integer) indices.elementAt(1)).intValue()],
					p3 = wc_vertices[((Integer) indices.elementAt(2)).intValue()];

			Vector3D n = p1.sub(p2).crossProd(p3.sub(p2));
			n.normalize();
			return n;
		}
		
		/**
		 * Get face normal vetor.
		 * 
		 * @return normal vector in mc-coordinate-system
		 */
		public Vector3D getSurfaceNormalMC(){
			Punkt3D p1 = mc_vertices[((Integer) indices.elementAt(0)).intValue()],
					p2 = mc_vertices[((Integer) indices.elementAt(1)).intValue()],
					p3 = mc_vertices[((Integer) indices.elementAt(2)).intValue()];

			Vector3D n = p1.sub(p2).crossProd(p3.sub(p2));
			n.normalize();
			return n;
		}
		
		void checkVisibility(Punkt3D camera){
			Vector3D n = getSurfaceNormalWC();
			// Needs wc_vertices filled by prepaintcompute first.
			Punkt3D surfacepoint = wc_vertices[((Integer) indices.elementAt(0)).intValue()];

			// Perspective projection tests the camera position against the face. Any other type
			// looks only at the sign of the normal's y component.
			if (scene3d.getProjectionType() == Scene3D.PERSPECTIVE){
				hidden = camera.sub(surfacepoint).dotProd(n) < 0; // simple test for central projection
			} else{
				hidden = n.x2 < 0; // simple test whether view-vector und surface normal go in opposite directions
			}
		}
	}
	
	/**
	 * Colors and styls for line drawing
	 */
	Color colorhiddenedge, colorvisibleedge;
	
	Stroke strokehiddenedge, strokevisibleedge;
	boolean drawhiddenedges = true;

	/**
	 * Vertices in model-coordinate-system
	 */
	protected Punkt3D[] mc_vertices;

	/**
	 * Vertices in world-coordinate-system
	 */
	protected Punkt3D[] wc_vertices;

	/**
	 * Projected vertices (by means of current camera etc.)
	 */
	protected Punkt2D[] dc_vertices;

	/**
	 * Array of edges
	 */
	protected Edge[] edges;

	/**
	 * Array of surfaces.
	 */
	protected Face[] faces;
	
	/**
	 * Keeps the given arrays themselves, not copies.
	 */
	Polyeder3D(Punkt3D[] vertices, Edge[] edges, Face[] faces){
		this();
		
		mc_vertices = vertices;
		this.edges = edges;
		this.faces = faces;
	}
	
	/**
	 * Index values in e and f are taken as rows of vertices and are not range-checked here.
	 */
	Polyeder3D(double[][] vertices, int[][] e, int[][] f){
		this();

		// edges
		int nedges = e.length;
		edges = new Edge[nedges];
		for (int i = 0; i < nedges; i++){ edges[i] = new Edge(e[i][0], e[i][1]); }
		
		// faces
		int nfaces = f.length;
		faces = new Face[nfaces];
		for (int i = 0; i < nfaces; i++){
			faces[i] = new Face();
			for (int j = 0; j < f[i].length; j++){
				faces[i].addPoint(f[i][j]);
			}
		}
		
		// vertices
		int nvertices = vertices.length;
		mc_vertices = new Punkt3D[nvertices];
		for (int i = 0; i < nvertices; i++){
			mc_vertices[i] = new Punkt3D(vertices[i][0], vertices[i][1], vertices[i][2]);
		}
	}
	
	Polyeder3D(){
		// Hidden edges default to translucent grey. The single dash value gives 10 units drawn,
		// then 10 units skipped.
		colorhiddenedge = new Color(100, 100, 100, 100);
		colorvisibleedge = Color.black;
		
		strokevisibleedge = new BasicStroke();
		
		float[] dash = {10.0f};
		strokehiddenedge = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
		
	}

	public void prepaintcompute() {
		// Both arrays are allocated on the first call, sized from mc_vertices, and then reused.
		if (wc_vertices == null) {
			wc_vertices = new Punkt3D[mc_vertices.length];
		}

		if (dc_vertices == null) {
			dc_vertices = new Punkt2D[mc_vertices.length];
		}
		
		for (int i = 0; i < mc_vertices.length; i++) {
			wc_vertices[i] = scene3d.getWC(mc_vertices[i]);
		}

		for (int i = 0; i < mc_vertices.length; i++) {
			// Projects the model coordinates, while draw works from wc_vertices.
			dc_vertices[i] = scene3d.project(mc_vertices[i]);
		}
		
		Punkt3D camera = scene3d.getCamera(); // defines position
		int nfaces = faces.length;

		// Faces must be checked before edges, because edge visibility reads the face flags.
		for (int i = 0; i < nfaces; i++) {
			faces[i].checkVisibility(camera);
		}

		for (int i = 0; i < edges.length; i++) {
			edges[i].checkVisibility();
		}
	}
	
	@Override
	public void draw(BufferedImage framebuffer,Graphics2D g2){
		// Uses wc_vertices and the hidden flags, so prepaintcompute must have run. The stroke is
		// restored at the end; the color is not.
		Stroke old = g2.getStroke();
		Rectangle clippingrect = new Rectangle(0, 0, panel.getWidth(), panel.getHeight());	
		double yc = scene3d.getClippingPlane();
		
		// Reused as output buffers by the clipping calls for every edge.
		Punkt3D ca = new Punkt3D(), cb = new Punkt3D();
		Point p = new Point(), q = new Point();
		
		for (int i = 0; i < edges.length; i++){
			Edge e = edges[i];
			if (!e.hidden || drawhiddenedges){
				if (e.hidden){
					g2.setStroke(strokehiddenedge);
					g2.setColor(colorhiddenedge);
				} else{
					g2.setStroke(strokevisibleedge);
					g2.setColor(colorvisibleedge);
				}

				Punkt3D a = wc_vertices[e.p1], b = wc_vertices[e.p2];
				
				if (scene3d.isClippingEnabled()){
					// The segment is first clipped in 3D at plane yc, then in 2D to the panel
					// rectangle. It is drawn only if both steps leave a piece.
					if (LineClipping3D.clipline3d(a, b, ca, cb, yc)){
						Point p1 = scene3d.wctoDevice(ca);
						Point p2 = scene3d.wctoDevice(cb);
						if (LineClipping2D.cohensutherland(p1, p2, p, q, clippingrect)){
							g2.drawLine(p.x, p.y, q.x, q.y);
						}
					}
				} else{
					Point p1 = scene3d.wctoDevice(a);
					Point p2 = scene3d.wctoDevice(b);
					
					g2.drawLine(p1.x, p1.y, p2.x, p2.y);
				}
			}
		}
		
		g2.setStroke(old);
	}
	
	/**
	 * Set stroke for visible edges.
	 * 
	 * @param stroke Stroke
	 */
	public void setStrokeVisibleEdge(Stroke stroke){ strokevisibleedge = stroke; }

	/**
	 * Set stroke for hidden edges.
	 * 
	 * @param stroke Stroke
	 */
	public void setStrokeHiddenEdge(Stroke stroke){ strokehiddenedge = stroke; }

	/**
	 * Set line color for visible edges.
	 * 
	 * @param color Color
	 */
	public void setColorVisibleEdge(Color color){ colorvisibleedge = color; }

	/**
	 * Set line color for hidden edges.
	 * 
	 * @param color Color
	 */
	public void setColorHiddenEdge(Color color){ colorhiddenedge = color; }

	/**
	 * Enable/Disable drawing of hidden edges
	 * 
	 * @param draw boolean
	 */
	public void drawHiddenEdges(boolean draw){ drawhiddenedges = draw; }

	/**
	 * Modify the vertices of the polyhedral (for example by transformation)
	 * 
	 * @param vertices
	 */
	public void setVertices(Punkt3D[] vertices){ mc_vertices = vertices; }
}
