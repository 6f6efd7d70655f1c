package uibk.mtk.lang;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads the texts shown to the user from the message bundles.
 */
public class Messages {

    private Messages() {
    }

    /**
     * @param bundle base name of the resource bundle, e.g. "uibk.mtk.math.messages"
     * @param key key of the text
     * @return the text, or "!key!" when the bundle or the key is missing
     */
    public static String getString(String bundle, String key) {
        try {
            return ResourceBundle.getBundle(bundle).getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
