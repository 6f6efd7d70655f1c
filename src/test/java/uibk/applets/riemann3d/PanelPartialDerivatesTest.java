package uibk.applets.riemann3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import uibk.mtk.geom.geom3d.CoordinateBox3D;

/**
 * Job 7: the three Riemann sums of tab 5, through the panel's own buttons, with the values that
 * PanelOutput shows.
 */
public class PanelPartialDerivatesTest {

    private AppletRiemann3D main;
    private PanelPartialDerivates panel;

    private void plot(String formula, String x, String y) {
        main = Scene3DJobsTest.plot(formula, x, y);
        panel = main.panelpartialderivs;
    }

    private static double shown(javax.swing.JLabel label) {
        String text = label.getText();
        return Double.parseDouble(text.substring(text.lastIndexOf('>') + 1).trim());
    }

    @Test
    public void quadratureWithTwoKnotsIsExactForAQuadric() {
        plot("x^2+y^2", "[-1,5]", "[-1,0.5]");
        assertTrue(panel.isEnabled());
        panel.sliderStep.setValue(2);
        panel.buttonCalc.doClick();
        assertEquals(65.25, shown(main.paneloutput.labelsum), 1e-9);
        assertEquals(65.25, shown(main.paneloutput.labelexact), 1e-9);
        assertEquals(0, shown(main.paneloutput.labelerror), 1e-9);
        // the first cell, x in [-1,-1/3], keeps its knots: -2/3 plus or minus 1/(3 sqrt 3)
        assertEquals(-2 / 3.0 - 1 / Math.sqrt(27), main.knotpoints[0][0][0], 1e-9);
        assertFalse(main.paneloutput.labelsum1.isVisible());
        // the boxes replace the function surface in the 3D panel
        assertTrue(main.surface3d[1].isVisible());
        assertFalse(main.surface3d[0].isVisible());
        assertTrue(main.visible.radioswitch[1].isSelected());
        // the scene takes in the boxes, which stand on z = 0 below the surface's lowest point
        assertEquals(0, main.mathpanel3d.getScene3D().getOriginalBoundingBox().zmin, 0);

        // one knot is the midpoint rule, which is not exact
        panel.QuadraturFormel.doClick();
        panel.buttonCalc.doClick();
        assertTrue(Math.abs(shown(main.paneloutput.labelsum) - 65.25) > 1e-3);
    }

    @Test
    public void randomPointsLieBetweenTheLowerAndUpperSums() {
        plot("x^2+y^2", "[-1,5]", "[-1,0.5]");
        panel.oberunter.doClick();
        assertTrue(panel.ober.isEnabled());
        assertFalse(panel.sliderStep.isEnabled());
        panel.buttonCalc.doClick();
        double upper = shown(main.paneloutput.labelsum);
        double lower = shown(main.paneloutput.labelsum1);
        assertTrue(lower < 65.25 && 65.25 < upper);

        panel.zufällig1.doClick();
        assertFalse(panel.ober.isEnabled());
        panel.buttonCalc.doClick();
        double random = shown(main.paneloutput.labelsum);
        // every cell keeps its random point, the last one too
        assertTrue(main.knotpoints[80][0][0] > 0 && main.knotpoints[80][0][1] > 0);
        assertTrue(lower <= random && random <= upper);
        assertFalse(main.paneloutput.labelsum1.isVisible());
    }

    /** Upper and lower sums of f on the one cell [0,1] x [0,1]. */
    private void upperAndLowerOnOneCell(String f) {
        plot(f, "[0,1]", "[0,1]");
        panel.slidergitter.setValue(2);
        panel.oberunter.doClick();
        panel.buttonCalc.doClick();
    }

    /** The largest value on the one cell lies inside its top edge, the smallest in a corner. */
    @Test
    public void upperAndLowerSumsSearchAllFourEdges() {
        upperAndLowerOnOneCell("y-10(x-0.33)^2");
        assertEquals(1.0, shown(main.paneloutput.labelsum), 1e-9);
        assertEquals(-4.489, shown(main.paneloutput.labelsum1), 1e-9);
        CoordinateBox3D boxes = main.surface3d[1].getBoundingBox();
        assertEquals(1.0, boxes.zmax, 1e-9);

        // the transposed function has its largest value inside the right edge
        upperAndLowerOnOneCell("x-10(y-0.33)^2");
        assertEquals(1.0, shown(main.paneloutput.labelsum), 1e-9);

        panel.unter.doClick();
        panel.buttonCalc.doClick();
        boxes = main.surface3d[1].getBoundingBox();
        assertEquals(-4.489, boxes.zmin, 1e-9);
        assertEquals(0, boxes.zmax, 1e-9);
    }

    /**
     * The largest value lies inside the cell, off the Newton start grid, and the first start is a
     * critical point itself: every start must still be iterated.
     */
    @Test
    public void upperSumFindsTheInteriorMaximum() {
        upperAndLowerOnOneCell("x^2*(0.7-x)+y^2*(0.7-y)");
        double g = 7 / 15.0 * 7 / 15.0 * (0.7 - 7 / 15.0); // the maximum of t^2 (0.7 - t)
        assertEquals(2 * g, shown(main.paneloutput.labelsum), 1e-9);
        assertEquals(-0.6, shown(main.paneloutput.labelsum1), 1e-9);
    }
}
