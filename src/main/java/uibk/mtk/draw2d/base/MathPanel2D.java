package uibk.mtk.draw2d.base;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import uibk.mtk.lang.Clickable;
import uibk.mtk.lang.Dragable;
import uibk.mtk.lang.Messages;
import uibk.mtk.lang.PrepaintComputable;

/**
 * A panel that draws 2D objects in a Scene2D. Objects that are Dragable can be moved with the
 * mouse, objects that are Clickable react to clicks; a status line along the bottom shows the
 * last error.
 */
public class MathPanel2D extends JPanel {

    private static final String BUNDLE_NAME = "uibk.mtk.draw2d.base.messages";

    private Scene2D scene2d = new Scene2D(this);

    private Vector drawables = new Vector();

    private boolean listenfordrag = false;

    private boolean listenforclicks = false;

    /** the object grabbed by the last press, null when none */
    private Dragable dragged = null;

    private String status = "";

    private BufferedImage framebuffer;

    public MathPanel2D() {
        setBackground(Color.WHITE);
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent ev) {
                pressed(ev);
            }

            public void mouseDragged(MouseEvent ev) {
                if (dragged != null) {
                    dragged.drag(ev);
                    repaint();
                }
            }

            public void mouseReleased(MouseEvent ev) {
                dragged = null;
            }

            public void mouseClicked(MouseEvent ev) {
                clicked(ev);
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    /**
     * Adds the object; it is drawn after the ones added before.
     */
    public void add(Drawable2D drawable) {
        drawables.add(drawable);
        drawable.setMathPanel2D(this);
    }

    public Scene2D getScene2d() {
        return scene2d;
    }

    /**
     * With b true, a press grabs a Dragable and the following drags move it.
     */
    public void setListenForDragAndDrop(boolean b) {
        listenfordrag = b;
    }

    /**
     * With b true, a click is passed to each Clickable that contains it.
     */
    public void setListenForClicks(boolean b) {
        listenforclicks = b;
    }

    /**
     * Shows the exception's message in the status line.
     */
    public void reportError(Exception e) {
        setStatus(e);
        repaint();
    }

    private void setStatus(Exception e) {
        String message = e.getMessage() != null ? e.getMessage() : e.toString();
        status = Messages.getString(BUNDLE_NAME, "MathPanel2D.0") + message;
    }

    private void pressed(MouseEvent ev) {
        dragged = null;
        if (!listenfordrag) {
            return;
        }
        Iterator it = drawables.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            if (o instanceof Dragable) {
                Dragable d = (Dragable) o;
                if (d.isDragEnabled() && d.dragcontains(ev.getX(), ev.getY())) {
                    dragged = d;
                    return;
                }
            }
        }
    }

    private void clicked(MouseEvent ev) {
        if (!listenforclicks) {
            return;
        }
        Iterator it = drawables.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            if (o instanceof Clickable) {
                Clickable c = (Clickable) o;
                if (c.clickcontains(ev.getX(), ev.getY())) {
                    c.click(ev);
                }
            }
        }
    }

    /**
     * Draws the visible objects into a white image of the panel's size, each after its
     * prepaint computation, then the status line.
     */
    protected void paintComponent(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        if (framebuffer == null || framebuffer.getWidth() != w || framebuffer.getHeight() != h) {
            framebuffer = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        }
        Graphics2D g2 = framebuffer.createGraphics();
        g2.setColor(Color.WHITE);
        g2.fillRect(0, 0, w, h);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Iterator it = drawables.iterator();
        while (it.hasNext()) {
            Drawable2D d = (Drawable2D) it.next();
            if (!d.isVisible()) {
                continue;
            }
            try {
                if (d instanceof PrepaintComputable) {
                    ((PrepaintComputable) d).prepaintcompute();
                }
                d.draw(framebuffer, g2);
            } catch (Exception e) {
                // no repaint here: the status line is drawn below in this same paint
                setStatus(e);
            }
        }
        if (status.length() > 0) {
            g2.setColor(Color.RED);
            g2.drawString(status, 5, h - 8);
        }
        g2.dispose();
        g.drawImage(framebuffer, 0, 0, null);
    }
}
