package jeus.server;

import jeus.util.JeusRuntimeException;

/**
 * A failure of the node manager or of an engine container process: start, boot, down, exit or
 * one of their services. It carries a plain message or a catalog message code with arguments.
 */
public class JeusServerException extends JeusRuntimeException {
    public JeusServerException(String message) {
        super(message);
    }

    public JeusServerException(String message, Throwable cause) {
        super(message, cause);
    }

    public JeusServerException(int code) {
        super(code);
    }

    public JeusServerException(int code, Object arg) {
        super(code, arg);
    }

    public JeusServerException(int code, Object[] args) {
        super(code, args);
    }

    public JeusServerException(int code, Throwable cause) {
        super(code, cause);
    }

    public JeusServerException(int code, Object arg, Throwable cause) {
        super(code, arg, cause);
    }

    public JeusServerException(int code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
