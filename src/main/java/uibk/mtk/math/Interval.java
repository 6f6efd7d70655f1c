/*
 * Holds a closed interval with public, mutable ends; clone copies both ends into a new Interval,
 * and the length is negative when a exceeds b.
 */
package uibk.mtk.math;

/**
 * The closed interval [a,b].
 */
public class Interval implements Cloneable {
    public double a, b;

    public Interval(double a, double b) {
        this.a = a;
        this.b = b;
    }

    /**
     * @return b - a
     */
    public double getLength() {
        return b - a;
    }

    public Object clone() {
        return new Interval(a, b);
    }

    public String toString() {
        return "[" + a + "," + b + "]";
    }
}
