package jeus.servlet.common;

import jeus.util.JeusException;

/**
 * Signals that a control request to the web container (through its controller) was refused.
 */
public class WebContainerControlException extends JeusException {
    public WebContainerControlException(String msg) {
        super(msg);
    }

    public WebContainerControlException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
