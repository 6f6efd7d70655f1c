package uibk.mtk.math;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.ComputationException;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.functions.ParsedFunction2D;

/**
 * Implementation of the Newton-Verfahren
 * <p>
 * x_{n+1} = x_n - f(x_n)/f'(x_n)
 * </p>
 */
public class NewtonMethod {
    /**
     * x is the current iterate. type starts at 0, i.e. TYPE_STANDARD, until setType is called.
     */
    double x;
    /**
     * Holds the point where the two-variable defect is evaluated: the fixed coordinate and the
     * current iterate.
     */
    double[] coord = new double[2];

    Function1D function;

    ParsedFunction2D function2D;
    /**
     * Holds the type of operating mode.
     *
     * @see #setType(int)
     * @see #getType()
     */
    int type;

    /**
     * Operating mode where to use the standard newton algorithm.
     */
    public static final int TYPE_STANDARD = 0;

    /**
     * Operating mode where to use the fake newton algorithm, means calculate
     * always around same x0.
     */
    public static final int TYPE_SIMPLE = 1;

    // Reference point for the simple mode.
    double x0;
    /**
     * dx and defect describe only the last call to nextApproximation.
     */
    double dx;
    double defect;

    static final String BUNDLE_NAME = "uibk.mtk.math.messages"; //$NON-NLS-1$

    /**
     * Initializes the specified function.
     * 
     * @param function function to use
     */
    public NewtonMethod(Function1D function) {
        setFunction(function);
    }

    /**
     * Sets the specified function.
     *
     * @param function function to use
     */
    public void setFunction(Function1D function) {
        this.function = function;
    }
    /**
     * Initializes the specified function.
     * 
     * @param function function to use
     */
    public NewtonMethod(ParsedFunction2D function) {
        setFunction2D(function);
    }

    /**
     * Sets the specified function.
     *
     * @param function function to use
     */
    public void setFunction2D(ParsedFunction2D function) {
        this.function2D = function;
    }
    /**
     * Creates an instance without a function.
     */
    public NewtonMethod() {
    }

    /**
     * Returns actual x value.
     * 
     * @return actual x value
     */
    public double getX() {
        return this.x;
    }
    /**
     * Returns actual absolute value of increment.
     * 
     * @return actual absolute value of increment
     */
    public double getIncrement(){
        return Math.abs(this.dx);
    }
    /**
     * returns the absolute value of actual defect.
     * 
     * @return absolute value of the defect
     */
    public double getDefect(){
        return Math.abs(this.defect);
    }
    /**
     * This method defines the initial value of the calculation. Therby should be 
     * x0 as close as possible near of the y = 0 intercept.
     * 
     * @param x initialization value for the function
     */
    public void setX0(double x){
        // Sets the current iterate x, not the field x0. x0 is set by setJacobiPosition.
        this.x=x;
    }
    /**
     * Defines a point around which is repeatedly calculated in the simple mode
     * ({@link #setType(int) @see #setType(int)}). A nearby zero presupposed, but not necessary.
     * 
     * @param x0 x coordinate of Jacobi position
     */
    public void setJacobiPosition(double x0) {
        this.x0 = x0;
    }
    /**
     * Methode zum berechnen der nächsten Näherung
     * Method for calculation of next approximation.
     * 
     * @return next approximation
     * @throws ComputationException if function was not set
     * @throws ComputationException if function is not differentiable
     * @throws ComputationException if f' was zero
     * @throws ComputationException if x isn't finite
     */
    public double nextApproximation() throws ComputationException {
        double tempx;
        double deriv = 0;

        // Only function is checked here. An instance built with a ParsedFunction2D leaves function
        // null, so this method throws.
        if (this.function == null)
            throw new ComputationException(
                    Messages
                            .getString(BUNDLE_NAME, "NewtonMethod.0")); //$NON-NLS-1$

        try {
            // In simple mode the slope is always taken at x0, while the value is taken at the
            // current x, so every step uses the same slope.
            tempx = (this.type == TYPE_SIMPLE) ? this.x0 : this.x;
            deriv = this.function.getDerivation(tempx);
        } catch (Exception ex) {
            // Any exception from the derivative, including runtime ones, is rethrown with only its
            // message. The original cause is not attached.
            throw new ComputationException(ex.getMessage());
        }
        if (deriv == 0)
            throw new ComputationException("f'(" + this.x //$NON-NLS-1$
                    + Messages.getString(BUNDLE_NAME, "NewtonMethod.2")); //$NON-NLS-1$

        if (Double.isNaN(deriv) || Double.isInfinite(deriv))
            throw new ComputationException(Messages.getString(BUNDLE_NAME,
                    "NewtonMethod.3")); //$NON-NLS-1$
        // The defect is taken before the step, so getDefect reports |f| at the previous iterate,
        // not at the returned x.
        this.defect = this.function.getValue(this.x);

        // For example, f(x) = x^2 - 2 at x = 1 gives f = -1 and f' = 2, so dx = 0.5 and the new x
        // is 1.5.
        this.dx = -this.defect / deriv;
        
        // The field x is updated before the finiteness check, so after an exception it holds the
        // non-finite value.
        this.x = this.x + this.dx;
        if (Double.isNaN(this.x) || Double.isInfinite(this.x))
            throw new ComputationException(Messages.getString(BUNDLE_NAME,
                    "NewtonMethod.4")); //$NON-NLS-1$
        return this.x;
    }
    /**
     * Method for calculation of next approximation with condition for the function.
     * 
     * @param valuevar fixed value of the other coordinate
     * @param axis 1 to iterate on y with x fixed, otherwise iterate on x with y fixed
     * @return next approximation
     * @throws ComputationException if function was not set
     * @throws ComputationException if function is not differentiable
     * @throws ComputationException if f' was zero
     * @throws ComputationException if x isn't finite
     */
    public double nextApproximation(double valuevar, int axis) throws ComputationException {
        double deriv = 0;
        if (this.function2D == null)
            throw new ComputationException(
                    Messages
                            .getString(BUNDLE_NAME, "NewtonMethod.0")); //$NON-NLS-1$
        
        try {
            Punkt2D px = new Punkt2D();
            // With axis 1, x is fixed to valuevar and y is iterated, using the .y components.
            // Otherwise y is fixed and x is iterated, using the .x components.
            if(axis == 1){
                px.x = valuevar;
                px.y = (this.type == TYPE_SIMPLE) ? this.x0 : this.x;
                this.coord[0] = valuevar;
                // The defect point always uses the current x, even in simple mode, where only the
                // slope is taken at x0.
                this.coord[1] = this.x;
                deriv = this.function2D.getDerivate2(px)[1].y;
            }else{
                px.y = valuevar;
                px.x = (this.type == TYPE_SIMPLE) ? this.x0 : this.x;
                this.coord[1] = valuevar;
                this.coord[0] = this.x;
                deriv = this.function2D.getDerivate2(px)[0].x;
            }
        } catch (Exception ex) {
            throw new ComputationException(ex.getMessage());
        }
        if (deriv == 0)
            throw new ComputationException("f'(" + this.x //$NON-NLS-1$
                    + Messages.getString(BUNDLE_NAME, "NewtonMethod.2")); //$NON-NLS-1$

        if (Double.isNaN(deriv) || Double.isInfinite(deriv))
            throw new ComputationException(Messages.getString(BUNDLE_NAME,
                    "NewtonMethod.3")); //$NON-NLS-1$
        
        if(axis == 1){
            this.defect = this.function2D.getDerivate1(new Punkt2D(this.coord[0], this.coord[1])).y;
        }else{
            this.defect = this.function2D.getDerivate1(new Punkt2D(this.coord[0], this.coord[1])).x;
        }
        
        this.dx = -this.defect / deriv;
        this.x = this.x + this.dx;
        if (Double.isNaN(this.x) || Double.isInfinite(this.x))
            throw new ComputationException(Messages.getString(BUNDLE_NAME,
                    "NewtonMethod.4")); //$NON-NLS-1$
        return this.x;
    }
    /**
     * Defines the operating mode. Possible values are
     * <ul>
     * <li>STANDARD Use the normal newton procedure
     * <li>SIMPLE Use the jacobi variant
     * </ul>
     * 
     * @param type The operating mode
     * @throws IllegalArgumentException if there an invalid operating mode is
     *             set
     */
    public void setType(int type) {
        // Any value other than 0 or 1 is rejected and the mode is left unchanged.
        if (type != TYPE_STANDARD && type != TYPE_SIMPLE)
            throw new IllegalArgumentException(Messages.getString(BUNDLE_NAME,
                    "NewtonMethod.5")); //$NON-NLS-1$
        this.type = type;
    }
    /**
     * Returns the type of operating mode.
     * 
     * @return actual type of operating mode
     *
     */
    public int getType() {
        return this.type;
    }

    /**
     * Returns the actual error, which is the difference between the two last
     * calculated approximations of zero.
     * 
     * @return error value
     */
    public double getError() {
        // Returns the same value as getIncrement.
        return Math.abs(this.dx);
    }
}
