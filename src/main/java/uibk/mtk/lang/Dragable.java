package uibk.mtk.lang;

import java.awt.event.MouseEvent;

/**
 * An object that can be moved with the mouse in a panel.
 */
public interface Dragable {

    boolean isDragEnabled();

    /**
     * @return true when the pixel (x,y) grabs this object
     */
    boolean dragcontains(int x, int y);

    void drag(MouseEvent ev);

    void enabledrag(boolean enable);
}
