package jeus.ejb.container;

import java.rmi.RemoteException;

import jeus.util.ErrorMsgManager;

/**
 * Failure of an EJB container operation (deployment, persistence layer, export). Takes either a
 * plain message or a message ID with optional arguments, and an optional cause. It is a
 * RemoteException: the container's remote operations (create, find) throw it as such.
 */
public class ContainerException extends RemoteException {

    public ContainerException(String s) {
        super(s);
    }

    public ContainerException(String s, Throwable t) {
        super(s, t);
    }

    public ContainerException(int msgID) {
        super(ErrorMsgManager.getLocalizedString(msgID));
    }

    public ContainerException(int msgID, String arg) {
        super(ErrorMsgManager.getLocalizedString(msgID, arg));
    }

    public ContainerException(int msgID, String[] args) {
        super(ErrorMsgManager.getLocalizedString(msgID, args));
    }

    public ContainerException(int msgID, Throwable t) {
        super(ErrorMsgManager.getLocalizedString(msgID), t);
    }

    public ContainerException(int msgID, String arg, Throwable t) {
        super(ErrorMsgManager.getLocalizedString(msgID, arg), t);
    }

    public ContainerException(int msgID, String[] args, Throwable t) {
        super(ErrorMsgManager.getLocalizedString(msgID, args), t);
    }
}
