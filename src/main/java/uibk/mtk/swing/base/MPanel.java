package uibk.mtk.swing.base;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

/**
 * The panel all option panels are built on. Enabling or disabling it switches every component
 * inside it as well.
 */
public class MPanel extends JPanel {

    /**
     * Sets the state of this panel and passes it on to all components inside it, recursively.
     * A nested MPanel gets it through its own setEnabled, so its overrides run.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setEnabled(this, enabled);
    }

    private static void setEnabled(Container container, boolean enabled) {
        for (Component c : container.getComponents()) {
            c.setEnabled(enabled);
            if (!(c instanceof MPanel) && c instanceof Container)
                setEnabled((Container) c, enabled);
        }
    }
}
