package uibk.mtk.util;

import uibk.mtk.math.Interval;

/**
 * Runs through n equidistant values from a to b, both ends included.
 */
public class IntervalIterator {
    private final double a, b;
    private final int n;
    /** number of values read so far */
    private int pos;

    /**
     * @param interval the interval [a, b]
     * @param n number of values
     */
    public IntervalIterator(Interval interval, int n) {
        this(interval.a, interval.b, n);
    }

    /**
     * @param a first value
     * @param b last value
     * @param n number of values
     */
    public IntervalIterator(double a, double b, int n) {
        this.a = a;
        this.b = b;
        this.n = n;
    }

    /**
     * @return true if not all n values were read
     */
    public boolean hasNext() {
        return this.pos < this.n;
    }

    /**
     * @return the next value; the last one is exactly b
     */
    public double nextdouble() {
        this.pos++;
        if (this.pos == this.n)
            return this.b;
        return this.a + (this.pos - 1) * (this.b - this.a) / (this.n - 1);
    }

    /**
     * @return how many values were read
     */
    public int getPos() {
        return this.pos;
    }

    /**
     * Starts again at a.
     */
    public void reset() {
        this.pos = 0;
    }
}
