package uibk.mtk.math.integration;

import uibk.mtk.math.functions.Function1D;

/**
 * Calculates the integral of a given function by a Gauss quadrature. <br> The integration range is divided
 * into n sub intervals of equal size (equidistant). On each sub interval an s-point Gauss-Legendre rule is
 * applied and the results of all sub intervals are added up.<br>
 * <br> The Gauss knots and weights are first computed for the interval [-1;1] and then shifted and scaled
 * onto every sub interval:<i><br> <br> (b - a)/2 * ( weight1*f(knot1)<br>
 * +weight2*f(knot2)<br> + ... <br> +weightS*f(knotS) )</i><br>
 */
public class GaussIntegration {
    /**
     * Newton iteration for each root stops once a step moves it by no more than this.
     */
    private static double EPS = 1.0e-11;

    /**
     * Creates the knots and weights of a Gauss-Legendre quadrature of order s for the interval [a;b].
     */
    public static void calcKnotsAndWeights(double a, double b, double[] knots, double[] weights, int s) {
        double z, z1, p1, p2, p3, pp, xm, xl;
        int i, j, m;

        xm = 0.5 * (b + a);
        // Roots come in pairs ±z, so only (s + 1) / 2 are searched. For odd s the middle root is 0
        // and both mirror writes hit one index: s = 3 gives m = 2, and i = 2 writes knots[1]
        // twice.
        m = (s + 1) / 2;

        /*
		 * The roots are symmetric in the interval, so only half of them have to be found.
		 * Each root is refined by Newton's method, starting from an approximation.
		 */
        for (i = 1; i <= m; i++) {
            // The starting guess lies strictly inside (-1;1), so z*z - 1 in the derivative is not
            // zero at the start. For s = 2 and i = 1 it is cos(0.3*pi) ≈ 0.588, which converges to
            // 1/sqrt(3) ≈ 0.5774.
            z = Math.cos(Math.PI * (i - 0.25) / (s + 0.5));
            
            /* this little loop does the following:
            * 
            * p1 = order s legendre polynomial p1
            * p2 = order s - 1 legendre polynomial p2 
            */
            do {
                p1 = 1.0;
                p2 = 0.0;
                for (j = 1; j <= s; j++) {
                    p3 = p2;
                    p2 = p1;
                    // Recurrence j*P_j = (2j-1)*z*P_{j-1} - (j-1)*P_{j-2}. After the loop, p1 =
                    // P_s(z) and p2 = P_{s-1}(z).
                    p1 = ((2.0 * j - 1.0) * z * p2 - (j - 1.0) * p3) / j;
                }

                /*
				 * Calculates the value of pp. The derivative of the s-th Legendre polynomial is calculated on the base of the already known
				 * polynomials with order s-1 and order s.
                 */
                pp = s * (z * p1 - p2) / (z * z - 1.0);
                z1 = z;
                // Newton step z - P_s(z)/P_s'(z).
                z = z1 - p1 / pp;
            } while (Math.abs(z - z1) > EPS);

            /*
			 * The root z belongs to the interval [-1;1]. It is mapped onto [a;b] by
			 * xi = (b + a)/2 -+ (b - a)/2 * z
			 * and the weight is scaled by (b - a)/2 as well.
			 */
            xl = 0.5 * (b - a);
            // i = 1 has the largest z, so the knots fill in ascending order from both ends.
            knots[i - 1] = xm - xl * z;
            knots[s - i] = xm + xl * z;
            // For s = 3 on [-1;1] this gives 5/9, 8/9, 5/9. The weights add up to b - a.
            weights[i - 1] = 2.0 * xl / ((1.0 - z * z) * pp * pp);
            weights[s - i] = weights[i - 1];
        }
    }

    /**
     * @param f the function as instance of class Function1D
     * @param lower lower integral boundary
     * @param upper upper integral boundary
     * @param s the number of the Gauss points
     * @param n the number of the main intervals
     * @return The calculated value as a double.
     */
    public double quadrature(Function1D f, double lower, double upper, int s, int n) {
        // A negative s fails here at array creation. With s = 0 or n <= 0 the result is 0.
        double[] knots = new double[s];
        double[] weights = new double[s];
        double sum = 0;
        double tempsum = 0;

        int i, j;
        double a, b;
        double xplus, xminus, dx, h;

		/* We set the range of the knots and weights here between -1 and 1.
		 * The mapping onto each of the n intervals
		 * is done by the two little equations in the for() loop.
		 */
        calcKnotsAndWeights(-1, 1, knots, weights, s);

		/* With h we define the length of a single sub interval.
		 */
        h = (upper - lower) / n;

		/* This for() loop covers all n intervals. The help values a and b are
		 * the boundaries of the current sub interval.
		 */
        for (j = 0; j < n; j++) {
            // Both ends come from j rather than from adding h repeatedly, so neighbouring
            // intervals share exactly the same boundary.
            a = lower + j * h;
            b = lower + (j + 1) * h;

            xplus = 0.5 * (a + b);
            xminus = 0.5 * (b - a);
            tempsum = 0;

		/* The for() loops covers all s knots / weights inside the small interval between a and b */

            for (i = 0; i < s; i++) {
                dx = xminus * knots[i];
                tempsum += weights[i] * f.getValue(xplus + dx);
            }

            // If upper < lower, h and xminus are negative and the sign of the result flips.
            // Example: x*x on [0;2] with s = 2 and n = 1 gives xminus = 1 and (1-0.5774)² +
            // (1+0.5774)² ≈ 2.6667 = 8/3.
            tempsum = tempsum * xminus;
            sum = sum + tempsum;
        }
        return sum;
    }
}
