package uibk.mtk.draw2d.base;

import java.awt.Component;

import uibk.mtk.math.Interval;

/**
 * Maps the rectangle given by an x and a y interval onto the current size of a panel, with the
 * y axis growing upward. A margin of MARGIN pixels stays free on each side (BOTTOMMARGIN below,
 * where the panel's status line goes), so objects on the rectangle's edges are drawn whole.
 */
public class Scene2D {

    /** free pixels left, right and above the rectangle */
    public static final int MARGIN = 20;

    /** free pixels below the rectangle */
    public static final int BOTTOMMARGIN = 30;

    private Component component;

    private Interval xinterval = new Interval(0, 1);

    private Interval yinterval = new Interval(0, 1);

    /**
     * @param component the component whose size the mapping follows
     */
    public Scene2D(Component component) {
        this.component = component;
    }

    public void setXInterval(Interval interval) {
        xinterval = (Interval) interval.clone();
    }

    public void setYInterval(Interval interval) {
        yinterval = (Interval) interval.clone();
    }

    /**
     * Width in pixels that the x interval spans; at least 1, so a component without a size
     * yet still gives a mapping.
     */
    private int pixelWidth() {
        return Math.max(1, component.getWidth() - 2 * MARGIN);
    }

    private int pixelHeight() {
        return Math.max(1, component.getHeight() - MARGIN - BOTTOMMARGIN);
    }

    /**
     * @return the pixel column of x; xinterval.a goes to MARGIN
     */
    public int xToPixel(double x) {
        return MARGIN + (int) Math.round((x - xinterval.a) / xinterval.getLength() * pixelWidth());
    }

    /**
     * @return the pixel row of y; yinterval.a goes to the row BOTTOMMARGIN above the bottom
     */
    public int yToPixel(double y) {
        return MARGIN + pixelHeight()
                - (int) Math.round((y - yinterval.a) / yinterval.getLength() * pixelHeight());
    }

    /**
     * @return the x value of the pixel column px
     */
    public double pixelToX(int px) {
        return xinterval.a + (px - MARGIN) * xinterval.getLength() / pixelWidth();
    }

    /**
     * @return the y value of the pixel row py
     */
    public double pixelToY(int py) {
        return yinterval.a + (MARGIN + pixelHeight() - py) * yinterval.getLength() / pixelHeight();
    }
}
