/*
 * Builds the control area as one tabbed pane with five tabs: formula input with examples, view,
 * scale and axes, surface visibility and styling, and partial derivatives with numeric output.
 * While building, it creates several panels and stores them back into the applet's fields
 * (visible, panelsurface, panelpartialderivs, paneloutput), so other classes reach them through
 * main. The applet's surfaces, 3D panel and axes cube must exist before this constructor runs.
 */
package uibk.applets.riemann3d;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTabbedPane;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.appletbase.PanelLoadExample;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TextField;
import uibk.mtk.swing.scene3d.Panel2Coloring;
import uibk.mtk.swing.scene3d.Panel2Surface3DStyle;
import uibk.mtk.swing.scene3d.Panel2VisibleSurface;
import uibk.mtk.swing.scene3d.PanelAxes3DStyle;
import uibk.mtk.swing.scene3d.PanelRendering;
import uibk.mtk.swing.scene3d.PanelScale3D;
import uibk.mtk.swing.scene3d.PanelView3D;

class PanelCommand extends MPanel
{
	private AppletRiemann3D main;

	public PanelCommand(AppletRiemann3D main) {
		this.main = main;
		initComponents();
	}

	private void initComponents() {
		setBorder(BorderFactory.createLineBorder(Color.black));
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// The visibility panel starts disabled, and PanelSurface.compute disables it again for
		// each new function.
		main.visible = new Panel2VisibleSurface(main.surface3d, main.mathpanel3d);
		main.visible.setEnabled(false);

		MPanel tab1 = new MPanel();
		MPanel tab2 = new MPanel();
		MPanel tab3 = new MPanel();
		MPanel tab4 = new MPanel();
		MPanel tab5 = new MPanel();

		tab1.setLayout(new BoxLayout(tab1, BoxLayout.Y_AXIS));
		tab2.setLayout(new BoxLayout(tab2, BoxLayout.Y_AXIS));
		tab3.setLayout(new BoxLayout(tab3, BoxLayout.Y_AXIS));
		tab4.setLayout(new BoxLayout(tab4, BoxLayout.Y_AXIS));
		tab5.setLayout(new BoxLayout(tab5, BoxLayout.Y_AXIS));

		// Must be created before createPanelLoadExamples on the next line, which reads this
		// panel's formula and interval fields.
		main.panelsurface = new PanelSurface(main);
		tab1.add(createPanelLoadExamples());
		tab1.add(main.panelsurface);
		tab2.add(new PanelView3D(main.mathpanel3d));
		tab3.add(new PanelScale3D(main.mathpanel3d));
		tab3.add(new PanelAxes3DStyle(main.axescube3d, main.mathpanel3d));
		tab4.add(main.visible);
		tab4.add(new Panel2Surface3DStyle(main.surface3d, main.mathpanel3d));
		tab4.add(new Panel2Coloring(main.mathpanel3d, main.surface3d));
		tab4.add(new PanelRendering(main.mathpanel3d));

		// Starts disabled. PanelSurface.compute disables it again at the start of each
		// computation.
		main.panelpartialderivs = new PanelPartialDerivates(main);
		main.panelpartialderivs.setEnabled(false);
		main.paneloutput = new PanelOutput();
		tab5.add(main.panelpartialderivs);
		tab5.add(main.paneloutput);

		JTabbedPane tabbedpane = new JTabbedPane();

		// Each tab takes a title key and a tooltip key from the same bundle, in consecutive pairs.
		tabbedpane.addTab(Messages.getString("uibk.applets.riemann3d.messages", "PanelCommand.0"),
							  	null, tab1,
							  	Messages.getString("uibk.applets.riemann3d.messages", "PanelCommand.1"));

		tabbedpane.addTab(Messages.getString("uibk.applets.riemann3d.messages", "PanelCommand.2"),
							  	null, tab2,
							  	Messages.getString("uibk.applets.riemann3d.messages", "PanelCommand.3"));

		tabbedpane.addTab(Messages.getString("uibk.applets.riemann3d.messages", "PanelCommand.4"),
							  	null, tab3,
							  	Messages.getString("uibk.applets.riemann3d.messages", "PanelCommand.5"));

		tabbedpane.addTab(Messages.getString("uibk.applets.riemann3d.messages", "PanelCommand.6"),
							  	null, tab4,
							  	Messages.getString("uibk.applets.riemann3d.messages", "PanelCommand.7"));

		tabbedpane.addTab(Messages.getString("uibk.applets.riemann3d.messages", "PanelCommand.8"),
							  	null, tab5,
							  	Messages.getString("uibk.applets.riemann3d.messages", "PanelCommand.9"));

		this.add(tabbedpane);
	}

	/**
	 * Each row of values lines up with textfields by position: formula, x interval, y interval.
	 * For example, picking the first option fills x^2+y^2, [-1,5] and [-1,0.5]. Every row needs
	 * exactly three entries in that order, and the rows follow the order of options.
	 */
	MPanel createPanelLoadExamples() {
		String[] options = { "x^2+y^2",
							 "x^3-y^3",
							 "sin(x)cos(y)",
							 "exp(-(x^2+y^2))",
							 "(x^2-y^2)*sin(x)" };

		TextField[] textfields = new TextField[3];
		textfields[0] = main.panelsurface.textFormula;
		textfields[1] = main.panelsurface.txtIntervalX;
		textfields[2] = main.panelsurface.txtIntervalY;

		String[][] values = {{"x^2+y^2", "[-1,5]", "[-1,0.5]"}, {"x^3-y^3", "[-1,-0.3]", "[-1,0.4]"},
							 { "sin(x)cos(y)","[-5,5]","[-5,0.2]"},{"exp(-(x^2+y^2))","[-1.5,-0.5]","[-1.5,0.2]"},{"(x^2-y^2)*sin(x)","[-4,1]","[-4,-.05]"}};

		return new PanelLoadExample(
			Messages.getString("uibk.applets.riemann3d.messages", "PanelCommand.30"),
			Messages.getString("uibk.applets.riemann3d.messages", "PanelCommand.31"), options, textfields, values);
	}
}
