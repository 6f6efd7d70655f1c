package uibk.applets.riemann3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.geom.geom2d.Punkt2D;

/**
 * Job 8: the zoom view of tab 5, edited with the mouse, and the next Compute.
 */
public class ZoomJobTest {

    private MathPanel2D panel;
    private Scene2D s;

    private void mouse(int id, int mask, int button, double x, double y) {
        panel.dispatchEvent(new MouseEvent(panel, id, 0, mask, s.xToPixel(x), s.yToPixel(y),
                id == MouseEvent.MOUSE_CLICKED ? 1 : 0, false, button));
    }

    /** presses at from, drags through each of to, releases */
    private void drag(Punkt2D from, Punkt2D... to) {
        int b1 = InputEvent.BUTTON1_MASK;
        mouse(MouseEvent.MOUSE_PRESSED, b1, MouseEvent.BUTTON1, from.x, from.y);
        for (Punkt2D p : to) {
            mouse(MouseEvent.MOUSE_DRAGGED, b1, MouseEvent.NOBUTTON, p.x, p.y);
        }
        Punkt2D last = to[to.length - 1];
        mouse(MouseEvent.MOUSE_RELEASED, b1, MouseEvent.BUTTON1, last.x, last.y);
    }

    @Test
    public void zoomViewMovesAddsAndRemovesThePointsThatComputeUses() throws Exception {
        AppletRiemann3D a = Scene3DJobsTest.plot("x^2+y^2", "[-1,5]", "[-1,0.5]");
        a.panelpartialderivs.zoom.doClick();
        panel = a.mathpanel2d;
        s = panel.getScene2d();
        assertTrue(panel.isVisible());
        assertFalse(a.mathpanel3d.isVisible());
        panel.setSize(400, 300);

        // the rectangle with 10 points on the bottom and the left edge, each drawn whole
        Punkt2D[] xs = a.riemannvisx.getPoints();
        Punkt2D[] ys = a.riemannvisy.getPoints();
        assertEquals(10, xs.length);
        assertEquals(10, ys.length);
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        panel.paint(img.createGraphics());
        for (Punkt2D p : concat(xs, ys)) {
            int px = s.xToPixel(p.x), py = s.yToPixel(p.y);
            assertTrue(px - 3 >= 0 && px + 3 < 400 && py - 3 >= 0 && py + 3 < 300);
            // off the edge lines that run through the centres
            assertEquals(0x0000ff, img.getRGB(px + 1, py - 2) & 0xffffff);
        }
        assertEquals(-1, xs[0].x, 0);
        assertEquals(-1, xs[0].y, 0);
        assertEquals(-1, ys[0].x, 0);

        // an inner x point moves, and stops before its right neighbour
        double mid = (xs[2].x + xs[3].x) / 2;
        drag(xs[2], new Punkt2D(mid, -1), new Punkt2D(xs[4].x, -1));
        double moved = a.riemannvisx.getPoints()[2].x;
        assertEquals(mid, moved, 0.05);
        assertTrue(moved < xs[3].x);
        // an inner y point moves, and stops above its lower neighbour
        double ymid = (ys[1].y + ys[2].y) / 2;
        drag(ys[1], new Punkt2D(-1, ymid), new Punkt2D(-1, -1));
        double ymoved = a.riemannvisy.getPoints()[1].y;
        assertEquals(ymid, ymoved, 0.02);
        assertTrue(ymoved > ys[0].y);
        // the outer points stay
        drag(xs[9], new Punkt2D(xs[8].x, -1));
        drag(ys[9], new Punkt2D(-1, ys[8].y));
        assertEquals(5, a.riemannvisx.getPoints()[9].x, 0);
        assertEquals(0.5, a.riemannvisy.getPoints()[9].y, 0);

        // right click on the bottom edge adds a point, middle click on a point removes it
        mouse(MouseEvent.MOUSE_CLICKED, InputEvent.BUTTON3_MASK, MouseEvent.BUTTON3,
                (xs[5].x + xs[6].x) / 2, -1);
        mouse(MouseEvent.MOUSE_CLICKED, InputEvent.BUTTON2_MASK, MouseEvent.BUTTON2,
                ys[4].x, ys[4].y);
        assertEquals(11, a.riemannvisx.getPoints().length);
        assertEquals(9, a.riemannvisy.getPoints().length);

        // the next Compute of tab 5 uses these points and shows the 3D panel again
        a.panelpartialderivs.buttonCalc.doClick();
        assertEquals(11, a.gridpoints[0].length);
        assertEquals(9, a.gridpoints[1].length);
        assertEquals(moved, a.gridpoints[0][2].x, 0);
        assertEquals(ymoved, a.gridpoints[1][1].y, 0);
        assertTrue(a.paneloutput.labelsubdiv.getText().endsWith(">" + (10 * 8)));
        assertTrue(a.mathpanel3d.isVisible());
    }

    private static Punkt2D[] concat(Punkt2D[] a, Punkt2D[] b) {
        Punkt2D[] c = new Punkt2D[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
