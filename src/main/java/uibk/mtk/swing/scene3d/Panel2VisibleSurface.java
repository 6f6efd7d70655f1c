/*
 * Lets the user switch between showing the first and the second of two surfaces, using a pair of
 * radio buttons in one group. Choosing a button hides the other surface and shows the chosen one.
 * The handler then asks the MathPanel3D to recompute and repaints it.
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
 * Controls which of two graphic elements is visible (option panel).
 */
public class Panel2VisibleSurface extends TitledPanel implements ActionListener {

    Surface3D[] surface3d = new Surface3D[2];
    MathPanel3D mathpanel3d;
    /**
     * Public, so outside code can read or change the selection; index 0 is the first surface.
     */
    public JRadioButton[] radioswitch = new JRadioButton[2];

    static final String BUNDLE_NAME = "uibk.mtk.swing.scene3d.messages"; //$NON-NLS-1$

    /**
     * Constructor for option panel.
     * @param surface3d the 3D surfaces to be affected.
     * @param mathpanel3d the {@link MathPanel3D}
     */
    public Panel2VisibleSurface(Surface3D[] surface3d, MathPanel3D mathpanel3d) {
        super(Messages.getString(BUNDLE_NAME, "Panel2VisibleSurface.0")); //$NON-NLS-1$

        // The null-check messages reuse the style panel's bundle keys.
        if (mathpanel3d == null)
            throw new NullPointerException(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.1")); //$NON-NLS-1$
        if (surface3d == null)
            throw new NullPointerException(Messages.getString(BUNDLE_NAME, "PanelSurface3DStyle.2")); //$NON-NLS-1$

        this.surface3d = surface3d;
        this.mathpanel3d = mathpanel3d;
        this.initComponents();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The other surface is hidden before the chosen one is shown, so after either command
        // exactly one of the two is visible.
        if (event.getActionCommand().equals("switch1")) {
            surface3d[1].setVisible(false);
            surface3d[0].setVisible(true);
        }
        if (event.getActionCommand().equals("switch2")) {
            surface3d[0].setVisible(false);
            surface3d[1].setVisible(true);
        }

        // Unlike the colouring and style panels, a change of visibility requests a recompute
        // before the repaint.
        mathpanel3d.requestRecompute();
        mathpanel3d.repaint();
    }

    void initComponents() {
        setLayout(new java.awt.GridBagLayout());
        setMaximumSize(new java.awt.Dimension(1000, 130));

        ButtonGroup groupObenUnten = new ButtonGroup();

        radioswitch[0] = new JRadioButton(Messages.getString(BUNDLE_NAME, "Panel2VisibleSurface.1")); //$NON-NLS-1$
        radioswitch[0].setActionCommand("switch1");
        radioswitch[0].addActionListener(this);
        // setSelected fires no ActionEvent, so the surfaces' visibility stays as it was until a
        // button is clicked.
        radioswitch[0].setSelected(true);

        radioswitch[1] = new JRadioButton(Messages.getString(BUNDLE_NAME, "Panel2VisibleSurface.2")); //$NON-NLS-1$
        radioswitch[1].setActionCommand("switch2");
        radioswitch[1].addActionListener(this);

        groupObenUnten.add(radioswitch[0]);
        groupObenUnten.add(radioswitch[1]);

        add(radioswitch[0], new java.awt.GridBagConstraints(0, 0, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new java.awt.Insets(0, 0, 0, 0), 0, 0));
        add(radioswitch[1], new java.awt.GridBagConstraints(1, 0, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new java.awt.Insets(0, 0, 0, 0), 0, 0));
    }
}
