/*
 * Provides the pixel helpers that the other riemann3d tests import, and itself tests computing the
 * surface, the view panel, the scale buttons and the surface options of AppletRiemann3D. Each
 * check paints a component into a fixed W by H RGB image with render. The picture is then measured
 * by counting saturated pixels, exact colours or dark status pixels, by the box around all
 * non-white pixels, or by comparing whole images. find walks the component tree depth first to
 * reach buttons and option panels by type or action command. plot fills the surface panel's
 * formula and interval fields and clicks its compute button.
 */
package uibk.applets.riemann3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.junit.Test;

import uibk.mtk.swing.scene3d.Panel2Coloring;
import uibk.mtk.swing.scene3d.Panel2Surface3DStyle;
import uibk.mtk.swing.scene3d.Panel2VisibleSurface;
import uibk.mtk.swing.scene3d.PanelRendering;
import uibk.mtk.swing.scene3d.PanelView3D;

/**
 * Jobs 3 to 6: surface, view, scale and surface options, checked on the rendered 3D panel.
 */
public class Scene3DJobsTest {

    /**
     * Every pixel helper reads a W by H image, so it only works on images made by render.
     */
    static final int W = 400, H = 300;

    static BufferedImage render(JComponent panel) {
        // The panel is painted offscreen without a frame, so it gets its size here before
        // painting.
        panel.setSize(W, H);
        BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        panel.paint(img.createGraphics());
        return img;
    }

    /** Pixels above the status line that are not grey: the surface, never the cube or labels. */
    static int coloured(BufferedImage img) {
        int n = 0;
        // Only the top H - 20 rows are read, which leaves out the status line at the bottom.
        for (int p : img.getRGB(0, 0, W, H - 20, null, 0, W)) {
            int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
            // A pixel counts when its channels spread by more than 40. Grey (128,128,128) spreads
            // by 0 and is skipped, pure red (255,0,0) spreads by 255, and (200,200,255) spreads by
            // 55, so both of those count.
            n += Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 40 ? 1 : 0;
        }
        return n;
    }

    static int count(BufferedImage img, int rgb) {
        int n = 0;
        for (int p : img.getRGB(0, 0, W, H, null, 0, W))
            n += (p & 0xffffff) == rgb ? 1 : 0;
        return n;
    }

    /** Bounds of the pixels that are not white. */
    static Rectangle ink(BufferedImage img) {
        // r stays null for an all-white picture, and callers then get null. Otherwise each
        // non-white pixel grows the rectangle to take it in.
        Rectangle r = null;
        for (int y = 0; y < H - 20; y++) // above the status line
            for (int x = 0; x < W; x++)
                if ((img.getRGB(x, y) & 0xffffff) != 0xffffff) {
                    if (r == null) r = new Rectangle(x, y, 1, 1); else r.add(x, y);
                }
        return r;
    }

    /** Dark pixels in the left part of the status line. */
    static int status(BufferedImage img) {
        int n = 0;
        // Reads a strip 16 rows high at the bottom, W / 3 = 133 pixels wide. A pixel counts when r
        // + g + b < 300, so black text counts and so does pure red (255), while mid grey (384)
        // does not.
        for (int p : img.getRGB(0, H - 16, W / 3, 16, null, 0, W / 3))
            n += ((p >> 16) & 255) + ((p >> 8) & 255) + (p & 255) < 300 ? 1 : 0;
        return n;
    }

    static boolean same(BufferedImage a, BufferedImage b) {
        // Compares every pixel, including the status line.
        return Arrays.equals(a.getRGB(0, 0, W, H, null, 0, W), b.getRGB(0, 0, W, H, null, 0, W));
    }

    /** The first component of the type, with the action command when one is given. */
    static <T> T find(Container root, Class<T> type, String command) {
        for (Component c : root.getComponents()) {
            // The cast to AbstractButton only happens when a command is given, so a command must
            // only be passed with a button type. Each component is checked before its children,
            // which makes the first match in depth-first order win.
            if (type.isInstance(c) && (command == null || command.equals(((AbstractButton) c).getActionCommand())))
                return type.cast(c);
            T t = c instanceof Container ? find((Container) c, type, command) : null;
            if (t != null) return t;
        }
        return null;
    }

    static AbstractButton button(Container root, String command) {
        return find(root, AbstractButton.class, command);
    }

    static void act(ActionListener l, String command) {
        // The event's source is the listener itself, and no button is involved.
        l.actionPerformed(new ActionEvent(l, ActionEvent.ACTION_PERFORMED, command));
    }

    static AppletRiemann3D plot(String f, String x, String y) {
        AppletRiemann3D a = new AppletRiemann3D();
        // init builds the panels, which must exist before their fields are filled.
        a.init();
        a.panelsurface.textFormula.setText(f);
        a.panelsurface.txtIntervalX.setText(x);
        a.panelsurface.txtIntervalY.setText(y);
        // The applet is returned even when the input is wrong; the error cases below rely on that.
        a.panelsurface.buttonCalc.doClick();
        return a;
    }

    @Test
    public void job3ComputeShowsSurfaceAndReportsErrors() {
        AppletRiemann3D a = new AppletRiemann3D();
        a.init();
        BufferedImage empty = render(a.mathpanel3d);
        // Before the first computation, nothing is coloured and the status line holds no text.
        assertEquals(0, coloured(empty));
        assertEquals(0, status(empty));

        a.panelsurface.textFormula.setText("x^2+y^2");
        a.panelsurface.txtIntervalX.setText("[-1,5]");
        a.panelsurface.txtIntervalY.setText("[-1,0.5]");
        a.panelsurface.buttonCalc.doClick();
        BufferedImage surface = render(a.mathpanel3d);
        // More than W * H / 20 = 6000 saturated pixels.
        assertTrue(coloured(surface) > W * H / 20);
        assertTrue(status(surface) > 20); // the success message
        assertEquals(0, count(surface, 0xff0000)); // not in red

        // f = 1: a zero z range still shows, flat
        a.panelsurface.textFormula.setText("1");
        a.panelsurface.buttonCalc.doClick();
        int flat = coloured(render(a.mathpanel3d));
        // The flat surface must still draw more than 500 coloured pixels, yet fewer than the
        // paraboloid.
        assertTrue(flat > 500 && flat < coloured(surface));

        // An empty formula, a formula that ends after an operator, and an x interval whose left
        // end is the larger must each leave the panel without a surface.
        for (String[] wrong : new String[][] {{"", "[-1,1]"}, {"x+", "[-1,1]"}, {"x", "[2,1]"}}) {
            AppletRiemann3D b = plot(wrong[0], wrong[1], "[0,1]");
            BufferedImage img = render(b.mathpanel3d);
            assertEquals(0, coloured(img));
            // The message in the status line is drawn in pure red.
            assertTrue(count(img, 0xff0000) > 20); // red status line
        }
    }

    @Test
    public void job4ViewPanelChangesProjectionDistanceAndPlane() {
        AppletRiemann3D a = plot("x^2+y^2", "[-1,5]", "[-1,0.5]");
        PanelView3D view = find(a.getContentPane(), PanelView3D.class, null);
        BufferedImage start = render(a.mathpanel3d);

        button(view, "parallel").doClick();
        // In parallel projection the nearer button is disabled and the picture differs from
        // perspective.
        assertFalse(button(view, "nearer").isEnabled());
        assertFalse(same(start, render(a.mathpanel3d)));

        button(view, "perspective").doClick();
        assertTrue(same(start, render(a.mathpanel3d)));
        view.setEnabled(false);
        assertFalse(button(view, "nearer").isEnabled());
        view.setEnabled(true);
        // After the panel is enabled again, nearer is enabled as well, since the projection is
        // perspective again.
        assertTrue(button(view, "nearer").isEnabled() && button(view, "defaultview").isEnabled());
        Rectangle r = ink(render(a.mathpanel3d));
        button(view, "nearer").doClick();
        button(view, "nearer").doClick();
        Rectangle near = ink(render(a.mathpanel3d));
        // Two nearer steps enlarge the box around the drawing; four farer steps, net two beyond
        // the start, must shrink it below the start.
        assertTrue(near.width > r.width && near.height > r.height);
        for (int i = 0; i < 4; i++) button(view, "farer").doClick();
        Rectangle far = ink(render(a.mathpanel3d));
        assertTrue(far.width < r.width && far.height < r.height);

        // Selecting each of the three plane entries must give three different pictures.
        JComboBox planes = find(view, JComboBox.class, null);
        BufferedImage[] img = new BufferedImage[3];
        for (int i = 0; i < 3; i++) {
            planes.setSelectedIndex(i);
            img[i] = render(a.mathpanel3d);
        }
        assertFalse(same(img[0], img[1]) || same(img[1], img[2]) || same(img[0], img[2]));

        button(view, "parallel").doClick();
        button(view, "defaultview").doClick();
        // The default view also brings back perspective, because parallel was chosen just before
        // and the picture matches start.
        assertTrue(same(start, render(a.mathpanel3d)));
    }

    @Test
    public void job5ScaleButtonsAndAxesStyle() {
        AppletRiemann3D a = plot("x^2+y^2", "[-1,5]", "[-1,0.5]");
        Container tabs = a.getContentPane();
        Rectangle r = ink(render(a.mathpanel3d));
        button(tabs, "zscaledown").doClick();
        button(tabs, "zscaledown").doClick();
        Rectangle low = ink(render(a.mathpanel3d));
        // Two z scale-down steps make the drawing lower; the x and y scale-ups then make it wider
        // again.
        assertTrue(low.height < r.height);
        button(tabs, "xscaleup").doClick();
        button(tabs, "yscaleup").doClick();
        assertTrue(ink(render(a.mathpanel3d)).width > low.width);

        // equal scaling: z with range 26 fits, x and y shrink
        button(tabs, "scaleequal").doClick();
        Rectangle eq = ink(render(a.mathpanel3d));
        assertTrue(eq.width < r.width);
        button(tabs, "scaledown").doClick();
        Rectangle down = ink(render(a.mathpanel3d));
        assertTrue(down.width < eq.width && down.height < eq.height);
        button(tabs, "scaleindependet").doClick();
        // Independent scaling restores exactly the first box, undoing the earlier x, y and z
        // steps.
        assertEquals(r, ink(render(a.mathpanel3d)));

        AppletRiemann3D e = new AppletRiemann3D();
        e.init();
        tabs = e.getContentPane();
        // A fresh applet without a surface, so every non-white pixel belongs to the axes and their
        // labels.
        int labelled = W * H - count(render(e.mathpanel3d), 0xffffff);
        button(tabs, "box").doClick();
        int box = W * H - count(render(e.mathpanel3d), 0xffffff);
        // The box alone draws more than 500 pixels but fewer than the box with labels, "nothing"
        // leaves the picture white, and "labels" brings back the same pixel count.
        assertTrue(box > 500 && box < labelled);
        button(tabs, "nothing").doClick();
        assertEquals(W * H, count(render(e.mathpanel3d), 0xffffff));
        button(tabs, "labels").doClick();
        assertEquals(labelled, W * H - count(render(e.mathpanel3d), 0xffffff));
    }

    @Test
    public void job6SurfaceOptionsChangeThePicture() {
        AppletRiemann3D a = plot("sin(x)cos(y)", "[-3,3]", "[-3,3]");
        Container c = a.getContentPane();
        Panel2VisibleSurface visible = find(c, Panel2VisibleSurface.class, null);
        Panel2Surface3DStyle style = find(c, Panel2Surface3DStyle.class, null);
        Panel2Coloring coloring = find(c, Panel2Coloring.class, null);
        PanelRendering rendering = find(c, PanelRendering.class, null);
        BufferedImage start = render(a.mathpanel3d);
        int patches = coloured(start);

        act(visible, "switch2"); // the boxes, not computed yet: nothing to draw
        assertEquals(0, coloured(render(a.mathpanel3d)));
        act(visible, "switch1");
        assertTrue(same(start, render(a.mathpanel3d)));

        act(style, "wireframe1");
        // Wireframe alone has fewer than half the coloured pixels of the patches.
        assertTrue(coloured(render(a.mathpanel3d)) < patches / 2);
        act(style, "patch1");
        BufferedImage patch = render(a.mathpanel3d);
        assertFalse(same(start, patch));
        act(style, "patchwireframe1");
        assertTrue(same(start, render(a.mathpanel3d)));

        // front/back: flat red and blue, needs the normals of a fresh prepaintcompute
        act(coloring, "frontback1");
        BufferedImage fb = render(a.mathpanel3d);
        // Both sides of sin(x)cos(y) face the viewer, so pure blue and pure red each cover more
        // than 500 pixels.
        assertTrue(count(fb, 0x0000ff) > 500 && count(fb, 0xff0000) > 500);
        act(coloring, "z1");
        BufferedImage z = render(a.mathpanel3d);
        assertFalse(same(start, z) || same(fb, z));
        // z colouring has no pure blue pixel, so none of the front/back colouring remains.
        assertEquals(0, count(z, 0x0000ff));

        act(rendering, "speed");
        // Speed rendering changes the picture, and quality gives back exactly the z picture.
        assertFalse(same(z, render(a.mathpanel3d)));
        act(rendering, "quality");
        assertTrue(same(z, render(a.mathpanel3d)));

        // a panel for boxes in front/back colouring
        a.surface3d[1].setColorMode(0);
        // Building the panel for both surfaces with the box surface in mode 0 must finish without
        // an exception; nothing else is checked.
        new Panel2Coloring(a.mathpanel3d, a.surface3d);
    }
}
