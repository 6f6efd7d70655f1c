package uibk.mtk.math.parsing;

/**
 * Node of the expression tree that Function2DParser builds: a number, one of the two variables,
 * an arithmetic operation, a negation or one of the known functions. Nodes are immutable, so
 * derivatives share subtrees with the expression they come from.
 */
public class Expression {
    static final int CONST = 0, VAR = 1, ADD = 2, SUB = 3, MUL = 4, DIV = 5, POW = 6, NEG = 7,
            FUNC = 8;

    /**
     * Names of the functions; the index is the function code.
     */
    static final String[] FUNCTIONS = { "sin", "cos", "tan", "asin", "acos", "atan", "sinh",
            "cosh", "tanh", "exp", "ln", "log", "sqrt", "abs" };

    static final int SIN = 0, COS = 1, TAN = 2, ASIN = 3, ACOS = 4, ATAN = 5, SINH = 6, COSH = 7,
            TANH = 8, EXP = 9, LN = 10, LOG = 11, SQRT = 12, ABS = 13;

    static final Expression ZERO = constant(0), ONE = constant(1), TWO = constant(2);

    final int op;
    /** variable index (0 first, 1 second) or function code */
    final int index;
    /** value of a constant */
    final double value;
    final Expression a, b;

    Expression(int op, int index, double value, Expression a, Expression b) {
        this.op = op;
        this.index = index;
        this.value = value;
        this.a = a;
        this.b = b;
    }

    /**
     * Creates the node of a binary operation or a negation (b null) without simplifying it.
     */
    Expression(int op, Expression a, Expression b) {
        this(op, 0, 0, a, b);
    }

    static Expression constant(double v) {
        return new Expression(CONST, 0, v, null, null);
    }

    static Expression variable(int i) {
        return new Expression(VAR, i, 0, null, null);
    }

    static Expression function(int code, Expression arg) {
        return new Expression(FUNC, code, 0, arg, null);
    }

    /**
     * Evaluates the expression.
     *
     * @param x value of the first variable
     * @param y value of the second variable
     * @return the value, NaN or infinite outside the domain
     */
    public double getValue(double x, double y) {
        switch (op) {
        case CONST:
            return value;
        case VAR:
            return index == 0 ? x : y;
        case ADD:
            return a.getValue(x, y) + b.getValue(x, y);
        case SUB:
            return a.getValue(x, y) - b.getValue(x, y);
        case MUL:
            return a.getValue(x, y) * b.getValue(x, y);
        case DIV:
            return a.getValue(x, y) / b.getValue(x, y);
        case POW:
            return Math.pow(a.getValue(x, y), b.getValue(x, y));
        case NEG:
            return -a.getValue(x, y);
        default:
            return apply(index, a.getValue(x, y));
        }
    }

    private static double apply(int code, double u) {
        switch (code) {
        case SIN: return Math.sin(u);
        case COS: return Math.cos(u);
        case TAN: return Math.tan(u);
        case ASIN: return Math.asin(u);
        case ACOS: return Math.acos(u);
        case ATAN: return Math.atan(u);
        case SINH: return Math.sinh(u);
        case COSH: return Math.cosh(u);
        case TANH: return Math.tanh(u);
        case EXP: return Math.exp(u);
        case LN: return Math.log(u);
        case LOG: return Math.log10(u);
        case SQRT: return Math.sqrt(u);
        default: return Math.abs(u);
        }
    }

    /**
     * @return true if no variable occurs in the expression
     */
    boolean isConstant() {
        return op == CONST || op != VAR && (a == null || a.isConstant())
                && (b == null || b.isConstant());
    }

    /**
     * Differentiates the expression symbolically.
     *
     * @param var 0 for the first variable, 1 for the second
     * @return the partial derivative, simplified where parts are constant
     */
    public Expression derive(int var) {
        switch (op) {
        case CONST:
            return ZERO;
        case VAR:
            return index == var ? ONE : ZERO;
        case ADD:
            return add(a.derive(var), b.derive(var));
        case SUB:
            return sub(a.derive(var), b.derive(var));
        case MUL:
            return add(mul(a.derive(var), b), mul(a, b.derive(var)));
        case DIV:
            return div(sub(mul(a.derive(var), b), mul(a, b.derive(var))), pow(b, TWO));
        case NEG:
            return neg(a.derive(var));
        case POW:
            if (b.isConstant())
                // (u^c)' = c u^(c-1) u', also for negative u
                return mul(mul(b, pow(a, sub(b, ONE))), a.derive(var));
            // (u^v)' = u^v (v' ln u + v u'/u)
            return mul(this, add(mul(b.derive(var), fn(LN, a)), div(mul(b, a.derive(var)), a)));
        default:
            return mul(outerDerivative(), a.derive(var));
        }
    }

    /**
     * The derivative of the function at its argument a.
     */
    private Expression outerDerivative() {
        switch (index) {
        case SIN: return fn(COS, a);
        case COS: return neg(fn(SIN, a));
        case TAN: return div(ONE, pow(fn(COS, a), TWO));
        case ASIN: return div(ONE, fn(SQRT, sub(ONE, pow(a, TWO))));
        case ACOS: return neg(div(ONE, fn(SQRT, sub(ONE, pow(a, TWO)))));
        case ATAN: return div(ONE, add(ONE, pow(a, TWO)));
        case SINH: return fn(COSH, a);
        case COSH: return fn(SINH, a);
        case TANH: return div(ONE, pow(fn(COSH, a), TWO));
        case EXP: return this;
        case LN: return div(ONE, a);
        case LOG: return div(ONE, mul(a, constant(Math.log(10))));
        case SQRT: return div(ONE, mul(TWO, this));
        default: return div(a, this);
        }
    }

    // Constructors that fold constants and drop neutral elements, so that the derivatives stay small.

    private boolean is(double v) {
        return op == CONST && value == v;
    }

    private static Expression fold(int op, Expression a, Expression b) {
        Expression e = new Expression(op, a, b);
        return a.op == CONST && (b == null || b.op == CONST) ? constant(e.getValue(0, 0)) : e;
    }

    static Expression add(Expression a, Expression b) {
        return a.is(0) ? b : b.is(0) ? a : fold(ADD, a, b);
    }

    static Expression sub(Expression a, Expression b) {
        return b.is(0) ? a : a.is(0) ? neg(b) : fold(SUB, a, b);
    }

    static Expression mul(Expression a, Expression b) {
        if (a.is(0) || b.is(0))
            return ZERO;
        return a.is(1) ? b : b.is(1) ? a : fold(MUL, a, b);
    }

    static Expression div(Expression a, Expression b) {
        return a.is(0) ? ZERO : b.is(1) ? a : fold(DIV, a, b);
    }

    static Expression pow(Expression a, Expression b) {
        return b.is(1) ? a : b.is(0) ? ONE : fold(POW, a, b);
    }

    static Expression neg(Expression a) {
        return a.op == NEG ? a.a : fold(NEG, a, null);
    }

    static Expression fn(int code, Expression a) {
        return a.op == CONST ? constant(apply(code, a.value)) : function(code, a);
    }
}
