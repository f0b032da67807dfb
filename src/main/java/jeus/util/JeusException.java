package jeus.util;

/**
 * Exception carrying either a plain message or a catalog message code with its arguments; the code's
 * text is looked up through {@link ErrorMsgManager}. It is an IOException: the first-commit callers
 * throw its subclasses (StartingException, DescriptorException) through methods that declare only
 * IOException and catch them as such.
 */
public class JeusException extends java.io.IOException {
    public JeusException() {
        super();
    }

    public JeusException(String message) {
        super(message);
    }

    public JeusException(String message, Throwable cause) {
        super(message, cause);
    }

    public JeusException(Throwable cause) {
        super(cause);
    }

    public JeusException(int code) {
        super(ErrorMsgManager.getLocalizedString(code));
    }

    public JeusException(int code, Object arg) {
        super(ErrorMsgManager.getLocalizedString(code, arg));
    }

    public JeusException(int code, Object[] args) {
        super(ErrorMsgManager.getLocalizedString(code, args));
    }

    public JeusException(int code, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(code), cause);
    }

    public JeusException(int code, Object arg, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(code, arg), cause);
    }

    public JeusException(int code, Object[] args, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(code, args), cause);
    }
}
