/*
 * Pins down the grammar of Function2DParser through the values of parsed formulas: precedence,
 * associativity, implicit multiplication, unary minus, the built-in functions and constants, and
 * the messages for malformed input. The eval helper always names the variables x and y.
 */
package uibk.mtk.math.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;

import org.junit.Test;

public class Function2DParserTest {

    private static double eval(String formula, double x, double y) throws ParseException {
        return Function2DParser.parse("x", "y", formula).getValue(x, y);
    }

    @Test
    public void rules() throws ParseException {
        assertEquals(7, eval("1+2*3", 0, 0), 0);
        assertEquals(-1, eval("1-2+3-4+1", 0, 0), 0);
        // ^ groups to the right: 2^(3^2) = 512, not (2^3)^2 = 64.
        assertEquals(512, eval("2^3^2", 0, 0), 0);
        // The power binds tighter than the unary minus, giving -(3^2) = -9.
        assertEquals(-9, eval("-x^2", 3, 0), 0);
        assertEquals(0.5, eval("2^-1", 0, 0), 0);
        assertEquals(6, eval("2x", 3, 0), 0);
        // 1/2x is read as (1/2) * x, so with x = 4 it gives 2, not 1/8.
        assertEquals(2, eval("1/2x", 4, 0), 0);
        assertEquals(18, eval("2x^2", 3, 0), 0);
        assertEquals(20, eval("(x+1)(y+1)", 3, 4), 0);
        assertEquals(0.55, eval(".05 + 0.5", 0, 0), 1e-15);
        // xsin(y) splits into x times sin(y), with no variable named xsin.
        assertEquals(3 * Math.sin(2), eval("xsin(y)", 3, 2), 1e-15);
        assertEquals(Math.sin(1) * Math.cos(2), eval("sin(x)cos(y)", 1, 2), 0);
        double x = 0.7, y = 0.3;
        double expected = Math.sin(x) + Math.cos(x) + Math.tan(x) + Math.asin(y) + Math.acos(y)
                + Math.atan(x) + Math.sinh(x) + Math.cosh(x) + Math.tanh(x) + Math.exp(x)
                + Math.log(x) + Math.log10(x) + Math.sqrt(x) + Math.abs(-x) + Math.PI * Math.E;
        assertEquals(expected, eval("sin(x)+cos(x)+tan(x)+asin(y)+acos(y)+atan(x)+sinh(x)"
                + "+cosh(x)+tanh(x)+exp(x)+ln(x)+log(x)+sqrt(x)+abs(-x)+pi e", x, y), 1e-13);
        // toString gives back the formula as typed, spaces included.
        assertEquals(" x^2 +y", Function2DParser.parse("x", "y", " x^2 +y").toString());
    }

    @Test
    public void examplesOfPanelCommand() throws ParseException {
        double x = 0.3, y = -0.7;
        assertEquals(x * x + y * y, eval("x^2+y^2", x, y), 1e-15);
        assertEquals(x * x * x - y * y * y, eval("x^3-y^3", x, y), 1e-15);
        assertEquals(Math.sin(x) * Math.cos(y), eval("sin(x)cos(y)", x, y), 1e-15);
        assertEquals(Math.exp(-(x * x + y * y)), eval("exp(-(x^2+y^2))", x, y), 1e-15);
        assertEquals((x * x - y * y) * Math.sin(x), eval("(x^2-y^2)*sin(x)", x, y), 1e-15);
    }

    @Test
    public void badInputsThrowWithMessage() {
        // Each pair holds a bad formula and a text its message must contain: an empty-input word,
        // a quoted token, the bad number, or a position counted from 1, where 3 for x^ points one
        // past the last character.
        String[][] cases = { { "", "empty" }, { "  ", "empty" }, { "x^", "3" }, { "x+z", "\"z\"" },
                { "sin(x", "6" }, { "3)", "2" }, { "x*/y", "\"/\"" }, { "1.2.3", "1.2.3" },
                { "x#", "\"#\"" }, { "sin x", "sin" }, { "()", "\")\"" } };
        for (String[] c : cases) {
            try {
                Function2DParser.parse("x", "y", c[0]);
                fail(c[0]);
            } catch (ParseException e) {
                String m = e.getMessage();
                assertTrue(c[0] + ": " + m, m.contains(c[1]) && !m.contains("!Function2DParser"));
            }
        }
    }
}
