package jeus.security.base;

/**
 * A security service (a repository, a login or verification service) that could not do its work;
 * a kind of SecurityException, so callers that handle the one handle the other.
 */
public class ServiceException extends SecurityException {
    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
