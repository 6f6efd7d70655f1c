/*
 * Draws a flat parallelogram in 3D from three of its corners, either as an outlined grid of small
 * quadrilaterals or as filled ones. draw finds the fourth corner, projects all four corners
 * through the scene, and has calcMesh split the projected shape into resolution × resolution
 * cells. Nothing is drawn until setVisible(true), and setPoints must be called before that. The
 * graphics colour and stroke are put back after drawing.
 */
package uibk.mtk.draw3d.objects.surface3d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import uibk.mtk.draw3d.base.Drawable3D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom3d.Punkt3D;

public class Rectangular3D extends Drawable3D {

    /**
     * Values for setDrawMode; any other value makes draw paint nothing, though it still restores
     * the graphics state.
     */
    public static final int MESH = 1;
    public static final int FILL = 2;
    private Punkt3D point1;
    private Punkt3D point2;
    private Punkt3D point3;
    private boolean visible = false;
    private Color color = Color.BLACK;
    private int drawMode = MESH;
    /**
     * Number of cells along each side, so the default 20 gives 400 polygons per draw.
     */
    private int resolution = 20;

    public Rectangular3D() {
    }

    /**
     *  Three corner points are needed to construct a rectangular.
     *
     *@param  p1  corner point 1
     *@param  p2  corner point 2
     *@param  p3  corner point 3
     */
    public void setPoints(Punkt3D p1, Punkt3D p2, Punkt3D p3) {
        // The points are kept as given, and the fourth corner is worked out from them on each
        // draw: p1 and p3 are opposite corners, with p2 between them.
        point1 = p1;
        point2 = p2;
        point3 = p3;
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setDrawMode(int mode) {
        this.drawMode = mode;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }


    /**
     *  Calculates a mesh for this rectangular using given corner points.
     *
     *@param  x1  corner point 1
     *@param  x2  corner point 2
     *@param  x3  corner point 3
     *@param  x4  corner point 4
     *@return     a Polygon-array representing the mesh
     */
    private Polygon[] calcMesh(Punkt2D x1, Punkt2D x2, Punkt2D x3, Punkt2D x4) {
        // Cell (i, j) is stored at j + i * resolution, so each row of resolution cells sits next
        // to the one before it in the array.
        Polygon[] polygons = new Polygon[resolution * resolution];
        // Step vectors along the x1→x2 edge and the x1→x4 edge; every cell corner is x1 plus whole
        // multiples of these two steps.
        Punkt2D displ1 = new Punkt2D((x2.x - x1.x) / resolution, (x2.y - x1.y) / resolution);
        Punkt2D displ2 = new Punkt2D((x4.x - x1.x) / resolution, (x4.y - x1.y) / resolution);

        for (int i = 0; i < resolution; i++) {
            for (int j = 0; j < resolution; j++) {
                // Corners go around the cell in the order (j, i), (j+1, i), (j+1, i+1), (j, i+1),
                // and each coordinate is cut to int after the sum is formed.
                int p1x = (int) (x1.x + j * displ1.x + i * displ2.x);
                int p1y = (int) (x1.y + j * displ1.y + i * displ2.y);

                int p2x = (int) (x1.x + (j + 1) * displ1.x + i * displ2.x);
                int p2y = (int) (x1.y + (j + 1) * displ1.y + i * displ2.y);

                int p3x = (int) (x1.x + (j + 1) * displ1.x + (i + 1) * displ2.x);
                int p3y = (int) (x1.y + (j + 1) * displ1.y + (i + 1) * displ2.y);

                int p4x = (int) (x1.x + j * displ1.x + (i + 1) * displ2.x);
                int p4y = (int) (x1.y + j * displ1.y + (i + 1) * displ2.y);

                polygons[j + i * resolution] = new Polygon(
                        new int[]{p1x, p2x, p3x, p4x},
                        new int[]{p1y, p2y, p3y, p4y},
                        4);
            }
        }
        return polygons;
    }

    public void draw(BufferedImage framebuffer, Graphics2D g2) {
        if (visible) {
            // Saved so that this object's colour and stroke do not carry over to whatever is drawn
            // next with g2.
            Color oldColor = g2.getColor();
            Stroke oldStroke = g2.getStroke();

            g2.setColor(color);
            g2.setStroke(new BasicStroke());

            // find corner point 4
            Punkt3D p4 = new Punkt3D(
                    point1.x1 + (point3.x1 - point2.x1),
                    point1.x2 + (point3.x2 - point2.x2),
                    point1.x3 + (point3.x3 - point2.x3));

            // project the corner points into 2D
            Punkt2D x1 = scene3d.project(point1);
            // p4 = point1 + (point3 − point2); for example p1 (0,0,0), p2 (1,0,0), p3 (1,1,0) give
            // p4 (0,1,0), which closes the parallelogram.
            Punkt2D x2 = scene3d.project(point2);
            Punkt2D x3 = scene3d.project(point3);
            Punkt2D x4 = scene3d.project(p4);

            Polygon[] polygons = calcMesh(x1, x2, x3, x4);

            switch (drawMode) {
                case MESH: {
                    for (int i = 0; i < polygons.length; i++) {
                        g2.drawPolygon(polygons[i]);
                    }
                    break;
                }
                case FILL: {
                    for (int i = 0; i < polygons.length; i++) {
                        g2.fillPolygon(polygons[i]);
                    }
                    break;
                }
            }

            g2.setColor(oldColor);
            g2.setStroke(oldStroke);
        }
    }
}
