package jeus.sessionmanager.central;

import jeus.util.JeusException;

/**
 * A failure of a central session server or of a request to it.
 */
public class SessionServerException extends JeusException {
    public SessionServerException(String message) {
        super(message);
    }

    public SessionServerException(int code, Throwable cause) {
        super(code, cause);
    }

    public SessionServerException(int code, Object arg, Throwable cause) {
        super(code, arg, cause);
    }
}
