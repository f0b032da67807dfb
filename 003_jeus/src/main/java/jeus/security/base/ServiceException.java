package jeus.security.base;

/**
 * A security service (a repository, a login or verification service) that could not do its work.
 */
public class ServiceException extends RuntimeException {
    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
