package uibk.mtk.geom.geom2d;

/**
 * The axis-parallel rectangle [xmin, xmax] x [ymin, ymax].
 */
public class CoordinateRect2D {
    public double xmin, xmax; // linke, rechte x-Koordinate
    public double ymin, ymax; // untere, obere y-Koordinate

    /**
     * Creates the rectangle [-1, 1] x [-1, 1].
     */
    public CoordinateRect2D() {
        this(-1, 1, -1, 1);
    }

    /**
     * @param xmin min value on x-axis
     * @param xmax max value on x-axis
     * @param ymin min value on y-axis
     * @param ymax max value on y-axis
     */
    public CoordinateRect2D(double xmin, double xmax, double ymin, double ymax) {
        this.xmin = xmin;
        this.xmax = xmax;
        this.ymin = ymin;
        this.ymax = ymax;
    }

    /**
     * Returns the range on x-axis.
     * @return double value
     */
    public double getXRange() {
        return Math.abs(this.xmax - this.xmin);
    }

    /**
     * Returns the range on y-axis.
     * @return double value
     */
    public double getYRange() {
        return Math.abs(this.ymax - this.ymin);
    }

    /**
     * Determines whether a point lies in the rectangle, the border included.
     * @return true if xmin <= x <= xmax and ymin <= y <= ymax
     */
    public boolean contains(double x, double y) {
        return x >= this.xmin && x <= this.xmax && y >= this.ymin && y <= this.ymax;
    }

    /**
     * Scales the rectangle about its centre.
     * @param f factor for both ranges, e.g. 1.05 for a 5% larger rectangle
     * @return the scaled rectangle; this one is not changed
     */
    public CoordinateRect2D mult(double f) {
        double cx = (this.xmin + this.xmax) / 2;
        double cy = (this.ymin + this.ymax) / 2;
        return new CoordinateRect2D(cx - f * (cx - this.xmin), cx + f * (this.xmax - cx),
                cy - f * (cy - this.ymin), cy + f * (this.ymax - cy));
    }

    /**
     * Returns the bounds of the rectangle as text.
     * @return String
     */
    public String toString() {
        return ("[xmin=" + this.xmin + ",xmax=" + this.xmax
                + " " + "ymin=" + this.ymin + ",ymax=" + this.ymax + "]");
    }
}
