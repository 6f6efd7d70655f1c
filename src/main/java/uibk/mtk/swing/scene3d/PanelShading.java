/*
 * Lets the user switch the rasterizer of a 3D panel between flat and Gouraud shading using two
 * grouped radio buttons. The constructor stores the panel first, because initComponents reads the
 * rasterizer's current mode to preselect a button. Each click reaches actionPerformed, which sets
 * the mode on that same rasterizer and then repaints the panel.
 */
package uibk.mtk.swing.scene3d;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import uibk.mtk.draw3d.base.RMathPanel3D;
import uibk.mtk.draw3d.rasterizer.Rasterizer;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.TitledPanel;

/**
 * JRadioButtons to select one of the shading algorithms, defined by
 * {@link uibk.mtk.draw3d.rasterizer.Rasterizer}, for 3D surface colouring.
 * 
 * @see uibk.mtk.draw3d.base.RMathPanel3D
 * @see uibk.mtk.draw3d.rasterizer.Rasterizer
 */
public class PanelShading extends TitledPanel
    implements ActionListener
{
   /**
    * Set once in the constructor. initComponents reads the shading mode through it, and
    * actionPerformed writes the mode through it.
    */
   RMathPanel3D          mathpanel3d;

   static final String BUNDLE_NAME = "uibk.mtk.swing.scene3d.messages";

   /**
    * Construct new panel to select shading.
    * 
    * @param m
    *           MathPanel3D which will display result
    */
   public PanelShading(RMathPanel3D m)
   {
      super(Messages.getString(BUNDLE_NAME, "PanelShading.0")); //$NON-NLS-1$
      // Rejects null before initComponents runs, since that method calls getRasterizer on this
      // field.
      if (m == null)
      {
         throw new NullPointerException(Messages.getString(BUNDLE_NAME,
               "PanelShading.1")); //$NON-NLS-1$
      }
      this.mathpanel3d = m;
      initComponents();
   }

   /**
    * Listener of actions issued by JRadioButtons
    */
   public void actionPerformed(ActionEvent e)
   {
      // Matches the action command strings set in initComponents, so both sides must change
      // together. Any other command sets no mode, but the panel is still repainted.
      if (e.getActionCommand().equals("gouraud")) //$NON-NLS-1$
      {
         mathpanel3d.getRasterizer().setShadingMode(Rasterizer.GOURAUD);
      }
      if (e.getActionCommand().equals("flat")) //$NON-NLS-1$
      {
         mathpanel3d.getRasterizer().setShadingMode(Rasterizer.FLAT);
      }
      // Runs for every event, so the new mode shows at once.
      mathpanel3d.repaint();
   }

   /**
    * creates UI
    */
   void initComponents()
   {
      this.setLayout(new GridBagLayout());
      // Caps the panel at 1000 by 90 pixels.
      this.setMaximumSize(new Dimension(1000, 90));

      // The group makes the two buttons mutually exclusive.
      ButtonGroup groupShadingOpt = new ButtonGroup();

      JRadioButton radioFlat = new JRadioButton(Messages.getString(BUNDLE_NAME,
            "PanelShading.4")); //$NON-NLS-1$
      radioFlat.setActionCommand("flat"); //$NON-NLS-1$
      radioFlat.addActionListener(this);

      JRadioButton radioGouraud = new JRadioButton(Messages.getString(
            BUNDLE_NAME, "PanelShading.6")); //$NON-NLS-1$
      radioGouraud.setActionCommand("gouraud"); //$NON-NLS-1$
      radioGouraud.addActionListener(this);

      groupShadingOpt.add(radioFlat);
      groupShadingOpt.add(radioGouraud);
      // Any mode other than GOURAUD shows as flat. setSelected fires no action event, so
      // preselecting leaves the rasterizer unchanged.
      if (mathpanel3d.getRasterizer().getShadingMode() == Rasterizer.GOURAUD)
      {
         radioGouraud.setSelected(true);
      } else
      {
         radioFlat.setSelected(true);
      }

      // Both buttons sit in column 0, rows 0 and 1, anchored west. Only the first button has a
      // 5-pixel top inset.
      this.add(radioFlat, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
      this.add(radioGouraud, new GridBagConstraints(0, 1, 1, 1, 0.1, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
   }
}
