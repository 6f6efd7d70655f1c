package uibk.mtk.geom.util;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom2d.Vector2D;

/**
 * Geometric helpers in the plane.
 */
public final class GeomUtil {

    private GeomUtil() {
    }

    /**
     * Intersects the line through point along dir with the segment p1-p2.
     *
     * @param point a point of the line
     * @param dir direction of the line
     * @param p1 start of the segment
     * @param p2 end of the segment
     * @param s receives the crossing point when the result is 1
     * @return 1 if the line crosses the segment (ends included), 2 if the segment lies on the
     *         line, 0 otherwise
     */
    public static int intersectLines(Punkt2D point, Vector2D dir, Punkt2D p1, Punkt2D p2,
            Punkt2D s) {
        double dx = p2.x - p1.x;
        double dy = p2.y - p1.y;
        double wx = p1.x - point.x;
        double wy = p1.y - point.y;
        // point + t dir = p1 + u (p2 - p1); both sides crossed with dir
        double det = dir.x * dy - dir.y * dx;
        double num = wx * dir.y - wy * dir.x;
        if (det == 0)
            return num == 0 ? 2 : 0;
        double u = num / det;
        if (u < 0 || u > 1)
            return 0;
        if (u == 1)
            s.setLocation(p2);
        else
            s.setLocation(p1.x + u * dx, p1.y + u * dy);
        return 1;
    }
}
