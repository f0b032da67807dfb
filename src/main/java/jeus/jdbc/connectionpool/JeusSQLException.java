package jeus.jdbc.connectionpool;

import java.sql.SQLException;

import jeus.util.ErrorMsgManager;

/**
 * An SQLException for a failure that is not the driver's own (a pool or persistence step), with
 * the failure as its cause; a message id is taken from the message catalog.
 */
public class JeusSQLException extends SQLException {
    public JeusSQLException(Throwable cause) {
        super(cause.toString(), cause);
    }

    public JeusSQLException(String message, Throwable cause) {
        super(message, cause);
    }

    public JeusSQLException(int msgId, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(msgId), cause);
    }
}
