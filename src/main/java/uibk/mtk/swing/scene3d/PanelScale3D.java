/*
 * Provides plus and minus buttons that scale the 3D scene of a panel, either along each axis
 * separately or along all three at once, and two radio buttons that switch between these scaling
 * modes. Each press multiplies or divides the scene's current x, y or z scale factor by a step
 * factor, 1.1 unless changed, and repaints. Switching modes resets the scene's bounding box to its
 * original one and all scale factors to 1.0 before storing the new mode. update keeps the buttons
 * consistent with the scene's mode: per-axis buttons work only in independent mode, the common
 * pair only in equal mode. The scene holds all scale state; this panel keeps only the step factor.
 */
package uibk.mtk.swing.scene3d;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;

import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.geom.geom3d.CoordinateBox3D;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.ButtonNoFocus;
import uibk.mtk.swing.base.TitledPanel;

/** A panel to scale the object3Ds on the screen. */
public class PanelScale3D extends TitledPanel implements ActionListener {
/**
 * Radio buttons for the two scaling modes, kept in one button group.
 */
protected javax.swing.JRadioButton optEqual;
protected javax.swing.JRadioButton optIndependent;
/**
 * Per-axis plus and minus buttons, enabled by update only in independent mode.
 */
protected ButtonNoFocus buttonXScaleUp;
protected ButtonNoFocus buttonXScaleDown;
protected ButtonNoFocus buttonYScaleUp;
protected ButtonNoFocus buttonYScaleDown;
protected ButtonNoFocus buttonZScaleUp;
protected ButtonNoFocus buttonZScaleDown;
/**
 * Plus and minus buttons that scale all three axes together, enabled by update only in equal mode.
 */
protected ButtonNoFocus buttonScaleUp;
protected ButtonNoFocus buttonScaleDown;
/**
 * Panel whose scene holds the scale factors, bounding box and scaling mode that this class reads
 * and writes.
 */
MathPanel3D mathpanel3d;

static final String BUNDLE_NAME = "uibk.mtk.swing.scene3d.messages"; //$NON-NLS-1$
private static final String STREQUAL = Messages.getString(BUNDLE_NAME, "PanelScale3D.0"); //$NON-NLS-1$
private static final String STRINDEPENDENT = Messages.getString(BUNDLE_NAME, "PanelScale3D.1"); //$NON-NLS-1$
private static final String STRTITLE = Messages.getString(BUNDLE_NAME, "PanelScale3D.2"); //$NON-NLS-1$
private static final String STRXAXIS = Messages.getString(BUNDLE_NAME, "PanelScale3D.3"); //$NON-NLS-1$
private static final String STRYAXIS = Messages.getString(BUNDLE_NAME, "PanelScale3D.4"); //$NON-NLS-1$
private static final String STRZAXIS = Messages.getString(BUNDLE_NAME, "PanelScale3D.5"); //$NON-NLS-1$

protected javax.swing.JLabel labelxaxis;
protected javax.swing.JLabel labelyaxis;
protected javax.swing.JLabel labelzaxis;

/**
 * Step multiplier for each press; setScaleFaktor keeps it above 1.0, so plus always enlarges and
 * minus always shrinks.
 */
private double scalefactor = 1.1;




  /** Set scale factor for one Step of Scaling.
   * (Must be greater than 1.0, Default 1.1) */
  public void setScaleFaktor(double factor) {
    // Rejects 1.0 and below: at 1.0 a press would change nothing, and below it plus and minus
    // would swap roles.
    if (factor <= 1.0) throw new IllegalArgumentException("");
    this.scalefactor = factor;
  }






  public PanelScale3D(MathPanel3D mathpanel3d) {
    super(STRTITLE);
    // Stored before initComponents, which reads the scene's scaling mode through this panel.
    this.mathpanel3d = mathpanel3d;
    initComponents();
  }

  @Override
  public void setEnabled(boolean mode) {
    // After enabling, update sets the per-axis and common buttons again to match the scene's
    // current mode.
    super.setEnabled(mode);
    /* Alle Components neu aktualisieren nach enable */
    if (mode) update();
  }

  /**
   * Syncs the radio selection and the button states with the scene's scaling mode; it must not run
   * before initComponents has created the buttons. Any mode other than SCALE_EQUAL is handled as
   * independent.
   */
  public void update() {
    if (mathpanel3d.getScene3D().getScalingMode() == SCALE_EQUAL) {
      optEqual.setSelected(true);

      buttonXScaleUp.setEnabled(false);
      buttonXScaleDown.setEnabled(false);

      buttonYScaleUp.setEnabled(false);
      buttonYScaleDown.setEnabled(false);

      buttonZScaleUp.setEnabled(false);
      buttonZScaleDown.setEnabled(false);

      buttonScaleUp.setEnabled(true);
      buttonScaleDown.setEnabled(true);
    } else {
      optIndependent.setSelected(true);

      buttonXScaleUp.setEnabled(true);
      buttonXScaleDown.setEnabled(true);

      buttonYScaleUp.setEnabled(true);
      buttonYScaleDown.setEnabled(true);

      buttonZScaleUp.setEnabled(true);
      buttonZScaleDown.setEnabled(true);

      buttonScaleUp.setEnabled(false);
      buttonScaleDown.setEnabled(false);
    }
  }




  /** Layout the components.*/
  void initComponents() {
    setLayout(new GridBagLayout());
    this.setMaximumSize(new Dimension(2000, 210));

    // Both icons are looked up on the classpath and shared by all plus and all minus buttons.
    URL urlIconPlus  = getClass().getResource("/uibk/mtk/swing/res/plus.gif");
    URL urlIconMinus = getClass().getResource("/uibk/mtk/swing/res/minus.gif");

    buttonXScaleUp   = new ButtonNoFocus(new ImageIcon(urlIconPlus));
    buttonXScaleDown = new ButtonNoFocus(new ImageIcon(urlIconMinus));
    buttonXScaleUp.setActionCommand("xscaleup");
    buttonXScaleDown.setActionCommand("xscaledown");

    buttonYScaleUp   = new ButtonNoFocus(new ImageIcon(urlIconPlus));
    buttonYScaleDown = new ButtonNoFocus(new ImageIcon(urlIconMinus));
    buttonYScaleUp.setActionCommand("yscaleup");
    buttonYScaleDown.setActionCommand("yscaledown");

    buttonZScaleUp   = new ButtonNoFocus(new ImageIcon(urlIconPlus));
    buttonZScaleDown = new ButtonNoFocus(new ImageIcon(urlIconMinus));
    buttonZScaleUp.setActionCommand("zscaleup");
    buttonZScaleDown.setActionCommand("zscaledown");

    buttonScaleUp   = new ButtonNoFocus(new ImageIcon(urlIconPlus));
    buttonScaleUp.setActionCommand("scaleup");
    buttonScaleDown = new ButtonNoFocus(new ImageIcon(urlIconMinus));
    buttonScaleDown.setActionCommand("scaledown");

    buttonXScaleUp.addActionListener(this);
    buttonXScaleDown.addActionListener(this);
    buttonYScaleUp.addActionListener(this);
    buttonYScaleDown.addActionListener(this);
    buttonZScaleUp.addActionListener(this);
    buttonZScaleDown.addActionListener(this);
    buttonScaleUp.addActionListener(this);
    buttonScaleDown.addActionListener(this);

    optEqual = new javax.swing.JRadioButton(STREQUAL);
    optIndependent = new javax.swing.JRadioButton(STRINDEPENDENT);
    optEqual.addActionListener(this);
    optIndependent.addActionListener(this);
    optEqual.setActionCommand("scaleequal");
    // This command text is matched exactly by actionPerformed; both places must change together.
    optIndependent.setActionCommand("scaleindependet");

    javax.swing.ButtonGroup groupOpt = new javax.swing.ButtonGroup();
    groupOpt.add(optEqual);
    groupOpt.add(optIndependent);

    // setSelected fires no action event, so this preselection leaves the scene's scale factors and
    // bounding box untouched.
    if (mathpanel3d.getScene3D().getScalingMode() == SCALE_EQUAL) {
      optEqual.setSelected(true);
    } else {
      optIndependent.setSelected(true);
    }

    // Sets the initial enabled state of the scale buttons from the scene's mode.
    update();

    labelxaxis = new javax.swing.JLabel(STRXAXIS);
    labelyaxis = new javax.swing.JLabel(STRYAXIS);
    labelzaxis = new javax.swing.JLabel(STRZAXIS);
    
    // Grid layout: column 0 holds labels and option buttons, column 1 minus and column 2 plus. The
    // independent option spans all three columns on row 0 above the per-axis rows 1 to 3, and the
    // equal option shares row 4 with the common buttons.
    this.add(optIndependent, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0, 
                                   GridBagConstraints.WEST, GridBagConstraints.NONE,
                                   new Insets(0, 0, 0, 0), 0, 0));
    // A left inset of 30 pixels indents the axis labels under the independent option.
    this.add(labelxaxis, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
                                 GridBagConstraints.WEST, GridBagConstraints.NONE,
                                 new Insets(0, 30, 5, 0), 0, 0));
    this.add(buttonXScaleDown, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 
                               GridBagConstraints.WEST, GridBagConstraints.NONE,
                               new Insets(0, 10, 5, 0), 0, 0));
    this.add(buttonXScaleUp, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 
                             GridBagConstraints.WEST, GridBagConstraints.NONE,
                             new Insets(0, 10, 5, 0), 0, 0));
    
    this.add(labelyaxis, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 
               GridBagConstraints.WEST, GridBagConstraints.NONE,
               new Insets(0, 30, 5, 0), 0, 0));
    this.add(buttonYScaleDown, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, 
               GridBagConstraints.WEST, GridBagConstraints.NONE,
               new Insets(0, 10, 5, 0), 0, 0));
    this.add(buttonYScaleUp, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, 
               GridBagConstraints.WEST, GridBagConstraints.NONE,
               new Insets(0, 10, 5, 0), 0, 0));
    
    this.add(labelzaxis, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 
               GridBagConstraints.WEST, GridBagConstraints.NONE,
               new Insets(0, 30, 5, 0), 0, 0));
    this.add(buttonZScaleDown, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, 
               GridBagConstraints.WEST, GridBagConstraints.NONE,
               new Insets(0, 10, 5, 0), 0, 0));
    this.add(buttonZScaleUp, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, 
               GridBagConstraints.WEST, GridBagConstraints.NONE,
               new Insets(0, 10, 5, 0), 0, 0));

    // A top inset of 10 pixels separates the equal-mode row from the per-axis rows.
    this.add(optEqual, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, 
               GridBagConstraints.WEST, GridBagConstraints.NONE,
               new Insets(10, 0, 0, 0), 0, 0));
    this.add(buttonScaleDown, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, 
               GridBagConstraints.WEST, GridBagConstraints.NONE,
               new Insets(10, 10, 5, 0), 0, 0));
    this.add(buttonScaleUp, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, 
               GridBagConstraints.WEST, GridBagConstraints.NONE,
               new Insets(10, 10, 5, 0), 0, 0));
  }


  public void actionPerformed(java.awt.event.ActionEvent ev) {
    // Each branch compares the full action command, so exactly one branch runs for a known command
    // and none runs for an unknown one.
    double scale;
    
    // Example: with step 1.1 and x scale 1.0, plus sets 1.1, a second plus sets 1.21, and minus
    // then returns about 1.1; only the x factor changes.
    if (ev.getActionCommand().equals("xscaleup")) {
      scale = mathpanel3d.getScene3D().getXScaleFactor();
      mathpanel3d.getScene3D().setXScaleFactor(scale*scalefactor);
      mathpanel3d.repaint();
    }
    
    if (ev.getActionCommand().equals("xscaledown")) {
      scale = mathpanel3d.getScene3D().getXScaleFactor();
      mathpanel3d.getScene3D().setXScaleFactor(scale/scalefactor);
      mathpanel3d.repaint();
    }

    if (ev.getActionCommand().equals("yscaleup")) {
      scale = mathpanel3d.getScene3D().getYScaleFactor();
      mathpanel3d.getScene3D().setYScaleFactor(scale*scalefactor);
      mathpanel3d.repaint();
    }
    
    if (ev.getActionCommand().equals("yscaledown")) {
      scale = mathpanel3d.getScene3D().getYScaleFactor();
      mathpanel3d.getScene3D().setYScaleFactor(scale/scalefactor);
      mathpanel3d.repaint();
    }
    
    if (ev.getActionCommand().equals("zscaleup")) {
      scale = mathpanel3d.getScene3D().getZScaleFactor();
      mathpanel3d.getScene3D().setZScaleFactor(scale*scalefactor);
      mathpanel3d.repaint();
    }
    
    if (ev.getActionCommand().equals("zscaledown")) {
      scale = mathpanel3d.getScene3D().getZScaleFactor();
      mathpanel3d.getScene3D().setZScaleFactor(scale/scalefactor);
      mathpanel3d.repaint();
    }
    
    // All three factors are read before any is written, and each is multiplied by the same step,
    // so their ratios stay as they were; for example 1.0, 2.0 and 0.5 become 1.1, 2.2 and 0.55 at
    // step 1.1.
    if (ev.getActionCommand().equals("scaleup")) {
      double scalez = mathpanel3d.getScene3D().getZScaleFactor();
      double scalex = mathpanel3d.getScene3D().getXScaleFactor();
      double scaley = mathpanel3d.getScene3D().getYScaleFactor();
        
      mathpanel3d.getScene3D().setXScaleFactor(scalex*scalefactor);
      mathpanel3d.getScene3D().setYScaleFactor(scaley*scalefactor);
      mathpanel3d.getScene3D().setZScaleFactor(scalez*scalefactor);
      mathpanel3d.repaint();
    }
    // Divides all three factors by the step, the inverse of scaleup up to rounding.
    if (ev.getActionCommand().equals("scaledown")) {
      double scalez = mathpanel3d.getScene3D().getZScaleFactor();
      double scalex = mathpanel3d.getScene3D().getXScaleFactor();
      double scaley = mathpanel3d.getScene3D().getYScaleFactor();
        
      mathpanel3d.getScene3D().setXScaleFactor(scalex/scalefactor);
      mathpanel3d.getScene3D().setYScaleFactor(scaley/scalefactor);
      mathpanel3d.getScene3D().setZScaleFactor(scalez/scalefactor);
      mathpanel3d.repaint();
    }

    if (ev.getActionCommand().equals("scaleequal")) {
      // Switching modes discards any scaling: the original bounding box is restored and all
      // factors are reset to 1.0 before the new mode is stored. This also runs when the already
      // selected option is clicked again, since a radio button fires its action on every click.
      CoordinateBox3D box =  mathpanel3d.getScene3D().getOriginalBoundingBox();
      mathpanel3d.getScene3D().setBoundingBox(box);
      mathpanel3d.getScene3D().setXScaleFactor(1.0);
      mathpanel3d.getScene3D().setYScaleFactor(1.0);
      mathpanel3d.getScene3D().setZScaleFactor(1.0);
      mathpanel3d.getScene3D().setScalingMode(SCALE_EQUAL);
      mathpanel3d.repaint();
      // update runs after the mode is stored, so it reads the new mode when it enables the
      // buttons.
      update();
    }
    if (ev.getActionCommand().equals("scaleindependet")) {
      CoordinateBox3D box =  mathpanel3d.getScene3D().getOriginalBoundingBox();
      mathpanel3d.getScene3D().setBoundingBox(box);
      mathpanel3d.getScene3D().setXScaleFactor(1.0);
      mathpanel3d.getScene3D().setYScaleFactor(1.0);
      mathpanel3d.getScene3D().setZScaleFactor(1.0);
      mathpanel3d.getScene3D().setScalingMode(SCALE_INDEPENDENT);
      mathpanel3d.repaint();
      // Same reset as the scaleequal branch, differing only in the stored mode.
      update();
    }
  }


  // Variablen für Optionsauswahl
  public final static int SCALE_EQUAL = 0;
  /**
   * Mode values stored in the scene by actionPerformed and compared in update and initComponents.
   */
  public final static int SCALE_INDEPENDENT = 1;
}
