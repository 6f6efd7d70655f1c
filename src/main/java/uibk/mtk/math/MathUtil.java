package uibk.mtk.math;

import uibk.mtk.geom.geom2d.Punkt2D;

/**
 * Small numerical helpers.
 */
public final class MathUtil {

    private MathUtil() {
    }

    /**
     * Linear interpolation: the linear map taking x1 to y1 and x2 to y2, evaluated at x.
     *
     * @return y1 + (x - x1) (y2 - y1) / (x2 - x1)
     */
    public static double interpolate(double x1, double x2, double y1, double y2, double x) {
        return y1 + (x - x1) * (y2 - y1) / (x2 - x1);
    }

    /**
     * Linear interpolation along the segment p1-p2.
     *
     * @param p1 start of the segment, where the value is z1
     * @param p2 end of the segment, where the value is z2
     * @param s a point on the segment
     * @return the value at s
     */
    public static double interpolate(Punkt2D p1, Punkt2D p2, double z1, double z2, Punkt2D s) {
        double t = Math.hypot(s.x - p1.x, s.y - p1.y) / Math.hypot(p2.x - p1.x, p2.y - p1.y);
        return z1 + t * (z2 - z1);
    }
}
