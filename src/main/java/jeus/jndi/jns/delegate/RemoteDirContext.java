/*
 * Extends RemoteContext with the javax.naming.directory.DirContext operations, each also declaring
 * RemoteException. Attribute-taking bind, rebind and createSubcontext overload the plain forms
 * inherited from RemoteContext. Every method that yields a directory context, including the schema
 * accessors, returns RemoteDirContext, and JEUSRemoteDirContext wraps each such result on the
 * client.
 */
package jeus.jndi.jns.delegate;

import java.rmi.RemoteException;

import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

/**
 * A directory context exported over RMI; its methods are those of
 * javax.naming.directory.DirContext.
 */
public interface RemoteDirContext extends RemoteContext {

    void bind(String name, Object obj, Attributes attrs) throws RemoteException, NamingException;

    void bind(Name name, Object obj, Attributes attrs) throws RemoteException, NamingException;

    /**
     * This overload returns RemoteDirContext rather than RemoteContext, so a subcontext created
     * with attributes can itself be used for directory calls.
     */
    RemoteDirContext createSubcontext(String name, Attributes attrs) throws RemoteException, NamingException;

    RemoteDirContext createSubcontext(Name name, Attributes attrs) throws RemoteException, NamingException;

    Attributes getAttributes(String name) throws RemoteException, NamingException;

    Attributes getAttributes(String name, String[] attrIds) throws RemoteException, NamingException;

    Attributes getAttributes(Name name) throws RemoteException, NamingException;

    Attributes getAttributes(Name name, String[] attrIds) throws RemoteException, NamingException;

    /**
     * The schema root is returned as a remote directory context, so schema browsing stays remote
     * instead of being copied back.
     */
    RemoteDirContext getSchema(String name) throws RemoteException, NamingException;

    RemoteDirContext getSchema(Name name) throws RemoteException, NamingException;

    RemoteDirContext getSchemaClassDefinition(String name) throws RemoteException, NamingException;

    RemoteDirContext getSchemaClassDefinition(Name name) throws RemoteException, NamingException;

    void modifyAttributes(String name, int modOp, Attributes attrs) throws RemoteException, NamingException;

    void modifyAttributes(String name, ModificationItem[] mods) throws RemoteException, NamingException;

    void modifyAttributes(Name name, int modOp, Attributes attrs) throws RemoteException, NamingException;

    void modifyAttributes(Name name, ModificationItem[] mods) throws RemoteException, NamingException;

    void rebind(String name, Object obj, Attributes attrs) throws RemoteException, NamingException;

    void rebind(Name name, Object obj, Attributes attrs) throws RemoteException, NamingException;

    /**
     * There are eight search forms: String or Name crossed with a filter, a filter with arguments,
     * matching attributes, or matching attributes with return ids. All of them return a
     * RemoteNamingEnumeration.
     */
    RemoteNamingEnumeration search(String name, String filter, SearchControls controls) throws RemoteException, NamingException;

    RemoteNamingEnumeration search(String name, String filterExpr, Object[] filterArgs, SearchControls controls) throws RemoteException, NamingException;

    RemoteNamingEnumeration search(String name, Attributes matchingAttributes) throws RemoteException, NamingException;

    RemoteNamingEnumeration search(String name, Attributes matchingAttributes, String[] attributesToReturn) throws RemoteException, NamingException;

    RemoteNamingEnumeration search(Name name, String filter, SearchControls controls) throws RemoteException, NamingException;

    RemoteNamingEnumeration search(Name name, String filterExpr, Object[] filterArgs, SearchControls controls) throws RemoteException, NamingException;

    RemoteNamingEnumeration search(Name name, Attributes matchingAttributes) throws RemoteException, NamingException;

    RemoteNamingEnumeration search(Name name, Attributes matchingAttributes, String[] attributesToReturn) throws RemoteException, NamingException;
}
