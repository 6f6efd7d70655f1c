/*
 * Tests RiemannSum2d subdivisions drawn on a MathPanel2D. The sum helper builds a sum over x in
 * [0,2] and y in [1,3], or the same two intervals swapped when axes is false, and gives the
 * panel's scene the same rectangle. click turns world coordinates into pixels through that scene
 * and dispatches a synthetic MOUSE_CLICKED. One test checks random subdivisions; the other checks
 * that a right click adds a point only on the matching edge, and that Shift and middle clicks add
 * or remove nothing.
 */
package uibk.mtk.draw2d.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.math.Interval;

public class RiemannSum2dTest {

    /** x in [0,2] and y in [1,3], joined as PanelPartialDerivates.creategrid joins them */
    private static RiemannSum2d sum(MathPanel2D panel, boolean axes, int n) throws Exception {
        // With axes false the two intervals trade places, so those points run along the left edge
        // x = 0 instead of the bottom edge y = 1.
        Interval x = new Interval(0, 2), y = new Interval(1, 3);
        RiemannSum2d r = new RiemannSum2d();
        r.setAxes(axes);
        r.setNumberSubDivisions(n);
        panel.add(r);
        r.setInterval(axes ? x : y);
        r.setIntervalimag(axes ? y : x);
        r.create();
        panel.getScene2d().setXInterval(x);
        panel.getScene2d().setYInterval(y);
        return r;
    }

    /**
     * xToPixel rounds to whole pixels, so a clicked point lands only near the requested value; the
     * 0.02 tolerances below allow for that.
     */
    private static void click(MathPanel2D panel, int mask, int button, double x, double y) {
        Scene2D s = panel.getScene2d();
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, mask,
                s.xToPixel(x), s.yToPixel(y), 1, false, button));
    }

    private static void rightClick(MathPanel2D panel, double x, double y) {
        click(panel, InputEvent.BUTTON3_MASK, MouseEvent.BUTTON3, x, y);
    }

    @Test
    public void randomSubDivisionsAreInsideTheIntervalAndOrdered() throws Exception {
        MathPanel2D panel = new MathPanel2D();
        // Uses one odd and one even count, and the same panel for both, so the second call adds a
        // second sum to it.
        for (int n : new int[] {9, 10}) {
            RiemannSum2d r = sum(panel, true, n);
            r.randomSubDivisions(true);
            r.create();
            Punkt2D[] p = r.getPoints();
            // n subdivisions give n + 1 points, and both end points lie exactly on the interval
            // bounds.
            assertEquals(n + 1, p.length);
            assertEquals(0, p[0].x, 0);
            assertEquals(2, p[n].x, 0);
            boolean equidistant = true;
            for (int i = 1; i <= n; i++) {
                assertTrue(p[i - 1].x < p[i].x);
                assertEquals(1, p[i].y, 0);
                // An equidistant point i would be at 2i/n, for example 0.6 for n = 10 and i = 3;
                // at least one point must differ from that by 1e-9 or more.
                equidistant &= Math.abs(p[i].x - 2.0 * i / n) < 1e-9;
            }
            assertTrue(!equidistant);
        }
    }

    @Test
    public void rightClickAddsOnlyInTheBandAlongTheBaselineWhenIntervalsStartApart()
            throws Exception {
        MathPanel2D panel = new MathPanel2D();
        panel.setListenForClicks(true);
        // Clicks are mapped through the scene, which needs the panel's size; without it no pixel
        // lands on an edge.
        panel.setSize(400, 300);
        // rx runs along the bottom edge and ry along the left edge; four steps of 0.5 give 5
        // points each.
        RiemannSum2d rx = sum(panel, true, 4);
        RiemannSum2d ry = sum(panel, false, 4);

        // inside the rectangle but away from both edges: nothing is added
        rightClick(panel, 0.25, 2);
        assertEquals(5, rx.getPoints().length);
        assertEquals(5, ry.getPoints().length);

        // on the bottom edge y = 1 between 0 and 0.5
        rightClick(panel, 0.25, 1);
        Punkt2D[] px = rx.getPoints();
        assertEquals(6, px.length);
        // The new point goes between 0 and 0.5, so it takes index 1.
        assertEquals(0.25, px[1].x, 0.02);
        assertEquals(1, px[1].y, 0);
        assertEquals(5, ry.getPoints().length);

        // on the left edge x = 0 between 2.5 and 3
        rightClick(panel, 0, 2.75);
        Punkt2D[] py = ry.getPoints();
        assertEquals(6, py.length);
        // ry's points lie at y = 1, 1.5, 2, 2.5 and 3; 2.75 falls between 2.5 and 3 and so gets
        // index 4.
        assertEquals(2.75, py[4].y, 0.02);
        assertEquals(0, py[4].x, 0);
        assertEquals(6, rx.getPoints().length);

        // a right click with Shift held is no right click
        click(panel, InputEvent.BUTTON3_MASK | InputEvent.SHIFT_MASK, MouseEvent.BUTTON3, 1.25, 1);
        assertEquals(6, rx.getPoints().length);

        // a middle click removes no point of the last subdivision
        RiemannSum2d one = sum(panel, true, 1);
        click(panel, InputEvent.BUTTON2_MASK, MouseEvent.BUTTON2, 2, 1);
        assertEquals(2, one.getPoints().length);
    }
}
