package uibk.mtk.draw3d.util;

import uibk.mtk.geom.geom3d.Punkt3D;

/**
 * Clips 3D line segments against the plane y = yc.
 * 
 */
public final class LineClipping3D {
    
    private LineClipping3D() { }
    /**
     * Clips the line from p1 to p2 to the part with y &lt;= yc.
     * 
     * @param p1 first point of line
     * @param p2 second point of line
     * @param q1 clipped point1
     * @param q2 clipped point2
     * @param yc intersection point on y axe
     * @return true if line at least partly visible<br>false otherwise
     */
    public static  boolean clipline3d(Punkt3D p1, Punkt3D p2, Punkt3D q1, Punkt3D q2, double yc) {
        // trivial rejection and acceptance
        q1.setLocation(p1);
        q2.setLocation(p2);
        if (q1.x2 > yc && q2.x2 > yc) {
            return false;
        }
        if ((q1.x2 <= yc) && (q2.x2 <= yc)) {
            return true;
        }
        // non trivial acceptance: move the outer point onto the plane
        double lambda = (yc - q1.x2) / (q2.x2 - q1.x2);
        Punkt3D v = q2.sub(q1);       
        v.scaleself(lambda);
        if (q1.x2 <= yc) {
           q2.setLocation(q1.add(v));
        } else {
           q1.setLocation(q1.add(v));
        }
        return true;
    }
}
