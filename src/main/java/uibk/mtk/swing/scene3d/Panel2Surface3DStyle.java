/*
 * Lets the user choose how each of two surfaces is drawn: wireframe, visible-only wireframe,
 * patches with wireframe, or patches alone. initComponents creates four radio buttons per surface
 * and puts each surface's buttons in its own group. It then calls setInitialOption to mark each
 * surface's current draw mode and places the buttons in a two-column grid. Each action command
 * ends in 1 or 2, and actionPerformed sets the matching draw mode on surface3d[0] or surface3d[1]
 * before repainting the shared MathPanel3D. The button arrays are fields because setInitialOption
 * reads them after initComponents has filled them.
 */
package uibk.mtk.swing.scene3d;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.draw3d.objects.surface3d.Surface3D;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.TitledPanel;

/**
 * Surface style options panel class for two surfaces.
 */
public class Panel2Surface3DStyle extends TitledPanel implements ActionListener {

    /**
     * The constructor replaces this array with its argument; indexes 0 and 1 are read throughout,
     * so the array passed in needs at least two non-null surfaces.
     */
    Surface3D[] surface3d = new Surface3D[2];
    MathPanel3D mathpanel3d;
    /**
     * In each button array, index 0 belongs to the first surface and index 1 to the second.
     */
    JRadioButton[] radioWireframe = new JRadioButton[2];
    JRadioButton[] radioPatchWireframe = new JRadioButton[2];
    JRadioButton[] radioPatch = new JRadioButton[2];
    JRadioButton[] radioWireframeHidden = new JRadioButton[2];

    static final String BUNDLE_NAME = "uibk.mtk.swing.scene3d.messages"; //$NON-NLS-1$

    /**
     * Constructor for option panel.
     * @param surface3d the surfaces to controlled
     * @param mathpanel3d the MathPanel3D object
     */
    public Panel2Surface3DStyle(Surface3D[] surface3d, MathPanel3D mathpanel3d) {
        super(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.0")); //$NON-NLS-1$

        // Both references are checked before any field is set, so construction stops with an
        // exception on a null panel or surface array. The message text comes from the resource
        // bundle.
        if (mathpanel3d == null)
            throw new NullPointerException(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.1")); //$NON-NLS-1$
        if (surface3d == null)
            throw new NullPointerException(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.2")); //$NON-NLS-1$

        this.surface3d = surface3d;
        this.mathpanel3d = mathpanel3d;
        // Runs last because it reads the draw modes of both surfaces.
        initComponents();
    }

    @Override
    public void actionPerformed(ActionEvent event) {

        // Each command matches at most one of these independent ifs. An unknown command changes no
        // surface but still reaches the repaint.
        if (event.getActionCommand().equals("wireframe1")) {
            surface3d[0].setDrawMode(Surface3D.DRAW_WIREFRAME);
        }
        if (event.getActionCommand().equals("wireframehidden1"))
            surface3d[0].setDrawMode(Surface3D.DRAW_VISIBLE_WIREFRAME);
        if (event.getActionCommand().equals("patch1")) {
            surface3d[0].setDrawMode(Surface3D.DRAW_PATCH);
        }
        if (event.getActionCommand().equals("patchwireframe1")) {
            surface3d[0].setDrawMode(Surface3D.DRAW_PATCH_WIREFRAME);
        }

        // The same four modes for the second surface; only the trailing 2 tells these commands
        // apart from the first surface's.
        if (event.getActionCommand().equals("wireframe2")) {
            surface3d[1].setDrawMode(Surface3D.DRAW_WIREFRAME);
        }
        if (event.getActionCommand().equals("wireframehidden2"))
            surface3d[1].setDrawMode(Surface3D.DRAW_VISIBLE_WIREFRAME);
        if (event.getActionCommand().equals("patch2")) {
            surface3d[1].setDrawMode(Surface3D.DRAW_PATCH);
        }
        if (event.getActionCommand().equals("patchwireframe2")) {
            surface3d[1].setDrawMode(Surface3D.DRAW_PATCH_WIREFRAME);
        }
        // Every event ends in a repaint, so the new draw mode shows at once.
        mathpanel3d.repaint();
    }

    void initComponents() {
        setLayout(new java.awt.GridBagLayout());
        // Caps the panel at 2000 by 150 pixels.
        setMaximumSize(new java.awt.Dimension(2000, 150));

        // Both columns reuse the same label keys; only the suffix of the action command tells the
        // surfaces apart.
        radioWireframe[0] = new JRadioButton(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.7")); //$NON-NLS-1$
        radioWireframe[0].setActionCommand("wireframe1");
        radioWireframe[0].addActionListener(this);

        radioPatchWireframe[0] = new JRadioButton(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.9")); //$NON-NLS-1$
        radioPatchWireframe[0].setActionCommand("patchwireframe1");
        radioPatchWireframe[0].addActionListener(this);

        radioWireframeHidden[0] = new JRadioButton(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.11")); //$NON-NLS-1$
        radioWireframeHidden[0].setActionCommand("wireframehidden1");
        radioWireframeHidden[0].addActionListener(this);

        radioPatch[0] = new JRadioButton(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.13")); //$NON-NLS-1$
        radioPatch[0].setActionCommand("patch1");
        radioPatch[0].addActionListener(this);

        // One group per surface keeps at most one draw mode selected in each column, while the
        // columns stay independent.
        ButtonGroup groupStyleOpt1 = new ButtonGroup();
        groupStyleOpt1.add(radioWireframe[0]);
        groupStyleOpt1.add(radioPatchWireframe[0]);
        groupStyleOpt1.add(radioWireframeHidden[0]);
        groupStyleOpt1.add(radioPatch[0]);

        radioWireframe[1] = new JRadioButton(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.7")); //$NON-NLS-1$
        radioWireframe[1].setActionCommand("wireframe2");
        radioWireframe[1].addActionListener(this);

        radioPatchWireframe[1] = new JRadioButton(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.9")); //$NON-NLS-1$
        radioPatchWireframe[1].setActionCommand("patchwireframe2");
        radioPatchWireframe[1].addActionListener(this);

        radioWireframeHidden[1] = new JRadioButton(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.11")); //$NON-NLS-1$
        radioWireframeHidden[1].setActionCommand("wireframehidden2");
        radioWireframeHidden[1].addActionListener(this);

        radioPatch[1] = new JRadioButton(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.13")); //$NON-NLS-1$
        radioPatch[1].setActionCommand("patch2");
        radioPatch[1].addActionListener(this);

        ButtonGroup groupStyleOpt2 = new ButtonGroup();
        groupStyleOpt2.add(radioWireframe[1]);
        groupStyleOpt2.add(radioPatchWireframe[1]);
        groupStyleOpt2.add(radioWireframeHidden[1]);
        groupStyleOpt2.add(radioPatch[1]);

        // Must come after all eight buttons exist, since it selects them by index. setSelected
        // fires no ActionEvent, so the surfaces are left unchanged.
        setInitialOption();

        // The rows run wireframe, hidden wireframe, patch wireframe, patch, which differs from the
        // order of creation. Only row 0 gets a 5-pixel top inset, and equal weightx splits extra
        // width evenly between the columns.
        add(radioWireframe[0], new java.awt.GridBagConstraints(0, 0, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(5, 0, 0, 0), 0, 0));
        add(radioWireframeHidden[0], new java.awt.GridBagConstraints(0, 1, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
        add(radioPatchWireframe[0], new java.awt.GridBagConstraints(0, 2, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
        add(radioPatch[0], new java.awt.GridBagConstraints(0, 3, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        // Column 1 mirrors column 0 for the second surface.
        add(radioWireframe[1], new java.awt.GridBagConstraints(1, 0, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(5, 0, 0, 0), 0, 0));
        add(radioWireframeHidden[1], new java.awt.GridBagConstraints(1, 1, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
        add(radioPatchWireframe[1], new java.awt.GridBagConstraints(1, 2, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
        add(radioPatch[1], new java.awt.GridBagConstraints(1, 3, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

    }

    /**
     * Maps each surface's current draw mode to its button. There is no default case, so a draw
     * mode other than these four leaves that surface's group with nothing selected.
     */
    private void setInitialOption() {
        switch (surface3d[0].getDrawMode()) {
        case Surface3D.DRAW_WIREFRAME:
            radioWireframe[0].setSelected(true);
            break;
        case Surface3D.DRAW_VISIBLE_WIREFRAME:
            radioWireframeHidden[0].setSelected(true);
            break;
        case Surface3D.DRAW_PATCH_WIREFRAME:
            radioPatchWireframe[0].setSelected(true);
            break;
        case Surface3D.DRAW_PATCH:
            radioPatch[0].setSelected(true);
            break;
        }
        // The same mapping for the second surface, independent of the first.
        switch (surface3d[1].getDrawMode()) {
        case Surface3D.DRAW_WIREFRAME:
            radioWireframe[1].setSelected(true);
            break;
        case Surface3D.DRAW_VISIBLE_WIREFRAME:
            radioWireframeHidden[1].setSelected(true);
            break;
        case Surface3D.DRAW_PATCH_WIREFRAME:
            radioPatchWireframe[1].setSelected(true);
            break;
        case Surface3D.DRAW_PATCH:
            radioPatch[1].setSelected(true);
            break;
        }

    }
}
