package uibk.mtk.lang;

/**
 * Thrown when a numerical computation fails, e.g. a Newton iteration that does not converge.
 */
public class ComputationException extends Exception {

    public ComputationException(String message) {
        super(message);
    }
}
