package jeus.security.spi;

/**
 * A security failure passed on where the caller cannot declare the checked
 * jeus.security.base.SecurityException.
 */
public class SecurityRuntimeException extends RuntimeException {
    public SecurityRuntimeException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
