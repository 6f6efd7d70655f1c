package uibk.mtk.draw3d.base;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;

import uibk.mtk.lang.Messages;
import uibk.mtk.lang.PrepaintComputable;

/**
 * Panel that shows 3D objects. Each paint renders into a framebuffer of the panel's size with a
 * white background: every visible object, in the order added, first gets its prepaintcompute (if
 * it is PrepaintComputable) and is then drawn. The last reported message is shown in a status
 * line along the bottom.
 */
public class MathPanel3D extends JPanel {

    protected Scene3D scene3d;

    /**
     * The objects in the order added.
     */
    protected Vector drawables = new Vector();

    private BufferedImage framebuffer;

    private String message;

    private boolean messageiserror;

    private static final String BUNDLE_NAME = "uibk.mtk.draw3d.base.messages"; //$NON-NLS-1$

    static final Color COLORERROR = Color.red;

    static final Color COLORMESSAGE = Color.black;

    public MathPanel3D() {
        scene3d = new Scene3D(this);
        setBackground(Color.white);
    }

    public Scene3D getScene3D() {
        return scene3d;
    }

    /**
     * Adds an object; it is drawn with this panel's scene.
     */
    public void add(Drawable3D drawable) {
        drawable.scene3d = scene3d;
        drawable.panel = this;
        drawables.add(drawable);
    }

    /**
     * Asks for a fresh prepaintcompute of all objects and a repaint. Every paint computes afresh,
     * so this repaints.
     */
    public void requestRecompute() {
        repaint();
    }

    /**
     * Shows message and the exception's message in red in the status line.
     */
    public void reportError(String message, Exception e) {
        setMessage(message + ": " + getText(e), true); //$NON-NLS-1$
    }

    /**
     * Shows the exception's message in red in the status line.
     */
    public void reportError(Exception e) {
        setMessage(Messages.getString(BUNDLE_NAME, "MathPanel3D.0") + getText(e), true); //$NON-NLS-1$
    }

    /**
     * Shows message in the status line.
     */
    public void reportSuccess(String message) {
        setMessage(message, false);
    }

    private static String getText(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    private void setMessage(String message, boolean error) {
        this.message = message;
        this.messageiserror = error;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        if (framebuffer == null || framebuffer.getWidth() != w || framebuffer.getHeight() != h) {
            framebuffer = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        }
        Graphics2D g2 = framebuffer.createGraphics();
        g2.setColor(Color.white);
        g2.fillRect(0, 0, w, h);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setFont(getFont());
        render(framebuffer, g2);
        drawMessage(g2, h);
        g2.dispose();
        g.drawImage(framebuffer, 0, 0, null);
    }

    /**
     * Runs prepaintcompute and draw of every visible object in the order added. An object whose
     * prepaintcompute fails is not drawn, and the failure is shown in the status line.
     */
    protected void render(BufferedImage framebuffer, Graphics2D g2) {
        for (int i = 0; i < drawables.size(); i++) {
            Drawable3D d = (Drawable3D) drawables.elementAt(i);
            if (!d.isVisible()) {
                continue;
            }
            if (d instanceof PrepaintComputable) {
                try {
                    ((PrepaintComputable) d).prepaintcompute();
                } catch (Exception e) {
                    message = Messages.getString(BUNDLE_NAME, "MathPanel3D.0") + getText(e); //$NON-NLS-1$
                    messageiserror = true;
                    continue;
                }
            }
            d.draw(framebuffer, g2);
        }
    }

    private void drawMessage(Graphics2D g2, int h) {
        if (message == null) {
            return;
        }
        g2.setColor(messageiserror ? COLORERROR : COLORMESSAGE);
        g2.drawString(message, 5, h - 5 - g2.getFontMetrics().getDescent());
    }
}
