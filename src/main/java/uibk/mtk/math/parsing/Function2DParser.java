package uibk.mtk.math.parsing;

import java.text.MessageFormat;
import java.text.ParseException;

import uibk.mtk.lang.Messages;
import uibk.mtk.math.functions.ParsedFunction2D;

/**
 * Parses a formula in two variables.
 * <p>
 * Grammar (implicit multiplication has the rank of * and /, ^ binds tighter than a sign and
 * groups to the right, so -x^2 is -(x^2) and 2^3^2 is 2^9):
 * </p>
 * <pre>
 * sum     = product { ("+" | "-") product }
 * product = signed { ("*" | "/") signed | power }
 * signed  = ("+" | "-") signed | power
 * power   = atom [ "^" signed ]
 * atom    = number | variable | "pi" | "e" | function "(" sum ")" | "(" sum ")"
 * </pre>
 */
public class Function2DParser {
    private static final String BUNDLE_NAME = "uibk.mtk.math.parsing.messages"; //$NON-NLS-1$

    /** token kinds besides the operator characters */
    private static final char NUMBER = 'n', VARIABLE = 'v', FUNCTION = 'f', END = '$';

    private final String text;
    private final String[] vars;
    /** position after the current token */
    private int pos;
    /** kind, start, value and variable index or function code of the current token */
    private char token;
    private int start;
    private double number;
    private int code;

    private Function2DParser(String var1, String var2, String formula) {
        this.text = formula;
        this.vars = new String[] { var1, var2 };
    }

    /**
     * Parses a formula.
     *
     * @param var1 name of the first variable
     * @param var2 name of the second variable
     * @param formula the formula, e.g. "sin(x)cos(y)"
     * @return the function
     * @throws ParseException if the formula is not well formed; the message says what is wrong
     *             and where
     */
    public static ParsedFunction2D parse(String var1, String var2, String formula)
            throws ParseException {
        Function2DParser parser = new Function2DParser(var1, var2, formula);
        if (formula.trim().length() == 0)
            throw parser.error(0, 0, null);
        parser.next();
        Expression e = parser.sum();
        if (parser.token != END)
            throw parser.unexpected();
        return new ParsedFunction2D(formula, e);
    }

    private Expression sum() throws ParseException {
        Expression e = product();
        while (token == '+' || token == '-') {
            int op = token == '+' ? Expression.ADD : Expression.SUB;
            next();
            e = new Expression(op, e, product());
        }
        return e;
    }

    private Expression product() throws ParseException {
        Expression e = signed();
        while (true) {
            if (token == '*' || token == '/') {
                int op = token == '*' ? Expression.MUL : Expression.DIV;
                next();
                e = new Expression(op, e, signed());
            } else if (token == NUMBER || token == VARIABLE || token == FUNCTION || token == '(') {
                e = new Expression(Expression.MUL, e, power());
            } else {
                return e;
            }
        }
    }

    private Expression signed() throws ParseException {
        if (token == '-') {
            next();
            return new Expression(Expression.NEG, signed(), null);
        }
        if (token == '+') {
            next();
            return signed();
        }
        return power();
    }

    private Expression power() throws ParseException {
        Expression e = atom();
        if (token == '^') {
            next();
            e = new Expression(Expression.POW, e, signed());
        }
        return e;
    }

    private Expression atom() throws ParseException {
        Expression e;
        switch (token) {
        case NUMBER:
            e = Expression.constant(number);
            break;
        case VARIABLE:
            e = Expression.variable(code);
            break;
        case FUNCTION:
            int f = code;
            next();
            if (token != '(')
                throw error(6, start, Expression.FUNCTIONS[f]);
            next();
            e = Expression.function(f, sum());
            closing();
            break;
        case '(':
            next();
            e = sum();
            closing();
            break;
        case END:
            throw error(4, start, null);
        default:
            throw unexpected();
        }
        next();
        return e;
    }

    /**
     * Checks that the current token is a closing parenthesis.
     */
    private void closing() throws ParseException {
        if (token != ')')
            throw error(5, start, null);
    }

    /**
     * Reads the next token.
     */
    private void next() throws ParseException {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            pos++;
        start = pos;
        if (pos == text.length()) {
            token = END;
            return;
        }
        char c = text.charAt(pos);
        if (Character.isDigit(c) || c == '.') {
            while (pos < text.length()
                    && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
                pos++;
            try {
                number = Double.parseDouble(text.substring(start, pos));
            } catch (NumberFormatException ex) {
                throw error(3, start, text.substring(start, pos));
            }
            token = NUMBER;
        } else if (Character.isLetter(c)) {
            name();
        } else if ("+-*/^()".indexOf(c) >= 0) { //$NON-NLS-1$
            token = c;
            pos++;
        } else {
            throw error(2, start, String.valueOf(c));
        }
    }

    /**
     * Reads the longest variable, constant or function name at pos, so that "xsin(y)" reads x
     * and then sin.
     */
    private void name() throws ParseException {
        int length = 0;
        for (int i = 0; i < vars.length; i++) {
            if (vars[i].length() > length && text.startsWith(vars[i], pos)) {
                length = vars[i].length();
                token = VARIABLE;
                code = i;
            }
        }
        for (int i = 0; i < Expression.FUNCTIONS.length; i++) {
            if (Expression.FUNCTIONS[i].length() > length
                    && text.startsWith(Expression.FUNCTIONS[i], pos)) {
                length = Expression.FUNCTIONS[i].length();
                token = FUNCTION;
                code = i;
            }
        }
        if (length < 2 && text.startsWith("pi", pos)) { //$NON-NLS-1$
            length = 2;
            token = NUMBER;
            number = Math.PI;
        }
        if (length < 1 && text.startsWith("e", pos)) { //$NON-NLS-1$
            length = 1;
            token = NUMBER;
            number = Math.E;
        }
        if (length == 0) {
            int end = pos;
            while (end < text.length() && Character.isLetterOrDigit(text.charAt(end)))
                end++;
            throw error(1, pos, text.substring(pos, end));
        }
        pos += length;
    }

    private ParseException unexpected() {
        return error(2, start, text.substring(start, pos));
    }

    /**
     * Creates the exception with the text Function2DParser.key, filled with the detail and the
     * position counted from 1.
     */
    private ParseException error(int key, int at, String detail) {
        String message = MessageFormat.format(Messages.getString(BUNDLE_NAME,
                "Function2DParser." + key), new Object[] { detail, String.valueOf(at + 1) }); //$NON-NLS-1$
        return new ParseException(message, at);
    }
}
