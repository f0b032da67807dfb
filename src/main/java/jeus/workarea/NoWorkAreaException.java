package jeus.workarea;

/**
 * Thrown when no work area has been begun on this thread, or all were completed.
 */
public class NoWorkAreaException extends Exception {

    public NoWorkAreaException(String message) {
        super(message);
    }
}
