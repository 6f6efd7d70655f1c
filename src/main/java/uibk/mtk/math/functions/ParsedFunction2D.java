package uibk.mtk.math.functions;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.math.parsing.Expression;

/**
 * A function of two variables given by a parsed formula. The first and second partial
 * derivatives are exact: they are derived symbolically from the expression tree once, when the
 * function is created.
 */
public class ParsedFunction2D implements Function2D {
    private final String formula;
    private final Expression f, fx, fy, fxx, fxy, fyx, fyy;

    /**
     * @param formula the formula as typed
     * @param f its expression tree
     */
    public ParsedFunction2D(String formula, Expression f) {
        this.formula = formula;
        this.f = f;
        this.fx = f.derive(0);
        this.fy = f.derive(1);
        this.fxx = fx.derive(0);
        this.fxy = fx.derive(1);
        this.fyx = fy.derive(0);
        this.fyy = fy.derive(1);
    }

    public double getValue(double x, double y) {
        return f.getValue(x, y);
    }

    /**
     * Returns the gradient.
     *
     * @param p the point
     * @return (f_x, f_y) at p
     */
    public Punkt2D getDerivate1(Punkt2D p) {
        return new Punkt2D(fx.getValue(p.x, p.y), fy.getValue(p.x, p.y));
    }

    /**
     * Returns the second partial derivatives: entry 0 is the derivative of the gradient
     * (f_x, f_y) with respect to x, entry 1 the one with respect to y.
     *
     * @param p the point
     * @return { (f_xx, f_yx), (f_xy, f_yy) } at p
     */
    public Punkt2D[] getDerivate2(Punkt2D p) {
        return new Punkt2D[] { new Punkt2D(fxx.getValue(p.x, p.y), fyx.getValue(p.x, p.y)),
                new Punkt2D(fxy.getValue(p.x, p.y), fyy.getValue(p.x, p.y)) };
    }

    /**
     * @return the formula as typed
     */
    public String toString() {
        return formula;
    }
}
