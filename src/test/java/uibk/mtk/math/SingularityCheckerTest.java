/*
 * Tests SingularityChecker.hasSingularity on parsed formulas over an interval, expecting poles,
 * jumps and domain ends to be reported, and smooth, steep or square-root functions not to be. The
 * g helper evaluates a formula at y = 0 and throws on any derivative call, so the checker has to
 * work from function values alone.
 */
package uibk.mtk.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.functions.ParsedFunction2D;
import uibk.mtk.math.parsing.Function2DParser;

public class SingularityCheckerTest {

    /** The formula in x as a Function1D. */
    private static Function1D g(String formula) throws Exception {
        final ParsedFunction2D f = Function2DParser.parse("x", "y", formula);
        return new Function1D() {
            public double getValue(double x) {
                return f.getValue(x, 0);
            }

            public double getDerivation(double x) {
                throw new UnsupportedOperationException();
            }

            public double getDerivation2(double x) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Test
    public void polesJumpsAndEndsAreFound() throws Exception {
        SingularityChecker c = new SingularityChecker(-3.4, 1.5);
        assertEquals(true, c.hasSingularity(g("1/(x-0.3137)"), 0, 1));
        assertEquals(true, c.hasSingularity(g("1/(x-0.3137)^2"), 0, 1));
        assertEquals(true, c.hasSingularity(g("abs(x-0.4137)/(x-0.4137)"), 0, 1));
        assertEquals(true, c.hasSingularity(g("ln(x)"), 0, 1));
        // sqrt(1-x) is undefined beyond x = 1, so stretching the interval to 1.01 puts the end of
        // its domain inside.
        assertEquals(true, c.hasSingularity(g("sqrt(1-x)"), 0, 1.01));
        // Here the pole lies exactly on the left end of the interval.
        assertEquals(true, c.hasSingularity(g("1/(x-0.3137)"), 0.3137, 0.5));
    }

    @Test
    public void smoothFunctionsAreNotFlagged() throws Exception {
        SingularityChecker c = new SingularityChecker(-1, 1);
        assertEquals(false, c.hasSingularity(g("sin(10x)"), 0, 1));
        // A steep but bounded rise, with values kept within about -1 and 1, must not be mistaken
        // for a jump.
        assertEquals(false, c.hasSingularity(g("atan(1000(x-0.5))/1.58"), 0, 1));
        assertEquals(false, c.hasSingularity(g("sqrt(x)"), 0, 1));
        // Even with both constructor arguments zero, the constant function 0x is not flagged.
        assertEquals(false, new SingularityChecker(0, 0).hasSingularity(g("0x"), 0, 1));
    }
}
