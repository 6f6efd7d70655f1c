package uibk.mtk.math;

/**
 * Finds round numbers near a value: multiples of a power of ten, the largest power that keeps
 * the result within the given distance.
 */
public final class Rounder {

    private Rounder() {
    }

    /**
     * @param v the value
     * @param dist the largest allowed distance from v
     * @return the roundest number at or above v and at most dist above it (v if dist is 0)
     */
    public static double getUpperRoundValue(double v, double dist) {
        return round(v, dist, true);
    }

    /**
     * @param v the value
     * @param dist the largest allowed distance from v
     * @return the roundest number at or below v and at most dist below it (v if dist is 0)
     */
    public static double getLowerRoundValue(double v, double dist) {
        return round(v, dist, false);
    }

    private static double round(double v, double dist, boolean up) {
        if (!(dist > 0))
            return v;
        // 10^kmin <= dist, so the loop ends at kmin at the latest
        int kmin = (int) Math.floor(Math.log10(dist));
        for (int k = (int) Math.floor(Math.log10(Math.abs(v) + dist)) + 1; k > kmin; k--) {
            double r = round(v, k, up);
            if (Math.abs(r - v) <= dist)
                return r;
        }
        return round(v, kmin, up);
    }

    /**
     * Rounds v up or down to a multiple of 10^k. Negative k divide by a power of ten, which is
     * exact, so e.g. 0.3 stays 0.3.
     */
    private static double round(double v, int k, boolean up) {
        if (k >= 0) {
            double step = Math.pow(10, k);
            return (up ? Math.ceil(v / step) : Math.floor(v / step)) * step;
        }
        double scale = Math.pow(10, -k);
        return (up ? Math.ceil(v * scale) : Math.floor(v * scale)) / scale;
    }
}
