package uibk.mtk.swing.appletbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

import uibk.applets.riemann3d.AppletRiemann3D;
import uibk.mtk.lang.Messages;

/**
 * Job 9: the navigation row of AppletRiemann3D.
 */
@SuppressWarnings("removal")
public class PanelNavigationTest {

    private static final String BUNDLE = "uibk.applets.riemann3d.messages";

    @Test
    public void infoShowsAuthorAndCopyright() throws Exception {
        AppletRiemann3D a = new AppletRiemann3D();
        a.init();
        // The click runs on the event thread through invokeLater, so the test thread stays free to
        // poll for the dialog even if the click handler blocks while showing it.
        EventQueue.invokeLater(() -> a.panelnav.buttonInfo.doClick());

        JDialog dialog = null;
        // Polls every 50 ms for at most 200 rounds, about ten seconds, keeping the last showing
        // JDialog it finds.
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    dialog = (JDialog) w;
        }
        assertNotNull("no Info dialog", dialog);
        try {
            // Expects the dialog's first component to be the JOptionPane, with a String as its
            // message.
            JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
            String message = (String) pane.getMessage();
            String author = Messages.getString(BUNDLE, "AppletRiemann3D.2");
            String copyright = Messages.getString(BUNDLE, "AppletRiemann3D.1");
            assertFalse(author.startsWith("!") || copyright.startsWith("!"));
            assertTrue(message, message.contains(author) && message.contains(copyright));
        } finally {
            JDialog d = dialog;
            // The dialog is disposed on the event thread, and invokeAndWait waits until that is
            // done.
            EventQueue.invokeAndWait(() -> d.dispose());
        }
    }

    @Test
    public void homeOpensHomePageThroughTheBrowserAndTheoryStaysDisabled() throws Exception {
        final URL base = new URL("http://example.org/applets/riemann3d/index.html");
        final List<URL> shown = new ArrayList<URL>();
        final AppletContext context = (AppletContext) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] { AppletContext.class },
            (proxy, method, args) -> {
                // Records each showDocument URL; every call returns null, which suits the void
                // methods of AppletContext.
                if (method.getName().equals("showDocument"))
                    shown.add((URL) args[0]);
                return null;
            });
        AppletRiemann3D a = new AppletRiemann3D();
        a.setStub((AppletStub) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] { AppletStub.class },
            (proxy, method, args) -> {
                // The stub answers only these three calls; any other gets null.
                switch (method.getName()) {
                case "getDocumentBase": return base;
                case "getAppletContext": return context;
                case "isActive": return Boolean.TRUE;
                default: return null;
                }
            }));
        a.init();

        assertTrue(a.panelnav.buttonHome.isEnabled());
        a.panelnav.buttonHome.doClick();
        assertEquals(1, shown.size());
        // From the document base .../applets/riemann3d/index.html, the home page is expected one
        // directory up at .../applets/indexAnd.html.
        assertEquals(new URL("http://example.org/applets/indexAnd.html"), shown.get(0));

        // this program disables Theory even in a browser
        assertFalse(a.panelnav.buttonTheory.isEnabled());
    }
}
