/*
 * Gives a caller a plain javax.naming Context backed by a RemoteContext, the client side of the
 * RMI bridge served by ContextWrapper. Every method makes one remote call. A NamingException from
 * the other side passes through unchanged, while a RemoteException, which Context methods cannot
 * declare, becomes a CommunicationException via toNamingException. Results that are remote
 * contexts are turned back into client contexts by toClientObject, and remote listings are read
 * entry by entry through the nested Enumeration.
 */
package jeus.jndi.jns.delegate;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * A client context that delegates every call to a context of another naming service exported
 * over RMI; a failure to reach it is reported as a CommunicationException.
 */
public class JEUSRemoteContext implements Context {
    /**
     * The remote object every call goes through. It is never replaced, so one client context
     * always talks to the same remote object.
     */
    private final RemoteContext remote;

    public JEUSRemoteContext(RemoteContext remote) {
        this.remote = remote;
    }

    /** a context the other side serves (ContextWrapper.lookup) is handed out as a client context */
    static Object toClientObject(Object obj) {
        // The directory check comes first so that a directory context keeps its directory methods
        // on the client. Any other remote context gets a plain client, and every other object,
        // such as a bound value, is returned as received.
        if (obj instanceof RemoteDirContext)
            return new JEUSRemoteDirContext((RemoteDirContext) obj);
        return obj instanceof RemoteContext ? new JEUSRemoteContext((RemoteContext) obj) : obj;
    }

    static NamingException toNamingException(RemoteException e) {
        // The message is the RemoteException text, and the root cause is kept so a caller can
        // reach the original failure through getRootCause. For example, a refused connection
        // surfaces as a CommunicationException wrapping a java.rmi.ConnectException.
        CommunicationException ne = new CommunicationException(e.toString());
        ne.setRootCause(e);
        return ne;
    }

    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        try {
            // Changes the environment held by the context on the other side; the value crosses by
            // value, so it must be serializable.
            return remote.addToEnvironment(propName, propVal);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void bind(String name, Object obj) throws NamingException {
        try {
            remote.bind(name, obj);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void bind(Name name, Object obj) throws NamingException {
        try {
            remote.bind(name, obj);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void close() throws NamingException {
        try {
            remote.close();
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public String composeName(String name, String prefix) throws NamingException {
        try {
            return remote.composeName(name, prefix);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        try {
            return remote.composeName(name, prefix);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    /**
     * The returned remote context is wrapped directly as a plain client context, not through
     * toClientObject, so the result offers only Context methods.
     */
    public Context createSubcontext(String name) throws NamingException {
        try {
            return new JEUSRemoteContext(remote.createSubcontext(name));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public Context createSubcontext(Name name) throws NamingException {
        try {
            return new JEUSRemoteContext(remote.createSubcontext(name));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void destroySubcontext(String name) throws NamingException {
        try {
            remote.destroySubcontext(name);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void destroySubcontext(Name name) throws NamingException {
        try {
            remote.destroySubcontext(name);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    /**
     * The Hashtable returned is a copy made by RMI serialization, so changing it has no effect on
     * the remote context.
     */
    public Hashtable getEnvironment() throws NamingException {
        try {
            return remote.getEnvironment();
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public String getNameInNamespace() throws NamingException {
        try {
            return remote.getNameInNamespace();
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NameParser getNameParser(String name) throws NamingException {
        try {
            return remote.getNameParser(name);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NameParser getNameParser(Name name) throws NamingException {
        try {
            return remote.getNameParser(name);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    /**
     * The remote enumeration is wrapped without being read; entries are fetched later through
     * Enumeration, one remote next call each.
     */
    public NamingEnumeration list(String name) throws NamingException {
        try {
            return new Enumeration(remote.list(name));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NamingEnumeration list(Name name) throws NamingException {
        try {
            return new Enumeration(remote.list(name));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NamingEnumeration listBindings(String name) throws NamingException {
        try {
            return new Enumeration(remote.listBindings(name));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NamingEnumeration listBindings(Name name) throws NamingException {
        try {
            return new Enumeration(remote.listBindings(name));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    /**
     * Runs the result through toClientObject so a context on the other side comes back usable as a
     * local Context.
     */
    public Object lookup(String name) throws NamingException {
        try {
            return toClientObject(remote.lookup(name));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public Object lookup(Name name) throws NamingException {
        try {
            return toClientObject(remote.lookup(name));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    /**
     * The result is returned as received, without toClientObject.
     */
    public Object lookupLink(String name) throws NamingException {
        try {
            return remote.lookupLink(name);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public Object lookupLink(Name name) throws NamingException {
        try {
            return remote.lookupLink(name);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void rebind(String name, Object obj) throws NamingException {
        try {
            remote.rebind(name, obj);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void rebind(Name name, Object obj) throws NamingException {
        try {
            remote.rebind(name, obj);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public Object removeFromEnvironment(String propName) throws NamingException {
        try {
            return remote.removeFromEnvironment(propName);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void rename(String oldName, String newName) throws NamingException {
        try {
            remote.rename(oldName, newName);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        try {
            remote.rename(oldName, newName);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    /**
     * As in every method here, a NamingException thrown by the remote context, such as
     * NameNotFoundException, reaches the caller unchanged; only RemoteException is converted.
     */
    public void unbind(String name) throws NamingException {
        try {
            remote.unbind(name);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void unbind(Name name) throws NamingException {
        try {
            remote.unbind(name);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    /** The names or bindings of a remote listing. */
    static class Enumeration implements NamingEnumeration {
        /**
         * The remote listing; each hasMore, next and close costs one remote call.
         */
        private final RemoteNamingEnumeration remote;

        Enumeration(RemoteNamingEnumeration remote) {
            this.remote = remote;
        }

        /**
         * Asks the other side on every call; nothing is buffered on the client.
         */
        public boolean hasMore() throws NamingException {
            try {
                return remote.hasMore();
            } catch (RemoteException e) {
                throw toNamingException(e);
            }
        }

        /**
         * Entries are returned as received; unlike lookup results, they are not passed through
         * toClientObject.
         */
        public Object next() throws NamingException {
            try {
                return remote.next();
            } catch (RemoteException e) {
                throw toNamingException(e);
            }
        }

        /**
         * Forwards close to the remote enumeration; a failure to reach it also becomes a
         * CommunicationException.
         */
        public void close() throws NamingException {
            try {
                remote.close();
            } catch (RemoteException e) {
                throw toNamingException(e);
            }
        }

        /**
         * java.util.Enumeration methods cannot throw checked exceptions, so here a failure reads
         * as the end of the listing. A loop over hasMoreElements stops quietly when the connection
         * drops.
         */
        public boolean hasMoreElements() {
            try {
                return hasMore();
            } catch (NamingException e) {
                return false;
            }
        }

        /**
         * Here a failure becomes a NoSuchElementException carrying the NamingException text, since
         * this method cannot throw NamingException.
         */
        public Object nextElement() {
            try {
                return next();
            } catch (NamingException e) {
                throw new java.util.NoSuchElementException(e.toString());
            }
        }
    }
}
