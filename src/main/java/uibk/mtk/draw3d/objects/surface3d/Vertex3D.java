/*
 * Vertex of a surface mesh: mc holds the coordinates passed to the constructor, while wc, dc and
 * distance are filled on each prepaintcompute, and color is read as the triangle's fill colour.
 */
package uibk.mtk.draw3d.objects.surface3d;

import java.awt.Color;
import java.awt.Point;

import uibk.mtk.geom.geom3d.Punkt3D;
import uibk.mtk.geom.geom3d.Vector3D;

public class Vertex3D {

    public Punkt3D mc = new Punkt3D();
    public Punkt3D wc;
    public Point dc;
    public Color color;
    public double distance;
    public Vector3D n = new Vector3D();

    public Vertex3D(double x, double y, double z) {
        mc.x1 = x;
        mc.x2 = y;
        mc.x3 = z;
    }

    public Vertex3D(Punkt3D p) {
        mc.x1 = p.x1;
        mc.x2 = p.x2;
        mc.x3 = p.x3;
    }

    public Vertex3D() {
    }
}
