package uibk.mtk.math;

import uibk.mtk.math.functions.Function1D;

/**
 * Looks for poles, jumps and non-finite values of a function on an interval.
 * <p>
 * The interval is sampled at PARTS + 1 equidistant points. A value that is not finite or lies far
 * outside the range [zmin, zmax] counts as a pole. A part on which the function changes by more
 * than a tenth of the range is halved again and again; a continuous function changes less and
 * less, a jump or a pole keeps the change, and is reported once the part has been halved DEPTH
 * times.
 * </p>
 */
public class SingularityChecker {
    /** number of equal parts the interval is sampled in */
    private static final int PARTS = 16;

    /** how often a part with a large change is halved before it counts as a jump */
    private static final int DEPTH = 30;

    /** values outside [low, high] count as a pole */
    private final double low, high;

    /** a change above this on a part is a candidate for a jump */
    private final double jump;

    /**
     * @param zmin smallest finite value of the function on its grid
     * @param zmax largest finite value of the function on its grid
     */
    public SingularityChecker(double zmin, double zmax) {
        double scale = Math.max(zmax - zmin, Math.max(Math.abs(zmin), Math.abs(zmax)));
        // a constant zero function or no finite value at all
        if (!(scale > 0) || Double.isInfinite(scale))
            scale = 1;
        this.low = zmin - 10 * scale;
        this.high = zmax + 10 * scale;
        this.jump = scale / 10;
    }

    /**
     * @param g the function
     * @param a left end
     * @param b right end
     * @return true if g has a pole, a jump or a non-finite value on [a, b], the ends included
     */
    public boolean hasSingularity(Function1D g, double a, double b) {
        double t0 = a;
        double v0 = g.getValue(a);
        if (isPole(v0))
            return true;
        for (int i = 1; i <= PARTS; i++) {
            double t1 = (i == PARTS) ? b : a + i * (b - a) / PARTS;
            double v1 = g.getValue(t1);
            if (isPole(v1) || jumps(g, t0, v0, t1, v1, DEPTH))
                return true;
            t0 = t1;
            v0 = v1;
        }
        return false;
    }

    private boolean isPole(double v) {
        // also true for NaN
        return !(v >= this.low && v <= this.high);
    }

    /**
     * Checks the part [t0, t1] with the values v0, v1 at its ends.
     */
    private boolean jumps(Function1D g, double t0, double v0, double t1, double v1, int depth) {
        double tm = 0.5 * (t0 + t1);
        double vm = g.getValue(tm);
        if (isPole(vm))
            return true;
        if (Math.abs(vm - v0) + Math.abs(v1 - vm) <= this.jump)
            return false;
        if (depth == 0)
            return true;
        return jumps(g, t0, v0, tm, vm, depth - 1) || jumps(g, tm, vm, t1, v1, depth - 1);
    }
}
