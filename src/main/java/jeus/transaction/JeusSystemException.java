/*
 * The constructors turn a message number, plus an optional argument or arguments, into localized
 * text through ErrorMsgManager and pass it to SystemException.
 */
package jeus.transaction;

import javax.transaction.SystemException;

import jeus.util.ErrorMsgManager;

/**
 * A javax.transaction.SystemException whose message comes from the message catalogs and which
 * keeps its cause.
 */
public class JeusSystemException extends SystemException {
    public JeusSystemException(int msgId) {
        super(ErrorMsgManager.getLocalizedString(msgId));
    }

    public JeusSystemException(int msgId, Object arg) {
        super(ErrorMsgManager.getLocalizedString(msgId, arg));
    }

    /**
     * SystemException has no constructor that takes a cause, so the cause is attached afterwards
     * with initCause.
     */
    public JeusSystemException(int msgId, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(msgId));
        initCause(cause);
    }

    public JeusSystemException(int msgId, Object[] args, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(msgId, args));
        initCause(cause);
    }
}
