/*
 * Tests Scene3D conventions with scene, which wraps a JPanel of a given size and sets BOX as the
 * bounding box. Projection types 0 and 1 are checked, for the default view and the three plane
 * views. The tests cover screen orientation, depth order, the clipping plane (active only for type
 * 0), the fit of all eight box corners into panels of several sizes, and the two scaling modes
 * with a z factor.
 */
package uibk.mtk.draw3d.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;

import org.junit.Test;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom3d.CoordinateBox3D;
import uibk.mtk.geom.geom3d.Punkt3D;

/**
 * The conventions the drawables rely on: orientation, depth, clipping plane, fit and scaling.
 */
public class Scene3DTest {

    /**
     * The ranges are 4, 2 and 2, so x has a different extent from y and z; the center is (2,11,0).
     */
    static final CoordinateBox3D BOX = new CoordinateBox3D(0, 4, 10, 12, -1, 1);

    /**
     * The panel is never shown; only its size is used.
     */
    static Scene3D scene(int w, int h) {
        JPanel p = new JPanel();
        p.setSize(w, h);
        Scene3D s = new Scene3D(p);
        s.setBoundingBox(BOX);
        return s;
    }

    @Test
    public void planeViewsAreNotMirrored() {
        Scene3D s = scene(400, 300);
        Punkt3D c = BOX.getCenter();
        // Each step keeps the center inside the box: x reaches 3, y reaches 12 and z reaches 0.5.
        Punkt3D[] step = {new Punkt3D(1, 0, 0), new Punkt3D(0, 1, 0), new Punkt3D(0, 0, 0.5)};
        // {right, up} axis per plane
        int[][] axes = {{0, 1}, {0, 2}, {1, 2}};
        for (int type = 0; type < 2; type++) {
            s.setProjectionType(type);
            for (int plane = 0; plane < 3; plane++) {
                if (plane == 0) s.projectXYPlane();
                if (plane == 1) s.projectXZPlane();
                if (plane == 2) s.projectYZPlane();
                Punkt2D o = s.project(c);
                Punkt2D r = s.project(c.add(step[axes[plane][0]]));
                Punkt2D u = s.project(c.add(step[axes[plane][1]]));
                // Screen y grows downward, so "up" means a smaller y; the other screen coordinate
                // must not change, and each move must be more than 5 pixels.
                assertTrue(r.x > o.x + 5 && Math.abs(r.y - o.y) < 1e-6);
                assertTrue(u.y < o.y - 5 && Math.abs(u.x - o.x) < 1e-6);
            }
        }
    }

    @Test
    public void depthGrowsAwayFromCameraAndClippingPlaneFollowsIt() {
        Scene3D s = scene(400, 300);
        Punkt3D top = new Punkt3D(2, 11, 1), bottom = new Punkt3D(2, 11, -1);
        for (int type = 0; type < 2; type++) {
            s.setProjectionType(type);
            // camera on the +y side of wc: nearer means larger y and smaller depth
            assertTrue(s.getCamera().x2 > 0);
            assertTrue(s.calcdepth(new Punkt3D(0, 0.5, 0)) < s.calcdepth(new Punkt3D(0, -0.5, 0)));
            s.projectXYPlane(); // from above: the top is nearer
            assertTrue(s.getWC(top).x2 > s.getWC(bottom).x2);
            assertTrue(s.calcdepth(s.getWC(top)) < s.calcdepth(s.getWC(bottom)));
            // Restores the default view so that the next projection type starts from the same
            // camera.
            s.defaultview();
        }
        s.setProjectionType(1);
        assertFalse(s.isClippingEnabled());
        s.setProjectionType(0);
        assertTrue(s.isClippingEnabled());
        double yc = s.getClippingPlane();
        // At the default distance the plane lies between the camera and the corner (4,12,1), and
        // the corner is on the far side of it.
        assertTrue(yc < s.getCamera().x2 && s.getWC(new Punkt3D(4, 12, 1)).x2 < yc);
        // After moving the camera in, the plane drops below both 0.5 and its earlier value, and
        // the same corner now lies past it.
        s.setDistance(0.5); // the camera moves into the box: its near corner is clipped
        assertTrue(s.getClippingPlane() < 0.5 && s.getClippingPlane() < yc);
        assertTrue(s.getWC(new Punkt3D(4, 12, 1)).x2 > s.getClippingPlane());
    }

    @Test
    public void boxFitsThePanelAtAnySize() {
        int[][] sizes = {{120, 90}, {800, 500}, {300, 600}};
        for (int[] size : sizes) {
            Scene3D s = scene(size[0], size[1]);
            s.setScalingMode(1);
            // Even views use type 0 and odd views type 1; view / 2 selects the default view, XY,
            // XZ or YZ.
            for (int view = 0; view < 8; view++) {
                s.setProjectionType(view % 2);
                if (view / 2 == 1) s.projectXYPlane();
                if (view / 2 == 2) s.projectXZPlane();
                if (view / 2 == 3) s.projectYZPlane();
                double xmin = 1e9, xmax = -1e9, ymin = 1e9, ymax = -1e9;
                for (int i = 0; i < 8; i++) {
                    // Bit 0 of i picks x, bit 1 picks y, and i < 4 picks the lower z, giving all
                    // eight corners.
                    Punkt2D p = s.project(new Punkt3D(i % 2 == 0 ? 0 : 4, i / 2 % 2 == 0 ? 10 : 12, i < 4 ? -1 : 1));
                    xmin = Math.min(xmin, p.x); xmax = Math.max(xmax, p.x);
                    ymin = Math.min(ymin, p.y); ymax = Math.max(ymax, p.y);
                }
                assertTrue(xmin > 0 && ymin > 0 && xmax < size[0] && ymax < size[1]);
                // The drawing must still fill the panel: for 120 by 90, the larger extent must
                // exceed 45 pixels.
                assertTrue(Math.max(xmax - xmin, ymax - ymin) > Math.min(size[0], size[1]) / 2.0);
            }
        }
    }

    @Test
    public void scalingModesAndFactors() {
        Scene3D s = scene(400, 300);
        // The ranges 4, 1 and 2 make the two modes give different axis lengths.
        s.setBoundingBox(new CoordinateBox3D(0, 4, 0, 1, 0, 2));
        Punkt3D[] ends = {new Punkt3D(4, 0, 0), new Punkt3D(0, 1, 0), new Punkt3D(0, 0, 2)};
        // Rows are read as 1 - mode: mode 1 draws every axis at the same length, and mode 0 draws
        // each axis in proportion to its range.
        double[][] expected = {{1, 1, 1}, {4, 1, 2}}; // independent, equal
        for (int mode = 1; mode >= 0; mode--) {
            s.setScalingMode(mode);
            s.setZScaleFactor(mode + 1); // z stretched twice in independent mode
            // unit is the drawn length of the y axis, which has range 1 in both rows.
            double unit = s.getWC(ends[1]).sub(s.getWC(new Punkt3D())).norm();
            for (int i = 0; i < 3; i++) {
                // For example, mode 1 with i = 2 gives f = 1 * 2 = 2, and mode 0 with i = 0 gives
                // f = 4.
                double f = expected[1 - mode][i] * (i == 2 ? mode + 1 : 1);
                assertEquals(f * unit, s.getWC(ends[i]).sub(s.getWC(new Punkt3D())).norm(), 1e-9);
            }
            // a zero range (f = 1) stays finite
            s.setBoundingBox(new CoordinateBox3D(0, 4, 0, 1, 3, 3));
            Punkt2D p = s.project(new Punkt3D(4, 1, 3));
            assertTrue(s.getWC(new Punkt3D(4, 1, 3)).isReal() && !Double.isNaN(p.x + p.y));
            // Puts the 4, 1, 2 box back so the next mode starts from the same ranges.
            s.setBoundingBox(new CoordinateBox3D(0, 4, 0, 1, 0, 2));
        }
    }
}
