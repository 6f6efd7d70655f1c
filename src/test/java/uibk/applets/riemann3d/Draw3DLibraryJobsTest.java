/*
 * Tests three drawing features by building the applet through Scene3DJobsTest.plot, or a bare
 * MathPanel3D, painting it offscreen with render and measuring the picture with the pixel helpers
 * imported from Scene3DJobsTest. Each step switches one option, either by clicking a button found
 * by its action command or by passing an action event straight to the panel, and checks that the
 * picture changes. Switching back to the first option must give a picture identical to the
 * starting one.
 */
package uibk.applets.riemann3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static uibk.applets.riemann3d.Scene3DJobsTest.act;
import static uibk.applets.riemann3d.Scene3DJobsTest.button;
import static uibk.applets.riemann3d.Scene3DJobsTest.coloured;
import static uibk.applets.riemann3d.Scene3DJobsTest.count;
import static uibk.applets.riemann3d.Scene3DJobsTest.plot;
import static uibk.applets.riemann3d.Scene3DJobsTest.render;
import static uibk.applets.riemann3d.Scene3DJobsTest.same;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.draw3d.objects.surface3d.Rectangular3D;
import uibk.mtk.draw3d.objects.surface3d.Surface3D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom2d.Vector2D;
import uibk.mtk.geom.geom3d.Punkt3D;
import uibk.mtk.swing.scene3d.PanelColoring;
import uibk.mtk.swing.scene3d.PanelShading;
import uibk.mtk.swing.scene3d.PanelSurface3DStyle;

/**
 * Jobs 10 to 12: the one-surface option panels, Rectangular3D and SurfaceWithLines in a 3D panel.
 */
public class Draw3DLibraryJobsTest {

    @Test
    public void job10OneSurfacePanels() {
        // The function surface is surface3d[0]. The option panels are built on it and on the same
        // MathPanel3D, so their changes show up in render.
        AppletRiemann3D a = plot("sin(x)cos(y)", "[-3,3]", "[-3,3]");
        Surface3D s = a.surface3d[0];
        PanelColoring coloring = new PanelColoring(a.mathpanel3d, s);
        PanelShading shading = new PanelShading(a.mathpanel3d);
        PanelSurface3DStyle style = new PanelSurface3DStyle(s, a.mathpanel3d);
        // Reference picture: the later switches back to xyz colouring, Gouraud shading and
        // patch-with-wireframe style must reproduce it pixel for pixel.
        BufferedImage start = render(a.mathpanel3d);

        // the front/back button's command comes from the bundle
        button(coloring, "frontback").doClick();
        assertEquals(Surface3D.FRONTBACK, s.getColorMode());
        BufferedImage fb = render(a.mathpanel3d);
        // Front/back colouring paints one side in pure blue, so more than 500 exact 0x0000ff
        // pixels show that the mode took effect.
        assertTrue(count(fb, 0x0000ff) > 500);
        button(coloring, "xy").doClick();
        BufferedImage xy = render(a.mathpanel3d);
        assertFalse(same(start, xy) || same(fb, xy));
        button(coloring, "xyz").doClick();
        assertTrue(same(start, render(a.mathpanel3d)));

        // act calls actionPerformed directly with the command, so no button has to be found in the
        // shading panel.
        act(shading, "flat");
        BufferedImage flat = render(a.mathpanel3d);
        assertFalse(same(start, flat));
        act(shading, "gouraud");
        assertTrue(same(start, render(a.mathpanel3d)));

        act(style, "wireframe");
        // Wireframe alone leaves fewer than half the coloured pixels of the filled patches.
        assertTrue(coloured(render(a.mathpanel3d)) < coloured(start) / 2);
        act(style, "patch");
        assertEquals(Surface3D.DRAW_PATCH, s.getDrawMode());
        assertFalse(same(start, render(a.mathpanel3d)));
    }

    @Test
    public void job11RectangularAsMeshOrFilled() {
        MathPanel3D panel = new MathPanel3D();
        Rectangular3D r = new Rectangular3D();
        // Only three corners are given; the visible check below relies on the rectangle drawing
        // from them.
        r.setPoints(new Punkt3D(-1, -1, 0), new Punkt3D(1, -1, 0), new Punkt3D(1, 1, 0));
        r.setColor(Color.green);
        panel.add(r);
        assertEquals(0, count(render(panel), 0x00ff00)); // hidden by its own flag
        r.setVisible(true);
        int mesh = count(render(panel), 0x00ff00);
        r.setDrawMode(Rectangular3D.FILL);
        int fill = count(render(panel), 0x00ff00);
        // The filled rectangle must cover more than twice the green pixels of the mesh, and the
        // mesh must cover at least 301.
        assertTrue(mesh > 300 && fill > 2 * mesh);
    }

    @Test
    public void job12CoordinateLinesOnTheSurface() {
        AppletRiemann3D a = plot("x^2+y^2", "[-1,1]", "[-1,1]");
        // Patches without wireframe, so a single coordinate line is the only difference between
        // the pictures.
        a.surface3d[0].setDrawMode(Surface3D.DRAW_PATCH);
        BufferedImage plain = render(a.mathpanel3d);
        // The base point (0.1, 0.2) is where the x, y and diagonal lines cross the domain.
        a.surface3d[0].setBase(new Punkt2D(0.1, 0.2));
        a.surface3d[0].enableCoordLineX(true);
        BufferedImage xline = render(a.mathpanel3d);
        assertFalse(same(plain, xline));
        a.surface3d[0].enableCoordLineX(false);
        a.surface3d[0].enableCoordLineY(true);
        BufferedImage yline = render(a.mathpanel3d);
        assertFalse(same(plain, yline) || same(xline, yline));
        a.surface3d[0].enableCoordLineY(false);
        // Direction (1, 1) makes the free coordinate line diagonal, so it differs from both axis
        // lines.
        a.surface3d[0].setDirection(new Vector2D(1, 1));
        a.surface3d[0].enableCoordLine(true);
        BufferedImage diag = render(a.mathpanel3d);
        assertFalse(same(plain, diag) || same(xline, diag) || same(yline, diag));
        a.surface3d[0].enableCoordLine(false);
        // With every line off, the picture must match the plain one exactly.
        assertTrue(same(plain, render(a.mathpanel3d)));
    }
}
