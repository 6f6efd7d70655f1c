package uibk.mtk.swing.base;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button that takes no keyboard focus, so clicking it leaves the focus where it was.
 */
public class ButtonNoFocus extends JButton {

    public ButtonNoFocus(Icon icon) {
        super(icon);
        setFocusable(false);
    }
}
