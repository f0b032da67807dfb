package jeus.jndi.jns.delegate;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.spi.NamingManager;

/**
 * The node's RemoteContextFactory: makes the initial context of the provider the client's
 * jeus.jndi.delegate.* properties name and serves it over RMI.
 */
public class RemoteContextFactoryImpl extends UnicastRemoteObject implements RemoteContextFactory {

    public RemoteContextFactoryImpl() throws RemoteException {
    }

    public RemoteContext getContext(Hashtable environment) throws RemoteException, NamingException {
        Hashtable delegate = (Hashtable) environment.get("jeus.jndi.delegate.environment");
        return ContextWrapper.wrap(NamingManager.getInitialContext(delegate));
    }
}
