package uibk.mtk.draw3d.base;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * An object that a {@link MathPanel3D} draws. The panel sets scene3d and panel when the object is
 * added, so both are null before that.
 */
public abstract class Drawable3D {

    /**
     * Scene of the panel this object was added to: camera, projection and scaling.
     */
    protected Scene3D scene3d;

    /**
     * The panel this object was added to.
     */
    protected MathPanel3D panel;

    private boolean visible = true;

    /**
     * Draws the object into the framebuffer of the panel; g2 paints into the same framebuffer.
     */
    public abstract void draw(BufferedImage framebuffer, Graphics2D g2);

    /**
     * The panel draws only visible objects. Objects are visible when created.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
