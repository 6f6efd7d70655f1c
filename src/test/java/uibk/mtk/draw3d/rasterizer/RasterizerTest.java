package uibk.mtk.draw3d.rasterizer;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

import uibk.mtk.draw3d.objects.surface3d.Triangle;
import uibk.mtk.draw3d.objects.surface3d.Vertex3D;

/**
 * Triangles and lines that reach past the frame keep the depth of their plane on the pixels that
 * are drawn. Every shape here has the depth of a plane, y or x.
 */
public class RasterizerTest {

    private final BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
    private final double[][] zbuffer = new double[20][20];
    private final Rasterizer r = new Rasterizer();

    private void buffers(double depth) {
        for (double[] column : zbuffer)
            Arrays.fill(column, depth);
        r.setBuffers(img, img.createGraphics(), zbuffer);
        r.enableZBuffer(true);
        r.setColor(Color.red);
    }

    private static Vertex3D vertex(int x, int y, double depth) {
        Vertex3D v = new Vertex3D();
        v.dc = new Point(x, y);
        v.distance = depth;
        v.color = Color.gray;
        return v;
    }

    @Test
    public void triangleAboveTheFrameStartsItsEdgesAtRowZero() {
        buffers(Double.POSITIVE_INFINITY);
        // depth = y, the right edge reaches x = 5 at row 0
        r.renderTriangle(new Triangle(vertex(0, -10, -10), vertex(0, 10, 10), vertex(10, 10, 10)));
        assertEquals(0, zbuffer[0][0], 1);
        assertEquals(0, zbuffer[4][0], 1);
        assertEquals(5, zbuffer[2][5], 1);
    }

    @Test
    public void spanPastBothSidesKeepsItsDepthOnTheFrame() {
        buffers(Double.POSITIVE_INFINITY);
        // depth = x; row 2 runs from x = -10 to 26
        r.renderTriangle(new Triangle(vertex(-10, 0, -10), vertex(30, 0, 30), vertex(-10, 20, -10)));
        assertEquals(0, zbuffer[0][2], 1);
        assertEquals(10, zbuffer[10][2], 1);
        assertEquals(19, zbuffer[19][2], 1);
    }

    @Test
    public void lineFromOutsideTheFrameKeepsItsDepth() {
        buffers(0);
        r.setRenderingHint(Rasterizer.RENDER_HINT_SPEED);
        // depth = x: only the part left of x = 0 lies in front of the z-buffer
        r.drawline(-10, 0, 10, 0, -10, 10);
        for (int x = 0; x < 10; x++)
            assertEquals("x = " + x, 0, img.getRGB(x, 0) & 0xffffff);
    }
}
