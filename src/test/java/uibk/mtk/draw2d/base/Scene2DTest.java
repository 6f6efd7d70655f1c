package uibk.mtk.draw2d.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import uibk.mtk.math.Interval;

public class Scene2DTest {

    @Test
    public void mapsTheRectangleIntoThePanelWithAMarginBothWays() {
        MathPanel2D panel = new MathPanel2D();
        Scene2D s = panel.getScene2d();
        s.setXInterval(new Interval(-1, 5));
        s.setYInterval(new Interval(-1, 0.5));

        // a panel without a size yet (the grid slider builds the points then) gives some mapping
        s.xToPixel(2);
        s.yToPixel(0);
        s.pixelToX(10);
        s.pixelToY(10);

        panel.setSize(400, 300);
        int left = s.xToPixel(-1), right = s.xToPixel(5);
        int bottom = s.yToPixel(-1), top = s.yToPixel(0.5);
        // a point of radius 3 on any edge lies wholly inside, and y grows upward
        assertTrue(left > 5 && right < 395 && left < right);
        assertTrue(top > 5 && bottom < 295 && top < bottom);
        assertTrue(right - left > 300 && bottom - top > 200);

        double[] xs = {-1, 0.37, 5};
        for (double x : xs) {
            assertEquals(x, s.pixelToX(s.xToPixel(x)), 6.0 / 300);
        }
        double[] ys = {-1, -0.2, 0.5};
        for (double y : ys) {
            assertEquals(y, s.pixelToY(s.yToPixel(y)), 1.5 / 200);
        }
        assertEquals(123, s.xToPixel(s.pixelToX(123)));
        assertEquals(77, s.yToPixel(s.pixelToY(77)));

        // the mapping follows the panel's size
        panel.setSize(800, 300);
        assertTrue(s.xToPixel(5) > 700);
    }
}
