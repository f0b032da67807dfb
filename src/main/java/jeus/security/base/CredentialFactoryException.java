package jeus.security.base;

/**
 * A credential factory could not make its credential (e.g. a property it needs is missing).
 */
public class CredentialFactoryException extends Exception {
    public CredentialFactoryException(String message) {
        super(message);
    }

    public CredentialFactoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
