package uibk.mtk.draw2d.util;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Clips 2D line segments against a rectangle (Cohen-Sutherland).
 */
public final class LineClipping2D {

    private static final int INSIDE = 0, LEFT = 1, RIGHT = 2, BOTTOM = 4, TOP = 8;

    private LineClipping2D() { }

    /**
     * Region code of (x,y): one bit for each side of the rectangle the point lies beyond.
     */
    private static int outcode(double x, double y, double xmin, double xmax, double ymin, double ymax) {
        int code = INSIDE;
        if (x < xmin) {
            code |= LEFT;
        } else if (x > xmax) {
            code |= RIGHT;
        }
        if (y < ymin) {
            code |= TOP;
        } else if (y > ymax) {
            code |= BOTTOM;
        }
        return code;
    }

    /**
     * Clips the line from p1 to p2 to the pixels of r (r.x to r.x + r.width - 1, likewise in y).
     *
     * @param p1 first point of the line
     * @param p2 second point of the line
     * @param q1 receives the clipped first point
     * @param q2 receives the clipped second point
     * @param r clipping rectangle
     * @return true if the line is at least partly inside r<br>false otherwise (q1, q2 unchanged)
     */
    public static boolean cohensutherland(Point p1, Point p2, Point q1, Point q2, Rectangle r) {
        double xmin = r.x, xmax = r.x + r.width - 1;
        double ymin = r.y, ymax = r.y + r.height - 1;
        double x1 = p1.x, y1 = p1.y, x2 = p2.x, y2 = p2.y;
        int code1 = outcode(x1, y1, xmin, xmax, ymin, ymax);
        int code2 = outcode(x2, y2, xmin, xmax, ymin, ymax);

        while (true) {
            if ((code1 | code2) == 0) {
                q1.setLocation((int) Math.round(x1), (int) Math.round(y1));
                q2.setLocation((int) Math.round(x2), (int) Math.round(y2));
                return true;
            }
            if ((code1 & code2) != 0) {
                return false;
            }
            // move an outside end point onto the side it lies beyond
            int code = code1 != 0 ? code1 : code2;
            double x, y;
            if ((code & TOP) != 0) {
                x = x1 + (x2 - x1) * (ymin - y1) / (y2 - y1);
                y = ymin;
            } else if ((code & BOTTOM) != 0) {
                x = x1 + (x2 - x1) * (ymax - y1) / (y2 - y1);
                y = ymax;
            } else if ((code & LEFT) != 0) {
                y = y1 + (y2 - y1) * (xmin - x1) / (x2 - x1);
                x = xmin;
            } else {
                y = y1 + (y2 - y1) * (xmax - x1) / (x2 - x1);
                x = xmax;
            }
            if (code == code1) {
                x1 = x;
                y1 = y;
                code1 = outcode(x1, y1, xmin, xmax, ymin, ymax);
            } else {
                x2 = x;
                y2 = y;
                code2 = outcode(x2, y2, xmin, xmax, ymin, ymax);
            }
        }
    }
}
