/*
 * Holds a mutable point in the plane: the public coordinates can be read directly or through the
 * getters and replaced in place by setLocation, and equality compares the exact coordinate values.
 */
package uibk.mtk.geom.geom2d;

/**
 * Point in 2d
 */
public class Punkt2D {
    public double x, y;

    /**
     * Creates the origin.
     */
    public Punkt2D() {
        this(0, 0);
    }

    public Punkt2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void setLocation(Punkt2D p) {
        setLocation(p.x, p.y);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Two points are equal when their coordinates are.
     */
    public boolean equals(Object o) {
        // Because of instanceof, a Vector2D and a Punkt2D with the same coordinates are equal.
        if (!(o instanceof Punkt2D)) {
            return false;
        }
        Punkt2D p = (Punkt2D) o;
        return x == p.x && y == p.y;
    }

    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
