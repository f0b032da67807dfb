package jeus.jndi.jns.local;

import javax.naming.ServiceUnavailableException;

/**
 * Thrown when a call reaches a naming client whose connection to the naming server was closed.
 */
public class JNSServerAlreadyDownException extends ServiceUnavailableException {
    private static final long serialVersionUID = 2334914870219850164L;

    public JNSServerAlreadyDownException(String message) {
        super(message);
    }
}
