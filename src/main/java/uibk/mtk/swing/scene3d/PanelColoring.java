/*
 * Lets the user pick how a surface in a 3D panel is colored: by vertex colors driven by z, by x
 * and y, or by x, y and z, or by front and back side. The constructor builds four grouped radio
 * buttons and preselects one from the surface's current color mode and model. Each button's action
 * command reaches actionPerformed, which sets the surface's color mode, installs a new color model
 * for the vertex-color choices, and repaints the panel.
 */
package uibk.mtk.swing.scene3d;

import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.draw3d.objects.surface3d.ColorModel;
import uibk.mtk.draw3d.objects.surface3d.ColorModelXY;
import uibk.mtk.draw3d.objects.surface3d.ColorModelXYZ;
import uibk.mtk.draw3d.objects.surface3d.ColorModelZ;
import uibk.mtk.draw3d.objects.surface3d.Surface3D;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.TitledPanel;

/**
 * The Class PanelColoring.
 */
public class PanelColoring extends TitledPanel  implements java.awt.event.ActionListener {
	MathPanel3D mathpanel3d;
	Surface3D surface3d;
	static final String BUNDLE_NAME = "uibk.mtk.swing.scene3d.messages"; //$NON-NLS-1$
 
	public PanelColoring(MathPanel3D mathpanel3d, Surface3D surface3d) {
		super(Messages.getString(BUNDLE_NAME, "PanelColoring.0")); //$NON-NLS-1$
		// Only the panel argument is checked for null; the surface is stored as given and first
		// read in initComponents.
		if (mathpanel3d == null) throw new NullPointerException(Messages.getString(BUNDLE_NAME, "PanelColoring.1")); //$NON-NLS-1$
		this.mathpanel3d = mathpanel3d;  
		this.surface3d = surface3d;  
		initComponents();
	}  
  
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		if (evt.getActionCommand().equals("xyz")) {  //$NON-NLS-1$
			// Each vertex-color choice sets the mode and installs a freshly created model, so no
			// model instance is shared between selections.
			this.surface3d.setColorMode(Surface3D.VERTEXCOLORS);
			this.surface3d.setVertexColorModel(new ColorModelXYZ());
		}
		if (evt.getActionCommand().equals("z")) {  //$NON-NLS-1$
			this.surface3d.setColorMode(Surface3D.VERTEXCOLORS);
			this.surface3d.setVertexColorModel(new ColorModelZ());
		}
		if (evt.getActionCommand().equals("xy")) {  //$NON-NLS-1$
			this.surface3d.setColorMode(Surface3D.VERTEXCOLORS);
			this.surface3d.setVertexColorModel(new ColorModelXY());
		} 
		// Front/back coloring only switches the mode and leaves the previously installed vertex
		// color model on the surface, so initComponents must test the mode before it looks at the
		// model.
		if (evt.getActionCommand().equals("frontback")) {  //$NON-NLS-1$
			this.surface3d.setColorMode(Surface3D.FRONTBACK);
		} 
		// Only a repaint is requested here; unlike the axes style panel, no recompute is asked
		// for.
		mathpanel3d.repaint();
	}  
	
	/** Layout the components.  */
	void initComponents() {
		this.setLayout(new java.awt.GridBagLayout());    
		this.setMaximumSize(new java.awt.Dimension(1000, 130));
		javax.swing.JRadioButton radioZ = new javax.swing.JRadioButton("z");   //$NON-NLS-1$
		radioZ.setActionCommand("z");  //$NON-NLS-1$
		radioZ.addActionListener(this);
		javax.swing.JRadioButton radioXY = new javax.swing.JRadioButton("xy");  //$NON-NLS-1$
		radioXY.setActionCommand("xy");  //$NON-NLS-1$
		radioXY.addActionListener(this);
		javax.swing.JRadioButton radioXYZ = new javax.swing.JRadioButton("xyz");  //$NON-NLS-1$
		radioXYZ.setActionCommand("xyz");  //$NON-NLS-1$
		radioXYZ.addActionListener(this);    
		javax.swing.JRadioButton radioFrontBack = new javax.swing.JRadioButton(Messages.getString(BUNDLE_NAME, "PanelColoring.12")); //$NON-NLS-1$
		// The action command comes from a bundle entry rather than a literal, so the frontback
		// branch of actionPerformed runs only when that entry reads exactly "frontback".
		radioFrontBack.setActionCommand(Messages.getString(BUNDLE_NAME, "PanelColoring.13")); //$NON-NLS-1$
		radioFrontBack.addActionListener(this);
    
		javax.swing.ButtonGroup groupColoringOpt = new javax.swing.ButtonGroup();
		groupColoringOpt.add(radioZ);
		groupColoringOpt.add(radioXY);
		groupColoringOpt.add(radioXYZ);
		groupColoringOpt.add(radioFrontBack);
    
		// setSelected fires no action event, so this preselection changes nothing on the surface.
		if (surface3d.getColorMode() == Surface3D.FRONTBACK) {
			radioFrontBack.setSelected(true);
		} else {
			// The three instanceof tests are independent; a model that is none of these types
			// leaves no button selected.
			ColorModel colormodel = surface3d.getColorModel();

			if (colormodel instanceof ColorModelXY)  radioXY.setSelected(true);
			if (colormodel instanceof ColorModelZ)  radioZ.setSelected(true);
			if (colormodel instanceof ColorModelXYZ)  radioXYZ.setSelected(true);
		}

		// Four rows in one column, left-aligned, with 5 pixels of space above the first row.
		this.add(radioZ, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.1,
		0.0, java.awt.GridBagConstraints.WEST,
		java.awt.GridBagConstraints.NONE, new java.awt.Insets(5, 0, 0, 0), 0,
		0));
		this.add(radioXY, new java.awt.GridBagConstraints(0, 1, 1, 1,
		0.1, 0.0, 
		java.awt.GridBagConstraints.WEST,
		java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
		this.add(radioXYZ, new java.awt.GridBagConstraints(0, 2, 1, 1,
		0.1, 0.0, 
		java.awt.GridBagConstraints.WEST,
		java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
		this.add(radioFrontBack, new java.awt.GridBagConstraints(0, 3, 1, 1,
		0.1, 0.0, 
		java.awt.GridBagConstraints.WEST,
		java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
	}  
}
