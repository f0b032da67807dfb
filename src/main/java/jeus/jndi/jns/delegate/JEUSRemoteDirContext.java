/*
 * Adapts a RemoteDirContext to javax.naming.directory.DirContext on the client. Each directory
 * method forwards to the same-named method of the remote object, and only RemoteException is
 * mapped through the inherited toNamingException. Methods that yield a context or a search result
 * rewrap the remote value: a RemoteDirContext becomes a new JEUSRemoteDirContext, and a
 * RemoteNamingEnumeration becomes a JEUSRemoteContext.Enumeration. The plain Context methods come
 * from the superclass, which is handed the same remote object.
 */
package jeus.jndi.jns.delegate;

import java.rmi.RemoteException;

import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

/**
 * A client directory context that delegates every call to a directory context of another naming
 * service exported over RMI.
 */
public class JEUSRemoteDirContext extends JEUSRemoteContext implements DirContext {
    /**
     * This is the same object the superclass receives as a RemoteContext, kept here under its
     * narrower type so the directory calls need no cast. The constructor passes one argument to
     * both, so the two references always agree.
     */
    private final RemoteDirContext remoteDir;

    public JEUSRemoteDirContext(RemoteDirContext remote) {
        super(remote);
        this.remoteDir = remote;
    }

    public void bind(String name, Object obj, Attributes attrs) throws NamingException {
        // Only RemoteException is caught, so a NamingException raised by the remote context, such
        // as NameAlreadyBoundException, reaches the caller unchanged. Every method below follows
        // this pattern.
        try {
            remoteDir.bind(name, obj, attrs);
        } catch (RemoteException e) {
            // The failure is replaced by whatever toNamingException returns and thrown, so no
            // RemoteException ever leaves this method.
            throw toNamingException(e);
        }
    }

    public void bind(Name name, Object obj, Attributes attrs) throws NamingException {
        try {
            // The Name is passed on as a Name and is not converted to a String here.
            remoteDir.bind(name, obj, attrs);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public DirContext createSubcontext(String name, Attributes attrs) throws NamingException {
        try {
            // The remote call returns a RemoteDirContext for the new subcontext. Wrapping it gives
            // the caller a DirContext that forwards in the same way, so nesting createSubcontext
            // calls builds one wrapper per level.
            return new JEUSRemoteDirContext(remoteDir.createSubcontext(name, attrs));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
        try {
            return new JEUSRemoteDirContext(remoteDir.createSubcontext(name, attrs));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public Attributes getAttributes(String name) throws NamingException {
        try {
            // Attributes is returned without wrapping, because the remote interface declares it as
            // a plain Attributes value and not a remote reference.
            return remoteDir.getAttributes(name);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public Attributes getAttributes(String name, String[] attrIds) throws NamingException {
        try {
            // attrIds passes through as given. Under DirContext rules, null asks for all
            // attributes and an empty array asks for none.
            return remoteDir.getAttributes(name, attrIds);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public Attributes getAttributes(Name name) throws NamingException {
        try {
            return remoteDir.getAttributes(name);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public Attributes getAttributes(Name name, String[] attrIds) throws NamingException {
        try {
            return remoteDir.getAttributes(name, attrIds);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public DirContext getSchema(String name) throws NamingException {
        try {
            // A schema tree is itself a directory context, so its root is wrapped like a
            // subcontext, and browsing it keeps going through the remote object.
            return new JEUSRemoteDirContext(remoteDir.getSchema(name));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public DirContext getSchema(Name name) throws NamingException {
        try {
            return new JEUSRemoteDirContext(remoteDir.getSchema(name));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public DirContext getSchemaClassDefinition(String name) throws NamingException {
        try {
            return new JEUSRemoteDirContext(remoteDir.getSchemaClassDefinition(name));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public DirContext getSchemaClassDefinition(Name name) throws NamingException {
        try {
            return new JEUSRemoteDirContext(remoteDir.getSchemaClassDefinition(name));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void modifyAttributes(String name, int modOp, Attributes attrs) throws NamingException {
        try {
            // modOp is not checked in this class. DirContext.ADD_ATTRIBUTE (1), REPLACE_ATTRIBUTE
            // (2) or REMOVE_ATTRIBUTE (3) reaches the remote side exactly as the caller chose it.
            remoteDir.modifyAttributes(name, modOp, attrs);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException {
        try {
            // The whole ModificationItem array goes over in a single remote call rather than one
            // call per item.
            remoteDir.modifyAttributes(name, mods);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void modifyAttributes(Name name, int modOp, Attributes attrs) throws NamingException {
        try {
            remoteDir.modifyAttributes(name, modOp, attrs);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException {
        try {
            remoteDir.modifyAttributes(name, mods);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void rebind(String name, Object obj, Attributes attrs) throws NamingException {
        try {
            remoteDir.rebind(name, obj, attrs);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public void rebind(Name name, Object obj, Attributes attrs) throws NamingException {
        try {
            remoteDir.rebind(name, obj, attrs);
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NamingEnumeration search(String name, String filter, SearchControls controls) throws NamingException {
        try {
            // The remote result is a RemoteNamingEnumeration. JEUSRemoteContext.Enumeration adapts
            // it, so the caller can iterate it as an ordinary NamingEnumeration.
            return new JEUSRemoteContext.Enumeration(remoteDir.search(name, filter, controls));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NamingEnumeration search(String name, String filterExpr, Object[] filterArgs, SearchControls controls) throws NamingException {
        try {
            // filterExpr and filterArgs are sent separately, and no argument substitution is done
            // in this class.
            return new JEUSRemoteContext.Enumeration(remoteDir.search(name, filterExpr, filterArgs, controls));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NamingEnumeration search(String name, Attributes matchingAttributes) throws NamingException {
        try {
            return new JEUSRemoteContext.Enumeration(remoteDir.search(name, matchingAttributes));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NamingEnumeration search(String name, Attributes matchingAttributes, String[] attributesToReturn) throws NamingException {
        try {
            // attributesToReturn narrows what each match carries. With the two-argument form,
            // DirContext semantics return all attributes of each match.
            return new JEUSRemoteContext.Enumeration(remoteDir.search(name, matchingAttributes, attributesToReturn));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NamingEnumeration search(Name name, String filter, SearchControls controls) throws NamingException {
        try {
            return new JEUSRemoteContext.Enumeration(remoteDir.search(name, filter, controls));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NamingEnumeration search(Name name, String filterExpr, Object[] filterArgs, SearchControls controls) throws NamingException {
        try {
            return new JEUSRemoteContext.Enumeration(remoteDir.search(name, filterExpr, filterArgs, controls));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NamingEnumeration search(Name name, Attributes matchingAttributes) throws NamingException {
        try {
            return new JEUSRemoteContext.Enumeration(remoteDir.search(name, matchingAttributes));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }

    public NamingEnumeration search(Name name, Attributes matchingAttributes, String[] attributesToReturn) throws NamingException {
        try {
            return new JEUSRemoteContext.Enumeration(remoteDir.search(name, matchingAttributes, attributesToReturn));
        } catch (RemoteException e) {
            throw toNamingException(e);
        }
    }
}
