/*
 * Stores the applet reference and runs an empty initComponents, so it adds no behaviour.
 */
package uibk.applets.riemann3d;

class PanelChoose
{
	AppletRiemann3D main;

	PanelChoose(AppletRiemann3D main) {
		this.main = main;
		initComponents();
	}

	void initComponents() {
	}
}
