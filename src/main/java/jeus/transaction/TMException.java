package jeus.transaction;

import jeus.util.JeusException;

/**
 * A failure inside the transaction manager. The message is either given as text or looked up by
 * message number in the message catalogs.
 */
public class TMException extends JeusException {
    public TMException(String msg) {
        super(msg);
    }

    public TMException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public TMException(Throwable cause) {
        super(cause);
    }

    public TMException(int msgId) {
        super(msgId);
    }

    public TMException(int msgId, Throwable cause) {
        super(msgId, cause);
    }

    public TMException(int msgId, Object arg) {
        super(msgId, arg);
    }

    public TMException(int msgId, Object arg, Throwable cause) {
        super(msgId, arg, cause);
    }

    public TMException(int msgId, Object[] args, Throwable cause) {
        super(msgId, args, cause);
    }
}
