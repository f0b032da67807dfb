package jeus.util;

/**
 * An exception made from a catalog message, which keeps the message's code so that a handler
 * can tell which case it is.
 */
public class JeusLocalizedException extends JeusException {
    private final int messageNumber;

    public JeusLocalizedException(int code) {
        super(code);
        messageNumber = code;
    }

    public JeusLocalizedException(int code, Object arg) {
        super(code, arg);
        messageNumber = code;
    }

    public JeusLocalizedException(int code, Object[] args) {
        super(code, args);
        messageNumber = code;
    }

    public JeusLocalizedException(int code, Throwable cause) {
        super(code, cause);
        messageNumber = code;
    }

    public JeusLocalizedException(int code, Object arg, Throwable cause) {
        super(code, arg, cause);
        messageNumber = code;
    }

    public JeusLocalizedException(int code, Object[] args, Throwable cause) {
        super(code, args, cause);
        messageNumber = code;
    }

    /** the code of the catalog message */
    public int getMessageNumber() {
        return messageNumber;
    }
}
