package uibk.mtk.swing.base;

import javax.swing.BorderFactory;

/**
 * An MPanel with a titled border.
 */
public class TitledPanel extends MPanel {

    /**
     * @param title the text shown in the border
     */
    public TitledPanel(String title) {
        setBorder(BorderFactory.createTitledBorder(title));
    }
}
