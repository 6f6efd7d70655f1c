/*
 * Offers four mutually exclusive radio buttons that set the draw mode of one Surface3D and repaint
 * the panel that displays it. The constructor rejects null arguments, stores both, and builds the
 * UI. initComponents creates and groups the buttons, then calls setInitialOption to mirror the
 * surface's current draw mode before laying the buttons out in a single column. actionPerformed
 * maps each button's action command to a Surface3D draw-mode constant and repaints.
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

import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.draw3d.objects.surface3d.Surface3D;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.TitledPanel;

/**
 * PanelSurface3DStyle provides JRadioButtons for
 * {@link uibk.mtk.draw3d.objects.surface3d.Surface3D} objects to select among
 * four different styles (wireframe, hidden surface wireframe, patches,
 * patches with wireframe).
 * 
 */
public class PanelSurface3DStyle extends TitledPanel
    implements ActionListener
{
   /**
    * Read by setInitialOption and written by actionPerformed. mathpanel3d is only ever repainted.
    */
   Surface3D             surface3d;
   MathPanel3D           mathpanel3d;
   /**
    * The buttons are kept as fields because setInitialOption, a separate method, has to select one
    * of them.
    */
   JRadioButton          radioWireframe;
   JRadioButton          radioPatchWireframe;
   JRadioButton          radioPatch;
   JRadioButton          radioWireframeHidden;

   static final String BUNDLE_NAME = "uibk.mtk.swing.scene3d.messages";

   /**
    * Constructor, creates a new PanelSurface3DStyle panel
    * 
    * @param s
    *           {@link uibk.mtk.draw3d.objects.surface3d.Surface3D} which should
    *           be styled
    * @param m
    *           {@link uibk.mtk.draw3d.base.MathPanel3D} which is used to
    *           display the surface
    */
   public PanelSurface3DStyle(Surface3D s, MathPanel3D m)
   {
      super(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.0")); //$NON-NLS-1$
      // Both checks run before initComponents, which reads the surface's draw mode. m is checked
      // first, so a call with both arguments null reports the panel's message.
      if (m == null)
      {
         throw new NullPointerException(Messages.getString(BUNDLE_NAME,
               "PanelSurface3DStyle.1")); //$NON-NLS-1$
      }
      if (s == null)
      {
         throw new NullPointerException(Messages.getString(BUNDLE_NAME,
               "PanelSurface3DStyle.2")); //$NON-NLS-1$
      }
      this.surface3d = s;
      this.mathpanel3d = m;
      initComponents();
   }

   // draw modes: 0 wireframe, 1 hidden wireframe, 2 patch with wireframe, 3 patch
   public void actionPerformed(ActionEvent ev)
   {
      // Four independent tests compare the command against the strings set in initComponents. At
      // most one can match, and an unknown command changes nothing except triggering the repaint.
      if (ev.getActionCommand().equals("wireframe")) //$NON-NLS-1$
      {
         surface3d.setDrawMode(Surface3D.DRAW_WIREFRAME);
      }
      if (ev.getActionCommand().equals("wireframehidden")) //$NON-NLS-1$
      {
         surface3d.setDrawMode(Surface3D.DRAW_VISIBLE_WIREFRAME);
      }
      if (ev.getActionCommand().equals("patch")) //$NON-NLS-1$
      {
         surface3d.setDrawMode(Surface3D.DRAW_PATCH);
      }
      if (ev.getActionCommand().equals("patchwireframe")) //$NON-NLS-1$
      {
         surface3d.setDrawMode(Surface3D.DRAW_PATCH_WIREFRAME);
      }
      // Repaints after every event so the chosen style becomes visible.
      mathpanel3d.repaint();
   }

   void initComponents()
   {
      this.setLayout(new GridBagLayout());
      // Caps the panel at 2000 by 150 pixels.
      this.setMaximumSize(new Dimension(2000, 150));

      radioWireframe = new JRadioButton(Messages.getString(BUNDLE_NAME,
            "PanelSurface3DStyle.7")); //$NON-NLS-1$
      radioWireframe.setActionCommand("wireframe"); //$NON-NLS-1$
      radioWireframe.addActionListener(this);

      radioPatchWireframe = new JRadioButton(Messages.getString(BUNDLE_NAME,
            "PanelSurface3DStyle.9")); //$NON-NLS-1$
      radioPatchWireframe.setActionCommand("patchwireframe"); //$NON-NLS-1$
      radioPatchWireframe.addActionListener(this);

      radioWireframeHidden = new JRadioButton(Messages.getString(BUNDLE_NAME,
            "PanelSurface3DStyle.11")); //$NON-NLS-1$
      radioWireframeHidden.setActionCommand("wireframehidden"); //$NON-NLS-1$
      radioWireframeHidden.addActionListener(this);

      radioPatch = new JRadioButton(Messages.getString(BUNDLE_NAME,
            "PanelSurface3DStyle.13")); //$NON-NLS-1$
      radioPatch.setActionCommand("patch"); //$NON-NLS-1$
      radioPatch.addActionListener(this);

      // Grouping ensures that selecting one style clears the previous one.
      ButtonGroup groupStyleOpt = new ButtonGroup();
      groupStyleOpt.add(radioWireframe);
      groupStyleOpt.add(radioPatchWireframe);
      groupStyleOpt.add(radioWireframeHidden);
      groupStyleOpt.add(radioPatch);
      
      // Must run after the four fields are assigned, because it dereferences them. setSelected
      // fires no action event, so setDrawMode is not called here.
      setInitialOption();

      // Screen order is wireframe, hidden wireframe, patch with wireframe, patch (rows 0 to 3).
      // This differs from the order in which the buttons are created.
      this.add(radioWireframe, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
      this.add(radioWireframeHidden, new GridBagConstraints(0, 1, 1, 1, 0.1,
            0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      this.add(radioPatchWireframe, new GridBagConstraints(0, 2, 1, 1, 0.1,
            0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      this.add(radioPatch, new GridBagConstraints(0, 3, 1, 1, 0.1,
            0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
   }
   
   private void setInitialOption()
   {
      // If the draw mode matches none of the four constants, no case runs and no button starts
      // selected.
      switch (surface3d.getDrawMode())
      {
         case Surface3D.DRAW_WIREFRAME:
         {
            radioWireframe.setSelected(true);
         } break;
         case Surface3D.DRAW_VISIBLE_WIREFRAME:
         {
            radioWireframeHidden.setSelected(true);
         } break;
         case Surface3D.DRAW_PATCH_WIREFRAME:
         {
            radioPatchWireframe.setSelected(true);
         } break;
         case Surface3D.DRAW_PATCH:
         {
            radioPatch.setSelected(true);
         } break;
      }
   }
   
}
