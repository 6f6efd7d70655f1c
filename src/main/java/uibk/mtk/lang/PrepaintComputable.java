package uibk.mtk.lang;

/**
 * An object whose painting needs a computation first; the panel calls prepaintcompute before
 * each draw.
 */
public interface PrepaintComputable {

    void prepaintcompute() throws Exception;
}
