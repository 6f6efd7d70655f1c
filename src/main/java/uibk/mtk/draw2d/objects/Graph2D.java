package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;

/**
 * The graph of a function in a 2D scene. It holds no curve, so drawing it paints nothing.
 */
public class Graph2D extends Drawable2D {

    public void draw(BufferedImage framebuffer, Graphics2D g2) {
    }
}
