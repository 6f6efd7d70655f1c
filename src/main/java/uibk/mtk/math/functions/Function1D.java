package uibk.mtk.math.functions;

/**
 * A real function of one variable with its first two derivatives.
 */
public interface Function1D {

    /**
     * @param x argument
     * @return f(x)
     */
    double getValue(double x);

    /**
     * @param x argument
     * @return f'(x)
     * @throws Exception if the derivative is not available
     */
    double getDerivation(double x) throws Exception;

    /**
     * @param x argument
     * @return f''(x)
     * @throws Exception if the second derivative is not available
     */
    double getDerivation2(double x) throws Exception;
}
