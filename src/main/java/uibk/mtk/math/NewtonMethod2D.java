package uibk.mtk.math;

import Jama.Matrix;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.ComputationException;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.functions.ParsedFunction2D;

/**
 * Implementation of the Newton-Verfahren
 * 
 * <p>
 * x_{n+1} = x_n - f(x_n)/f'(x_n)
 * </p>
 */
public class NewtonMethod2D {
	/**
	 * The current iterate, as a 2x1 column (x, y).
	 */
	Matrix x = new Matrix(2, 1);

	ParsedFunction2D function;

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
	Matrix x0 = new Matrix(2, 1);

	Matrix dx = new Matrix(2, 1);

	Matrix defect = new Matrix(2, 1);

	static final String BUNDLE_NAME = "uibk.mtk.math.messages"; //$NON-NLS-1$

	/**
	 * Initializes the specified function.
	 * 
	 * @param function
	 *            function to use
	 */
	public NewtonMethod2D(ParsedFunction2D function) {
		setFunction(function);
	}

	/**
	 * Sets the specified function.
	 * 
	 * @param function
	 *            function to use
	 */
	public void setFunction(ParsedFunction2D function) {
		this.function = function;
	}

	/**
	 * Creates an instance without a function.
	 */
	public NewtonMethod2D() {
	}

	/**
	 * Returns actual x value.
	 * 
	 * @return actual x value
	 */
	public double getX() {
		return this.x.get(0, 0);
	}
	/**
	 * Returns actual y value.
	 * 
	 * @return actual y value
	 */
	public double getY() {
		return this.x.get(1, 0);
	}
	/**
	 * Returns actual x and y value.
	 * 
	 * @return actual x and y value
	 */
	public Matrix getXY() {
		// Returns the field itself. Each step replaces it with a new matrix, so an earlier
		// returned matrix is not changed by later steps.
		return this.x;
	}
	/**
	 * Returns actual absolute value of increment.
	 * 
	 * @return actual absolute value of increment
	 */
	public double getIncrement() {
		return this.dx.normF();
	}

	/**
	 * returns the absolute value of actual defect.
	 * 
	 * @return norm of the defect
	 */
	public double getDefect() {
		return this.defect.normF();
	}

	/**
	 * This method defines the initial x value of the calculation. Therby should
	 * be x0 as close as possible near of the y = 0 intercept.
	 * 
	 * @param x
	 *            initialization value for the function
	 */
	public void setX0(double x) {
		this.x.set(0, 0, x);
	}
	/**
	 * This method defines the initial y value of the calculation. Therby should
	 * be x0 as close as possible near of the y = 0 intercept.
	 * 
	 * @param y
	 *            initialization value for the function
	 */
	public void setY0(double y) {
		this.x.set(1, 0, y);
	}
	/**
	 * This method defines the initial value of the calculation. Therby should
	 * be x0 as close as possible near of the y = 0 intercept.
	 * 
	 * @param x
	 *            initialization value for the function
	 */
	public void setXY0(Matrix x) {
		// Stores the caller's matrix by reference. setX0 and setY0 then write into it, but a step
		// assigns a new matrix rather than changing it.
		this.x = x;
	}
	/**
	 * Defines a point around which is repeatedly calculated in the simple mode
	 * ({@link #setType(int) @see #setType(int)}). A nearby zero presupposed,
	 * but not necessary.
	 * 
	 * @param x0
	 *            x coordinate of jacobi-position
	 */
	public void setJacobiPosition(Matrix x0) {
		// Stored by reference. The default x0 is the zero column.
		this.x0 = x0;
	}

	/**
	 * Methode zum berechnen der nächsten Näherung Method for calculation of
	 * next approximation.
	 * 
	 * @return next approximation
	 * @throws ComputationException
	 *             if function was not set
	 * @throws ComputationException
	 *             if function is not differentiable
	 * @throws ComputationException
	 *             if the jacobian is singular
	 * @throws ComputationException
	 *             if no suitable damping factor is found
	 * @throws ComputationException
	 *             if x isn't finite
	 */
	public Matrix nextApproximation() throws ComputationException {
		// damped newton method:
		double t = 0.5;

		Matrix x_t = null;
		Matrix deltax_t = null;
		double g_t = 0;
		double g_0 = 0;
		Matrix tempx;
		Matrix jacobian = new Matrix(2, 2);
		
		if (this.function == null)
			throw new ComputationException(Messages.getString(BUNDLE_NAME,"NewtonMethod.0")); //$NON-NLS-1$

		try {
			tempx = (this.type == TYPE_SIMPLE) ? this.x0 : this.x;
			Punkt2D punkt = new Punkt2D(tempx.get(0, 0), tempx.get(1, 0));
			Punkt2D[] deriv = this.function.getDerivate2(punkt);
			// deriv[0] fills column 0 and deriv[1] fills column 1. The .x values go to row 0 and
			// the .y values to row 1, matching the rows of the defect vector.
			jacobian.set(0, 0, deriv[0].x);
			jacobian.set(0, 1, deriv[1].x);
			jacobian.set(1, 0, deriv[0].y);
			jacobian.set(1, 1, deriv[1].y);
		} catch (Exception ex) {
			throw new ComputationException(ex.getMessage());
		}
		if (Double.isNaN(jacobian.norm1()) || Double.isInfinite
				(jacobian.norm1()))
			throw new ComputationException(Messages.getString(BUNDLE_NAME,
					"NewtonMethod.3")); //$NON-NLS-1$

		// A rank below 2 means the matrix is singular, and solve could not produce a step.
		if (jacobian.rank() != 2)
			throw new ComputationException("f'("
					+ this.x
					+ Messages.getString(BUNDLE_NAME,
							"NewtonMethod.2")); //$NON-NLS-1$
		Punkt2D def = this.function.getDerivate1(new Punkt2D(this.x.get(0,0), this.x.get(1,0)));
		// The value is stored negated so that solve gives the Newton step from J * dx = -F.
		this.defect.set(0, 0, -def.x);
		this.defect.set(1, 0, -def.y);

		this.dx = jacobian.solve(this.defect);

		// Testschritt mit Daempfungsfaktor t
		x_t = this.x.plus(this.dx.times(t));

		// The trial step uses half the Newton step, starting at t = 0.5.
		def = this.function.getDerivate1(new Punkt2D(x_t.get(0,0), x_t.get(1,0)));
		this.defect.set(0, 0, -def.x);
		this.defect.set(1, 0, -def.y);

		deltax_t = jacobian.solve(this.defect);
		// Both norms are Newton steps computed with the same matrix, so a smaller g_t at the trial
		// point counts as progress.
		g_t = deltax_t.norm2();
		g_0 =  this.dx.norm2();
		// Nicht schön aber effizient
		if (g_t > g_0) {
			// Wenn g_t > g_0, dann: t halbieren, bis der Schritt kleiner wird
			while (g_t > g_0) {
				// t runs 0.25, 0.125 and so on. The exception fires once t drops below 1e-5, which
				// happens at the 16th halving: 0.5 / 2^16 is about 7.6e-6.
				t /= 2;
				x_t = this.x.plus(this.dx.times(t));
				def = this.function.getDerivate1(new Punkt2D(x_t.get(0,0), x_t.get(1,0)));
				this.defect.set(0, 0, -def.x);
				this.defect.set(1, 0, -def.y);
				deltax_t = jacobian.solve(this.defect);
				g_t = deltax_t.norm2();
				if (t < 0.00001)
					throw new ComputationException(Messages.getString(
							BUNDLE_NAME, "Verfahren.13")); //$NON-NLS-1$
			}
		} else {
			// Sonst: t verdoppeln, solange der Schritt kleiner wird
			if (t < 1) {
				// The loop can raise t to at most 4. The final t is 0.25 if the loop does not run,
				// 0.5 after one doubling, and 1 after two or more.
				while (g_t < g_0 && t <= 2) {
					g_0 = g_t;
					t = t * 2;
					x_t = this.x.plus(this.dx.times(t));
					def = this.function.getDerivate1(new Punkt2D(x_t.get(0,0), x_t.get(1,0)));
					this.defect.set(0, 0, -def.x);
					this.defect.set(1, 0, -def.y);
					deltax_t = jacobian.solve(this.defect);
					g_t = deltax_t.norm2();
				}
				// Richtiges t aus Schleife um ein Schritt zurückgehen
				t = Math.min(1.0, t/2);
			}
		}
		// dx keeps the full undamped step, so getIncrement and getError report its norm rather
		// than t * dx. defect holds the value at the last trial point.
		this.x = this.x.plus(this.dx.times(t));
		// Fehlerabfang wenn x ist unendlich bzw NaN
		if (Double.isNaN(this.x.normF()) || Double.isInfinite(this.x.normF()))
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
	 * @param type
	 *            the operating mode
	 * @throws IllegalArgumentException
	 *             if there an invalid operating mode is set
	 */
	public void setType(int type) {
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
		return this.dx.normF();
	}
}
