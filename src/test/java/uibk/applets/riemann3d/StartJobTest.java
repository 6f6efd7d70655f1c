/*
 * Starts the program the way a user does and checks the first screen, then loads an example
 * through its combo box. The first test calls main, waits for the event queue, finds the showing
 * frame by its localized title and uses find to reach the applet, the tab pane and the navigation
 * panel, checking their sizes and enabled states. It disposes the frame in a finally block. The
 * second test builds the applet with init and no frame, and reads the surface panel's fields
 * before and after a new example is selected.
 */
package uibk.applets.riemann3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.Test;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.appletbase.PanelLoadExample;
import uibk.mtk.swing.appletbase.PanelNavigation;

/**
 * Jobs 1 and 2: the start through main, and loading an example.
 */
public class StartJobTest {

    /**
     * Walks the tree depth first and tests each component before its children, so results come in
     * pre-order; the button indices and get(0) calls below depend on that order, and get(0) on an
     * empty result throws IndexOutOfBoundsException.
     */
    static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            // A matching container is searched as well, so a match nested inside another match is
            // also returned.
            if (c instanceof Container)
                found.addAll(find((Container) c, type));
        }
        return found;
    }

    @Test
    public void mainOpensFrameWith3DPanelNavigationAndFiveTabs() throws Exception {
        AppletRiemann3D.main(new String[0]);
        // Posts an empty task and blocks until it has run, so any work main queued on the event
        // thread is done before the frames are searched.
        EventQueue.invokeAndWait(() -> { });
        String title = Messages.getString(AppletRiemann3D.BUNDLE_NAME, "AppletRiemann3D.3");
        assertFalse(title.startsWith("!"));
        JFrame frame = null;
        // Frame.getFrames can also return frames that are no longer showing, so only a showing
        // frame with the exact title is taken; if several match, the last one wins.
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && title.equals(f.getTitle()))
                frame = (JFrame) f;
        assertNotNull("no frame titled " + title, frame);
        // The try starts only after the null check, so the finally block never disposes a null
        // frame, and a failed assertion inside still closes the window.
        try {
            AppletRiemann3D a = find(frame.getContentPane(), AppletRiemann3D.class).get(0);
            assertTrue(a.mathpanel3d.isShowing());

            JTabbedPane tabs = find(a.getContentPane(), JTabbedPane.class).get(0);
            assertTrue(tabs.isShowing());
            assertEquals(5, tabs.getTabCount());
            for (int i = 0; i < 5; i++) {
                assertFalse(tabs.getTitleAt(i).startsWith("!"));
                // every tab title fits into the control column
                assertTrue(tabs.getBoundsAt(i).getMaxX() <= tabs.getWidth());
            }
            // the 3D panel gets the larger part of the window, the tabs a readable column
            assertTrue(a.mathpanel3d.getWidth() > tabs.getWidth());
            assertTrue(tabs.getWidth() >= 300 && a.mathpanel3d.getHeight() >= 400);

            PanelNavigation nav = find(a.getContentPane(), PanelNavigation.class).get(0);
            assertTrue(nav.isShowing());
            List<JButton> buttons = find(nav, JButton.class);
            // In pre-order the three buttons come in the same order as in the panel: Home, Theory,
            // Info.
            assertEquals(3, buttons.size());
            // standalone: no browser for Home, and this program disables Theory; Info works
            assertFalse(buttons.get(0).isEnabled());
            assertFalse(buttons.get(1).isEnabled());
            assertTrue(buttons.get(2).isEnabled());

            // the Riemann sums panel waits for a surface: disabled down to its button
            assertFalse(a.panelpartialderivs.isEnabled());
            assertFalse(a.panelpartialderivs.buttonCalc.isEnabled());
            assertFalse(a.panelpartialderivs.slidergitter.isEnabled());
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void exampleBoxFillsFormulaAndIntervals() throws Exception {
        // init alone builds the panels, so the text fields can be read without showing a frame.
        AppletRiemann3D a = new AppletRiemann3D();
        a.init();
        PanelSurface ps = a.panelsurface;
        // the first example is loaded when the panel is built
        assertEquals("x^2+y^2", ps.textFormula.getText());
        assertEquals("[-1,5]", ps.txtIntervalX.getText());
        assertEquals("[-1,0.5]", ps.txtIntervalY.getText());

        // Takes the first PanelLoadExample and then the first JComboBox inside it.
        JComboBox<?> combo = find(find(a.getContentPane(), PanelLoadExample.class).get(0),
                JComboBox.class).get(0);
        assertEquals(5, combo.getItemCount());
        // Swing notifies the combo's listeners synchronously inside setSelectedItem, so the fields
        // already hold the new example when the next line reads them.
        combo.setSelectedItem("sin(x)cos(y)");
        assertEquals("sin(x)cos(y)", ps.textFormula.getText());
        assertEquals("[-5,5]", ps.txtIntervalX.getText());
        assertEquals("[-5,0.2]", ps.txtIntervalY.getText());
        // A delta of 0 requires the parsed bounds to be exactly -5.0 and the same double as the
        // literal 0.2.
        assertEquals(-5.0, ps.txtIntervalY.getInterval().a, 0);
        assertEquals(0.2, ps.txtIntervalY.getInterval().b, 0);
    }
}
