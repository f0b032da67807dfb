/*
 * Extends the RMI context bridge with the DirContext methods, so a remote caller can read and
 * change attributes, search, and browse the schema of a directory it cannot reach directly. The
 * same object is passed to the superclass, so plain context calls and directory calls act on one
 * directory context. Methods that return a directory context wrap it in a new exported
 * DirContextWrapper. Searches come back inside NamingEnumerationWrapper, and attributes go back by
 * value.
 */
package jeus.jndi.jns.delegate;

import java.rmi.RemoteException;

import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

/**
 * Serves a directory context of another naming service over RMI (DirContextWrapper_Stub on the
 * client), with the directory methods besides those of a context.
 */
public class DirContextWrapper extends ContextWrapper implements RemoteDirContext {
    /**
     * The same object as the superclass context, kept with its DirContext type so the directory
     * methods need no cast.
     */
    private final DirContext dir;

    /**
     * Exported on construction by UnicastRemoteObject, like its superclass. The inherited lookup
     * and createSubcontext(name) go through ContextWrapper.wrap, so they yield another
     * DirContextWrapper when the result is a directory context.
     */
    public DirContextWrapper(DirContext dir) throws RemoteException {
        super(dir);
        this.dir = dir;
    }

    /**
     * The attributes are applied with the binding in one call to the directory. Per DirContext,
     * null attrs binds with none, unless the object is a DirContext that supplies its own.
     */
    public void bind(String name, Object obj, Attributes attrs) throws RemoteException, NamingException {
        dir.bind(name, obj, attrs);
    }

    public void bind(Name name, Object obj, Attributes attrs) throws RemoteException, NamingException {
        dir.bind(name, obj, attrs);
    }

    /**
     * DirContext.createSubcontext with attributes always returns a DirContext, so the result is
     * wrapped directly rather than through wrap.
     */
    public RemoteDirContext createSubcontext(String name, Attributes attrs) throws RemoteException, NamingException {
        return new DirContextWrapper(dir.createSubcontext(name, attrs));
    }

    public RemoteDirContext createSubcontext(Name name, Attributes attrs) throws RemoteException, NamingException {
        return new DirContextWrapper(dir.createSubcontext(name, attrs));
    }

    public Attributes getAttributes(String name) throws RemoteException, NamingException {
        return dir.getAttributes(name);
    }

    /**
     * attrIds limits which attributes are returned. Per DirContext, null asks for all of them and
     * an empty array for none.
     */
    public Attributes getAttributes(String name, String[] attrIds) throws RemoteException, NamingException {
        return dir.getAttributes(name, attrIds);
    }

    public Attributes getAttributes(Name name) throws RemoteException, NamingException {
        return dir.getAttributes(name);
    }

    public Attributes getAttributes(Name name, String[] attrIds) throws RemoteException, NamingException {
        return dir.getAttributes(name, attrIds);
    }

    /**
     * The schema tree is itself a directory context, so each call exports it as a new
     * DirContextWrapper rather than copying it.
     */
    public RemoteDirContext getSchema(String name) throws RemoteException, NamingException {
        return new DirContextWrapper(dir.getSchema(name));
    }

    public RemoteDirContext getSchema(Name name) throws RemoteException, NamingException {
        return new DirContextWrapper(dir.getSchema(name));
    }

    public RemoteDirContext getSchemaClassDefinition(String name) throws RemoteException, NamingException {
        return new DirContextWrapper(dir.getSchemaClassDefinition(name));
    }

    public RemoteDirContext getSchemaClassDefinition(Name name) throws RemoteException, NamingException {
        return new DirContextWrapper(dir.getSchemaClassDefinition(name));
    }

    /**
     * modOp is one of DirContext.ADD_ATTRIBUTE, REPLACE_ATTRIBUTE or REMOVE_ATTRIBUTE and is
     * passed on unchecked.
     */
    public void modifyAttributes(String name, int modOp, Attributes attrs) throws RemoteException, NamingException {
        dir.modifyAttributes(name, modOp, attrs);
    }

    /**
     * Per DirContext, the items are applied in array order and as one atomic change: either all
     * succeed or none is applied.
     */
    public void modifyAttributes(String name, ModificationItem[] mods) throws RemoteException, NamingException {
        dir.modifyAttributes(name, mods);
    }

    public void modifyAttributes(Name name, int modOp, Attributes attrs) throws RemoteException, NamingException {
        dir.modifyAttributes(name, modOp, attrs);
    }

    public void modifyAttributes(Name name, ModificationItem[] mods) throws RemoteException, NamingException {
        dir.modifyAttributes(name, mods);
    }

    public void rebind(String name, Object obj, Attributes attrs) throws RemoteException, NamingException {
        dir.rebind(name, obj, attrs);
    }

    public void rebind(Name name, Object obj, Attributes attrs) throws RemoteException, NamingException {
        dir.rebind(name, obj, attrs);
    }

    /**
     * Each search result is handed back inside NamingEnumerationWrapper. The controls set the
     * scope, limits and returned attributes, and they travel by value.
     */
    public RemoteNamingEnumeration search(String name, String filter, SearchControls controls) throws RemoteException, NamingException {
        return new NamingEnumerationWrapper(dir.search(name, filter, controls));
    }

    /**
     * The directory fills the {i} placeholders in filterExpr from filterArgs, so the values need
     * no escaping here.
     */
    public RemoteNamingEnumeration search(String name, String filterExpr, Object[] filterArgs, SearchControls controls) throws RemoteException, NamingException {
        return new NamingEnumerationWrapper(dir.search(name, filterExpr, filterArgs, controls));
    }

    public RemoteNamingEnumeration search(String name, Attributes matchingAttributes) throws RemoteException, NamingException {
        return new NamingEnumerationWrapper(dir.search(name, matchingAttributes));
    }

    public RemoteNamingEnumeration search(String name, Attributes matchingAttributes, String[] attributesToReturn) throws RemoteException, NamingException {
        return new NamingEnumerationWrapper(dir.search(name, matchingAttributes, attributesToReturn));
    }

    public RemoteNamingEnumeration search(Name name, String filter, SearchControls controls) throws RemoteException, NamingException {
        return new NamingEnumerationWrapper(dir.search(name, filter, controls));
    }

    public RemoteNamingEnumeration search(Name name, String filterExpr, Object[] filterArgs, SearchControls controls) throws RemoteException, NamingException {
        return new NamingEnumerationWrapper(dir.search(name, filterExpr, filterArgs, controls));
    }

    public RemoteNamingEnumeration search(Name name, Attributes matchingAttributes) throws RemoteException, NamingException {
        return new NamingEnumerationWrapper(dir.search(name, matchingAttributes));
    }

    public RemoteNamingEnumeration search(Name name, Attributes matchingAttributes, String[] attributesToReturn) throws RemoteException, NamingException {
        return new NamingEnumerationWrapper(dir.search(name, matchingAttributes, attributesToReturn));
    }
}
