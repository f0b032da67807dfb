package jeus.transaction;

import javax.transaction.xa.XAException;

import jeus.util.ErrorMsgManager;

/**
 * An XAException with a catalog message and a cause. Its error code is XAER_RMERR: the resource
 * manager failed in a way the XA codes do not name.
 */
public class JeusXAException extends XAException {
    public JeusXAException(int msgId) {
        super(ErrorMsgManager.getLocalizedString(msgId));
        errorCode = XAER_RMERR;
    }

    public JeusXAException(int msgId, Throwable cause) {
        this(msgId);
        initCause(cause);
    }
}
