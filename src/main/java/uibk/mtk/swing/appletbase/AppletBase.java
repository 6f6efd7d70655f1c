package uibk.mtk.swing.appletbase;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The base of the applets: a large central area for the main panel, a control column beside it
 * and the navigation row below. runmain starts an applet as a desktop program.
 */
@SuppressWarnings("removal")
public class AppletBase extends JApplet {

    /**
     * Width of the control column.
     */
    private static final int CONTROLWIDTH = 420;

    /**
     * Size of the frame of a standalone run.
     */
    private static final int FRAMEWIDTH = 1100, FRAMEHEIGHT = 760;

    protected PanelNavigation panelnav;

    private JPanel panelmain;
    private JPanel panelcontrol;

    /**
     * True when started by runmain: there is no browser then.
     */
    private boolean standalone = false;

    @Override
    public void init() {
        initComponents();
    }

    /**
     * Builds the navigation row and the layout. Subclasses call it first and then fill the main
     * panel and the control panel.
     */
    protected void initComponents() {
        panelnav = new PanelNavigation(this);
        panelmain = new JPanel(new BorderLayout());
        panelcontrol = new JPanel(new BorderLayout());
        panelcontrol.setPreferredSize(new Dimension(CONTROLWIDTH, 0));

        Container content = getContentPane();
        content.setLayout(new BorderLayout());
        content.add(panelmain, BorderLayout.CENTER);
        content.add(panelcontrol, BorderLayout.EAST);
        content.add(panelnav, BorderLayout.SOUTH);
    }

    /**
     * Puts the component into the central area, replacing the one there.
     */
    public void setMainPanel(JComponent component) {
        panelmain.removeAll();
        panelmain.add(component, BorderLayout.CENTER);
        panelmain.revalidate();
        panelmain.repaint();
    }

    /**
     * Puts the component into the control column, replacing the one there.
     */
    public void setControlPanel(JComponent component) {
        panelcontrol.removeAll();
        panelcontrol.add(component, BorderLayout.CENTER);
        panelcontrol.revalidate();
        panelcontrol.repaint();
    }

    /**
     * @return true when the applet runs as a desktop program (runmain), without a browser
     */
    boolean isStandalone() {
        return standalone;
    }

    /**
     * Runs the applet as a desktop program: a frame with the title that holds the applet and
     * exits on close. The applet is initialized and started on the event dispatch thread.
     */
    public static void runmain(final AppletBase applet, final String title) {
        applet.standalone = true;
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame(title);
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(applet, BorderLayout.CENTER);
                applet.init();
                applet.start();
                frame.setSize(FRAMEWIDTH, FRAMEHEIGHT);
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }
}
