package uibk.mtk.draw2d.base;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * An object that a MathPanel2D draws. The panel hands it its scene, which maps the object's
 * coordinates to pixels.
 */
public abstract class Drawable2D {

    /** the scene of the panel this object belongs to */
    protected Scene2D scene2d;

    /** the panel this object belongs to */
    protected MathPanel2D panel;

    protected Color color = Color.BLACK;

    protected boolean visible = true;

    /**
     * Joins this object to the panel and to the panel's scene.
     */
    public void setMathPanel2D(MathPanel2D panel) {
        this.panel = panel;
        this.scene2d = panel.getScene2d();
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * The panel draws only visible objects.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Draws the object with the scene's current pixel mapping.
     */
    public abstract void draw(BufferedImage framebuffer, Graphics2D g2);
}
