package uibk.mtk.geom.geom3d;

/**
 * Point in 3d
 */
public class Punkt3D {
    /**
     * x1, x2 and x3 hold x, y and z. h is the homogeneous weight and starts at 1.
     */
    public double x1, x2, x3;
    public double h = 1;

    public Punkt3D(double x, double y, double z) {
        this.x1 = x;
        this.x2 = y;
        this.x3 = z;
    }

    /**
     * Creates the point at the origin.
     */
    public Punkt3D() {
    }

    /**
     * Creates a copy of the given point.
     * 
     * @param p point to copy
     */
    public Punkt3D(Punkt3D p) {
        // h is not copied, so the copy has h = 1.
        this.x1 = p.x1;
        this.x2 = p.x2;
        this.x3 = p.x3;
    }

    /**
     * Converts homogeneous coordinates to canonical ones by dividing by h.
     */
    public void toCanonical() {
        // h is set to 1 afterwards, so a second call changes nothing. If h is 0, the coordinates
        // become infinite or NaN.
        this.x1 = this.x1 / this.h;
        this.x2 = this.x2 / this.h;
        this.x3 = this.x3 / this.h;
        this.h = 1;
    }

    /**
     * Adds a point with a point
     * 
     * @param b
     * @return resulting point
     */
    public Punkt3D add(Punkt3D b) {
        // Returns a new point and leaves both operands unchanged. The result has h = 1.
        return (new Punkt3D(this.x1 + b.x1, this.x2 + b.x2, this.x3 + b.x3));
    }

    /**
     * Subtracts a point with a point
     * 
     * @param v
     * @return resulting point
     */
    public Punkt3D sub(Punkt3D v) {
        return new Punkt3D(this.x1 - v.x1, this.x2 - v.x2, this.x3 - v.x3);
    }

    /**
     * inverts a point
     * 
     * @param a
     * @return the inverted point
     */
    public static Punkt3D inverse(Punkt3D a) {
        return new Punkt3D(-a.x1, -a.x2, -a.x3);
    }

    /**
     * Sets the coordinate-values of this Point3D-object.
     * @param p Point3D
     */

    public void setLocation(Punkt3D p) {
        // Copies only the coordinates. This object's h is kept.
        this.x1 = p.x1;
        this.x2 = p.x2;
        this.x3 = p.x3;
    }

    /**
     * Sets the coordinate-values of this Point3d-object.
     * @param x1 double value
     * @param x2 double value
     * @param x3 double value
     */
    public void setLocation(double x1, double x2, double x3) {
        this.x1 = x1;
        this.x2 = x2;
        this.x3 = x3;
    }

    /**
     * ScalesSelf(multiplies) this-vector.
     * @param s double value
     */
    public void scaleself(double s) {
        // Changes this object in place, unlike scale, which returns a new point.
        this.x1 = this.x1 * s;
        this.x2 = this.x2 * s;
        this.x3 = this.x3 * s;
    }

    /**
     * Scales(multiplies) each coordinate with a double value.
     * @param s double value
     * @return a Point3D-object which was scaled
     */
    public Punkt3D scale(double s) {
        Punkt3D b = new Punkt3D();
        b.x1 = this.x1 * s;
        b.x2 = this.x2 * s;
        b.x3 = this.x3 * s;
        return b;
    }

    /**
     * Multiplies a vector by vector producing a new vector.
     * 
     * @param b
     * @return cross product
     */
    public Vector3D crossProd(Punkt3D b) {
        Vector3D c = new Vector3D();
        // Returns a Vector3D even when called on two plain points.
        c.x1 = this.x2 * b.x3 - this.x3 * b.x2;
        c.x2 = this.x3 * b.x1 - this.x1 * b.x3;
        c.x3 = this.x1 * b.x2 - this.x2 * b.x1;
        return c;
    }

    /**
     * Calculates the scalar product fom two vectors
     * 
     * @param a
     * @return scalar product
     */
    public double dotProd(Punkt3D a) {
        return ((a.x1 * this.x1) + (a.x2 * this.x2) + (a.x3 * this.x3));
    }

    /**
     * Calculates the euclidian norm of this vector
     * 
     * @return euclidian norm of this vector
     */
    public double norm() {
        return Math
                .sqrt((this.x1 * this.x1) + (this.x2 * this.x2) + (this.x3 * this.x3));
    }

    /**
     * Calculates the quadratic norm of the point /vector
     * 
     * @return squared euclidian norm
     */
    public double quadnorm() {
        return ((this.x1 * this.x1) + (this.x2 * this.x2) + (this.x3 * this.x3));
    }

    /**
     * Normalizes a point/vector
     */
    public void normalize() {
        double n;
        n = Math
                .sqrt((this.x1 * this.x1) + (this.x2 * this.x2) + (this.x3 * this.x3));
        // A zero vector gives 0/0, so every coordinate becomes NaN.
        this.x1 = this.x1 / n;
        this.x2 = this.x2 / n;
        this.x3 = this.x3 / n;
    }

    /**
     * Returns the coordinates as text.
     * @return String
     */
    public String toString() {
        return ("(" + this.x1 + "," + this.x2 + "," + this.x3 + ")");
    }

    /**
     * Looks if a point /normal is infinite.
     * @return true if a point is infinite<br>
     *         false otherwise
     */
    public boolean isInfinite() {
        // A NaN coordinate is not infinite. isReal checks both cases.
        if (Double.isInfinite(this.x1) || Double.isInfinite(this.x2)
                || Double.isInfinite(this.x3)) {
            return true;
        }
        return false;
    }

    /**
     * Looks if any of the x,y,z coordinates of a point is NaN.
     * @return true if any of the x,y,z coordinates is NaN<br>
     *         false otherwise
     */
    public boolean isNaN() {
        if (Double.isNaN(this.x1) || Double.isNaN(this.x2)
                || Double.isNaN(this.x3)) {
            return true;
        }
        return false;
    }

    /**
     * Looks if x,y,z coordinates are no infinite and no NaN.
     * @return true if x,y,z coordinates are no infinite and no NaN<br>
     *         false otherwise
     */
    public boolean isReal() {
        if (this.isNaN() || this.isInfinite()) {
            return false;
        }
        return true;
    }

    /**
     * Clones an object.
     * @return Object
     */
    public Object clone() {
        // The clone has h = 1 regardless of this point's h.
        return new Punkt3D(this.x1, this.x2, this.x3);
    }

}
