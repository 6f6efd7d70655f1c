package uibk.mtk.swing.appletbase;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import uibk.mtk.swing.base.TextField;
import uibk.mtk.swing.base.TitledPanel;

/**
 * A titled panel with a combo box of examples. Choosing an example writes its values into the
 * text fields.
 */
public class PanelLoadExample extends TitledPanel implements ActionListener {

    private JComboBox<String> comboexamples;
    private TextField[] textfields;
    private String[][] values;

    /**
     * @param title the title of the panel
     * @param tooltip the tool tip of the combo box
     * @param options the names of the examples shown in the combo box
     * @param textfields the fields an example fills
     * @param values values[i][k] is written into textfields[k] when options[i] is chosen
     */
    public PanelLoadExample(String title, String tooltip, String[] options, TextField[] textfields,
            String[][] values) {
        super(title);
        this.textfields = textfields;
        this.values = values;

        setLayout(new FlowLayout(FlowLayout.LEFT));
        comboexamples = new JComboBox<String>(options);
        comboexamples.setToolTipText(tooltip);
        comboexamples.addActionListener(this);
        add(comboexamples);
        setMaximumSize(new Dimension(2000, getPreferredSize().height));

        // the fields match the example shown
        load(0);
    }

    public void actionPerformed(ActionEvent e) {
        load(comboexamples.getSelectedIndex());
    }

    /**
     * Writes the values of example i into the text fields.
     */
    private void load(int i) {
        for (int k = 0; k < textfields.length; k++)
            textfields[k].setText(values[i][k]);
    }
}
