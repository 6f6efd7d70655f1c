package uibk.mtk.draw3d.base;

import java.awt.Component;
import java.awt.Point;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom3d.CoordinateBox3D;
import uibk.mtk.geom.geom3d.Punkt3D;

/**
 * Camera, projection and scaling of one 3D panel.
 * <p>
 * Model coordinates (mc) are the user's x, y, z. The bounding box is centred on the origin and
 * scaled into the cube [-1,1]^3 (one factor for all axes or one per axis, see the scaling mode),
 * each axis is stretched by its scale factor, and the view rotates the result into world
 * coordinates (wc). In wc the camera sits on the positive y axis and looks toward the origin with
 * z up, so on the screen -x points to the right and z upward.
 */
public class Scene3D {

    /** Projection type: central projection from the camera. */
    public static final int PERSPECTIVE = 0;

    /** Projection type: parallel projection along the y axis of wc. */
    public static final int PARALLEL = 1;

    /** Scaling mode: one factor for all axes, the largest range fits the cube. */
    public static final int SCALE_EQUAL = 0;

    /** Scaling mode: each axis is scaled to the full length of the cube. */
    public static final int SCALE_INDEPENDENT = 1;

    /**
     * Camera distance of the default view. Perspective projection uses it as focal length, so the
     * scene keeps its size at this distance and grows when the camera comes nearer.
     */
    static final double DEFAULT_DISTANCE = 5.0;

    /**
     * Distance of the clipping plane in front of the camera. Points nearer than this are projected
     * as if they lay on the plane.
     */
    static final double NEAR = 0.1;

    /** The camera never comes nearer to the origin than this. */
    static final double MIN_DISTANCE = 2 * NEAR;

    /** Direction from the origin to the camera in the default view: azimuth and elevation. */
    static final double DEFAULT_AZIMUTH = Math.toRadians(30), DEFAULT_ELEVATION = Math.toRadians(25);

    /** Device coordinates are kept within plus or minus this value. */
    static final int DEVICE_LIMIT = 100000;

    /** Panel whose size the device mapping fits. */
    private Component component;

    private CoordinateBox3D box = new CoordinateBox3D();

    private int scalingmode = SCALE_EQUAL;

    private double xscalefactor = 1.0, yscalefactor = 1.0, zscalefactor = 1.0;

    /**
     * View rotation, row by row: the rows are the directions (in scaled model coordinates) of
     * screen left, toward the camera and screen up.
     */
    private double[][] rotation = new double[3][3];

    private int projectiontype = PERSPECTIVE;

    private double distance = DEFAULT_DISTANCE;

    /**
     * Device mapping u,v to pixels: x = ox + k * u, y = oy - k * v. Recomputed when the view, the
     * projection type or the size of the component changes.
     */
    private double k, ox, oy;

    private boolean mappingvalid = false;

    private int mappingwidth = -1, mappingheight = -1;

    /**
     * @param component the panel the scene is drawn in; its current size sets the device mapping
     */
    public Scene3D(Component component) {
        this.component = component;
        defaultview();
    }

    /**
     * Sets the region of model coordinates that is shown. The box is copied.
     */
    public void setBoundingBox(CoordinateBox3D box) {
        this.box = new CoordinateBox3D(box);
    }

    /**
     * @return a copy of the box last set with setBoundingBox, [-1,1]^3 at the start
     */
    public CoordinateBox3D getOriginalBoundingBox() {
        return new CoordinateBox3D(box);
    }

    /**
     * @param mode SCALE_EQUAL (0) or SCALE_INDEPENDENT (1)
     */
    public void setScalingMode(int mode) {
        scalingmode = mode;
    }

    public int getScalingMode() {
        return scalingmode;
    }

    public void setXScaleFactor(double f) {
        xscalefactor = f;
    }

    public double getXScaleFactor() {
        return xscalefactor;
    }

    public void setYScaleFactor(double f) {
        yscalefactor = f;
    }

    public double getYScaleFactor() {
        return yscalefactor;
    }

    public void setZScaleFactor(double f) {
        zscalefactor = f;
    }

    public double getZScaleFactor() {
        return zscalefactor;
    }

    /**
     * @param type PERSPECTIVE (0) or PARALLEL (1)
     */
    public void setProjectionType(int type) {
        projectiontype = type;
        mappingvalid = false;
    }

    public int getProjectionType() {
        return projectiontype;
    }

    /**
     * Sets the distance of the camera from the origin (wc), which perspective projection uses. It
     * is kept at MIN_DISTANCE or more, so the clipping plane stays in front of the origin.
     */
    public void setDistance(double d) {
        distance = Math.max(d, MIN_DISTANCE);
    }

    public double getDistance() {
        return distance;
    }

    /**
     * @return position of the camera in wc, on the positive y axis
     */
    public Punkt3D getCamera() {
        return new Punkt3D(0, distance, 0);
    }

    /**
     * Lines are clipped under perspective projection only.
     */
    public boolean isClippingEnabled() {
        return projectiontype == PERSPECTIVE;
    }

    /**
     * @return the plane y = value (wc) just in front of the camera; the visible part is y &lt;= value
     */
    public double getClippingPlane() {
        return distance - NEAR;
    }

    /**
     * Back to the oblique view the scene starts with, its distance and perspective projection.
     */
    public void defaultview() {
        double c = Math.cos(DEFAULT_ELEVATION);
        lookFrom(new double[] {c * Math.cos(DEFAULT_AZIMUTH), c * Math.sin(DEFAULT_AZIMUTH),
                Math.sin(DEFAULT_ELEVATION)}, new double[] {0, 0, 1});
        distance = DEFAULT_DISTANCE;
        projectiontype = PERSPECTIVE;
    }

    /**
     * Looks at the xy-plane from above: x to the right, y upward.
     */
    public void projectXYPlane() {
        lookFrom(new double[] {0, 0, 1}, new double[] {0, 1, 0});
    }

    /**
     * Looks at the xz-plane from the negative y side: x to the right, z upward.
     */
    public void projectXZPlane() {
        lookFrom(new double[] {0, -1, 0}, new double[] {0, 0, 1});
    }

    /**
     * Looks at the yz-plane from the positive x side: y to the right, z upward.
     */
    public void projectYZPlane() {
        lookFrom(new double[] {1, 0, 0}, new double[] {0, 0, 1});
    }

    /**
     * Sets the rotation so that the camera looks from direction toward (scaled model coordinates)
     * at the origin, with up pointing upward on the screen. up must not be parallel to toward.
     */
    private void lookFrom(double[] toward, double[] up) {
        double[] t = normalize(toward);
        double d = dot(up, t);
        double[] u = normalize(new double[] {up[0] - d * t[0], up[1] - d * t[1], up[2] - d * t[2]});
        // right = up x toward, so right, up and toward form a right-handed frame and the rotation
        // keeps orientations (Polyeder3D reads face normals from wc).
        double[] right = {u[1] * t[2] - u[2] * t[1], u[2] * t[0] - u[0] * t[2], u[0] * t[1] - u[1] * t[0]};
        rotation[0] = new double[] {-right[0], -right[1], -right[2]};
        rotation[1] = t;
        rotation[2] = u;
        mappingvalid = false;
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    private static double[] normalize(double[] a) {
        double n = Math.sqrt(dot(a, a));
        return new double[] {a[0] / n, a[1] / n, a[2] / n};
    }

    /**
     * Factor of one axis that brings the range of the box into [-1,1]. A zero range keeps the
     * factor 1, so the axis stays flat.
     */
    private static double fit(double range) {
        return range > 0 ? 2.0 / range : 1.0;
    }

    /**
     * Maps model coordinates to world coordinates.
     */
    public Punkt3D getWC(Punkt3D mc) {
        double sx, sy, sz;
        if (scalingmode == SCALE_EQUAL) {
            sx = sy = sz = fit(box.maxBoundingBox());
        } else {
            sx = fit(box.getXRange());
            sy = fit(box.getYRange());
            sz = fit(box.getZRange());
        }
        double x = (mc.x1 - (box.xmin + box.xmax) / 2) * sx * xscalefactor;
        double y = (mc.x2 - (box.ymin + box.ymax) / 2) * sy * yscalefactor;
        double z = (mc.x3 - (box.zmin + box.zmax) / 2) * sz * zscalefactor;
        double[][] r = rotation;
        return new Punkt3D(r[0][0] * x + r[0][1] * y + r[0][2] * z,
                r[1][0] * x + r[1][1] * y + r[1][2] * z,
                r[2][0] * x + r[2][1] * y + r[2][2] * z);
    }

    /**
     * Depth of a point (wc) for hidden surface removal: grows with the distance from the camera.
     */
    public double calcdepth(Punkt3D wc) {
        double dy = distance - wc.x2;
        if (projectiontype == PERSPECTIVE) {
            return Math.sqrt(wc.x1 * wc.x1 + dy * dy + wc.x3 * wc.x3);
        }
        return dy;
    }

    /**
     * Projects a point (wc) to the image plane: u to the right, v upward. Under perspective the
     * camera distance of the default view is the focal length, and points nearer to the camera
     * than the clipping plane are taken as lying on it.
     */
    private double[] viewplane(Punkt3D wc, double camdistance) {
        double f = 1.0;
        if (projectiontype == PERSPECTIVE) {
            f = DEFAULT_DISTANCE / Math.max(camdistance - wc.x2, NEAR);
        }
        return new double[] {-wc.x1 * f, wc.x3 * f};
    }

    /**
     * Fits the cube [-1,1]^3 in the current view, as seen from the default distance, into the
     * component with a margin. Scale factors and camera distance are left out, so they change
     * the size of the picture.
     */
    private void updateMapping() {
        int w = component.getWidth();
        int h = component.getHeight();
        if (mappingvalid && w == mappingwidth && h == mappingheight) {
            return;
        }
        double umin = Double.POSITIVE_INFINITY, umax = Double.NEGATIVE_INFINITY;
        double vmin = Double.POSITIVE_INFINITY, vmax = Double.NEGATIVE_INFINITY;
        double[][] r = rotation;
        for (int i = 0; i < 8; i++) {
            double x = (i & 1) == 0 ? -1 : 1, y = (i & 2) == 0 ? -1 : 1, z = (i & 4) == 0 ? -1 : 1;
            Punkt3D wc = new Punkt3D(r[0][0] * x + r[0][1] * y + r[0][2] * z,
                    r[1][0] * x + r[1][1] * y + r[1][2] * z,
                    r[2][0] * x + r[2][1] * y + r[2][2] * z);
            double[] uv = viewplane(wc, DEFAULT_DISTANCE);
            umin = Math.min(umin, uv[0]);
            umax = Math.max(umax, uv[0]);
            vmin = Math.min(vmin, uv[1]);
            vmax = Math.max(vmax, uv[1]);
        }
        double margin = Math.min(40, Math.min(w, h) / 8.0);
        double aw = Math.max(1, w - 2 * margin), ah = Math.max(1, h - 2 * margin);
        k = Math.min(aw / (umax - umin), ah / (vmax - vmin));
        ox = w / 2.0 - k * (umin + umax) / 2;
        oy = h / 2.0 + k * (vmin + vmax) / 2;
        mappingwidth = w;
        mappingheight = h;
        mappingvalid = true;
    }

    /**
     * Maps a point in world coordinates to device pixels.
     */
    private Punkt2D wcToDevice2D(Punkt3D wc) {
        updateMapping();
        double[] uv = viewplane(wc, distance);
        return new Punkt2D(ox + k * uv[0], oy - k * uv[1]);
    }

    private static Point toPoint(Punkt2D p) {
        return new Point((int) Math.round(Math.max(-DEVICE_LIMIT, Math.min(DEVICE_LIMIT, p.x))),
                (int) Math.round(Math.max(-DEVICE_LIMIT, Math.min(DEVICE_LIMIT, p.y))));
    }

    /**
     * Projects a point in model coordinates to device pixels.
     */
    public Punkt2D project(Punkt3D mc) {
        return wcToDevice2D(getWC(mc));
    }

    /**
     * Projects a point in model coordinates to the nearest device pixel.
     */
    public Point mcToDevice(Punkt3D mc) {
        return toPoint(project(mc));
    }

    /**
     * Projects a point in world coordinates to the nearest device pixel.
     */
    public Point wctoDevice(Punkt3D wc) {
        return toPoint(wcToDevice2D(wc));
    }
}
