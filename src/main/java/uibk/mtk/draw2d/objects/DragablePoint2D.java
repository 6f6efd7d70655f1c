package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.Dragable;

/**
 * A point drawn as a filled circle that can be grabbed and moved with the mouse.
 */
public class DragablePoint2D extends Drawable2D implements Dragable {

    /** pixels outside the circle that still grab the point */
    private static final int SLACK = 2;

    protected double x, y;

    protected int radius = 3;

    protected boolean dragenabled = true;

    public DragablePoint2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * @return a new point with the current coordinates
     */
    public Punkt2D getPunkt2D() {
        return new Punkt2D(x, y);
    }

    /**
     * @param radius radius of the circle in pixels
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public boolean isDragEnabled() {
        return dragenabled;
    }

    public void enabledrag(boolean enable) {
        dragenabled = enable;
    }

    /**
     * @return true when the pixel (xm,ym) lies within the radius (plus a little slack) of the
     *         point
     */
    public boolean dragcontains(int xm, int ym) {
        int dx = xm - scene2d.xToPixel(x);
        int dy = ym - scene2d.yToPixel(y);
        int r = radius + SLACK;
        return dx * dx + dy * dy <= r * r;
    }

    /**
     * Moves the point to the mouse position.
     */
    public void drag(MouseEvent ev) {
        x = scene2d.pixelToX(ev.getX());
        y = scene2d.pixelToY(ev.getY());
    }

    public void draw(BufferedImage framebuffer, Graphics2D g2) {
        int px = scene2d.xToPixel(x);
        int py = scene2d.yToPixel(y);
        g2.setColor(color);
        g2.fillOval(px - radius, py - radius, 2 * radius, 2 * radius);
    }
}
