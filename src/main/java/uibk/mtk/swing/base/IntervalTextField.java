package uibk.mtk.swing.base;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uibk.mtk.lang.Messages;
import uibk.mtk.math.Interval;

/**
 * A text field for an interval typed as [a,b].
 */
public class IntervalTextField extends TextField {

    private static final String BUNDLE_NAME = "uibk.mtk.swing.base.messages";

    private static final String NUMBER = "([-+]?(?:\\d+(?:\\.\\d*)?|\\.\\d+))";

    /**
     * [a,b] with optional spaces around the brackets, the numbers and the comma.
     */
    private static final Pattern INTERVAL =
        Pattern.compile("\\s*\\[\\s*" + NUMBER + "\\s*,\\s*" + NUMBER + "\\s*\\]\\s*");

    private String name;
    private boolean ascending;

    /**
     * @param columns the number of columns used for the preferred width
     * @param name the name of the field, used in the error messages
     * @param ascending true if the left end must be smaller than the right end
     */
    public IntervalTextField(int columns, String name, boolean ascending) {
        super(columns);
        this.name = name;
        this.ascending = ascending;
    }

    /**
     * @return the interval typed into the field
     * @throws Exception with a message naming the field, if the text is empty, is not of the
     *         form [a,b], or (when required) a is not smaller than b
     */
    public Interval getInterval() throws Exception {
        String text = getText();
        if (text.trim().length() == 0)
            throw new Exception(name + Messages.getString(BUNDLE_NAME, "IntervalTextField.0"));
        Matcher m = INTERVAL.matcher(text);
        if (!m.matches())
            throw new Exception(name + Messages.getString(BUNDLE_NAME, "IntervalTextField.1")
                + text.trim() + Messages.getString(BUNDLE_NAME, "IntervalTextField.2"));
        double a = Double.parseDouble(m.group(1));
        double b = Double.parseDouble(m.group(2));
        if (ascending && !(a < b))
            throw new Exception(name + Messages.getString(BUNDLE_NAME, "IntervalTextField.3")
                + text.trim() + Messages.getString(BUNDLE_NAME, "IntervalTextField.4"));
        return new Interval(a, b);
    }
}
