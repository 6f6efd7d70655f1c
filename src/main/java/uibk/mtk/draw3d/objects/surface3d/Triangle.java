/*
 * Holds three vertex references, a depth and a normal for one mesh triangle. compareTo puts larger
 * distances first, so sorting places the farthest-by-distance triangle at index 0.
 */
package uibk.mtk.draw3d.objects.surface3d;

import uibk.mtk.geom.geom3d.Vector3D;

public class Triangle implements Comparable {

    public Vertex3D p1;
    public Vertex3D p2;
    public Vertex3D p3;
    public double distance;
    public Vector3D normal;

    public Triangle(Vertex3D p1, Vertex3D p2, Vertex3D p3) {
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    public int compareTo(Object o) {
        if (distance < ((Triangle) o).distance) {
            return 1;
        }
        if (distance > ((Triangle) o).distance) {
            return -1;
        }
        return 0;
    }
}
