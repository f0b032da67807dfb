package jeus.ejb.ejbserver;

import jeus.util.JeusException;

/**
 * The EJB engine failed to start or to run a server-level step (its class loaders, a lifecycle
 * invocation); the message comes from the message catalog.
 */
public class EJBServerException extends JeusException {
    public EJBServerException(int code, Object arg) {
        super(code, arg);
    }

    public EJBServerException(int code, Throwable cause) {
        super(code, cause);
    }
}
