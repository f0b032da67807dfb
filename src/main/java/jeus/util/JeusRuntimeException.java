/*
 * Unchecked exception whose constructors either pass a message, a cause or both straight to
 * RuntimeException, or first turn a catalog code and its arguments into message text through
 * ErrorMsgManager; the code itself is not kept.
 */
package jeus.util;

/**
 * RuntimeException carrying either a plain message or a catalog message code with its arguments; the code's
 * text is looked up through {@link ErrorMsgManager}.
 */
public class JeusRuntimeException extends RuntimeException {
    public JeusRuntimeException() {
        super();
    }

    public JeusRuntimeException(String message) {
        super(message);
    }

    public JeusRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * With only a cause, RuntimeException takes the cause's toString as the message, or null when
     * the cause is null.
     */
    public JeusRuntimeException(Throwable cause) {
        super(cause);
    }

    /**
     * Only the resolved text survives, so unlike JeusLocalizedException a handler cannot read the
     * code back.
     */
    public JeusRuntimeException(int code) {
        super(ErrorMsgManager.getLocalizedString(code));
    }

    public JeusRuntimeException(int code, Object arg) {
        super(ErrorMsgManager.getLocalizedString(code, arg));
    }

    public JeusRuntimeException(int code, Object[] args) {
        super(ErrorMsgManager.getLocalizedString(code, args));
    }

    public JeusRuntimeException(int code, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(code), cause);
    }

    public JeusRuntimeException(int code, Object arg, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(code, arg), cause);
    }

    public JeusRuntimeException(int code, Object[] args, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(code, args), cause);
    }
}
