/*
 * Offers three grouped radio buttons that choose how the axes cube of a 3D panel is drawn: hidden,
 * as a plain box, or as a box with labels. The constructor stores the cube and the drawing panel,
 * then builds the buttons and preselects the one matching the cube's current visibility and
 * labeling. Each button sends its action command to actionPerformed, which changes the cube and
 * then asks the panel to recompute and repaint.
 */
package uibk.mtk.swing.scene3d;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

import uibk.mtk.draw3d.axescube3d.AxesCube3D;
import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.TitledPanel;

/**
 * The Class PanelAxes3DStyle.
 */
public class PanelAxes3DStyle extends TitledPanel implements ActionListener {
	/**
	 * Cube whose visibility and labels the buttons change; initComponents reads it once to pick
	 * the initial selection.
	 */
	AxesCube3D axescube3d;
	/**
	 * Panel told to recompute and repaint after each change.
	 */
	MathPanel3D mathpanel3d;
  
	protected JRadioButton radioStyleBox;
	protected JRadioButton radioStyleLabels;
	protected JRadioButton radioStyleNothing; 
  
	static final String BUNDLE_NAME = "uibk.mtk.swing.scene3d.messages"; //$NON-NLS-1$
	private static final String STRTITLE = Messages.getString(BUNDLE_NAME, "PanelAxes3DStyle.0"); //$NON-NLS-1$
	private static final String STRBOX = Messages.getString(BUNDLE_NAME, "PanelAxes3DStyle.1"); //$NON-NLS-1$
	private static final String STRBOXLABELS = Messages.getString(BUNDLE_NAME, "PanelAxes3DStyle.2"); //$NON-NLS-1$
	private static final String STRNOBOX = Messages.getString(BUNDLE_NAME, "PanelAxes3DStyle.3"); //$NON-NLS-1$
  
	/**
	 * Instantiates a new axes style panel.
	 * 
	 * @param axescube3d
	 *            the axes cube
	 * @param mathpanel3d
	 *            the mathpanel3d
	 */
	public PanelAxes3DStyle(AxesCube3D axescube3d, MathPanel3D mathpanel3d) {
	  super(STRTITLE);
	  // Both arguments are checked before any field is set or any component is built, so
	  // initComponents never sees a null cube.
	  if (mathpanel3d == null) throw new NullPointerException(Messages.getString(BUNDLE_NAME, "PanelAxes3DStyle.4")); //$NON-NLS-1$
	  if (axescube3d == null) throw new NullPointerException(Messages.getString(BUNDLE_NAME, "PanelAxes3DStyle.5")); //$NON-NLS-1$
	  this.axescube3d = axescube3d;
	  this.mathpanel3d = mathpanel3d;
	  initComponents();
	}  
  
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		// Hiding leaves the cube's labeling flag as it is; the box branch clears it explicitly, so
		// choosing box after labels never shows labels.
		if (evt.getActionCommand().equals("nothing")) {  //$NON-NLS-1$
			axescube3d.setVisible(false);
		}
		if (evt.getActionCommand().equals("box")) {  //$NON-NLS-1$
			axescube3d.setVisible(true);
			axescube3d.enableLabels(false);
		}
		if (evt.getActionCommand().equals("labels")) {  //$NON-NLS-1$
			axescube3d.setVisible(true);
			axescube3d.enableLabels(true);
		}  
	 
		// Runs for every action command, even one that matches no branch above.
		mathpanel3d.requestRecompute();
		mathpanel3d.repaint();
	}
  
  
	/** Layout the components. */
	void initComponents() {
		setLayout(new GridBagLayout());
		this.setMaximumSize(new Dimension(1000, 130));
		javax.swing.ButtonGroup groupStyleOpt = new javax.swing.ButtonGroup();
		radioStyleBox = new javax.swing.JRadioButton(STRBOX); 
		radioStyleBox.setActionCommand("box");  //$NON-NLS-1$
		radioStyleBox.addActionListener(this);
		radioStyleLabels = new javax.swing.JRadioButton(STRBOXLABELS);
		radioStyleLabels.setActionCommand("labels");  //$NON-NLS-1$
		radioStyleLabels.addActionListener(this);
		radioStyleNothing = new javax.swing.JRadioButton(STRNOBOX);
		radioStyleNothing.setActionCommand("nothing");  //$NON-NLS-1$
		radioStyleNothing.addActionListener(this);  
    
		groupStyleOpt.add(radioStyleBox);
		groupStyleOpt.add(radioStyleLabels);
		groupStyleOpt.add(radioStyleNothing);
    
		// setSelected on a radio button fires no action event, so this preselection neither calls
		// actionPerformed nor repaints. A hidden cube maps to nothing, and a visible one maps to
		// labels or box by its labeling flag.
		if (!axescube3d.isVisible()) {
			radioStyleNothing.setSelected(true);
		} else  {
			if (axescube3d.isLabelingEnabled()) radioStyleLabels.setSelected(true); else radioStyleBox.setSelected(true);
		}

		// Three rows in one column, left-aligned, with 5 pixels of space above the first row.
		add(radioStyleBox, new GridBagConstraints(0, 0, 1, 1, 0.1,
		0.0, GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0,
		0));
		add(radioStyleLabels, new GridBagConstraints(0, 1, 1, 1,
		0.1, 0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(radioStyleNothing, new GridBagConstraints(0, 2, 1, 1, 0.1,
		0.0, GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	}  
}
