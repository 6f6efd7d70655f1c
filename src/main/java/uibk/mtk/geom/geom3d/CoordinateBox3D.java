package uibk.mtk.geom.geom3d;

import uibk.mtk.math.Interval;
import uibk.mtk.math.Rounder;

/**
 * The fields are public, so min <= max is checked only by the constructors that take bounds.
 */
public class CoordinateBox3D {
    public double xmin, xmax; // linke, rechte x-Koordinate
    public double ymin, ymax; // untere, obere y-Koordinate
    public double zmin, zmax; // untere, obere z-Koordinate

    /**
     * The flags are single bits and the combined constants are their ORs, e.g. ROUND_XZ = 1 | 4 =
     * 5. roundCoords tests each bit separately.
     */
    public static final int ROUND_X = 1;
    public static final int ROUND_Y = 2;
    public static final int ROUND_Z = 4;
    public static final int ROUND_XY = 3;
    public static final int ROUND_YZ = 6;
    public static final int ROUND_XZ = 5;
    public static final int ROUND_XYZ = 7;
    /**
     * 
     * @param xmin min value on x-axis
     * @param xmax max value on x-axis
     * @param ymin min value on y-axis
     * @param ymax max value on y-axis
     * @param zmin min value on z-axis 
     * @param zmax max value on z-axis
     * @throws IllegalArgumentException
     */
    public CoordinateBox3D(double xmin, double xmax, double ymin, double ymax,
            double zmin, double zmax) {
        // Equal bounds are accepted and give a flat box. A NaN bound also passes, because every
        // comparison with it is false.
        if (xmin > xmax || ymin > ymax || zmin > zmax) {
            throw new IllegalArgumentException("");
        }
        this.xmin = xmin;
        this.xmax = xmax;
        this.ymin = ymin;
        this.ymax = ymax;
        this.zmin = zmin;
        this.zmax = zmax;
    }

    /**
     * Creates a box from the intervals on the three axes.
     * @param xrange Interval
     * @param yrange Interval
     * @param zrange Interval
     * @throws IllegalArgumentException
     */
    public CoordinateBox3D(Interval xrange, Interval yrange, Interval zrange) {
        if (xrange.a > xrange.b || yrange.a > yrange.b || zrange.a > zrange.b) {
            throw new IllegalArgumentException("");
        }
        this.xmin = xrange.a;
        this.xmax = xrange.b;
        this.ymin = yrange.a;
        this.ymax = yrange.b;
        this.zmin = zrange.a;
        this.zmax = zrange.b;
    }

    /**
     * Copies without checking, so inverted bounds carry over.
     */
    public CoordinateBox3D(CoordinateBox3D limits) {
        this.xmin = limits.xmin;
        this.xmax = limits.xmax;
        this.ymin = limits.ymin;
        this.ymax = limits.ymax;
        this.zmin = limits.zmin;
        this.zmax = limits.zmax;
    }
    /**
     * Creates the box [-1, 1] x [-1, 1] x [-1, 1].
     */
    public CoordinateBox3D() {
        this(-1, 1, -1, 1, -1, 1);
    }

    /**
     * Returns the range on x-axis.
     * @return double value
     */
    public double getXRange() {
        // abs keeps the range non-negative even if the fields were written inverted.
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
     * Returns the range on z-axis.
     * @return double value
     */
    public double getZRange() {
        return Math.abs(this.zmax - this.zmin);
    }

    /**
     * Clones an object.
     * @return Object
     */
    public Object clone() {
        // Goes through the checked constructor, so it throws IllegalArgumentException if any
        // min/max pair is inverted.
        return new CoordinateBox3D(this.xmin, this.xmax, this.ymin, this.ymax, this.zmin, this.zmax);
    }

    /**
     * Calculates the coordinates of the center of the coordinatesbox
     * 
     * @return the center
     */
    public Punkt3D getCenter() {
        return new Punkt3D((this.xmin + this.xmax) / 2, (this.ymin + this.ymax) / 2, (this.zmin + this.zmax) / 2);
    }

    /**
     * Returns the bounds of the box as text.
     * @return String
     */
    public String toString() {
        return ("[xmin=" + this.xmin + ",xmax=" + this.xmax
                + " " + "ymin=" + this.ymin + ",ymax=" + this.ymax
                + "," + "zmin=" + this.zmin + ",zmax=" + this.zmax + "]");
    }

    // Hilfsmethoden

    /**
     * Looks if an object is empty.
     * 
     * @return true if object is empty<br> 
     *         false otherwise
     */
    public boolean isEmpty() {
        // The bound-taking constructors reject this state. It can arise only through direct field
        // writes or a copy of such a box.
        if (this.xmin > this.xmax) {
            return true;
        }
        if (this.ymin > this.ymax) {
            return true;
        }
        if (this.zmin > this.zmax) {
            return true;
        }
        return false;
    }

    /**
     * A maximum bounding box.
     * @return double value
     */
    public double maxBoundingBox() {
        double x;
        double y;
        double z;

        x = Math.abs(this.xmax - this.xmin);
        y = Math.abs(this.ymax - this.ymin);
        z = Math.abs(this.zmax - this.zmin);
        return Math.max(x, (Math.max(y, z)));
    }

    /**
     * A minimum bounding box.
     * @return double value
     */
    public double minBoundingBox() {
        double x;
        double y;
        double z;

        x = Math.abs(this.xmax - this.xmin);
        y = Math.abs(this.ymax - this.ymin);
        z = Math.abs(this.zmax - this.zmin);
        return Math.min(x, (Math.min(y, z)));
    }

    /**
     * Looks if a box contains another box.
     * @param box CoordinateBox3D
     * @return true if a box contains another box<br>
     *         false otherwise
     */
    public boolean contains(CoordinateBox3D box) {
        // Bounds are inclusive, so a box contains itself.
        if (box.xmax > this.xmax || box.xmin < this.xmin) {
            return false;
        }
        if (box.ymax > this.ymax || box.ymin < this.ymin) {
            return false;
        }
        if (box.zmax > this.zmax || box.zmin < this.zmin) {
            return false;
        }
        return true;
    }

    /**
     * Combines two boxes.
     * @param box CoordinateBox3D
     * @return CoordianteBox3D which was combined
     */
    public CoordinateBox3D combine(CoordinateBox3D box) {
        double newxmin, newxmax, newymin, newymax, newzmin, newzmax;

        // Builds the smallest box covering both boxes. Each bound takes the outer value.
        newxmin = this.xmin < box.xmin ? this.xmin : box.xmin;
        newxmax = this.xmax > box.xmax ? this.xmax : box.xmax;
        newymin = this.ymin < box.ymin ? this.ymin : box.ymin;
        newymax = this.ymax > box.ymax ? this.ymax : box.ymax;
        newzmin = this.zmin < box.zmin ? this.zmin : box.zmin;
        newzmax = this.zmax > box.zmax ? this.zmax : box.zmax;
        return new CoordinateBox3D(newxmin, newxmax, newymin, newymax,
                newzmin, newzmax);
    }

    /**
     * Determines whether a specified point is inside an area or not.
     * @param p Point3D
     * @return true if a point is inside an area<br>
     *         false otherwise
     */
    public boolean contains(Punkt3D p) {
        // x1, x2 and x3 are compared as x, y and z. Bounds are inclusive, and a NaN coordinate
        // fails no test, so it counts as contained.
        if (p.x1 > this.xmax || p.x1 < this.xmin) {
            return false;
        }
        if (p.x2 > this.ymax || p.x2 < this.ymin) {
            return false;
        }
        if (p.x3 > this.zmax || p.x3 < this.zmin) {
            return false;
        }
        return true;
    }

    /**
     * Rounds coordinates of a box.
     * @param percent double value
     * @param adjust int value
     */
    public void roundCoords(double percent, int adjust)    // in prozentuale
    // aufrunden
    {
        double distx; // Rundungsabstand je Achse
        double disty;
        double distz;
        double newxmin = this.xmin; // rundungen
        double newxmax = this.xmax;
        double newymin = this.ymin;
        double newymax = this.ymax;
        double newzmin = this.zmin;
        double newzmax = this.zmax;

        // The rounding distance is a percentage of the span. For example, a span of 10 at 5
        // percent gives 0.5. A negative percent acts like a positive one because of abs.
        distx = Math.abs((this.xmax - this.xmin) / 100.0 * percent);
        disty = Math.abs((this.ymax - this.ymin) / 100.0 * percent);
        distz = Math.abs((this.zmax - this.zmin) / 100.0 * percent);
        if ((adjust & ROUND_Y) == ROUND_Y) {
            newymax = Rounder.getUpperRoundValue(this.ymax, disty);
            newymin = Rounder.getLowerRoundValue(this.ymin, disty);
        }
        if ((adjust & ROUND_X) == ROUND_X) {
            newxmax = Rounder.getUpperRoundValue(this.xmax, distx);
            newxmin = Rounder.getLowerRoundValue(this.xmin, distx);
        }
        if ((adjust & ROUND_Z) == ROUND_Z) {
            newzmax = Rounder.getUpperRoundValue(this.zmax, distz);
            newzmin = Rounder.getLowerRoundValue(this.zmin, distz);
        }
        // Runs after the Rounder calls, so it overrides them. A bound within dist of zero on its
        // own side snaps to 0. For example, ymin 0.3 with disty 0.5 becomes 0.
        if ((adjust & ROUND_Y) == ROUND_Y) {
            if (this.ymin > 0 && this.ymin - disty < 0) {
                newymin = 0;
            }
            if (this.ymax < 0 && this.ymax + disty > 0) {
                newymax = 0;
            }
        }
        if ((adjust & ROUND_X) == ROUND_X) {
            if (this.xmin > 0 && this.xmin - distx < 0) {
                newxmin = 0;
            }
            if (this.xmax < 0 && this.xmax + distx > 0) {
                newxmax = 0;
            }
        }
        if ((adjust & ROUND_Z) == ROUND_Z) {
            if (this.zmin > 0 && this.zmin - distz < 0) {
                newzmin = 0;
            }
            if (this.zmax < 0 && this.zmax + distz > 0) {
                newzmax = 0;
            }
        }
        // Axes whose bit is not set keep their old bounds.
        this.xmin = newxmin;
        this.xmax = newxmax;
        this.ymin = newymin;
        this.ymax = newymax;
        this.zmin = newzmin;
        this.zmax = newzmax;
    }

}
