package uibk.applets.riemann3d;

import Jama.Matrix;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import uibk.mtk.draw3d.objects.surface3d.Mesh;
import uibk.mtk.draw3d.objects.surface3d.Triangle;
import uibk.mtk.draw3d.objects.surface3d.Vertex3D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom3d.CoordinateBox3D;
import uibk.mtk.lang.ComputationException;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.Interval;
import uibk.mtk.math.NewtonMethod;
import uibk.mtk.math.NewtonMethod2D;
import uibk.mtk.math.integration.GaussIntegration2D;
import uibk.mtk.swing.base.TitledPanel;
import uibk.mtk.util.Grid2D;

/**
 * This panel is the panel with the options for the Riemann sums.
 *
 */



public class PanelPartialDerivates extends TitledPanel implements ActionListener {




	AppletRiemann3D main;
	// Radio buttons für die verschiedenen Wahlmöglichkeiten

	JRadioButton QuadraturFormel;
	JRadioButton zufällig1;
	JRadioButton zoom;
	JRadioButton oberunter;
	JRadioButton ober;
	JRadioButton unter;

	JSlider sliderStep;

	JLabel labelstep;

	JSlider slidergitter;

	JLabel labelgitter;

	Vertex3D[] vertices;

	double[][] value;

	double valuex;

	double valuey;

	/**
	 * NaN means no candidate has been found yet for the current cell, and getmaxmin relies on
	 * this.
	 */
	double valueup = Double.NaN;

	double valuedown = Double.NaN;

	CoordinateRect2D rechteck = new CoordinateRect2D();

	/**
	 * rechteck enlarged by 5%, used as the bound that Newton iterations may not leave.
	 */
	CoordinateRect2D rechteckit = new CoordinateRect2D();

	Punkt2D[][] grid;

	/**
	 * These are the Newton start points for the current cell, rebuilt for each cell.
	 */
	Punkt2D[][] gridnewton;

	NewtonMethod newton1D = new NewtonMethod();

	// An action event is started if the user click on this button.
	JButton buttonCalc;



	// The constructor
	public PanelPartialDerivates(AppletRiemann3D main) {
		// call super

		super(Messages
				.getString("uibk.applets.riemann3d.messages", "PanelPartialDerivates.0")); //$NON-NLS-1$
		// main must be set before initComponents. That method dereferences it directly, and
		// through the grid slider's listener.
		this.main = main;
		initComponents();
	}

	/**
	 * Finds the largest and smallest function value on cell (i,j), the rectangle from grid[i][j]
	 * to grid[i+1][j+1]. Candidates are interior critical points found by 2D Newton from the
	 * starts in gridnewton, critical points on the edges found by 1D Newton with one coordinate
	 * held fixed, and the four corners. The caller must set valueup and valuedown to NaN and set
	 * rechteck, rechteckit and gridnewton for this cell first.
	 */
	private void getmaxmin(int i, int j) {

		double[] down = new double[4];
		double defect = 1;

		// create a matrix for the Newton method.

		Matrix min = new Matrix(1, 1);

		// create a new two-dimensional Newton method object newton2D.

		NewtonMethod2D newton2D = new NewtonMethod2D();

		// set the function for the Newton method.
		newton2D.setFunction(main.function);

		// Try out all the values from the grid points.
		for (int k = 0; k < gridnewton.length; k++) {
			for (int m = 0; m < gridnewton[0].length; m++) {

				defect = 1;
				newton2D.setX0(gridnewton[k][m].x);
				newton2D.setY0(gridnewton[k][m].y);

				// Matrix for the extended Newton method
				min = newton2D.getXY();

				// Iterate according to the Newton's method until the desired defect is reached
				// or the approximation leaves the enlarged rectangle.
				while (defect > 0.000001
						&& rechteckit.contains(min.get(0, 0), min.get(1, 0))) {
					// If an exception is thrown, min keeps the last good approximation and defect = 0 ends
					// the loop. That point is still checked against rechteck below.
					try {
						min = newton2D.nextApproximation();
						defect = newton2D.getDefect();
					} catch (ComputationException e) {
						// the approximation does not work properly: stop iterating.
						defect = 0;
					}
				}
				// Only points inside the cell itself are accepted. Iterates that stopped in the 5%
				// margin of rechteckit are dropped.
				if (rechteck.contains(min.get(0, 0), min.get(1, 0))) {
					valuex = min.get(0, 0);
					valuey = min.get(1, 0);
					// valueup starts as NaN, and any comparison with NaN is false, so the first
					// accepted value replaces it and later values keep the maximum. valuedown
					// works the same way for the minimum.
					valueup = valueup > main.function.getValue(valuex, valuey) ? valueup
							: main.function.getValue(valuex, valuey);
					valuedown = valuedown < main.function
							.getValue(valuex, valuey) ? valuedown : main.function
							.getValue(valuex, valuey);

				}
			}


		}
		// Each edge search holds one coordinate of the cell fixed and iterates the other, starting
		// from values taken from gridnewton's border row or column.
		newton1D.setFunction2D(main.function);
		// critical points on the edges of the rectangle
		for (int m = 0; m < gridnewton.length; m++) {
			defect = 1;
			double x = gridnewton[m][0].x;
			newton1D.setX0(x);
			while (defect > 0.00000001 && rechteckit.contains(x, grid[i][j].y)) {
				try {
					x = newton1D.nextApproximation(grid[i][j].y, 2);
					defect = newton1D.getDefect();
				} catch (ComputationException e) {
					defect = 0;
				}
			}
			if (rechteck.contains(x, grid[i][j].y)) {

				valueup = valueup > main.function.getValue(x, grid[i][j].y) ? valueup
						: main.function.getValue(x, grid[i][j].y);
				valuedown = valuedown < main.function.getValue(x, grid[i][j].y) ? valuedown
						: main.function.getValue(x, grid[i][j].y);
			}
		}

		for (int m = 0; m < gridnewton[0].length; m++) {
			defect = 1;
			double y = gridnewton[0][m].y;
			newton1D.setX0(y);
			while (defect > 0.000001 && rechteckit.contains(grid[i][j].x, y)) {
				try {
					y = newton1D.nextApproximation(grid[i][j].x, 1);
					defect = newton1D.getDefect();
				} catch (ComputationException e) {
					defect = 0;
				}
			}
			if (rechteck.contains(grid[i][j].x, y)) {

				valueup = valueup > main.function.getValue(grid[i][j].x, y) ? valueup
						: main.function.getValue(grid[i][j].x, y);
				valuedown = valuedown < main.function.getValue(grid[i][j].x, y) ? valuedown
						: main.function.getValue(grid[i][j].x, y);
			}
		}

		for (int m = 0; m < gridnewton.length; m++) {
			defect = 1;
			double x = gridnewton[m][gridnewton[0].length - 1].x;

			newton1D.setX0(x);
			while (defect > 0.000001
					&& rechteckit.contains(x, grid[i][j + 1].y)) {
				try {
					x = newton1D.nextApproximation(grid[i][j + 1].y, 2);
					defect = newton1D.getDefect();
				} catch (ComputationException e) {
					defect = 0;
				}
			}
			if (rechteck.contains(x, grid[i][j + 1].y)) {
				valueup = valueup > main.function.getValue(x,
						grid[i][j + 1].y) ? valueup : main.function
						.getValue(x, grid[i][j + 1].y);
				valuedown = valuedown < main.function.getValue(x,
						grid[i][j + 1].y) ? valuedown : main.function
						.getValue(x, grid[i][j + 1].y);
			}
		}

		for (int m = 0; m < gridnewton[0].length; m++) {
			defect = 1;
			double y = gridnewton[gridnewton.length - 1][m].y;

			newton1D.setX0(y);
			while (defect > 0.000001
					&& rechteckit.contains(grid[i + 1][j].x, y)) {
				try {
					y = newton1D.nextApproximation(grid[i + 1][j].x, 1);
					defect = newton1D.getDefect();
				} catch (ComputationException e) {
					defect = 0;
				}
			}
			if (rechteck.contains(grid[i + 1][j].x, y)) {

				valueup = valueup > main.function.getValue(grid[i + 1][j].x, y) ? valueup
						: main.function.getValue(grid[i + 1][j].x, y);
				valuedown = valuedown < main.function.getValue(grid[i + 1][j].x,
						y) ? valuedown : main.function.getValue(grid[i + 1][j].x, y);
			}
		}

		// 4 Eckpunkte:
		down[0] = main.function.getValue(grid[i][j].x, grid[i][j].y);
		down[1] = main.function
				.getValue(grid[i + 1][j].x, grid[i + 1][j].y);
		down[2] = main.function
				.getValue(grid[i][j + 1].x, grid[i][j + 1].y);
		down[3] = main.function.getValue(grid[i + 1][j + 1].x,
				grid[i + 1][j + 1].y);

		// If no critical point was accepted, valuedown is still NaN here and the first corner
		// seeds both bounds.
		for (int n = 0; n < 4; n++) {

			if (Double.isNaN(valuedown)) {
				valuedown = down[n];
				valueup = down[n];
			} else {
				valuedown = valuedown < down[n] ? valuedown : down[n];
				valueup = valueup > down[n] ? valueup : down[n];
			}
		}
	}

	public void setselected() {

		// When the panel is disabled, it is enabled with quadrature selected and ober/unter
		// disabled. Otherwise the step slider and ober/unter are set to match the selected method.
		if (!main.panelpartialderivs.isEnabled()) {
			main.panelpartialderivs.setEnabled(true);
			main.panelpartialderivs.QuadraturFormel.setSelected(true);

			main.panelpartialderivs.ober.setEnabled(false);
			main.panelpartialderivs.unter.setEnabled(false);
		} else {
			if (main.panelpartialderivs.QuadraturFormel.isSelected()) {
				main.panelpartialderivs.sliderStep.setEnabled(true);
				// man kann nun nicht auswählen zwischen obere, untere Quadratur
				main.panelpartialderivs.ober.setEnabled(false);
				main.panelpartialderivs.unter.setEnabled(false);
			}
			if (main.panelpartialderivs.zufällig1.isSelected()) {
				// If the random method is selected, the step slider is inactive.
				main.panelpartialderivs.sliderStep.setEnabled(false);
				// man kann nun nicht auswählen zwischen obere, untere Quadratur
				main.panelpartialderivs.ober.setEnabled(false);
				main.panelpartialderivs.unter.setEnabled(false);
			}
			if (main.panelpartialderivs.oberunter.isSelected()) {
				// If upper/lower sums are selected, the step slider is inactive.
				main.panelpartialderivs.sliderStep.setEnabled(false);
				// man kann nun auswählen zwischen obere, untere Quadratur
				main.panelpartialderivs.ober.setEnabled(true);
				main.panelpartialderivs.unter.setEnabled(true);
			}
		}

	}

	/**
	 * If 'zoom' is selected, the two-dimensional panel is shown as main panel,
	 * otherwise the three-dimensional scene.
	 * @throws Exception
	 *
	 */
	private void zoom() throws Exception {
		// Both panels are hidden first so that only the chosen one is visible afterwards.
		main.mathpanel3d.setVisible(false);
		main.mathpanel2d.setVisible(false);

		if (zoom.isSelected()) {
			main.setMainPanel(main.mathpanel2d);
			main.mathpanel3d.setVisible(false);
			main.mathpanel2d.setVisible(true);
		} else {
			main.mathpanel2d.setVisible(false);
			main.mathpanel3d.setVisible(true);
			main.setMainPanel(main.mathpanel3d);
		}
	}

	// here we create the grid for the Riemann-sum.
	void creategrid() throws Exception {

		// die einzelnen Achsen werden mit dem Intervall des Surfaces angefüllt

		Interval intervalx = main.panelsurface.intervalx;
		Interval intervaly = main.panelsurface.intervaly;
		// the intervals of intervalx and intervaly are passed to the riemannvis axes
		main.riemannvisx.setInterval(intervalx);
		// compute reads these axes' points, so create() must have run with the current intervals
		// before computing. riemannvisy gets the x interval as its second interval, mirroring
		// riemannvisx.
		main.riemannvisy.setInterval(intervaly);
		main.riemannvisx.setIntervalimag(intervaly);
		main.riemannvisy.setIntervalimag(intervalx);

		main.riemannvisx.create();
		main.riemannvisy.create();

		// we take the chosen intervals for the two-dimensional mathpanel

		main.mathpanel2d.getScene2d().setXInterval(intervalx);
		main.mathpanel2d.getScene2d().setYInterval(intervaly);

	}

	/*
	 * Computes the chosen Riemann sum and builds the mesh of the boxes.
	 */

	private void compute() {
		double sum = 0;
		double sumup = 0;
		double sumdown = 0;

		// In quadrature mode this is the number of Gauss knots per direction, from 1 to 8.
		int s = main.panelpartialderivs.sliderStep.getValue();

		Interval x = main.panelsurface.intervalx;
		Interval y = main.panelsurface.intervaly;

		// the actual number of points is taken from the riemannvis axes.

		int lengthx = main.riemannvisx.getPoints().length;
		int lengthy = main.riemannvisy.getPoints().length;

		// There is one height per cell: lengthx points along an axis give lengthx - 1 cells.
		value = new double[lengthx - 1][lengthy - 1];

		main.gridpoints = new Punkt2D[2][];
		main.gridpoints[0] = main.riemannvisx.getPoints();
		main.gridpoints[1] = main.riemannvisy.getPoints();

		// Array of Grid points
		grid = Grid2D.createGrid2D(main.gridpoints);

		// We need five vertices for each point (x, y): the heights of the
		// four adjacent rectangles and one vertex at height zero.
		vertices = new Vertex3D[5 * lengthx * lengthy];

		Vector vert = new Vector(lengthx * lengthy);

		// This is only the initial capacity. Up to twelve triangles per cell and four per outer
		// edge can be added, and the Vector grows as needed.
		Vector triangles = new Vector(8 * (lengthx - 1)
				* (lengthy - 1) + 2 * (lengthx - 1 + lengthy - 1));

		Random random = new Random();

		// Calculate the exact values
		if (main.first) {
			// calculate the exact sum: the parameters are:
			// function,a,b,c,d,knots and weights
			double exactsum = GaussIntegration2D.quadrature(main.function, x.a, x.b, y.a, y.b, 8, 9);
			main.paneloutput.setExactValue(exactsum);
			main.first = false;
		}

		// QUADRATUR FORMEL
		if (QuadraturFormel.isSelected()) {

			int m = 0;
			main.knotpoints = new double[lengthx * lengthy][2][s];
			for (int i = 0; i < lengthx - 1; i++) {
				for (int j = 0; j < lengthy - 1; j++) {
					rechteck = new CoordinateRect2D(grid[i][j].x,
							grid[i + 1][j + 1].x, grid[i][j].y, grid[i + 1][j + 1].y);

					main.weights = new double[s][s];
					// calculate the knots.
					// (x1, x2, y1, y2, knots, weights, number of knots)
					GaussIntegration2D.calcKnotsAndWeights(grid[i][j].x,
							grid[i + 1][j].x, grid[i][j].y, grid[i][j + 1].y,
							main.knotpoints[m], main.weights, s);

					// Stores the mean height (the integral divided by the cell area), so the box
					// volume equals the quadrature result. Example: an integral of 0.5 over a 0.5
					// x 0.5 cell gives height 2.0, and sum gets back 0.5.
					value[i][j] = GaussIntegration2D.quadrature(main.function,
							grid[i][j].x, grid[i + 1][j].x, grid[i][j].y,
							grid[i][j + 1].y, s, 1)
							/ (rechteck.getXRange() * rechteck.getYRange());

					sum += value[i][j]
							* (rechteck.getXRange() * rechteck.getYRange());
					m++;
				}

			}

			main.paneloutput.createOutput(sum, (lengthx - 1) * (lengthy - 1) * s, s);
		}

		if (main.panelpartialderivs.zufällig1.isSelected()) {

			// Selects a random value within the respective net.
			int w = 0;

			main.knotpoints = new double[lengthx * lengthy][1][2];

			for (int i = 0; i < lengthx - 1; i++) {
				for (int j = 0; j < lengthy - 1; j++) {

					rechteck = new CoordinateRect2D(grid[i][j].x,
							grid[i + 1][j + 1].x, grid[i][j].y, grid[i + 1][j + 1].y);

					// produces a random double value between 0 and 1
					// multiplied by the length of the grid rectangles
					// and the sum up with the left position of the rectangle
					// one gets a random value of x in the respective rectangle
					double zufallx = Math.abs(random.nextDouble()) % 1.0;

					// Example: for a cell with x from 1.0 to 1.5 and zufallx = 0.4, valuex = 0.5 *
					// 0.4 + 1.0 = 1.2. This local hides the field valuex.
					double valuex = (-grid[i][j].x + grid[i + 1][j].x)
							* zufallx + grid[i][j].x;

					// the same principle for y.
					double zufally = Math.abs(random.nextDouble()) % 1.0;

					double valuey = (-grid[i][j].y + grid[i][j + 1].y)
							* zufally + grid[i][j].y;
					// the random factors for x and y are stored in the arrays
					main.knotpoints[w][0][0] = zufallx;
					main.knotpoints[w][0][1] = zufally;
					w++;
					value[i][j] = main.function.getValue(valuex, valuey);
					sum += value[i][j] * rechteck.getXRange()
							* rechteck.getYRange();
				}
			}
			main.paneloutput.createOutput(sum, (lengthx - 1) * (lengthy - 1), s);
		}

		// upper and lower sums

		if (main.panelpartialderivs.oberunter.isSelected()) {

			for (int i = 0; i < lengthx - 1; i++) {

				for (int j = 0; j < lengthy - 1; j++) {
					// start points for the Newton method, about 20 per direction
					// over the whole surface
					gridnewton = Grid2D.createGrid2D(grid[i][j].x,
							grid[i + 1][j + 1].x, grid[i][j].y, grid[i + 1][j + 1].y,
							(20 / (lengthx - 1) + 1),
							(20 / (lengthy - 1) + 1));

					rechteck = new CoordinateRect2D(grid[i][j].x,
							grid[i + 1][j + 1].x, grid[i][j].y, grid[i + 1][j + 1].y);

					// slightly enlarged rectangle in which the Newton iteration may run
					rechteckit = rechteck.mult(1.05);


					// these values must be reset every time
					valuedown = Double.NaN;
					valueup = Double.NaN;

					getmaxmin(i, j);

					sumup = sumup + valueup * rechteck.getXRange()
					* rechteck.getYRange();
					sumdown = sumdown + valuedown * (rechteck.getXRange() * rechteck.getYRange());

					// for each of the rectangles the upper or lower value is shown,
					// depending on the selection.

					value[i][j] = main.panelpartialderivs.ober.isSelected() ? valueup : valuedown;
				}
			}
			main.paneloutput.createOutput(sumup, sumdown, (lengthx - 1) * (lengthy - 1));
		}

		// Fill matrix

		int c = 0;
		// i and j are the running parameter.
		for (int i = 0; i < lengthx; i++) {
			for (int j = 0; j < lengthy; j++) {
				// upper left corner
				if (i == 0 && j == 0) {

					vertices[c] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 1] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 2] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 3] = new Vertex3D(grid[i][j].x, grid[i][j].y, value[i][j]);

				}
				// upper right corner
				if (i == 0 && j == lengthy - 1) {

					vertices[c] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 1] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i][j - 1]);
					vertices[c + 2] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 3] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);

				}
				// lower right corner
				if (i == lengthx - 1 && j == lengthy - 1) {

					vertices[c] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i - 1][j - 1]);
					vertices[c + 1] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 2] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 3] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);

				}
				// lower left corner
				if (i == lengthx - 1 && j == 0) {

					vertices[c] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 1] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 2] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i - 1][j]);
					vertices[c + 3] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							0);

				}
				// upper side
				if (i == 0 && j != 0 && j != lengthy - 1) {

					vertices[c] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 1] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i][j - 1]);
					vertices[c + 2] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 3] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i][j]);

				}
				// lower side
				if (i == lengthx - 1 && j != 0 && j != lengthy - 1) {

					vertices[c] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i - 1][j - 1]);
					vertices[c + 1] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 2] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i - 1][j]);
					vertices[c + 3] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							0);

				}


				// left side
				if (j == 0 && i != 0 && i != lengthx - 1) {

					vertices[c] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 1] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							0);
					vertices[c + 2] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i - 1][j]);
					vertices[c + 3] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i][j]);

				}
				// right side
				if (j == lengthy - 1 && i != 0 && i != lengthx - 1) {

					vertices[c] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i - 1][j - 1]);
					vertices[c + 1] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i][j - 1]);
					vertices[c + 2] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);
					vertices[c + 3] = new Vertex3D(grid[i][j].x, grid[i][j].y, 0);

				}
				// inner region
				if (j != 0 && j != lengthy - 1 && i != 0 && i != lengthx - 1) {
					vertices[c] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i - 1][j - 1]);
					vertices[c + 1] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i][j - 1]);
					vertices[c + 2] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i - 1][j]);
					vertices[c + 3] = new Vertex3D(grid[i][j].x, grid[i][j].y,
							value[i][j]);
				}

				// vertex at height zero
				vertices[c + 4] = new Vertex3D(grid[i][j].x, grid[i][j].y,
						0);
				c = c + 5;

			}
		}
		// this way we get an array of points 1,2,3,4,m,5,6,7,8,m,9...

		for (int i = 0; i < lengthx - 1; i++) {
			for (int j = 0; j < lengthy - 1; j++) {

				// p4, p3, p1 and p2 are the first of the five slots of the grid points (i,j),
				// (i,j+1), (i+1,j) and (i+1,j+1). Slot k of point (i,j) sits at 5 * (lengthy * i +
				// j) + k, so with lengthy = 3 the point (1,2) uses slots 25 to 29.
				int p1 = 5 * lengthy * (i + 1) + 5 * j;
				int p2 = 5 * lengthy * (i + 1) + 5 * (j + 1);
				int p3 = 5 * lengthy * i + 5 * (j + 1);
				int p4 = 5 * lengthy * i + 5 * j;

				// left side
				if (vertices[p4 + 2].mc.x3 * vertices[p4 + 3].mc.x3 >= 0) {
					triangles.add(new Triangle(vertices[p3 + 1], vertices[p4 + 3],
							vertices[p3]));
					triangles.add(new Triangle(vertices[p4 + 2], vertices[p3],
							vertices[p4 + 3]));
				} else {
					triangles.add(new Triangle(vertices[p3 + 1], vertices[p4 + 3],
							vertices[p3 + 4]));
					triangles.add(new Triangle(vertices[p4 + 4], vertices[p3 + 4],
							vertices[p4 + 3]));
					triangles.add(new Triangle(vertices[p3 + 4], vertices[p4 + 4],
							vertices[p3]));
					triangles.add(new Triangle(vertices[p4 + 2], vertices[p3],
							vertices[p4 + 4]));
				}

				// upper side
				if (vertices[p4 + 1].mc.x3 * vertices[p4 + 3].mc.x3 >= 0) {
					triangles.add(new Triangle(vertices[p4 + 3], vertices[p1 + 2],
							vertices[p4 + 1]));
					triangles.add(new Triangle(vertices[p1], vertices[p4 + 1],
							vertices[p1 + 2]));
				} else {
					triangles.add(new Triangle(vertices[p4 + 3], vertices[p1 + 2],
							vertices[p4 + 4]));
					triangles.add(new Triangle(vertices[p1 + 4], vertices[p4 + 4],
							vertices[p1 + 2]));
					triangles.add(new Triangle(vertices[p4 + 4], vertices[p1 + 4],
							vertices[p4 + 1]));
					triangles.add(new Triangle(vertices[p1], vertices[p4 + 1],
							vertices[p1 + 4]));
				}

				// top of the box
				triangles.add(new Triangle(vertices[p4 + 3], vertices[p3 + 1],
						vertices[p1 + 2]));

				triangles.add(new Triangle(vertices[p2], vertices[p1 + 2],
						vertices[p3 + 1]));

				// bottom of the box
				triangles.add(new Triangle(vertices[p4 + 4], vertices[p3 + 4],
						vertices[p1 + 4]));

				triangles.add(new Triangle(vertices[p2 + 4], vertices[p1 + 4],
						vertices[p3 + 4]));

			}

		}

		// the sides are still missing..,

		for (int i = 0; i < lengthx - 1; i++) {

			// The loop above builds each cell's walls only on its lower i and j edges, so the
			// walls on the last j edge are added here. p3 and p2 are the points (i, lengthy-1) and
			// (i+1, lengthy-1), since 5 * lengthy * (i + 2) - 5 is the last point of row i+1.
			int p2 = 5 * lengthy * (i + 2) - 5;
			int p3 = 5 * lengthy * (i + 1) - 5;

			if (vertices[p3 + 1].mc.x3 * vertices[p3 + 3].mc.x3 >= 0) {

				triangles.add(new Triangle(vertices[p3 + 3], vertices[p2 + 2],
						vertices[p3 + 1]));

				triangles.add(new Triangle(vertices[p2], vertices[p3 + 1],
						vertices[p2 + 2]));
			} else {

				triangles.add(new Triangle(vertices[p3 + 3], vertices[p2 + 2],
						vertices[p3 + 4]));

				triangles.add(new Triangle(vertices[p2 + 4], vertices[p3 + 4],
						vertices[p2 + 2]));

				triangles.add(new Triangle(vertices[p3 + 4], vertices[p2 + 4],
						vertices[p3 + 1]));

				triangles.add(new Triangle(vertices[p2], vertices[p3 + 1],
						vertices[p2 + 4]));
			}

		}


		for (int i = 0; i < lengthy - 1; i++) {

			// These are the walls on the last i edge. p1 and p2 are the points (lengthx-1, i) and
			// (lengthx-1, i+1).
			int p1 = 5 * lengthy * (lengthx - 1) + 5 * i;
			int p2 = 5 * lengthy * (lengthx - 1) + 5 * (i + 1);

			if (vertices[p2].mc.x3 * vertices[p2 + 1].mc.x3 >= 0) {

				triangles.add(new Triangle(vertices[p1 + 2], vertices[p2],
						vertices[p1 + 3]));

				triangles.add(new Triangle(vertices[p2 + 1], vertices[p1 + 3],
						vertices[p2]));

			} else {

				triangles.add(new Triangle(vertices[p1 + 2], vertices[p2],
						vertices[p1 + 4]));

				triangles.add(new Triangle(vertices[p2 + 4], vertices[p1 + 4],
						vertices[p2]));

				triangles.add(new Triangle(vertices[p1 + 4], vertices[p2 + 4],
						vertices[p1 + 3]));

				triangles.add(new Triangle(vertices[p2 + 1], vertices[p1 + 3],
						vertices[p2 + 4]));

			}

 		}





		// convert vertices into vector

		for (int i = 0; i < vertices.length; i++) {


			vert.add(vertices[i]);

		}
		Mesh mesh = new Mesh(triangles, vert);

		try {
			// If the mesh is rejected, the new surface is hidden and the error goes on to the caller
			// before the bounding box is updated and before the success message.
			main.surface3d[1].setMesh(mesh);
		} catch (Exception e) {
			main.surface3d[1].setVisible(false);
			throw e;
		}
		main.mathpanel2d.repaint();
		setselected();

		CoordinateBox3D box = main.surface3d[0].getBoundingBox();

		// The bounding boxes are combined so that both the function surface and the boxes fit into
		// the scene.
		box = box.combine(main.surface3d[1].getBoundingBox());

		main.mathpanel3d.getScene3D().setBoundingBox(box);

		main.surface3d[1].setVisible(true);

		main.mathpanel3d.reportSuccess(Messages
				.getString("uibk.applets.riemann3d.messages", "PanelSurface.-1") //$NON-NLS-1$ //$NON-NLS-2$
				+ Messages
						.getString("uibk.applets.riemann3d.messages", "PanelSurface.1")); //$NON-NLS-1$ //$NON-NLS-2$

		main.mathpanel3d.repaint();

	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("zufällig1")) { //$NON-NLS-1$
			if (zufällig1.isSelected()) {
				main.panelpartialderivs.sliderStep.setEnabled(false);
				// Random sampling and upper/lower sums use one value per cell, so the step is
				// reset to 1. compute still passes it on to the output.
				main.panelpartialderivs.sliderStep.setValue(1);
				// man kann nun nicht auswählen zwischen obere, untere Quadratur
				main.panelpartialderivs.ober.setEnabled(false);
				main.panelpartialderivs.unter.setEnabled(false);
			} else {
				main.panelpartialderivs.sliderStep.setEnabled(true);
			}
		}
		if (e.getActionCommand().equals("ou")) { //$NON-NLS-1$
			if (oberunter.isSelected()) {
				main.panelpartialderivs.sliderStep.setEnabled(false);
				main.panelpartialderivs.sliderStep.setValue(1);
				// man kann nun auswählen zwischen obere, untere Quadratur
				main.panelpartialderivs.ober.setEnabled(true);
				main.panelpartialderivs.unter.setEnabled(true);
			}

			else {
				main.panelpartialderivs.sliderStep.setEnabled(true);
			}
		}

		if (e.getActionCommand().equals("qf")) { //$NON-NLS-1$
			if (QuadraturFormel.isSelected()) {
				main.panelpartialderivs.sliderStep.setEnabled(true);
				main.panelpartialderivs.sliderStep.setValue(1);
				main.panelpartialderivs.ober.setEnabled(false);
				main.panelpartialderivs.unter.setEnabled(false);
			} else {
				main.panelpartialderivs.sliderStep.setEnabled(false);
			}
		}

		if (e.getActionCommand().equals("zoom")) { //$NON-NLS-1$
			try {
				zoom();

			} catch (Exception exc) {

				main.mathpanel2d.reportError(exc);

			}
		}

		if (e.getActionCommand().equals("compute")) { //$NON-NLS-1$

			try {
				compute();
				// After a computation, zoom is cleared so that zoom() shows the 3D scene as the
				// main panel.
				zoom.setSelected(false);
				zoom();
			} catch (Exception ex) {

				// Returning here skips the surface switch, so a failed computation leaves the
				// previous visibility in place.
				main.mathpanel3d.reportError(ex);

				return;
			}
			main.mathpanel2d.repaint();

			main.surface3d[0].setVisible(false);

			main.surface3d[1].setVisible(true);
			// the visibility switch is enabled and set to the new surface.
			main.visible.setEnabled(true);
			main.visible.radioswitch[1].setSelected(true);
			main.mathpanel3d.repaint();
		}

	}

	void initComponents() {

		setLayout(new GridBagLayout());

		setMaximumSize(new java.awt.Dimension(1100, 600));

		// JR button: Quadraturformel sollte benutzt werden
		QuadraturFormel = new JRadioButton(
				Messages
						.getString(
								"uibk.applets.riemann3d.messages", "PanelPartialDerivates.4")); //$NON-NLS-1$ //$NON-NLS-2$

		QuadraturFormel.setActionCommand("qf"); //$NON-NLS-1$

		QuadraturFormel.addActionListener(this);

		QuadraturFormel
				.setToolTipText(Messages
						.getString("uibk.applets.riemann3d.messages", "PanelPartialDerivates.6")); //$NON-NLS-1$ //$NON-NLS-2$

		// JR button: zoom
		zoom = new JRadioButton(
				Messages
						.getString(
								"uibk.applets.riemann3d.messages", "PanelPartialDerivates.18")); //$NON-NLS-1$ //$NON-NLS-2$

		zoom.setActionCommand("zoom"); //$NON-NLS-1$

		zoom.addActionListener(this);

		zoom
				.setToolTipText(Messages
						.getString("uibk.applets.riemann3d.messages", "PanelPartialDerivates.20")); //$NON-NLS-1$ //$NON-NLS-2$

		// JR button: zufällige Punkte sollten benutzt werden


		zufällig1 = new JRadioButton(
				Messages
						.getString(
								"uibk.applets.riemann3d.messages", "PanelPartialDerivates.10")); //$NON-NLS-1$ //$NON-NLS-2$

		zufällig1.setActionCommand("zufällig1"); //$NON-NLS-1$

		zufällig1.addActionListener(this);

		zufällig1
				.setToolTipText(Messages
						.getString("uibk.applets.riemann3d.messages", "PanelPartialDerivates.12")); //$NON-NLS-1$ //$NON-NLS-2$

		// Selektion der Methode
		oberunter = new JRadioButton(
				Messages
						.getString(
								"uibk.applets.riemann3d.messages", "PanelPartialDerivates.22")); //$NON-NLS-1$ //$NON-NLS-2$

		oberunter.setActionCommand("ou"); //$NON-NLS-1$

		oberunter.addActionListener(this);

		oberunter
				.setToolTipText(Messages
						.getString("uibk.applets.riemann3d.messages", "PanelPartialDerivates.24")); //$NON-NLS-1$ //$NON-NLS-2$

		ober = new JRadioButton(
				Messages
						.getString(
								"uibk.applets.riemann3d.messages", "PanelPartialDerivates.26")); //$NON-NLS-1$ //$NON-NLS-2$

		ober.setActionCommand("o"); //$NON-NLS-1$

		ober.addActionListener(this);

		ober
				.setToolTipText(Messages
						.getString("uibk.applets.riemann3d.messages", "PanelPartialDerivates.28")); //$NON-NLS-1$ //$NON-NLS-2$
		// ober is preselected so that upper values are shown when upper/lower sums are first
		// chosen. Both buttons stay disabled until that method is selected.
		ober.setEnabled(false);
		ober.setSelected(true);

		unter = new JRadioButton(
				Messages
						.getString(
								"uibk.applets.riemann3d.messages", "PanelPartialDerivates.30")); //$NON-NLS-1$ //$NON-NLS-2$

		unter.setActionCommand("u"); //$NON-NLS-1$

		unter.addActionListener(this);

		unter
				.setToolTipText(Messages
						.getString("uibk.applets.riemann3d.messages", "PanelPartialDerivates.32")); //$NON-NLS-1$ //$NON-NLS-2$
		unter.setEnabled(false);

		// initialize with QF
		QuadraturFormel.setSelected(true);

		ButtonGroup oberunt = new ButtonGroup();

		oberunt.add(ober);

		oberunt.add(unter);

		// All three methods share one group, so exactly one is active. zoom belongs to no group
		// and toggles on its own.
		ButtonGroup methods = new ButtonGroup();

		methods.add(QuadraturFormel);
		methods.add(zufällig1);
		methods.add(oberunter);

		main.panelchoose = new PanelChoose(main);

		int n = 1;

		// number:
		labelstep = new JLabel(Messages.getString("uibk.applets.riemann3d.messages",
				"PanelSurface.5")
				+ n);
		labelstep.setFont(labelstep.getFont().deriveFont(Font.BOLD));

		// Subintervals
		int m = 5;
		labelgitter = new JLabel(Messages.getString("uibk.applets.riemann3d.messages",
				"PanelSurface.4")
				+ m + "x" + m);
		labelgitter.setFont(labelgitter.getFont().deriveFont(Font.BOLD));

		sliderStep = new JSlider();
		sliderStep.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JSlider source = (JSlider) e.getSource();
				int n = source.getValue();
				labelstep
				.setText(Messages
						.getString("uibk.applets.riemann3d.messages",
								"PanelSurface.23") + String.valueOf(n));
			}
		});

		sliderStep.setMinimum(1);
		sliderStep.setMaximum(8);
		// Each change of the value fires the listener, which replaces the initial label text built
		// above.
		sliderStep.setValue(1);

		slidergitter = new JSlider();
		slidergitter.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {

				JSlider source = (JSlider) e.getSource();

				int n = source.getValue();

				labelgitter
				.setText(Messages
						.getString("uibk.applets.riemann3d.messages",
								"PanelSurface.22")
								+ String.valueOf(n)
								+ "x" + String.valueOf(n));

				// update the number of subdivisions of the riemannvis axes
				main.riemannvisx.setNumberSubDivisions( n - 1);
				main.riemannvisy.setNumberSubDivisions( n - 1);

				// If create() fails, the exception is ignored and the axes keep their previous
				// points.
				try {
					main.riemannvisx.create();
					main.riemannvisy.create();

				} catch (Exception e1) {
					// ignored
				}
				main.mathpanel2d.repaint();

			}
		});
		slidergitter.setMinimum(AppletRiemann3D.GRIDMIN);
		slidergitter.setMaximum(AppletRiemann3D.GRIDMAX);
		// A JSlider starts at 50, so setMaximum clamps the value to GRIDMAX and setValue changes
		// it again. Each change fires the listener above, which rebuilds the axes, so
		// main.riemannvisx, main.riemannvisy and main.mathpanel2d must exist before this panel is
		// built.
		slidergitter.setValue(AppletRiemann3D.GRIDDEFAULT);

		buttonCalc = new JButton(Messages.getString(
				"uibk.applets.riemann3d.messages", "PanelSurface.26"));
		buttonCalc.setActionCommand("compute");
		buttonCalc.addActionListener(this);
		buttonCalc.setToolTipText(Messages.getString(
				"uibk.applets.riemann3d.messages", "PanelSurface.27"));

		add(QuadraturFormel, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						5, 0, 0, 0), 0, 0));
		add(labelstep, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						10, 5, 10, 5), 0, 0));
		add(sliderStep, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 20, 5), 0, 0));

		add(oberunter, new GridBagConstraints(0, 2, 1, 1, 0.1, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						0, 0, 0), 0, 0));

		add(ober, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new java.awt.Insets(10, 5, 10, 5), 0, 0));
		add(unter, new GridBagConstraints(1, 3, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new java.awt.Insets(0, 5, 20, 5), 0, 0));

		add(zufällig1, new GridBagConstraints(0, 1, 1, 1, 0.1, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						0, 0, 0), 0, 0));

		add(zoom, new GridBagConstraints(0, 4, 1, 1, 0.1, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
						5, 0, 0, 0), 0, 0));

		add(labelgitter, new GridBagConstraints(1, 4, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						10, 5, 10, 5), 0, 0));

		add(slidergitter, new GridBagConstraints(1, 5, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 20, 5), 0, 0));


		add(buttonCalc, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
						20, 0, 0, 0), 0, 0));

		main.mathpanel2d.repaint();



	}

}
