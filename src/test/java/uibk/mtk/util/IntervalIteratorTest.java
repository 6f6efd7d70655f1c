/*
 * Walks IntervalIterator over an interval split into a fixed number of points, checking the
 * values, the position counter, the end of iteration and reset.
 */
package uibk.mtk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import uibk.mtk.math.Interval;

public class IntervalIteratorTest {

    @Test
    public void valuesFromEndToEnd() {
        // Four points on [0.1, 0.7] lie three steps of 0.2 apart, the first at a and the last at
        // b.
        IntervalIterator it = new IntervalIterator(new Interval(0.1, 0.7), 4);
        double[] values = new double[4];
        for (int i = 0; i < 4; i++) {
            values[i] = it.nextdouble();
            assertEquals(i + 1, it.getPos());
        }
        assertFalse(it.hasNext());
        assertArrayEquals(new double[] { 0.1, 0.3, 0.5, 0.7 }, values, 1e-15);
        // the last value is exactly b, so grid cells meet without gaps
        assertEquals(0.7, values[3], 0);
        // After reset the iterator starts at a again, and one call brings the position back to 1.
        it.reset();
        assertEquals(0.1, it.nextdouble(), 0);
        assertEquals(1, it.getPos());
    }
}
