/*
 * Tests how IntervalTextField turns its text into an Interval: malformed, empty or inverted input
 * must fail with a message that starts with the field's name, while brackets with signs,
 * leading-dot decimals and spaces are accepted. The third constructor argument turns the order
 * check on or off.
 */
package uibk.mtk.swing.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import uibk.mtk.math.Interval;

public class IntervalTextFieldTest {

    private static Interval read(IntervalTextField field, String text) throws Exception {
        // getInterval parses whatever text was set last.
        field.setText(text);
        return field.getInterval();
    }

    @Test
    public void wrongTextIsRefusedWithTheFieldName() {
        IntervalTextField field = new IntervalTextField(10, "x interval", true);
        // inverted and empty intervals, unfinished and unrelated text
        for (String text : new String[] { "[2,1]", "[1,1]", "[1,", "", "  ", "junk", "[1,2,3]", "[.,1]" }) {
            try {
                read(field, text);
                fail("accepted " + text);
            } catch (Exception e) {
                assertTrue(text + ": " + e.getMessage(), e.getMessage().startsWith("x interval"));
                // The message must say more than the name: at least eleven characters beyond it.
                assertTrue(e.getMessage().length() > "x interval".length() + 10);
            }
        }
    }

    @Test
    public void numbersWithSpacesAndOrderOnlyWhenAsked() throws Exception {
        IntervalTextField field = new IntervalTextField(10, "y interval", true);
        Interval i = read(field, "[-4,-.05]");
        assertEquals(-4, i.a, 0);
        assertEquals(-0.05, i.b, 0);
        i = read(field, " [ -1 , 0.5 ] ");
        assertEquals(-1, i.a, 0);
        assertEquals(0.5, i.b, 0);

        // without the order check, an inverted interval is read as typed
        i = read(new IntervalTextField(10, "t", false), "[2,1]");
        assertEquals(2, i.a, 0);
        assertEquals(1, i.b, 0);
    }
}
