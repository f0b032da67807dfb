/*
 * Exports a local NamingEnumeration as an RMI object, forwarding hasMore, next and close to it one
 * call at a time.
 */
package jeus.jndi.jns.delegate;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * Serves a listing of a delegated context over RMI.
 */
public class NamingEnumerationWrapper extends UnicastRemoteObject implements RemoteNamingEnumeration {
    private final NamingEnumeration enumeration;

    /**
     * The implicit UnicastRemoteObject constructor exports this object, which is why it can throw
     * RemoteException.
     */
    public NamingEnumerationWrapper(NamingEnumeration enumeration) throws RemoteException {
        this.enumeration = enumeration;
    }

    public boolean hasMore() throws RemoteException, NamingException {
        return enumeration.hasMore();
    }

    public Object next() throws RemoteException, NamingException {
        return enumeration.next();
    }

    public void close() throws RemoteException, NamingException {
        enumeration.close();
    }
}
