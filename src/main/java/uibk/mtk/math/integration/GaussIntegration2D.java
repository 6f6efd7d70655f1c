package uibk.mtk.math.integration;

import uibk.mtk.math.functions.Function2D;

/**
 * Use Gauss quadrature to numerically calculate the integral of a given function in 2D.
 */
public class GaussIntegration2D {
    /**
     * Newton stopping tolerance, the same as in GaussIntegration.
     */
    private static double EPS = 1.0e-11;

    /**
     * Computes the knots and weights for Gauss-Legendre quadrature.
     * 
     * @param a lower integration bound
     * @param b upper integration bound
     * @param knots result array for the knots
     * @param weights result array for the weights
     * @param s order
     */
    public static void calcKnotsAndWeights(double a, double b, double[] knots, double[] weights, int s) {
        double z, z1, p1, p2, p3, pp, xm, xl;
        int i, j, m;

        xm = 0.5 * (b + a);
        m = (s + 1) / 2;
        for (i = 1; i <= m; i++) {
            z = Math.cos(Math.PI * (i - 0.25) / (s + 0.5));
            do {
                p1 = 1.0;
                p2 = 0.0;
                for (j = 1; j <= s; j++) {
                    p3 = p2;
                    p2 = p1;
                    p1 = ((2.0 * j - 1.0) * z * p2 - (j - 1.0) * p3) / j;
                }
                pp = s * (z * p1 - p2) / (z * z - 1.0);
                z1 = z;
                z = z1 - p1 / pp;
            } while (Math.abs(z - z1) > EPS);
            xl = 0.5 * (b - a);
            knots[i - 1] = xm - xl * z;
            knots[s - i] = xm + xl * z;
            weights[i - 1] = 2.0 * xl / ((1.0 - z * z) * pp * pp);
            weights[s - i] = weights[i - 1];
        }
    }

    /**
     * Calculate in both dimensions separately, then compose them.
     */
    public static void calcKnotsAndWeights(double a1, double b1, double a2, double b2, double[][] knots,
            double[][] weights, int s) {
        double[][] xw = new double[2][s];
        // Ratio of the two interval widths, so b2 must differ from a2. Example: [0;2] and [0;1]
        // give ratio = 2, so knot 1.5 maps to 0.75 and each weight is halved.
        double ratio = (b1 - a1) / (b2 - a2);
        int m = (s + 1) / 2;

        calcKnotsAndWeights(a1, b1, knots[0], xw[0], s);
        for (int i = 0; i < s; i++) {
            // Maps the first axis's knots linearly onto [a2;b2]. The second-axis weights then add
            // up to b2 - a2.
            knots[1][i] = a2 + (knots[0][i] - a1) / ratio;
            xw[1][i] = xw[0][i] / ratio;
        }

        // Only one quadrant is computed. The 1D weights are symmetric, so it is mirrored into the
        // other three. For odd s the middle row and column are written several times with the same
        // value.
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < m; j++) {
                weights[i][j] = xw[0][i] * xw[1][j];
                weights[s - 1 - i][j] = weights[i][j];
                weights[i][s - 1 - j] = weights[i][j];
                weights[s - 1 - i][s - 1 - j] = weights[i][j];
            }
        }
    }

    /**
     * @param f function to be integrated - instance of class {@link Function2D}
     * @param x1 lower x boundary
     * @param x2 upper x boundary
     * @param y1 lower y boundary
     * @param y2 upper y boundary
     * @param s gauss knots
     * @param n number of sub intervals in each direction
     * 
     * @return calculated integral as double
     */
    public static double quadrature(Function2D f, double x1, double x2, double y1, double y2, int s, int n) {
        double[][] knots = new double[2][s];
        double[][] weights = new double[s][s];
        double sum = 0;
        double tempsum = 0;

        // Both axes use [-1;1], so the width ratio is 1 and both axes get the same knots. The
        // mapping onto each cell happens below.
        calcKnotsAndWeights(-1, 1, -1, 1, knots, weights, s);
        double hx = (x2 - x1) / n;
        double hy = (y2 - y1) / n;

        // There are n*n cells with s*s evaluations each, so s = 3 and n = 4 call f 144 times.
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                double a = x1 + i * hx;
                double b = x1 + (i + 1) * hx;
                double c = y1 + j * hy;
                double d = y1 + (j + 1) * hy;

                double xplus = 0.5 * (a + b);
                double xminus = 0.5 * (b - a);
                double yplus = 0.5 * (c + d);
                double yminus = 0.5 * (d - c);

                tempsum = 0;

                for (int m = 0; m < s; m++) {
                    for (int k = 0; k < s; k++) {
                        double dx = xminus * knots[0][m];
                        double dy = yminus * knots[1][k];
                        tempsum += weights[m][k] * f.getValue(xplus + dx, yplus + dy);
                    }
                }
                // The product of the half-widths is a quarter of the cell area, matching the
                // [-1;1]² reference square of area 4.
                tempsum = tempsum * xminus * yminus;
                sum = sum + tempsum;
            }
        }
        return sum;
    }
}
