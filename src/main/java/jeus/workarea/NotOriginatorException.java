package jeus.workarea;

/**
 * Thrown when the work area was propagated from another process and cannot be modified here.
 */
public class NotOriginatorException extends Exception {

    public NotOriginatorException(String message) {
        super(message);
    }
}
