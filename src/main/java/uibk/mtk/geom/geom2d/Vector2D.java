package uibk.mtk.geom.geom2d;

/**
 * Class vector in 2d
 */
public class Vector2D extends Punkt2D {

    /** unit vector along x */
    public static final Vector2D E1 = new Vector2D(1, 0);

    /** unit vector along y */
    public static final Vector2D E2 = new Vector2D(0, 1);

    /**
     * Creates the zero vector.
     */
    public Vector2D() {
        super();
    }

    public Vector2D(double x, double y) {
        super(x, y);
    }
}
