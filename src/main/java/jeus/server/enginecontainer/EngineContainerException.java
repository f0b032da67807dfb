package jeus.server.enginecontainer;

import jeus.util.JeusException;

/**
 * A failure of an engine container: its boot, or the start, restart or down of one of its
 * engines. It carries a plain message or a catalog message code with arguments.
 */
public class EngineContainerException extends JeusException {
    public EngineContainerException(String message) {
        super(message);
    }

    public EngineContainerException(String message, Throwable cause) {
        super(message, cause);
    }

    public EngineContainerException(int code) {
        super(code);
    }

    public EngineContainerException(int code, Object arg) {
        super(code, arg);
    }

    public EngineContainerException(int code, Object[] args) {
        super(code, args);
    }

    public EngineContainerException(int code, Throwable cause) {
        super(code, cause);
    }

    public EngineContainerException(int code, Object arg, Throwable cause) {
        super(code, arg, cause);
    }

    public EngineContainerException(int code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }
}
