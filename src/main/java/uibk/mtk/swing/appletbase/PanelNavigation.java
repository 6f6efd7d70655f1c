package uibk.mtk.swing.appletbase;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import uibk.mtk.lang.Messages;

/**
 * The navigation row of an applet: Home, Theory and Info. Home and Theory open pages relative to
 * the applet's document base in the browser, so they are disabled in a standalone run.
 */
public class PanelNavigation extends JPanel implements ActionListener {

    private static final String BUNDLE_NAME = "uibk.mtk.swing.appletbase.messages";

    /**
     * The theory page, beside the document base.
     */
    private static final String THEORY = "theory.html";

    private AppletBase applet;

    JButton buttonHome;
    JButton buttonTheory;
    JButton buttonInfo;

    private String home;
    private String strauthor = "";
    private String strcopyright = "";

    /**
     * @param applet the applet whose document base and applet context are used
     */
    public PanelNavigation(AppletBase applet) {
        this.applet = applet;
        setLayout(new FlowLayout(FlowLayout.LEFT));

        buttonHome = new JButton(Messages.getString(BUNDLE_NAME, "PanelNavigation.0"));
        buttonHome.setToolTipText(Messages.getString(BUNDLE_NAME, "PanelNavigation.1"));
        buttonHome.setActionCommand("home");
        buttonHome.addActionListener(this);
        buttonHome.setEnabled(!applet.isStandalone());

        buttonTheory = new JButton(Messages.getString(BUNDLE_NAME, "PanelNavigation.2"));
        buttonTheory.setToolTipText(Messages.getString(BUNDLE_NAME, "PanelNavigation.3"));
        buttonTheory.setActionCommand("theory");
        buttonTheory.addActionListener(this);
        buttonTheory.setEnabled(!applet.isStandalone());

        buttonInfo = new JButton(Messages.getString(BUNDLE_NAME, "PanelNavigation.4"));
        buttonInfo.setToolTipText(Messages.getString(BUNDLE_NAME, "PanelNavigation.5"));
        buttonInfo.setActionCommand("info");
        buttonInfo.addActionListener(this);

        add(buttonHome);
        add(buttonTheory);
        add(buttonInfo);
    }

    /**
     * Enables or disables the Theory button; without a browser it stays disabled.
     */
    public void enableTheoryButton(boolean enable) {
        buttonTheory.setEnabled(enable && !applet.isStandalone());
    }

    public void setStrcopyright(String strcopyright) {
        this.strcopyright = strcopyright;
    }

    public void setStrauthor(String strauthor) {
        this.strauthor = strauthor;
    }

    /**
     * @param home the address of the home page, relative to the document base
     */
    public void setHome(String home) {
        this.home = home;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("home"))
            showDocument(home);
        if (e.getActionCommand().equals("theory"))
            showDocument(THEORY);
        if (e.getActionCommand().equals("info"))
            JOptionPane.showMessageDialog(this,
                Messages.getString(BUNDLE_NAME, "PanelNavigation.7") + strauthor + "\n" + strcopyright,
                Messages.getString(BUNDLE_NAME, "PanelNavigation.6"), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Shows the page at the address relative to the document base in the browser.
     */
    private void showDocument(String address) {
        try {
            applet.getAppletContext().showDocument(new URL(applet.getDocumentBase(), address));
        } catch (MalformedURLException e) {
            applet.showStatus(Messages.getString(BUNDLE_NAME, "PanelNavigation.8") + address);
        }
    }
}
