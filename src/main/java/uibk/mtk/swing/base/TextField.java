package uibk.mtk.swing.base;

import javax.swing.JTextField;

/**
 * The text field of the option panels.
 */
public class TextField extends JTextField {

    public TextField() {
        super();
    }

    /**
     * @param columns the number of columns used for the preferred width
     */
    public TextField(int columns) {
        super(columns);
    }
}
