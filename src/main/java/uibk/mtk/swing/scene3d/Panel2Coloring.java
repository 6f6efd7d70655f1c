/*
 * Lets the user choose how each of two surfaces is coloured, with one column of radio buttons per
 * surface. initComponents builds one ButtonGroup per surface, preselects the button that matches
 * each surface's current colour mode and model, and lays the buttons out in a two-column grid.
 * Each button sends an action command ending in 1 or 2 for the first or second surface.
 * actionPerformed maps that command onto the surface's colour mode and a newly created vertex
 * colour model, then repaints the shared MathPanel3D.
 */
package uibk.mtk.swing.scene3d;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.draw3d.objects.surface3d.ColorModel;
import uibk.mtk.draw3d.objects.surface3d.ColorModelXY;
import uibk.mtk.draw3d.objects.surface3d.ColorModelXYZ;
import uibk.mtk.draw3d.objects.surface3d.ColorModelZ;
import uibk.mtk.draw3d.objects.surface3d.Surface3D;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.TitledPanel;

/**
 * Option panel for the color models of two surfaces.
 */
public class Panel2Coloring extends TitledPanel implements ActionListener {

    MathPanel3D mathpanel3d;
    /**
     * The constructor replaces this array with its argument; the code reads indexes 0 and 1, so
     * the array passed in needs at least two non-null surfaces.
     */
    Surface3D[] surface3d = new Surface3D[2];

    static final String BUNDLE_NAME = "uibk.mtk.swing.scene3d.messages"; //$NON-NLS-1$

    /**
     * Constructor.
     * @param mathpanel3d the {@link MathPanel3D}
     * @param surface3d Surfaces to be controlled
     */
    public Panel2Coloring(MathPanel3D mathpanel3d, Surface3D[] surface3d) {
        super(Messages.getString(BUNDLE_NAME, "PanelColoring.0")); //$NON-NLS-1$
        // Only the panel is checked here; a null surface array fails later, in initComponents,
        // when it reads surface3d[0].
        if (mathpanel3d == null)
            throw new NullPointerException(Messages.getString(BUNDLE_NAME, "PanelColoring.1")); //$NON-NLS-1$
        this.mathpanel3d = mathpanel3d;
        this.surface3d = surface3d;
        // Must run after both fields are set, because building the buttons reads the surfaces'
        // current colour state.
        this.initComponents();
    }

    @Override
    public void actionPerformed(ActionEvent event) {

        // The checks are independent ifs, so each command matches at most one branch. An unknown
        // command changes no surface but still reaches the repaint below. Commands ending in 1 act
        // on surface3d[0], and those ending in 2 act on surface3d[1].
        if (event.getActionCommand().equals("xyz1")) {
            // The mode is switched to vertex colouring before the model is set, and each click
            // creates a new model object, so the two surfaces never share a model instance.
            surface3d[0].setColorMode(Surface3D.VERTEXCOLORS);
            surface3d[0].setVertexColorModel(new ColorModelXYZ());
        }
        if (event.getActionCommand().equals("z1")) {
            surface3d[0].setColorMode(Surface3D.VERTEXCOLORS);
            surface3d[0].setVertexColorModel(new ColorModelZ());
        }
        if (event.getActionCommand().equals("xy1")) {
            surface3d[0].setColorMode(Surface3D.VERTEXCOLORS);
            surface3d[0].setVertexColorModel(new ColorModelXY());
        }
        // Only the mode is set here; no colour model is passed.
        if (event.getActionCommand().equals("frontback1")) {
            surface3d[0].setColorMode(Surface3D.FRONTBACK);
        }

        if (event.getActionCommand().equals("xyz2")) {
            surface3d[1].setColorMode(Surface3D.VERTEXCOLORS);
            surface3d[1].setVertexColorModel(new ColorModelXYZ());
        }
        if (event.getActionCommand().equals("z2")) {
            surface3d[1].setColorMode(Surface3D.VERTEXCOLORS);
            surface3d[1].setVertexColorModel(new ColorModelZ());
        }
        if (event.getActionCommand().equals("xy2")) {
            surface3d[1].setColorMode(Surface3D.VERTEXCOLORS);
            surface3d[1].setVertexColorModel(new ColorModelXY());
        }
        // Runs for every event, so the panel shows the change at once.
        mathpanel3d.repaint();
    }

    void initComponents() {
        setLayout(new java.awt.GridBagLayout());
        // Caps the panel at 1000 by 130 pixels.
        setMaximumSize(new java.awt.Dimension(1000, 130));

        // Each array holds the first surface's button at index 0 and the second surface's at index
        // 1. The labels are the same; only the suffix of the action command differs.
        JRadioButton[] radioZ = new JRadioButton[2];
        radioZ[0] = new JRadioButton("z"); //$NON-NLS-1$
        radioZ[0].setActionCommand("z1");
        radioZ[0].addActionListener(this);
        radioZ[1] = new JRadioButton("z"); //$NON-NLS-1$
        radioZ[1].setActionCommand("z2");
        radioZ[1].addActionListener(this);

        JRadioButton[] radioXY = new JRadioButton[2];
        radioXY[0] = new JRadioButton("xy"); //$NON-NLS-1$
        radioXY[0].setActionCommand("xy1");
        radioXY[0].addActionListener(this);
        radioXY[1] = new JRadioButton("xy"); //$NON-NLS-1$
        radioXY[1].setActionCommand("xy2");
        radioXY[1].addActionListener(this);

        JRadioButton[] radioXYZ = new JRadioButton[2];
        radioXYZ[0] = new JRadioButton("xyz"); //$NON-NLS-1$
        radioXYZ[0].setActionCommand("xyz1");
        radioXYZ[0].addActionListener(this);
        radioXYZ[1] = new JRadioButton("xyz"); //$NON-NLS-1$
        radioXYZ[1].setActionCommand("xyz2");
        radioXYZ[1].addActionListener(this);

        JRadioButton[] radioFrontBack = new JRadioButton[2];
        radioFrontBack[0] = new JRadioButton(Messages.getString(BUNDLE_NAME, "PanelColoring.12")); //$NON-NLS-1$
        // The command is a bundle string plus 1, so the frontback1 branch in actionPerformed fires
        // only when that string is frontback.
        radioFrontBack[0].setActionCommand(Messages.getString(BUNDLE_NAME, "PanelColoring.13") + "1"); //$NON-NLS-1$ //$NON-NLS-2$
        radioFrontBack[0].addActionListener(this);
        // Front/back is offered for the first surface only, so this button is not laid out. It
        // holds the second surface's state when that surface has colour mode 0.
        radioFrontBack[1] = new JRadioButton(Messages.getString(BUNDLE_NAME, "PanelColoring.12")); //$NON-NLS-1$

        // Each group allows at most one selected option per surface, and the two groups are
        // separate, so the columns do not affect each other.
        ButtonGroup groupColoringOpt1 = new ButtonGroup();
        groupColoringOpt1.add(radioZ[0]);
        groupColoringOpt1.add(radioXY[0]);
        groupColoringOpt1.add(radioXYZ[0]);
        groupColoringOpt1.add(radioFrontBack[0]);

        ButtonGroup groupColoringOpt2 = new ButtonGroup();
        groupColoringOpt2.add(radioZ[1]);
        groupColoringOpt2.add(radioXY[1]);
        groupColoringOpt2.add(radioXYZ[1]);
        groupColoringOpt2.add(radioFrontBack[1]);

        // setSelected fires no ActionEvent, so preselecting leaves the surfaces unchanged. If the
        // mode is not front/back and the model is none of the three classes, no button in this
        // group starts selected.
        if (surface3d[0].getColorMode() == Surface3D.FRONTBACK) {
            radioFrontBack[0].setSelected(true);

        } else {
            ColorModel colormodel = surface3d[0].getColorModel();
            if (colormodel instanceof ColorModelXY)
                radioXY[0].setSelected(true);
            if (colormodel instanceof ColorModelZ)
                radioZ[0].setSelected(true);
            if (colormodel instanceof ColorModelXYZ)
                radioXYZ[0].setSelected(true);

        }

        // The same lookup for the second surface, whose front/back button can be selected but is
        // never shown.
        if (surface3d[1].getColorMode() == Surface3D.FRONTBACK) {
            radioFrontBack[1].setSelected(true);
        } else {
            ColorModel colormodel = surface3d[1].getColorModel();
            if (colormodel instanceof ColorModelXY)
                radioXY[1].setSelected(true);
            if (colormodel instanceof ColorModelZ)
                radioZ[1].setSelected(true);
            if (colormodel instanceof ColorModelXYZ)
                radioXYZ[1].setSelected(true);
        }

        // Column 0 holds the first surface and column 1 the second. Rows 0 to 3 are z, xy, xyz and
        // front/back, and only row 0 gets a 5-pixel top inset. Both columns have a weightx of 0.1,
        // so extra width is split evenly between them.
        add(radioZ[0], new java.awt.GridBagConstraints(0, 0, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(5, 0, 0, 0), 0, 0));
        add(radioXY[0], new java.awt.GridBagConstraints(0, 1, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
        add(radioXYZ[0], new java.awt.GridBagConstraints(0, 2, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
        add(radioFrontBack[0], new java.awt.GridBagConstraints(0, 3, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        // The second column ends at row 2 because its front/back button is not added.
        add(radioZ[1], new java.awt.GridBagConstraints(1, 0, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(5, 0, 0, 0), 0, 0));
        add(radioXY[1], new java.awt.GridBagConstraints(1, 1, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
        add(radioXYZ[1], new java.awt.GridBagConstraints(1, 2, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

    }

}
