/*
 * Checks LineClipping2D.cohensutherland against a 100 by 50 rectangle. The method returns whether
 * any part of the segment lies inside and writes the clipped ends into q1 and q2, which are reused
 * across calls. The inside pixels run from 0 to 99 and from 0 to 49.
 */
package uibk.mtk.draw2d.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;

import org.junit.Test;

public class LineClipping2DTest {

    @Test
    public void clipsToThePixelsOfTheRectangle() {
        Rectangle r = new Rectangle(0, 0, 100, 50);
        Point q1 = new Point(), q2 = new Point();
        assertTrue(LineClipping2D.cohensutherland(new Point(10, 10), new Point(90, 40), q1, q2, r));
        assertEquals(new Point(10, 10), q1);
        assertEquals(new Point(90, 40), q2);
        // through both sides, ends keep their order
        assertTrue(LineClipping2D.cohensutherland(new Point(150, 25), new Point(-50, 25), q1, q2, r));
        // The end at x = 150 is clipped to 99, the last column, not to 100.
        assertEquals(new Point(99, 25), q1);
        assertEquals(new Point(0, 25), q2);
        // from a corner region through the rectangle
        assertTrue(LineClipping2D.cohensutherland(new Point(-10, -10), new Point(60, 60), q1, q2, r));
        assertEquals(new Point(0, 0), q1);
        // The segment follows y = x and leaves through the last row, y = 49, at (49,49).
        assertEquals(new Point(49, 49), q2);
        // beyond one side, and past a corner
        assertFalse(LineClipping2D.cohensutherland(new Point(-5, 0), new Point(-1, 49), q1, q2, r));
        // This line crosses x = 0 at about y = 53.3, below the last row at 49, so it misses the
        // rectangle.
        assertFalse(LineClipping2D.cohensutherland(new Point(-10, 40), new Point(20, 80), q1, q2, r));
    }
}
