/*
 * Exposes a local javax.naming Context as an RMI remote object, so a caller in another JVM can
 * drive it through RemoteContext. Every call forwards to the held context, and a NamingException
 * goes back to the caller as is. Results that are themselves contexts, from lookup and
 * createSubcontext, go through wrap, so the caller gets a new remote object rather than a copy.
 * Listings come back inside NamingEnumerationWrapper. All other results, such as bound objects,
 * environments and parsers, travel by value as RMI return data.
 */
package jeus.jndi.jns.delegate;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * Serves a context of another naming service over RMI (ContextWrapper_Stub on the client): each
 * call goes to the context; subcontexts and listings are exported in their turn.
 */
public class ContextWrapper extends UnicastRemoteObject implements RemoteContext {
    /**
     * The context every call goes to. It is fixed for the life of this remote object, and a
     * subclass such as DirContextWrapper shares it through the constructor.
     */
    private final Context context;

    /**
     * The implicit UnicastRemoteObject constructor exports this object on an anonymous port as it
     * is built, which is why construction can throw RemoteException. Each call to wrap therefore
     * adds one more exported object.
     */
    public ContextWrapper(Context context) throws RemoteException {
        this.context = context;
    }

    /** a directory context is served with its directory methods */
    static RemoteContext wrap(Context context) throws RemoteException {
        // DirContext is tested first so that a directory context keeps its search and attribute
        // methods across the wire. For example, an LDAP subcontext comes back as a
        // DirContextWrapper, and a plain one as a ContextWrapper.
        return context instanceof DirContext ? new DirContextWrapper((DirContext) context) : new ContextWrapper(context);
    }

    public Object addToEnvironment(String propName, Object propVal) throws RemoteException, NamingException {
        return context.addToEnvironment(propName, propVal);
    }

    public void bind(String name, Object obj) throws RemoteException, NamingException {
        context.bind(name, obj);
    }

    public void bind(Name name, Object obj) throws RemoteException, NamingException {
        context.bind(name, obj);
    }

    public void close() throws RemoteException, NamingException {
        context.close();
    }

    public String composeName(String name, String prefix) throws RemoteException, NamingException {
        return context.composeName(name, prefix);
    }

    public Name composeName(Name name, Name prefix) throws RemoteException, NamingException {
        return context.composeName(name, prefix);
    }

    /**
     * Goes through wrap so the new subcontext is exported too; a directory subcontext becomes a
     * DirContextWrapper.
     */
    public RemoteContext createSubcontext(String name) throws RemoteException, NamingException {
        return wrap(context.createSubcontext(name));
    }

    public RemoteContext createSubcontext(Name name) throws RemoteException, NamingException {
        return wrap(context.createSubcontext(name));
    }

    public void destroySubcontext(String name) throws RemoteException, NamingException {
        context.destroySubcontext(name);
    }

    public void destroySubcontext(Name name) throws RemoteException, NamingException {
        context.destroySubcontext(name);
    }

    public Hashtable getEnvironment() throws RemoteException, NamingException {
        return context.getEnvironment();
    }

    public String getNameInNamespace() throws RemoteException, NamingException {
        return context.getNameInNamespace();
    }

    public NameParser getNameParser(String name) throws RemoteException, NamingException {
        return context.getNameParser(name);
    }

    public NameParser getNameParser(Name name) throws RemoteException, NamingException {
        return context.getNameParser(name);
    }

    /**
     * The enumeration the context returns is handed to NamingEnumerationWrapper as is, without
     * reading any entry here.
     */
    public RemoteNamingEnumeration list(String name) throws RemoteException, NamingException {
        return new NamingEnumerationWrapper(context.list(name));
    }

    public RemoteNamingEnumeration list(Name name) throws RemoteException, NamingException {
        return new NamingEnumerationWrapper(context.list(name));
    }

    public RemoteNamingEnumeration listBindings(String name) throws RemoteException, NamingException {
        return new NamingEnumerationWrapper(context.listBindings(name));
    }

    public RemoteNamingEnumeration listBindings(Name name) throws RemoteException, NamingException {
        return new NamingEnumerationWrapper(context.listBindings(name));
    }

    /**
     * A Context result is wrapped so the caller gets a remote handle to it. Any other object is
     * returned by value, so it must be serializable or remote for RMI to carry it.
     */
    public Object lookup(String name) throws RemoteException, NamingException {
        Object obj = context.lookup(name);
        return obj instanceof Context ? wrap((Context) obj) : obj;
    }

    public Object lookup(Name name) throws RemoteException, NamingException {
        Object obj = context.lookup(name);
        return obj instanceof Context ? wrap((Context) obj) : obj;
    }

    /**
     * Unlike lookup, the result is not passed through wrap. Per Context.lookupLink, a terminal
     * link comes back as the link object itself.
     */
    public Object lookupLink(String name) throws RemoteException, NamingException {
        return context.lookupLink(name);
    }

    public Object lookupLink(Name name) throws RemoteException, NamingException {
        return context.lookupLink(name);
    }

    public void rebind(String name, Object obj) throws RemoteException, NamingException {
        context.rebind(name, obj);
    }

    public void rebind(Name name, Object obj) throws RemoteException, NamingException {
        context.rebind(name, obj);
    }

    public Object removeFromEnvironment(String propName) throws RemoteException, NamingException {
        return context.removeFromEnvironment(propName);
    }

    public void rename(String oldName, String newName) throws RemoteException, NamingException {
        context.rename(oldName, newName);
    }

    public void rename(Name oldName, Name newName) throws RemoteException, NamingException {
        context.rename(oldName, newName);
    }

    public void unbind(String name) throws RemoteException, NamingException {
        context.unbind(name);
    }

    public void unbind(Name name) throws RemoteException, NamingException {
        context.unbind(name);
    }
}
