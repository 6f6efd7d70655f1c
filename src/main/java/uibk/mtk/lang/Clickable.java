package uibk.mtk.lang;

import java.awt.event.MouseEvent;

/**
 * An object that reacts to mouse clicks in a panel.
 */
public interface Clickable {

    /**
     * @return true when a click at the pixel (x,y) belongs to this object
     */
    boolean clickcontains(int x, int y);

    void click(MouseEvent ev);
}
