/*
 * Declares the javax.naming.Context operations as an RMI remote interface, and each method adds
 * RemoteException for transport failures beside NamingException. Operations that yield a context
 * or a listing return remote types, RemoteContext and RemoteNamingEnumeration, so those results
 * remain remote objects. Other results, such as names, environments, parsers and looked-up
 * objects, are declared as plain values.
 */
package jeus.jndi.jns.delegate;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

/**
 * A naming context of another naming service exported over RMI, as the delegate of a
 * client context (jeus.jndi.delegate.enable). Its methods are those of javax.naming.Context.
 */
public interface RemoteContext extends Remote {

    Object addToEnvironment(String propName, Object propVal) throws RemoteException, NamingException;

    void bind(String name, Object obj) throws RemoteException, NamingException;

    void bind(Name name, Object obj) throws RemoteException, NamingException;

    void close() throws RemoteException, NamingException;

    String composeName(String name, String prefix) throws RemoteException, NamingException;

    Name composeName(Name name, Name prefix) throws RemoteException, NamingException;

    /**
     * The new subcontext is returned as a RemoteContext, so calls on it go to the remote side
     * again.
     */
    RemoteContext createSubcontext(String name) throws RemoteException, NamingException;

    RemoteContext createSubcontext(Name name) throws RemoteException, NamingException;

    void destroySubcontext(String name) throws RemoteException, NamingException;

    void destroySubcontext(Name name) throws RemoteException, NamingException;

    Hashtable getEnvironment() throws RemoteException, NamingException;

    String getNameInNamespace() throws RemoteException, NamingException;

    NameParser getNameParser(String name) throws RemoteException, NamingException;

    NameParser getNameParser(Name name) throws RemoteException, NamingException;

    /**
     * Listings come back as RemoteNamingEnumeration, which NamingEnumerationWrapper implements, so
     * entries are fetched through next calls on the remote object.
     */
    RemoteNamingEnumeration list(String name) throws RemoteException, NamingException;

    RemoteNamingEnumeration list(Name name) throws RemoteException, NamingException;

    RemoteNamingEnumeration listBindings(String name) throws RemoteException, NamingException;

    RemoteNamingEnumeration listBindings(Name name) throws RemoteException, NamingException;

    Object lookup(String name) throws RemoteException, NamingException;

    Object lookup(Name name) throws RemoteException, NamingException;

    /**
     * Under Context semantics, lookupLink does not follow a link at the final component, while
     * lookup does.
     */
    Object lookupLink(String name) throws RemoteException, NamingException;

    Object lookupLink(Name name) throws RemoteException, NamingException;

    void rebind(String name, Object obj) throws RemoteException, NamingException;

    void rebind(Name name, Object obj) throws RemoteException, NamingException;

    Object removeFromEnvironment(String propName) throws RemoteException, NamingException;

    void rename(String oldName, String newName) throws RemoteException, NamingException;

    void rename(Name oldName, Name newName) throws RemoteException, NamingException;

    void unbind(String name) throws RemoteException, NamingException;

    void unbind(Name name) throws RemoteException, NamingException;
}
