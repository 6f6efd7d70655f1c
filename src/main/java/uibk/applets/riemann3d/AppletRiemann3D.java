/*
 * Builds the applet's scene and the state its panels share. A 3D panel holds two surfaces and an
 * axes cube and becomes the main view, with a PanelCommand as the control panel. A 2D panel holds
 * two Riemann-sum visualizations. The fields are package-visible so that sibling panels can fill
 * and read them: PanelCommand stores the panels it creates here, and PanelSurface.compute sets
 * function, gridpoints and first.
 */
package uibk.applets.riemann3d;

import java.awt.Color;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.objects.RiemannSum2d;
import uibk.mtk.draw3d.axescube3d.AxesCube3D;
import uibk.mtk.draw3d.base.RMathPanel3D;
import uibk.mtk.draw3d.base.Scene3D;
import uibk.mtk.draw3d.objects.surfaceext.SurfaceWithLines;
import uibk.mtk.draw3d.rasterizer.Rasterizer;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.functions.ParsedFunction2D;
import uibk.mtk.swing.appletbase.AppletBase;
import uibk.mtk.swing.scene3d.Panel2VisibleSurface;

public class AppletRiemann3D extends AppletBase
{
	RMathPanel3D mathpanel3d = new RMathPanel3D();
	MathPanel2D mathpanel2d = new MathPanel2D();

	/**
	 * The x visualization draws axes and the y one does not. PanelSurface.compute copies both
	 * point sets into gridpoints.
	 */
	protected transient RiemannSum2d riemannvisx = new RiemannSum2d();
	protected transient RiemannSum2d riemannvisy = new RiemannSum2d();

	ParsedFunction2D function;
	Panel2VisibleSurface visible;
	/**
	 * Slot 0 holds the function surface whose mesh PanelSurface.compute builds. Slot 1 starts
	 * hidden and is hidden again on every compute.
	 */
	SurfaceWithLines[] surface3d;

	/**
	 * Variable names shared by the formula parser, the formula label and tooltip, and the axes
	 * labels.
	 */
	static final String[] VARS = {"x", "y"};
	/**
	 * Bounds and start value of the mesh and grid sliders. The same count is used along x and y,
	 * so 20 gives a 20x20 mesh.
	 */
	static final int GRIDMAX = 20, GRIDMIN = 2, GRIDDEFAULT = 10;

	PanelChoose panelchoose;
	PanelPartialDerivates panelpartialderivs;
	PanelSurface panelsurface;
	PanelOutput paneloutput;

	AxesCube3D axescube3d;
	/**
	 * Index 0 holds riemannvisx's points and index 1 holds riemannvisy's, refreshed after each
	 * successful compute.
	 */
	Punkt2D[][] gridpoints;
	double[][][] knotpoints;
	double[][] weights;

	/**
	 * Reset to true by each compute.
	 */
	boolean first = true;

	static final String BUNDLE_NAME = "uibk.applets.riemann3d.messages";

	public AppletRiemann3D() {
		super();
		// Allocated here because initComponents fills both slots and PanelCommand passes the array
		// to several style panels.
		surface3d = new SurfaceWithLines[2];
		panelchoose = new PanelChoose(this);
	}

	protected void initComponents() {
		super.initComponents();
		panelnav.enableTheoryButton(false);
		panelnav.setStrcopyright(Messages.getString(BUNDLE_NAME, "AppletRiemann3D.1"));
		panelnav.setStrauthor(Messages.getString(BUNDLE_NAME, "AppletRiemann3D.2"));
		panelnav.setHome("../indexAnd.html");
		riemannvisx.setAxes(true);
		riemannvisx.setNumberSubDivisions(5);
		riemannvisx.setColor(Color.WHITE);
		riemannvisx.setVisible(true);
		riemannvisy.setAxes(false);
		riemannvisy.setNumberSubDivisions(5);
		riemannvisy.setColor(Color.WHITE);
		riemannvisy.setVisible(true);
		mathpanel2d.add(riemannvisx);
		mathpanel2d.add(riemannvisy);
		mathpanel2d.setListenForDragAndDrop(true);
		mathpanel2d.setListenForClicks(true);
		surface3d[0] = new SurfaceWithLines();
		surface3d[0].setVisible(false);
		surface3d[1] = new SurfaceWithLines();
		surface3d[1].setVisible(false);
		surface3d[1].setVisibility(true);
		mathpanel3d.getScene3D().setScalingMode(Scene3D.SCALE_INDEPENDENT);
		axescube3d = new AxesCube3D();
		axescube3d.enableLabels(true);
		axescube3d.setLabels(VARS[0], VARS[1], "z");
		mathpanel3d.add(surface3d[0]);
		mathpanel3d.add(surface3d[1]);
		mathpanel3d.add(axescube3d);
		mathpanel3d.getRasterizer().setShadingMode(Rasterizer.GOURAUD);
		// The command panel is created last because its constructor reads surface3d, mathpanel3d
		// and axescube3d, which must already be set up.
		super.setMainPanel(mathpanel3d);
		super.setControlPanel(new PanelCommand(this));
	}

	public static void main(String args[]) {
		runmain(new AppletRiemann3D(), Messages.getString(BUNDLE_NAME, "AppletRiemann3D.3"));
	}
}
