package jeus.jndi.jns.delegate;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.naming.NamingException;

/**
 * Exported over RMI by a server that delegates naming to another naming service; bound as
 * "_&lt;host&gt;_jeus_RemoteContextFactory", it makes a context of that service for a client.
 */
public interface RemoteContextFactory extends Remote {

    /**
     * @param environment the client's environment; its "jeus.jndi.delegate.environment" entry holds
     *            the delegate's own properties
     */
    RemoteContext getContext(Hashtable environment) throws RemoteException, NamingException;
}
