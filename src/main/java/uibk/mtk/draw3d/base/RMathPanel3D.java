package uibk.mtk.draw3d.base;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import uibk.mtk.draw3d.rasterizer.Rasterizer;

/**
 * A {@link MathPanel3D} with a software rasterizer. Before the objects are drawn the rasterizer
 * gets the framebuffer, its Graphics2D and a z-buffer filled with +infinity.
 */
public class RMathPanel3D extends MathPanel3D {

    private Rasterizer rasterizer = new Rasterizer();

    /**
     * Indexed [x][y] like the framebuffer, reused while the size stays.
     */
    private double[][] zbuffer;

    public Rasterizer getRasterizer() {
        return rasterizer;
    }

    /**
     * Adds an object; a Rasterable3D also gets this panel's rasterizer.
     */
    @Override
    public void add(Drawable3D drawable) {
        super.add(drawable);
        if (drawable instanceof Rasterable3D) {
            ((Rasterable3D) drawable).rasterizer = rasterizer;
        }
    }

    @Override
    protected void render(BufferedImage framebuffer, Graphics2D g2) {
        int w = framebuffer.getWidth();
        int h = framebuffer.getHeight();
        if (zbuffer == null || zbuffer.length != w || zbuffer[0].length != h) {
            zbuffer = new double[w][h];
        }
        for (int x = 0; x < w; x++) {
            Arrays.fill(zbuffer[x], Double.POSITIVE_INFINITY);
        }
        rasterizer.setBuffers(framebuffer, g2, zbuffer);
        super.render(framebuffer, g2);
    }
}
