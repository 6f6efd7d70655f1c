/*
 * Turns a formula in x and y, a mesh size and x and y intervals into the function's 3D surface,
 * and updates the applet's shared state. compute runs a fixed pipeline: parse the formula, read
 * the intervals, build an n-by-n mesh over the rectangle, let the partial-derivatives panel create
 * its grid, copy the Riemann visualizations' points into main.gridpoints, then fit the scene to
 * the surface and show it. A failing step reports on the 3D panel and returns, so later steps do
 * not run. PanelCommand's example loader writes into the formula and interval fields.
 */
package uibk.applets.riemann3d;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import uibk.mtk.draw3d.objects.surface3d.Function2DMeshBuilder;
import uibk.mtk.draw3d.objects.surface3d.Mesh;
import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom3d.CoordinateBox3D;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.ParsedFunction2D;
import uibk.mtk.math.parsing.Function2DParser;
import uibk.mtk.swing.base.IntervalTextField;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TextField;

public class PanelSurface extends MPanel implements ActionListener
{
	/**
	 * This instance is replaced in initComponents by a 10-column field. PanelCommand reads the
	 * field only after construction, so it gets the replacement.
	 */
	TextField textFormula = new TextField();
	JButton buttonCalc;
	JSlider sliderMeshPoints;
	JLabel labelmesh;

	AppletRiemann3D main;
	IntervalTextField txtIntervalX;
	IntervalTextField txtIntervalY;

	/**
	 * Hold the intervals from the latest compute that got past interval parsing.
	 */
	Interval intervalx, intervaly;

	public PanelSurface(AppletRiemann3D main) {
		this.main = main;
		initComponents();
	}

	/**
	 * Any parse exception is reported and turned into null, which compute checks.
	 */
	private ParsedFunction2D getFunction() {
		try {
			String strfunc = textFormula.getText();
			return Function2DParser.parse(AppletRiemann3D.VARS[0], AppletRiemann3D.VARS[1], strfunc);
		}catch (Exception e) {
			main.mathpanel3d.reportError(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.0"), e);
			return null;
		}
	}

	void compute() {
		// Disabled first so the panel stays disabled if any later step returns early.
		main.panelpartialderivs.setEnabled(false);
		// Assigned even when null, so a failed parse also clears the previous function.
		main.function = getFunction();
		if(main.function == null) return;
		// The slider is bounded to GRIDMIN..GRIDMAX, so n is between 2 and 20 and is used for both
		// axes.
		int n = sliderMeshPoints.getValue();
		// Set before the intervals are read, so it is reset even when interval parsing fails.
		main.first=true;
		try {
			intervalx = txtIntervalX.getInterval();
			intervaly = txtIntervalY.getInterval();
		}catch (Exception e) {
			main.mathpanel3d.reportError(e);
			return;
		}
		// Built from the x endpoints followed by the y endpoints.
		CoordinateRect2D limits = new CoordinateRect2D(intervalx.a, intervalx.b, intervaly.a, intervaly.b);

		try {
			Function2DMeshBuilder meshbuilder = new Function2DMeshBuilder(main.function);
			Mesh mesh = meshbuilder.build(limits, n, n, true);
			main.surface3d[0].setMesh(mesh);
			// Runs inside the same try, so an exception here also hides surface 0 and stops
			// compute.
			main.panelpartialderivs.creategrid();
		}catch(Exception e) {
			// Hides the surface so a mesh from an earlier function is not left on screen after the
			// error.
			main.surface3d[0].setVisible(false);
			main.mathpanel3d.reportError(e);
			return;
		}

		main.gridpoints = new Punkt2D[2][];
		main.gridpoints[0] = main.riemannvisx.getPoints();
		main.gridpoints[1] = main.riemannvisy.getPoints();

		// The scene is fitted to the new surface's box, so the axes and view follow the chosen
		// intervals.
		CoordinateBox3D box = main.surface3d[0].getBoundingBox();
		main.mathpanel3d.getScene3D().setBoundingBox(box);
		// Each new function starts with only surface 0 shown, surface 1 hidden and its visibility
		// controls disabled.
		main.visible.setEnabled(false);
		main.surface3d[0].setVisible(true);
		main.surface3d[1].setVisible(false);

		main.panelpartialderivs.setselected();

		main.mathpanel3d.reportSuccess(main.function+Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.1"));
		main.mathpanel3d.repaint();

	}

	/**
	 * The command is compared with bundle key PanelSurface.2. The formula field, the x interval
	 * field and the button send the literal "compute", and the y field sends bundle key
	 * PanelSurface.11, so compute runs only when these match. The second repaint also runs when
	 * compute returns early.
	 */
	public void actionPerformed(ActionEvent ev) {
		if(ev.getActionCommand().equals(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.2"))) {
			compute();
			main.mathpanel3d.repaint();
		}
	}

	void initComponents() {
		TitledBorder border = BorderFactory.createTitledBorder(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.3"));
		setBorder(border);
		setLayout(new GridBagLayout());

		// The maximum and preferred height are pinned at 270, so the vertical box layout of the
		// first tab does not stretch this panel.
		setMaximumSize(new Dimension(2000, 270));
		setPreferredSize(new Dimension(2000, 270));

		int n = AppletRiemann3D.GRIDDEFAULT;
		// The initial text matches the slider default, e.g. 10x10; the slider listener keeps it in
		// sync afterwards.
		labelmesh = new JLabel(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.4") + n+"x"+n);
		labelmesh.setFont(labelmesh.getFont().deriveFont(Font.BOLD));

		String[] vars = AppletRiemann3D.VARS;

		textFormula = new TextField(10);
		textFormula.setActionCommand("compute");
		textFormula.addActionListener(this);
		textFormula.setToolTipText(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.7") + vars[0] + "," + vars[1] +
										  Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.9"));

		txtIntervalY = new IntervalTextField(10, Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.10"),true);
		txtIntervalY.setActionCommand(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.11"));
		txtIntervalY.addActionListener(this);
		txtIntervalY.setToolTipText(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.12"));

		txtIntervalX = new IntervalTextField(10, Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.13"),true);
		txtIntervalX.setActionCommand("compute");
		txtIntervalX.addActionListener(this);
		txtIntervalX.setToolTipText(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.15"));

		buttonCalc = new JButton(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.16"));
		buttonCalc.setActionCommand("compute");
		buttonCalc.addActionListener(this);
		buttonCalc.setToolTipText(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.18"));

		JLabel labelFormula = new JLabel("f("+vars[0]+","+vars[1]+")=");
		sliderMeshPoints = new JSlider();
		// The listener is attached before the range and value are set, so those setters fire it
		// and the label ends up matching the final value.
		sliderMeshPoints.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent evt) {
				JSlider slider = (JSlider)evt.getSource();
				int n=slider.getValue();
				labelmesh.setText(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.22")+String.valueOf(n)+"x"+String.valueOf(n));
			}
		});
		sliderMeshPoints.setMinimum(AppletRiemann3D.GRIDMIN);
		sliderMeshPoints.setMaximum(AppletRiemann3D.GRIDMAX);
		sliderMeshPoints.setValue(AppletRiemann3D.GRIDDEFAULT);

		// Grid rows: formula 1, mesh label 2, slider 3, x interval 4, y interval 5, button 8. The
		// empty rows 6 and 7 take no height.
		add(labelFormula,
			new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
								   GridBagConstraints.NONE, new Insets(10, 5, 5, 0), 0, 0));
		add(textFormula,
			new GridBagConstraints(1, 1, 1, 1, 0.1, 0, GridBagConstraints.WEST,
								   GridBagConstraints.NONE, new Insets(10, 5, 5, 0), 0, 0));
		add(labelmesh,
			new GridBagConstraints(0, 2, 2, 1, 1, 0, GridBagConstraints.WEST,
								   GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 0, 0));
		add(sliderMeshPoints,
			new GridBagConstraints(0, 3, 2, 1, 1, 0, GridBagConstraints.WEST,
								   GridBagConstraints.HORIZONTAL, new Insets(0, 5, 20, 5), 0, 0));
		add(new JLabel(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.24")),
			new GridBagConstraints(0, 4, 1, 1, 0, 0, GridBagConstraints.WEST,
								   GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
		add(txtIntervalX,
			new GridBagConstraints(1, 4, 1, 1, 0.5, 0, GridBagConstraints.WEST,
								   GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		add(new JLabel(Messages.getString("uibk.applets.riemann3d.messages", "PanelSurface.25")),
			new GridBagConstraints(0, 5, 1, 1, 0.1, 0, GridBagConstraints.WEST,
								   GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
		add(txtIntervalY,
			new GridBagConstraints(1, 5, 1, 1, 0.5, 0, GridBagConstraints.WEST,
								   GridBagConstraints.NONE, new Insets(0, 0, 15, 5), 0, 0));
		add(buttonCalc,
			new GridBagConstraints(0, 8, 2, 1, 0, 0, GridBagConstraints.CENTER,
								   GridBagConstraints.NONE, new Insets(20,0,0,0) , 0, 0));
	}
}
