/*
 * Renders a triangle mesh through the inherited rasterizer in one of four draw modes, colouring
 * each triangle from its vertex colours or by whether it faces toward or away from the camera.
 * prepaintcompute must run before draw: it maps each vertex to device and world coordinates, gives
 * vertices and triangles a depth, computes normals in FRONTBACK mode, and sorts the triangles by
 * descending distance except in DRAW_WIREFRAME. draw switches the z-buffer off, so overlap is
 * decided only by that order. Vertex colours come from the colour model and are worked out again
 * when the mesh, the model or the colour mode is set.
 */
package uibk.mtk.draw3d.objects.surface3d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.Vector;

import uibk.mtk.draw3d.base.Rasterable3D;
import uibk.mtk.draw3d.rasterizer.Rasterizer;
import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom3d.CoordinateBox3D;
import uibk.mtk.geom.geom3d.Punkt3D;
import uibk.mtk.lang.PrepaintComputable;

public class Surface3D extends Rasterable3D implements PrepaintComputable {

    Mesh mesh;
    AdditionalRendering addrendering;
    /**
     * Red at alpha 120 of 255, so lines let what lies under them partly show through.
     */
    static final Color COLORMESH = new Color(255, 0, 0, 120);
    static final Color COLORPATCHMESH = new Color(0, 0, 0, 120);
    static final Color COLORFRONT = new Color(255, 0, 0);
    static final Color COLORBACK = new Color(0, 0, 255);
    ColorModel colormodel = new ColorModelXYZ();
    static final Color COLORBACKGROUND = Color.white;
    protected int colormode = VERTEXCOLORS;
    public static final int FRONTBACK = 0;
    /**
     * Set through setVisibility; when true, prepaintcompute takes triangle depth from the midpoint
     * of p2 and p3 rather than from the centroid.
     */
    private boolean step = false;
    public static final int VERTEXCOLORS = 1;
    /**
     * Default mode; the valid modes are DRAW_WIREFRAME to DRAW_PATCH, and draw does nothing for
     * any other value.
     */
    int drawmode = DRAW_PATCH_WIREFRAME;
    public final static int DRAW_WIREFRAME = 0;
    public final static int DRAW_VISIBLE_WIREFRAME = 1;
    public final static int DRAW_PATCH_WIREFRAME = 2;
    public final static int DRAW_PATCH = 3;

    public Surface3D() {
    }

    public void setMesh(Mesh mesh) {
        this.mesh = mesh;
        calcColors();
    }

    public void setDrawMode(int mode) {
        drawmode = mode;
    }

    public int getDrawMode() {
        return drawmode;
    }

    public void draw(BufferedImage framebuffer, Graphics2D g2) {
        if (mesh == null) {
            return;
        }
        // With the z-buffer off, a later triangle always covers an earlier one, so the sort done
        // in prepaintcompute is what decides visibility.
        rasterizer.enableZBuffer(false);
        switch (drawmode) {
            case DRAW_WIREFRAME:
                drawmesh(g2);
                break;
            case DRAW_VISIBLE_WIREFRAME:
                drawVisibleMesh(g2);
                break;
            case DRAW_PATCH_WIREFRAME:
                drawpatchwireframe(g2);
                break;
            case DRAW_PATCH:
                drawpatch(g2);
                break;
        }
    }

    private void drawpatch(Graphics2D g2) {
        Vector triangles = mesh.getTriangles();
        switch (colormode) {
            case FRONTBACK:
                int savemode = rasterizer.getShadingMode();
                // Flat front/back colours use FLAT shading. The previous mode is restored after
                // the loop.
                rasterizer.setShadingMode(Rasterizer.FLAT);
                for (int i = 0; i < triangles.size(); i++) {
                    Triangle tri = (Triangle) triangles.elementAt(i);
                    Punkt3D cam = panel.getScene3D().getCamera();
                    // normal = (p2−p1)×(p3−p2); for p1 (0,0,0), p2 (1,0,0), p3 (1,1,0) this is
                    // (0,0,1). A camera at (0,0,−5) gives a dot product of −5, so the triangle
                    // gets COLORFRONT; a camera at (0,0,5) gives 5, so it gets COLORBACK.
                    if (cam.sub(tri.p1.wc).dotProd(tri.normal) < 0.f) {
                        rasterizer.setColor(COLORFRONT);
                    } else {
                        rasterizer.setColor(COLORBACK);
                    }
                    rasterizer.renderTriangle(tri);
                    additionalRendering(tri, g2);
                }
                rasterizer.setShadingMode(savemode);
                break;
            case VERTEXCOLORS:
                for (int i = 0; i < triangles.size(); i++) {
                    Triangle tri = (Triangle) triangles.elementAt(i);
                    // The whole triangle gets p1's colour as the rasterizer colour; the colours of
                    // p2 and p3 are not passed in here.
                    rasterizer.setColor(tri.p1.color);
                    rasterizer.renderTriangle(tri);
                    additionalRendering(tri, g2);
                }
                break;
        }
    }

    void drawpatchwireframe(Graphics2D g2) {
        Vector triangles = mesh.getTriangles();
        switch (colormode) {
            case FRONTBACK:
                int savemode = rasterizer.getShadingMode();
                rasterizer.setShadingMode(Rasterizer.FLAT);
                for (int i = 0; i < triangles.size(); i++) {
                    Triangle tri = (Triangle) triangles.elementAt(i);
                    Punkt3D cam = panel.getScene3D().getCamera();
                    if (cam.sub(tri.p1.wc).dotProd(tri.normal) < 0.f) {
                        rasterizer.setColor(COLORFRONT);
                    } else {
                        rasterizer.setColor(COLORBACK);
                    }
                    rasterizer.renderTriangle(tri);
                    // The outline colour replaces the fill colour, which is why the fill colour is
                    // set again at the top of each pass through the loop.
                    rasterizer.setColor(COLORPATCHMESH);
                    // Only the edges p1–p2 and p3–p1 are drawn for each triangle.
                    rasterizer.drawline(tri.p1, tri.p2);
                    rasterizer.drawline(tri.p3, tri.p1);
                    additionalRendering(tri, g2);
                }
                rasterizer.setShadingMode(savemode);
                break;
            case VERTEXCOLORS:
                for (int i = 0; i < triangles.size(); i++) {
                    Triangle tri = (Triangle) triangles.elementAt(i);
                    rasterizer.setColor(tri.p1.color);
                    rasterizer.renderTriangle(tri);
                    rasterizer.setColor(COLORPATCHMESH);
                    rasterizer.drawline(tri.p1, tri.p2);
                    rasterizer.drawline(tri.p3, tri.p1);
                    additionalRendering(tri, g2);
                }
                break;
        }
    }

    /**
     *  Compute the triangle normals
     *
     */
    private void computenormals() {
        Vector triangles = mesh.getTriangles();
        for (int i = 0; i < triangles.size(); i++) {
            Triangle tri = (Triangle) triangles.elementAt(i);
            Punkt3D p1 = tri.p1.wc;
            Punkt3D p2 = tri.p2.wc;
            Punkt3D p3 = tri.p3.wc;
            // Needs wc from prepaintcompute; the result is not normalized, and only its sign
            // against the view direction is used.
            tri.normal = p2.sub(p1).crossProd(p3.sub(p2));
        }
    }

    void drawVisibleMesh(Graphics2D g2) {
        // Hides lines behind the surface: each triangle is filled with the background colour
        // before its edges are drawn, so in the sorted order later triangles paint over the edges
        // of earlier ones.
        int savemode = rasterizer.getShadingMode();
        rasterizer.setShadingMode(Rasterizer.FLAT);
        rasterizer.setColor(COLORBACKGROUND);
        Vector triangles = mesh.getTriangles();
        for (int i = 0; i < triangles.size(); i++) {
            Triangle tri = (Triangle) triangles.elementAt(i);
            rasterizer.setColor(COLORBACKGROUND);
            rasterizer.renderTriangle(tri);
            rasterizer.setColor(COLORMESH);
            rasterizer.drawline(tri.p1, tri.p2);
            rasterizer.drawline(tri.p3, tri.p1);
            additionalRendering(tri, g2);
        }
        rasterizer.setShadingMode(savemode);
    }

    public void prepaintcompute() {
        if (mesh == null) {
            return;
        }
        Vector triangles = mesh.getTriangles();
        Vector vertices = mesh.getVertices();

        for (int i = 0; i < vertices.size(); i++) {
            Vertex3D vertex = (Vertex3D) vertices.elementAt(i);
            // map mc vertex coords to dc
            vertex.dc = scene3d.mcToDevice(vertex.mc);

            // World coordinates feed the depth values below and the normals.
            vertex.wc = scene3d.getWC(vertex.mc);
        }

        for (int i = 0; i < vertices.size(); i++) {
            Vertex3D vertex = (Vertex3D) vertices.elementAt(i);
            // vertices used for distance calculation -> compute now
            vertex.distance = scene3d.calcdepth(vertex.wc);
        }

        for (int i = 0; i < triangles.size(); i++) {
            Triangle tri = (Triangle) triangles.elementAt(i);
            Punkt3D a = tri.p1.wc;
            Punkt3D b = tri.p2.wc;
            Punkt3D c = tri.p3.wc;
            // compute centerpoint of this triangle, used for
            // estimating distance
            Punkt3D center;
            // Example: a (0,0,0), b (3,0,0), c (0,3,0) give the centroid (1,1,0), but with step
            // set they give the midpoint of b and c, (1.5,1.5,0).
            if (step) {
                // paint "step by step"..only 2 values
                center = b.add(c);
                center.scaleself(1.0 / 2);
            } else {
                // stepless wireframe/fill
                center = a.add(b);
                center = center.add(c);
                center.scaleself(1.0 / 3);
            }
            tri.distance = scene3d.calcdepth(center);
        }

        // Normals are computed only here, so switching to FRONTBACK takes effect after the next
        // prepaintcompute.
        if (colormode == FRONTBACK) {
            computenormals();
        }

        // sort triangles if not DRAW_WIREFRAME
        if (drawmode != DRAW_WIREFRAME) {
            // Triangle.compareTo puts larger distances first; Collections.sort is stable, so
            // triangles with equal distance keep their mesh order.
            Collections.sort(triangles);
        }
    }

    public void setVertexColorModel(ColorModel model) {
        colormodel = model;
        calcColors();
    }

    public void setColorMode(int mode) {
        this.colormode = mode;
        // FRONTBACK needs no vertex colours, so they are computed only for VERTEXCOLORS.
        if (colormode == VERTEXCOLORS) {
            calcColors();
        } 
    }

    public void setVisibility(boolean step) {
        this.step = step;
    }

    public int getColorMode() {
        return colormode;
    }

    public ColorModel getColorModel() {
        return colormodel;
    }

    protected void calcColors() {
        // Returns without a mesh; a colour model set earlier takes effect when setMesh calls this
        // method again.
        if(mesh==null)
            return;
        CoordinateBox3D limits = mesh.getBoundingBox();
        Vector vertices = mesh.getVertices();
        colormodel.colorVertices(vertices.iterator(), limits);
    }

    private void drawmesh(Graphics2D g2) {
        // Lines only and no fill, so the edges at the back stay visible; prepaintcompute does not
        // sort the triangles for this mode.
        Vector triangles = mesh.getTriangles();
        for (int i = 0; i < triangles.size(); i++) {
            Triangle tri = (Triangle) triangles.elementAt(i);
            rasterizer.setColor(COLORMESH);
            rasterizer.drawline(tri.p1, tri.p2);
            rasterizer.drawline(tri.p3, tri.p1);
            additionalRendering(tri, g2);
        }
    }

    public CoordinateBox3D getBoundingBox() {
        if (mesh == null) {
            return null;
        }
        return mesh.getBoundingBox();
    }

    /**
     * Uses only the x and y ranges of the mesh bounding box. Returns null without a mesh or
     * without triangles.
     */
    public CoordinateRect2D getXYLimits() {
        if (mesh == null) {
            return null;
        }
        CoordinateBox3D cube = mesh.getBoundingBox();
        if (cube == null) {
            return null;
        }
        return new CoordinateRect2D(cube.xmin, cube.xmax, cube.ymin, cube.ymax);
    }

    protected void setAdditionalRendering(AdditionalRendering add) {
        addrendering = add;
    }

    /**
     * Called once per triangle in every mode, after that triangle's own drawing, so any extra
     * content drawn on g2 sits on top of it.
     */
    private void additionalRendering(Triangle tri, Graphics2D g2) {
        if (addrendering != null) {
            addrendering.render(tri, g2);
        }
    }
}
