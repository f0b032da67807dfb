package jeus.jndi.jns.delegate;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.naming.NamingException;

/**
 * A NamingEnumeration of a remote context, exported over RMI.
 */
public interface RemoteNamingEnumeration extends Remote {

    boolean hasMore() throws RemoteException, NamingException;

    Object next() throws RemoteException, NamingException;

    void close() throws RemoteException, NamingException;
}
