/*
 * Controls the view of the Scene3D shown by a MathPanel3D: projection type, viewing distance, a
 * preset plane view, and a reset to the default view. initComponents builds the radio buttons,
 * distance buttons, plane combo box and default button and places them on a grid. Every control
 * routes to actionPerformed, which dispatches on action command strings, changes the scene fetched
 * from the panel, and repaints. The distance buttons and their label are enabled only while
 * perspective is chosen, and the default-view action also restores the perspective selection.
 * Plane names can be supplied by the caller; the combo entries are compared against those same
 * strings.
 */
package uibk.mtk.swing.scene3d;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.draw3d.base.Scene3D;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.ButtonNoFocus;
import uibk.mtk.swing.base.TitledPanel;

/**
 * Panel for changing the view of 3D scenes.
 */
public class PanelView3D extends TitledPanel
    implements ActionListener
{
   /**
    * Each action fetches the Scene3D from this panel anew rather than caching it.
    */
   MathPanel3D                 mathpanel3d;

   protected JButton           buttonDefaultView;
   protected JComboBox comboPlanes;

   protected JLabel            labeldistance;
   protected JLabel            labelplanes;
   protected JRadioButton      optParallelProj;
   protected JRadioButton      optPerspectiveProj;
   /**
    * Kept as fields so that actionPerformed and setEnabled can enable or disable them.
    */
   protected ButtonNoFocus buttonnearer, buttonfarer;

   static final String BUNDLE_NAME = "uibk.mtk.swing.scene3d.messages";

   /**
    * These constant labels are resolved once, when the class is initialised.
    */
   private static final String STRTITLE        = Messages.getString(BUNDLE_NAME, "PanelView3D.0"); //$NON-NLS-1$
   private static final String STRPERSPECTIVE  = Messages.getString(BUNDLE_NAME, "PanelView3D.1"); //$NON-NLS-1$
   private static final String STRPARALLEL     = Messages.getString(BUNDLE_NAME, "PanelView3D.2"); //$NON-NLS-1$
   private static final String STRPLANE        = Messages.getString(BUNDLE_NAME, "PanelView3D.3"); //$NON-NLS-1$
   /**
    * Not final, because the second constructor replaces them. actionPerformed compares the
    * selected combo item against these fields, so they must equal the combo entries.
    */
   private String        strplanexy  = Messages.getString(BUNDLE_NAME, "PanelView3D.4"); //$NON-NLS-1$
   private String        strplanexz  = Messages.getString(BUNDLE_NAME, "PanelView3D.5"); //$NON-NLS-1$
   private String        strplaneyz  = Messages.getString(BUNDLE_NAME, "PanelView3D.6"); //$NON-NLS-1$
   private static final String STRDISTANCE     = Messages.getString(BUNDLE_NAME, "PanelView3D.7"); //$NON-NLS-1$
   private static final String STRDEFAULT      = Messages.getString(BUNDLE_NAME, "PanelView3D.8"); //$NON-NLS-1$

   /**
    * Distance change per click. For example, a distance of 2.0 becomes 1.9 after "nearer" or 2.1
    * after "farer".
    */
   private static final double DISTANCE_OFFSET = 0.1;

   /**
    * Besides the panel itself, this covers only the two distance buttons and the default-view
    * button. The radio buttons, combo box and labels keep their state.
    */
   @Override
   public void setEnabled(boolean enable)
   {
      super.setEnabled(enable);

      buttonnearer.setEnabled(enable);
      buttonfarer.setEnabled(enable);
      buttonDefaultView.setEnabled(enable);
   }

   /**
    * Defaultconstructor
    */
   public PanelView3D(MathPanel3D m)
   {
      super(STRTITLE);
      // Fails at construction instead of at the first click, since initComponents does not touch
      // mathpanel3d.
      if (m == null)
      {
         throw new NullPointerException(Messages.getString(BUNDLE_NAME, "PanelView3D.9")); //$NON-NLS-1$
      }
      mathpanel3d = m;
      initComponents();
   }

   /**
    * The first three elements of planenames become the XY, XZ and YZ labels in that order. A
    * shorter array throws ArrayIndexOutOfBoundsException. If two names are equal, choosing that
    * entry matches both tests in actionPerformed. For example, equal XZ and YZ names run
    * projectXZPlane and then projectYZPlane.
    */
   public PanelView3D(MathPanel3D m, String[] planenames)
   {
      super(STRTITLE);
      mathpanel3d = m;
      strplanexy = planenames[0];
      strplanexz = planenames[1];
      strplaneyz = planenames[2];
      // The plane labels are assigned before this call because initComponents builds the combo box
      // from them.
      initComponents();
   }

   /**
    * creates UI
    */
   void initComponents()
   {
      this.setLayout(new GridBagLayout());

      this.setMaximumSize(new Dimension(2000, 280));

      buttonDefaultView = new JButton(STRDEFAULT);

      optParallelProj = new JRadioButton(STRPARALLEL);
      optPerspectiveProj = new JRadioButton(STRPERSPECTIVE);
      ButtonGroup groupProjectionOpt = new ButtonGroup();

      groupProjectionOpt.add(optParallelProj);
      groupProjectionOpt.add(optPerspectiveProj);
      // Perspective is preselected without reading the scene's projection type, and setSelected
      // fires no action event.
      optPerspectiveProj.setSelected(true);
      optPerspectiveProj.setActionCommand("perspective"); //$NON-NLS-1$
      optParallelProj.setActionCommand("parallel"); //$NON-NLS-1$
      optPerspectiveProj.addActionListener(this);
      optParallelProj.addActionListener(this);

      // load icons
      URL urlIconPlus  = this.getClass().getResource("/uibk/mtk/swing/res/plus.gif");  //$NON-NLS-1$
      // The leading slash resolves the path from the classpath root.
      URL urlIconMinus = this.getClass().getResource("/uibk/mtk/swing/res/minus.gif"); //$NON-NLS-1$

      buttonnearer = new ButtonNoFocus(new ImageIcon(urlIconPlus));
      buttonfarer  = new ButtonNoFocus(new ImageIcon(urlIconMinus));
      buttonnearer.setActionCommand("nearer"); //$NON-NLS-1$
      buttonfarer.setActionCommand("farer"); //$NON-NLS-1$
      buttonDefaultView.setActionCommand("defaultview"); //$NON-NLS-1$
      buttonDefaultView.addActionListener(this);
      buttonfarer.addActionListener(this);
      buttonnearer.addActionListener(this);

      labeldistance = new JLabel(STRDISTANCE);

      labelplanes = new JLabel(STRPLANE);
      // Entries appear in XY, XZ, YZ order. The listener is attached afterwards, so the initial
      // selection triggers no projection.
      comboPlanes = new JComboBox<String>(new String[] { strplanexy, strplanexz, strplaneyz });
      comboPlanes.addActionListener(this);
      comboPlanes.setActionCommand("planes"); //$NON-NLS-1$
      // Pins the combo box to 100 by 20 pixels whatever the layout offers.
      comboPlanes.setPreferredSize(new Dimension(100, 20));
      comboPlanes.setMaximumSize(new Dimension(100, 20));
      comboPlanes.setMinimumSize(new Dimension(100, 20));

      // Row 0 holds perspective across three columns, and row 1 holds the distance label with
      // farer and nearer beneath it. Row 2 holds parallel, row 3 the plane label and combo box,
      // and row 5 the default button.
      this.add(optPerspectiveProj, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));

      this.add(labeldistance, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 30, 0, 0), 0, 0));

      this.add(buttonfarer, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 10, 0, 0), 0, 0));

      this.add(buttonnearer, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 10, 0, 0), 0, 0));

      this.add(optParallelProj, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));

      this.add(labelplanes, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(20, 0, 0, 0), 0, 0));

      this.add(comboPlanes, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(20, 5, 0, 0), 0, 0));

      this.add(buttonDefaultView, new GridBagConstraints(0, 5, 3, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(50, 0, 0, 0), 0, 0));
   }

   /**
    * Listener, action from change of view arises on responsible view buttons.
    * 
    * @param ev
    *           Eventinformation
    */
   public void actionPerformed(ActionEvent ev)
   {
      // The commands are tested in sequence, and each matching block repaints on its own.
      if (ev.getActionCommand().equals("nearer")) //$NON-NLS-1$
      {
         // The current distance is re-read on every click, so repeated clicks accumulate. Three
         // "nearer" clicks from 2.0 give 1.7.
         double dist = mathpanel3d.getScene3D().getDistance();
         mathpanel3d.getScene3D().setDistance(dist - DISTANCE_OFFSET);
         mathpanel3d.repaint();
      }
      if (ev.getActionCommand().equals("farer")) //$NON-NLS-1$
      {
         double dist = mathpanel3d.getScene3D().getDistance();
         mathpanel3d.getScene3D().setDistance(dist + DISTANCE_OFFSET);
         mathpanel3d.repaint();
      }
      if (ev.getActionCommand().equals("planes")) //$NON-NLS-1$
      {
         // Only comboPlanes sends "planes", so the cast holds.
         JComboBox cb = (JComboBox) ev.getSource();
         String strplane = (String) cb.getSelectedItem();
         // The selected text is compared with the current plane labels, not with an index.
         if (strplane.equals(strplanexy))
         {
            mathpanel3d.getScene3D().projectXYPlane();
         }
         if (strplane.equals(strplanexz))
         {
            mathpanel3d.getScene3D().projectXZPlane();
         }
         if (strplane.equals(strplaneyz))
         {
            mathpanel3d.getScene3D().projectYZPlane();
         }
         mathpanel3d.repaint();
      }
      if (ev.getActionCommand().equals("defaultview")) //$NON-NLS-1$
      {
         // The button states are restored by hand because setSelected on the perspective button
         // fires no "perspective" event. The combo box selection is left as it was.
         mathpanel3d.getScene3D().defaultview();
         optPerspectiveProj.setSelected(true);
         buttonfarer.setEnabled(true);
         buttonnearer.setEnabled(true);
         labeldistance.setEnabled(true);
         mathpanel3d.repaint();
      }
      if (ev.getActionCommand().equals("perspective")) //$NON-NLS-1$
      {
         mathpanel3d.getScene3D().setProjectionType(Scene3D.PERSPECTIVE);
         buttonfarer.setEnabled(true);
         buttonnearer.setEnabled(true);
         labeldistance.setEnabled(true);
         mathpanel3d.repaint();
      }
      if (ev.getActionCommand().equals("parallel")) //$NON-NLS-1$
      {
         // The distance controls stay greyed out until perspective or the default view is chosen
         // again.
         mathpanel3d.getScene3D().setProjectionType(Scene3D.PARALLEL);
         buttonfarer.setEnabled(false);
         buttonnearer.setEnabled(false);
         labeldistance.setEnabled(false);
         mathpanel3d.repaint();
      }
   }
}
