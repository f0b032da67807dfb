package jeus.jndi.jns.common;

import javax.naming.ServiceUnavailableException;

/**
 * Thrown when the naming server cannot be reached.
 */
public class NamingServerException extends ServiceUnavailableException {
    private static final long serialVersionUID = -4459342862155938870L;

    public NamingServerException(String message) {
        super(message);
    }
}
