/*
 * Exception type for the persistence layer that adds no state or behaviour: each of its eight
 * constructors passes a message text or message ID, optional arguments and an optional cause
 * straight to ContainerException.
 */
package jeus.ejb.persistence.database;

import jeus.ejb.container.ContainerException;

public
class PLException
    extends ContainerException {
    

    public
    PLException(String s, Throwable t) {
        super(s, t);
    }

    public
    PLException(int msgID, Throwable t) {
        super(msgID, t);
    }

    public
    PLException(int msgID, String arg, Throwable t) {
        super(msgID, arg, t);
    }

    public
    PLException(int msgID, String[] args, Throwable t) {
        super(msgID, args, t);
    }

    public
    PLException (String str) {
        super(str);
    }

    public
    PLException (int msgID) {
        super(msgID);
    }

    public
    PLException (int msgID, String arg) {
        super(msgID, arg);
    }

    public
    PLException (int msgID, String[] args) {
        super(msgID, args);
    }
}
