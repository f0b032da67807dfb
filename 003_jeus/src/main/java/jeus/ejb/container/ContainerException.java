package jeus.ejb.container;

import jeus.util.JeusException;

/**
 * Failure of an EJB container operation (deployment, persistence layer, export). Takes either a
 * plain message or a message ID with optional arguments, and an optional cause.
 */
public class ContainerException extends JeusException {

    public ContainerException(String s) {
        super(s);
    }

    public ContainerException(String s, Throwable t) {
        super(s, t);
    }

    public ContainerException(int msgID) {
        super(msgID);
    }

    public ContainerException(int msgID, String arg) {
        super(msgID, arg);
    }

    public ContainerException(int msgID, String[] args) {
        super(msgID, args);
    }

    public ContainerException(int msgID, Throwable t) {
        super(msgID, t);
    }

    public ContainerException(int msgID, String arg, Throwable t) {
        super(msgID, arg, t);
    }

    public ContainerException(int msgID, String[] args, Throwable t) {
        super(msgID, args, t);
    }
}
