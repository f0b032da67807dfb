package jeus.management;

import java.io.IOException;

import jeus.util.ErrorMsgManager;

/**
 * A failure of the management layer: the MBean server, an MBean or a connection to another
 * process's MBean server. It is an IOException, as failures of an MBean server connection are, so
 * it passes through the connection's calls.
 */
public class JMXManagerException extends IOException {
    public JMXManagerException(String message) {
        super(message);
    }

    public JMXManagerException(String message, Throwable cause) {
        super(message, cause);
    }

    public JMXManagerException(int code) {
        super(ErrorMsgManager.getLocalizedString(code));
    }

    public JMXManagerException(int code, Object[] args) {
        super(ErrorMsgManager.getLocalizedString(code, args));
    }

    public JMXManagerException(int code, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(code), cause);
    }

    public JMXManagerException(int code, Object arg, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(code, arg), cause);
    }
}
