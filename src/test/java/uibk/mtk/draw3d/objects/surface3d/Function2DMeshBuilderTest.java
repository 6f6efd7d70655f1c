/*
 * Parses a formula in x and y, builds an n by n mesh over a rectangle and counts its triangles. A
 * full grid of n points per side has (n - 1)^2 cells with two triangles each; for n = 10 that is
 * 162.
 */
package uibk.mtk.draw3d.objects.surface3d;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.math.parsing.Function2DParser;

public class Function2DMeshBuilderTest {

    private static int triangles(String formula, CoordinateRect2D r, int n) throws Exception {
        Function2DMeshBuilder b = new Function2DMeshBuilder(Function2DParser.parse("x", "y", formula));
        return b.build(r, n, n, true).getTriangles().size();
    }

    @Test
    public void trianglesAcrossAPoleAreLeftOut() throws Exception {
        CoordinateRect2D square = new CoordinateRect2D(-1, 1, -1, 1);
        // the 9 cells between x = -1/9 and x = 1/9 hold the 18 triangles crossing x = 0
        assertEquals(144, triangles("1/x", square, 10));
        // This formula has no pole, so all 2 * 9 * 9 = 162 triangles are kept.
        assertEquals(162, triangles("x^2+y^2", square, 10));
    }

    /** Every example of PanelCommand keeps all its triangles, on the coarsest to the finest mesh. */
    @Test
    public void examplesKeepAllTriangles() throws Exception {
        String[] f = { "x^2+y^2", "x^3-y^3", "sin(x)cos(y)", "exp(-(x^2+y^2))", "(x^2-y^2)*sin(x)" };
        // Each row holds xmin, xmax, ymin and ymax in the order the CoordinateRect2D constructor
        // takes them; n = 2 expects 2 triangles.
        double[][] r = { { -1, 5, -1, 0.5 }, { -1, -0.3, -1, 0.4 }, { -5, 5, -5, 0.2 },
                { -1.5, -0.5, -1.5, 0.2 }, { -4, 1, -4, -.05 } };
        for (int i = 0; i < f.length; i++)
            for (int n = 2; n <= 20; n++)
                assertEquals(f[i] + " " + n, 2 * (n - 1) * (n - 1),
                        triangles(f[i], new CoordinateRect2D(r[i][0], r[i][1], r[i][2], r[i][3]), n));
    }
}
