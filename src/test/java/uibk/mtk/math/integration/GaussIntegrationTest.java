/*
 * Checks Gauss quadrature in one and two dimensions against integrals known in closed form, once
 * with a hand-written Function1D and once with a parsed function.
 */
package uibk.mtk.math.integration;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.parsing.Function2DParser;

public class GaussIntegrationTest {

    /** Job 13: 1D quadrature of a Function1D. */
    @Test
    public void quadrature1D() {
        Function1D sin = new Function1D() {
            public double getValue(double x) {
                return Math.sin(x);
            }

            public double getDerivation(double x) {
                return Math.cos(x);
            }

            public double getDerivation2(double x) {
                return -Math.sin(x);
            }
        };
        GaussIntegration g = new GaussIntegration();
        // The integral of sin over [0, pi] is 2.
        assertEquals(2, g.quadrature(sin, 0, Math.PI, 5, 4), 1e-10);
    }

    @Test
    public void quadrature2DOfParsedFunction() throws Exception {
        // Over [-1, 5] x [-1, 0.5], x^2 gives 42 * 1.5 = 63 and y^2 gives 0.375 * 6 = 2.25,
        // totalling 65.25.
        assertEquals(65.25, GaussIntegration2D.quadrature(
                Function2DParser.parse("x", "y", "x^2+y^2"), -1, 5, -1, 0.5, 8, 9), 1e-9);
    }
}
