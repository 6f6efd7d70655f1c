/*
 * Drives Newton iterations on a hand-written Function1D and on a parsed two-variable function,
 * checking where they converge and the ComputationException raised when a step cannot be taken.
 * Each case sets the start point first, then calls nextApproximation repeatedly and reads the
 * iterate back with getX or getY.
 */
package uibk.mtk.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import uibk.mtk.lang.ComputationException;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.parsing.Function2DParser;

public class NewtonMethodTest {

    /** f(x) = x^2 - c */
    private static Function1D square(final double c) {
        // Value and both derivatives are given by hand, so the one-dimensional method is tested
        // without the parser.
        return new Function1D() {
            public double getValue(double x) {
                return x * x - c;
            }

            public double getDerivation(double x) {
                return 2 * x;
            }

            public double getDerivation2(double x) {
                return 2;
            }
        };
    }

    /** Job 13: the zero of a Function1D. */
    @Test
    public void newtonWithFunction1D() throws ComputationException {
        NewtonMethod n = new NewtonMethod(square(2));
        n.setX0(1);
        // From x0 = 1 the step is 1 - (1 - 2)/(2 * 1) = 1.5 exactly, so the tolerance is zero.
        assertEquals(1.5, n.nextApproximation(), 0);
        // Six more steps bring the iterate within 1e-15 of sqrt(2), since near a simple root
        // Newton's error roughly squares each step.
        for (int i = 0; i < 6; i++)
            n.nextApproximation();
        assertEquals(Math.sqrt(2), n.getX(), 1e-15);

        // At x0 = 0 the derivative 2x is zero, so the step cannot divide by it and must throw
        // instead.
        n.setX0(0);
        try {
            n.nextApproximation();
            fail();
        } catch (ComputationException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("f'(0.0) = 0"));
        }
    }

    /** The critical point of a parsed function, with the exact derivatives of the parser. */
    @Test(timeout = 10000)
    public void newton2DReachesMinimum() throws Exception {
        NewtonMethod2D n = new NewtonMethod2D(Function2DParser.parse("x", "y", "(x-1)^2+(y+2)^2"));
        n.setX0(0);
        n.setY0(0);
        // The first step always runs; later steps stop once the defect falls to 1e-12 or ten steps
        // have been made.
        for (int i = 0; i < 10 && (i == 0 || n.getDefect() > 1e-12); i++)
            n.nextApproximation();
        assertEquals(1, n.getX(), 1e-12);
        assertEquals(-2, n.getY(), 1e-12);

        // ln's second derivative at x = 0 is not finite
        n = new NewtonMethod2D(Function2DParser.parse("x", "y", "ln(x)+y^2"));
        n.setX0(0);
        n.setY0(1);
        try {
            n.nextApproximation();
            fail();
        } catch (ComputationException e) {
            assertEquals("The derivative is not finite.", e.getMessage());
        }
    }
}
