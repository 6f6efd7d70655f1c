package uibk.mtk.draw3d.axescube3d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.RoundingMode;

import uibk.mtk.draw3d.objects.Cube3D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom3d.CoordinateBox3D;

/**
 * The box around the scene: a cube that follows the scene's bounding box on every paint, with
 * dashed hidden edges. With labels on, each axis name is written beside one edge along that axis,
 * and the axis's min and max values at the ends of that edge.
 */
public class AxesCube3D extends Cube3D {

    /**
     * Indices into the edges of Cube3D of the four edges along x, y and z.
     */
    static final int[][] AXIS_EDGES = {{0, 2, 4, 6}, {1, 3, 5, 7}, {8, 9, 10, 11}};

    /**
     * An edge shorter than this on the screen (it points toward the viewer) gets no labels.
     */
    static final double MIN_LABEL_EDGE = 10;

    /**
     * Distances in pixels of the axis name and of the values from the edge, away from the centre
     * of the cube.
     */
    static final double OFFSET_NAME = 10, OFFSET_VALUE = 6;

    /**
     * Distance in pixels of the values from the ends of the edge, along the edge.
     */
    static final double INSET_VALUE = 12;

    static final Color COLORLABELS = Color.black;

    private boolean labels = false;

    private String[] names = {"x", "y", "z"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    private CoordinateBox3D box;

    public AxesCube3D() {
        super();
    }

    public void enableLabels(boolean enable) {
        labels = enable;
    }

    public boolean isLabelingEnabled() {
        return labels;
    }

    /**
     * Sets the names written beside the axes.
     */
    public void setLabels(String x, String y, String z) {
        names = new String[] {x, y, z};
    }

    /**
     * Takes the corners from the scene's bounding box, then projects them and decides which edges
     * are hidden.
     */
    @Override
    public void prepaintcompute() {
        box = scene3d.getOriginalBoundingBox();
        pointsfromCoordinateCube(box);
        super.prepaintcompute();
    }

    @Override
    public void draw(BufferedImage framebuffer, Graphics2D g2) {
        super.draw(framebuffer, g2);
        if (labels) {
            drawLabels(g2);
        }
    }

    private void drawLabels(Graphics2D g2) {
        g2.setColor(COLORLABELS);
        Punkt2D center = scene3d.project(box.getCenter());
        double[][] limits = {{box.xmin, box.xmax}, {box.ymin, box.ymax}, {box.zmin, box.zmax}};
        for (int axis = 0; axis < 3; axis++) {
            Edge edge = chooseEdge(axis);
            if (edge == null) {
                continue;
            }
            // the end with the smaller coordinate gets the min value
            int pmin = coord(edge.p1, axis) <= coord(edge.p2, axis) ? edge.p1 : edge.p2;
            int pmax = pmin == edge.p1 ? edge.p2 : edge.p1;
            Punkt2D a = dc_vertices[pmin], b = dc_vertices[pmax];
            double len = Math.hypot(b.x - a.x, b.y - a.y);
            double dx = (b.x - a.x) / len, dy = (b.y - a.y) / len;
            // normal of the edge on the screen, pointing away from the centre of the cube
            double nx = -dy, ny = dx;
            if (nx * ((a.x + b.x) / 2 - center.x) + ny * ((a.y + b.y) / 2 - center.y) < 0) {
                nx = -nx;
                ny = -ny;
            }
            double range = limits[axis][1] - limits[axis][0];
            drawText(g2, names[axis], (a.x + b.x) / 2 + nx * OFFSET_NAME, (a.y + b.y) / 2 + ny * OFFSET_NAME, nx, ny);
            // the values sit a little inside the ends of the edge, so the labels of edges meeting
            // in a corner move apart
            double inset = Math.min(INSET_VALUE, len / 4);
            drawText(g2, format(limits[axis][0], range), a.x + dx * inset + nx * OFFSET_VALUE,
                    a.y + dy * inset + ny * OFFSET_VALUE, nx, ny);
            drawText(g2, format(limits[axis][1], range), b.x - dx * inset + nx * OFFSET_VALUE,
                    b.y - dy * inset + ny * OFFSET_VALUE, nx, ny);
        }
    }

    private double coord(int vertex, int axis) {
        return axis == 0 ? mc_vertices[vertex].x1 : axis == 1 ? mc_vertices[vertex].x2 : mc_vertices[vertex].x3;
    }

    /**
     * Picks the edge along the axis to label: a visible one, for x and y the lowest on the screen
     * (then the leftmost), for z the leftmost (then the lowest). Edges that are too short on the
     * screen or reach beyond the clipping plane are skipped.
     *
     * @return the edge, or null when no edge fits
     */
    private Edge chooseEdge(int axis) {
        Edge best = null;
        double bestx = 0, besty = 0;
        boolean clip = scene3d.isClippingEnabled();
        double yc = scene3d.getClippingPlane();
        for (int pass = 0; pass < 2 && best == null; pass++) {
            for (int i = 0; i < AXIS_EDGES[axis].length; i++) {
                Edge e = edges[AXIS_EDGES[axis][i]];
                // the first pass takes visible edges only, the second any edge
                if (pass == 0 && e.hidden) {
                    continue;
                }
                if (clip && (wc_vertices[e.p1].x2 > yc || wc_vertices[e.p2].x2 > yc)) {
                    continue;
                }
                Punkt2D a = dc_vertices[e.p1], b = dc_vertices[e.p2];
                if (Math.hypot(a.x - b.x, a.y - b.y) < MIN_LABEL_EDGE) {
                    continue;
                }
                double x = (a.x + b.x) / 2, y = (a.y + b.y) / 2;
                boolean better;
                if (best == null) {
                    better = true;
                } else if (axis < 2) {
                    better = Math.abs(y - besty) > 1 ? y > besty : x < bestx;
                } else {
                    better = Math.abs(x - bestx) > 1 ? x < bestx : y > besty;
                }
                if (better) {
                    best = e;
                    bestx = x;
                    besty = y;
                }
            }
        }
        return best;
    }

    /**
     * Writes text next to the point (x,y), on the side the unit vector (nx,ny) points to.
     */
    private void drawText(Graphics2D g2, String text, double x, double y, double nx, double ny) {
        FontMetrics fm = g2.getFontMetrics();
        double w = fm.stringWidth(text);
        double h = fm.getAscent() - fm.getDescent();
        // centre of the text moved by half its size along the direction
        double cx = x + nx * w / 2, cy = y + ny * h / 2;
        g2.drawString(text, (int) Math.round(cx - w / 2), (int) Math.round(cy + h / 2));
    }

    /**
     * Rounds a value to about three significant digits of the axis range, e.g. 0.5 on a range of
     * 1.5, 26 on a range of 26.
     */
    static String format(double value, double range) {
        int digits = 2;
        if (range > 0) {
            digits = (int) Math.max(0, Math.min(12, 2 - Math.floor(Math.log10(range))));
        }
        BigDecimal d = new BigDecimal(value).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros();
        if (d.signum() == 0) {
            return "0"; //$NON-NLS-1$
        }
        return d.toPlainString();
    }
}
