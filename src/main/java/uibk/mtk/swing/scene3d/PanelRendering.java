/*
 * Switches the rasterizer of a 3D panel between a speed and a quality rendering hint through two
 * grouped radio buttons. The constructor fetches the rasterizer from the panel, then builds the
 * buttons and preselects the one matching the current hint. actionPerformed sets the chosen hint
 * and repaints the panel.
 */
package uibk.mtk.swing.scene3d;

import uibk.mtk.draw3d.base.RMathPanel3D;
import uibk.mtk.draw3d.rasterizer.Rasterizer;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.TitledPanel;

/** The Class Panel-Rendering. */
public class PanelRendering extends TitledPanel  implements java.awt.event.ActionListener {
  RMathPanel3D mathpanel3d;
  Rasterizer rasterizer;

  static final String BUNDLE_NAME = "uibk.mtk.swing.scene3d.messages"; //$NON-NLS-1$
  
  public PanelRendering(RMathPanel3D mathpanel3d) {
    super(Messages.getString(BUNDLE_NAME, "PanelRendering.0")); //$NON-NLS-1$
    this.mathpanel3d = mathpanel3d;    
    // The rasterizer is fetched once and kept, so every later hint change goes to this same
    // instance; initComponents reads it, so this assignment must come before that call.
    rasterizer = mathpanel3d.getRasterizer();
    initComponents();
  }
  
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    // A command matching neither branch still leads to a repaint with the hint unchanged.
    if (evt.getActionCommand().equals("speed")) {  //$NON-NLS-1$
      rasterizer.setRenderingHint(Rasterizer.RENDER_HINT_SPEED);
    }    
    if (evt.getActionCommand().equals("quality")) {  //$NON-NLS-1$
      rasterizer.setRenderingHint(Rasterizer.RENDER_HINT_QUALITY);
    }
    mathpanel3d.repaint();                       
  }

  /** Layout the components.*/
  void initComponents() {
      this.setLayout(new java.awt.GridBagLayout());
      // Caps the height at 90 pixels for the two rows, in containers that honor the maximum size.
      this.setMaximumSize(new java.awt.Dimension(1000, 90));
      
      javax.swing.JRadioButton radioQuality = new javax.swing.JRadioButton(Messages.getString(BUNDLE_NAME, "PanelRendering.3")); //$NON-NLS-1$
      radioQuality.setActionCommand("quality");  //$NON-NLS-1$
      radioQuality.addActionListener(this);

      javax.swing.JRadioButton radioSpeed = new javax.swing.JRadioButton(Messages.getString(BUNDLE_NAME, "PanelRendering.5")); //$NON-NLS-1$
      radioSpeed.setActionCommand("speed");  //$NON-NLS-1$
      radioSpeed.addActionListener(this);      
      
      javax.swing.ButtonGroup groupRenderingOpt = new javax.swing.ButtonGroup();
      groupRenderingOpt.add(radioQuality);
      groupRenderingOpt.add(radioSpeed);

    // Only the quality hint selects the quality button; any other hint value shows speed.
    // setSelected fires no action event, so the hint itself is not touched here.
    if (rasterizer.getRenderingHint() == Rasterizer.RENDER_HINT_QUALITY) {
        radioQuality.setSelected(true);
      } else {
      radioSpeed.setSelected(true);     
    }

    this.add(radioQuality, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.1,
    0.0, java.awt.GridBagConstraints.WEST,
    java.awt.GridBagConstraints.NONE, new java.awt.Insets(5, 0, 0, 0), 0,
    0));
    this.add(radioSpeed, new java.awt.GridBagConstraints(0, 1, 1, 1,
    0.1, 0.0, 
    java.awt.GridBagConstraints.WEST,
    java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
  }
}
