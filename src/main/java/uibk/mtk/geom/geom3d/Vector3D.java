package uibk.mtk.geom.geom3d;

/**
 * Class vector in 3d
 */
public class Vector3D extends Punkt3D {

    /**
     * Vector3D constructor
     * @param x1 double value
     * @param x2 double value
     * @param x3 double value
     */
    public Vector3D(double x1, double x2, double x3) {
        super(x1, x2, x3);
    }

    /**
     * Creates the zero vector.
     */
    public Vector3D() {
        super();
    }

    /**
     * Creates a copy of the given vector.
     * @param v Vector3D
     */
    public Vector3D(Vector3D v) {
        this(v.x1, v.x2, v.x3);
    }

    /**
     * Vector-multiplication
     * 
     * @param b
     * @return cross product
     */
    public Vector3D crossProd(Vector3D b) {
        // This overload is chosen when the argument's static type is Vector3D. It gives the same
        // result as Punkt3D.crossProd.
        Vector3D c = new Vector3D();
        c.x1 = this.x2 * b.x3 - this.x3 * b.x2;
        c.x2 = this.x3 * b.x1 - this.x1 * b.x3;
        c.x3 = this.x1 * b.x2 - this.x2 * b.x1;
        return c;
    }


    public Object clone() {
        // Overridden so that a clone keeps the runtime type Vector3D.
        return new Vector3D(this.x1, this.x2, this.x3);
    }

}
