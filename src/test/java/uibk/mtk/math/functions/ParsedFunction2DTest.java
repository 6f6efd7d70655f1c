/*
 * Checks the derivatives a parsed function computes: first a few formulas against hand-derived
 * gradients and Hessians, then each built-in function against central difference quotients. The
 * check helper reads getDerivate1 and getDerivate2 at one point and compares six computed numbers
 * with five expected ones, the mixed derivative being used twice.
 */
package uibk.mtk.math.functions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.math.parsing.Function2DParser;

public class ParsedFunction2DTest {

    /** Compares gradient and second derivatives with { fx, fy, fxx, fxy, fyy }. */
    private static void check(String formula, double x, double y, double... d) throws Exception {
        ParsedFunction2D f = Function2DParser.parse("x", "y", formula);
        Punkt2D p = new Punkt2D(x, y);
        Punkt2D g = f.getDerivate1(p);
        Punkt2D[] h = f.getDerivate2(p);
        // h[0] = (f_xx, f_yx), h[1] = (f_xy, f_yy)
        double[] got = { g.x, g.y, h[0].x, h[1].x, h[1].y, h[0].y };
        // Maps each computed entry to its expected value; both mixed derivatives map to index 3,
        // so the Hessian must come out symmetric.
        int[] of = { 0, 1, 2, 3, 4, 3 };
        for (int i = 0; i < 6; i++) {
            double want = d[of[i]];
            // The tolerance is absolute for values up to 1 in size and relative above, e.g. 1e-11
            // when the expected value is 10.
            assertEquals(formula + " " + i, want, got[i], 1e-12 * Math.max(1, Math.abs(want)));
        }
    }

    @Test
    public void exactDerivatives() throws Exception {
        double s1 = Math.sin(1), c1 = Math.cos(1), s2 = Math.sin(2), c2 = Math.cos(2);
        check("sin(x)cos(y)", 1, 2, c1 * c2, -s1 * s2, -s1 * c2, -c1 * s2, -s1 * c2);
        double l = Math.log(2);
        // At (2, 3): f_x = y x^(y-1) = 12, f_y = x^y ln x = 8 ln 2, f_xx = y(y-1) x^(y-2) = 12,
        // f_xy = x^(y-1)(1 + y ln x) = 4(1 + 3 ln 2), f_yy = x^y ln^2 x = 8 ln^2 2.
        check("x^y", 2, 3, 12, 8 * l, 12, 4 * (1 + 3 * l), 8 * l * l);
        check("x/y - y^3", 1, -2, -0.5, -0.25 - 12, 0, -0.25, -0.25 + 12);
        check("exp(-(x^2+y^2))", 0.5, 0, -Math.exp(-0.25), 0, -Math.exp(-0.25), 0,
                -2 * Math.exp(-0.25));
    }

    /** Each function's rule against difference quotients of its values and first derivative. */
    @Test
    public void derivativeOfEveryFunction() throws Exception {
        String[] fns = { "sin", "cos", "tan", "asin", "acos", "atan", "sinh", "cosh", "tanh", "exp",
                "ln", "log", "sqrt", "abs" };
        double h = 1e-6;
        for (String fn : fns) {
            // The argument x y makes the inner derivative y = 0.5, so the chain rule is exercised
            // with a factor other than 1.
            ParsedFunction2D f = Function2DParser.parse("x", "y", fn + "(x y)");
            double x = 0.6, y = 0.5;
            // Central differences with h = 1e-6 have an error of order h^2, well inside the 1e-7
            // tolerance.
            double dx = (f.getValue(x + h, y) - f.getValue(x - h, y)) / (2 * h);
            double dxx = (f.getDerivate1(new Punkt2D(x + h, y)).x
                    - f.getDerivate1(new Punkt2D(x - h, y)).x) / (2 * h);
            assertEquals(fn, dx, f.getDerivate1(new Punkt2D(x, y)).x, 1e-7);
            assertEquals(fn, dxx, f.getDerivate2(new Punkt2D(x, y))[0].x, 1e-7);
        }
    }
}
