package uibk.mtk.math.functions;

/**
 * A real function of two variables.
 */
public interface Function2D {

    /**
     * @param x first argument
     * @param y second argument
     * @return f(x, y)
     */
    double getValue(double x, double y);
}
