package jeus.security.base;

/**
 * A security check that failed: a subject that cannot be authenticated, a permission not
 * granted, or a security service that cannot do its work.
 */
public class SecurityException extends Exception {
    public SecurityException(String message) {
        super(message);
    }

    public SecurityException(String message, Throwable cause) {
        super(message, cause);
    }
}
