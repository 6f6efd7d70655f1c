/*
 * Checks that CoordinateBox3D.roundCoords widens only the axes chosen by its flag to nearby round
 * bounds, and leaves the other axes and a zero-width range exactly as they were. All six bounds
 * are read back through one helper array.
 */
package uibk.mtk.geom.geom3d;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CoordinateBox3DTest {

    /**
     * Pairs the bounds axis by axis as min, max for x, then y, then z, matching the order of the
     * expected arrays.
     */
    private static double[] bounds(CoordinateBox3D b) {
        return new double[] { b.xmin, b.xmax, b.ymin, b.ymax, b.zmin, b.zmax };
    }

    /** Job 14: the bounds move out to round numbers within 10% of the span. */
    @Test
    public void roundCoords() {
        CoordinateBox3D box = new CoordinateBox3D(0.3, 4.87, -4.87, 17.3, -0.0234, 0.0917);
        box.roundCoords(10, CoordinateBox3D.ROUND_XYZ);
        assertArrayEquals(new double[] { 0, 5, -5, 18, -0.03, 0.1 }, bounds(box), 1e-15);

        box = new CoordinateBox3D(0.3, 4.87, -4.87, 17.3, -0.0234, 0.0917);
        box.roundCoords(10, CoordinateBox3D.ROUND_X);
        // Only x is rounded here, so the y and z bounds must come back bit for bit, hence a
        // tolerance of zero.
        assertArrayEquals(new double[] { 0, 5, -4.87, 17.3, -0.0234, 0.0917 }, bounds(box), 0);

        // a flat range has no room to round
        box = new CoordinateBox3D(-1, 1, -1, 1, 2.5, 2.5);
        box.roundCoords(5, CoordinateBox3D.ROUND_Z);
        assertArrayEquals(new double[] { -1, 1, -1, 1, 2.5, 2.5 }, bounds(box), 0);
    }
}
