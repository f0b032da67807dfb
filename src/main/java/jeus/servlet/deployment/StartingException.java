package jeus.servlet.deployment;

import jeus.util.JeusException;

/**
 * Signals that the web container, a context group or a context failed to start. It carries either
 * a plain message or a message id with arguments, and may have a cause.
 */
public class StartingException extends JeusException {
    public StartingException(String msg) {
        super(msg);
    }

    public StartingException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public StartingException(Throwable cause) {
        super(cause);
    }

    public StartingException(int id) {
        super(id);
    }

    public StartingException(int id, Object arg) {
        super(id, arg);
    }

    public StartingException(int id, Object[] args) {
        super(id, args);
    }

    public StartingException(int id, Throwable cause) {
        super(id, cause);
    }

    public StartingException(int id, Object arg, Throwable cause) {
        super(id, arg, cause);
    }

    public StartingException(int id, Object[] args, Throwable cause) {
        super(id, args, cause);
    }
}
