package jeus.jndi.jns.server;

import static jeus.util.message.JeusMessage_JNSServer.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.LinkRef;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NoPermissionException;
import javax.naming.Reference;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.event.NamingEvent;

import jeus.jndi.JNSContext;
import jeus.jndi.jns.common.DynamicLinkRef;
import jeus.jndi.jns.common.Environment;
import jeus.jndi.jns.common.JNS;
import jeus.jndi.jns.common.JeusNameClassPair;
import jeus.jndi.jns.common.NameEnumerationImpl;
import jeus.jndi.jns.local.JNSLocal;
import jeus.jndi.jns.local.Service;
import jeus.jndi.jns.server.repository.Composite;
import jeus.jndi.jns.server.repository.ListenerProxy;
import jeus.jndi.jns.server.repository.Node;
import jeus.jndi.jns.server.repository.SearchFilter;
import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.util.UpdatableReference;
import jeus.util.logging.JeusLogger;

/**
 * <code>DirService</code> provides directory, naming and event
 * features. It keeps a root {@link Composite} that stores the
 * bound objects.
 *
 * @see Composite
 * @see JNSServer
 */
public class DirService {
    /**
     * Root composite node.
     */
    private final Composite root;

    /**
     * Direct binding list.
     */
    private final Map directBindings;

    /**
     * Data logger.
     */
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.jndi");

    /**
     * Creates <code>DirService</code> instance.
     */
    public DirService() {
        // The root composite has an empty name.
        root = new Composite(null, "", null, null, null);
        // The synchronized wrapper keeps single calls atomic, and LinkedHashMap keeps names in
        // insertion order. 100 is only the initial capacity.
        directBindings = Collections.synchronizedMap(new LinkedHashMap(100));
    }

    /**
     * Removes the root node and everything bound below it.
     */
    public void destroy() {
        // Removes the whole tree through the root node.
        root.remove();
    }

    /**
     * Binds an object to given JNS name.
     *
     * @param name the JNS name.
     * @param obj the object to be binded.
     * @param env the policy to apply when binding.
     * @param attrs the attributes of this binding information
     * @throws Exception if fails to bind given information.
     */
    public void bind(String name, Object obj, Environment env, Attributes attrs) throws Exception {
        if (logger.isLoggable(_210_LEVEL))
            logger.logp(_210_LEVEL, "DirService", "bind", _210, new Object[]{obj, name, env});

        bindInternal(name, obj, env, attrs, false);
    }

    /**
     * Binds an object to given JNS name. Overwrite if there is an
     * existing name. if there is no name, the name is added.
     *
     * @param name the name to which object is to be bound.
     * @param obj the object to be binded.
     * @param env the policy to apply when binding.
     * @param attrs the attributes of this binding information
     * @throws Exception if fails to rebind given information.
     */
    public void rebind(String name, Object obj, Environment env, Attributes attrs) throws Exception {
        if (logger.isLoggable(_211_LEVEL)) {
            logger.logp(_211_LEVEL, "DirService", "rebind", _211, new Object[]{obj, name, env});
        }

        if (obj == null && logger.isLoggable(_301_LEVEL))
            logger.logp(_301_LEVEL, "DirService", "rebind", _301, name);

        // A null object is logged but still bound.
        bindInternal(name, obj, env, attrs, true);
    }

    /**
     * Binds an object to JNS name.
     *
     * @param name the JNS name.
     * @param obj the object to which the name is bound.
     * @param env the policy about the name and the object.
     * @param attrs the attributes of this binding information
     * @param rebind if true binding has to be over writed if there
     * is an existing binding.
     * @throws Exception fails to bind given information.
     */
    private void bindInternal(String name, Object obj, Environment env, Attributes attrs, boolean rebind)
            throws Exception {
        Node node = null;
        Object oldValue = null;

        // The lookup, removal and re-add below run under one lock on root, so two binds of the
        // same name cannot both see it as free. Notification and the directBindings update happen
        // after the lock is released.
        synchronized (root) {
            node = root.find(name);
            if (node != null) {
                oldValue = node.getValue();
                // When both the old and the new value are DynamicLinkRef, the new link's list is
                // merged into the old one and the old object is bound again. This path never
                // throws NameAlreadyBoundException, even for a plain bind.
                if (oldValue instanceof DynamicLinkRef && obj instanceof DynamicLinkRef) {
                    ((DynamicLinkRef) oldValue).addList((DynamicLinkRef) obj);
                    obj = oldValue;
                    node.remove();
                } else if (oldValue instanceof UpdatableReference) {
                    obj = oldValue;
                    node.remove();
                } else if (rebind) {
                    // Rebinding over a JNS context returns silently, leaving the context in place
                    // and sending no event.
                    if (JNS.isJNSContext(oldValue)) {
                        return;
                    }
                    node.remove();
                } else {
                    // A plain bind on a name that is already bound fails, unless one of the link
                    // or reference cases above applies.
                    throw new NameAlreadyBoundException(name + " " + "Already bound.");
                }
            }

            // There is no old value or old value should be replaced by new value.
            if (attrs != null) {
                // Attributes are copied into the value only when it is an UpdatableReference. They
                // are still passed to the node in either case.
                if (obj instanceof UpdatableReference) {
                    UpdatableReference ref = (UpdatableReference) obj;
                    NamingEnumeration enume = attrs.getAll();
                    while (enume.hasMoreElements()) {
                        Attribute attr = (Attribute) enume.nextElement();
                        ref.addAttribute(attr);
                    }
                }
            }

            // In forced replicate mode, creates the missing intermediate contexts.
            if (env.getReplicate()) {
                // Walks the name one component at a time and creates a composite for each missing
                // parent. For "a/b/c" the keys tried are "a", "a/b" and "a/b/c". The last
                // component is skipped here because it is bound as the real object below. Each
                // created parent gets the same env and attrs as the binding.
                if (env.getForced() && !env.getDirectBind()) {
                    String key = "";
                    Name atomicName = new CompositeName(name);
                    Enumeration enume = atomicName.getAll();
                    while (enume.hasMoreElements()) {
                        String comp = (String) enume.nextElement();
                        key = key + comp;
                        Node oldNode = root.find(key);
                        if (oldNode == null) {
                            if (enume.hasMoreElements()) {
                                Hashtable ctxEnv = new Hashtable();
                                ctxEnv.put("jeus.jndi.jns.forcedbindings", "true");
                                JNSContext ctx =
                                        new JNSContext(JNSLocal.getLocalServer(), ctxEnv, key);
                                Reference ref = ctx.getReference();
                                root.addComposite(key, ref, env, attrs);
                            }
                        }
                        // The separator is appended after every component, so the next key is
                        // built on the full path so far.
                        key = key + "/";
                    }
                }
            }

            // Binds attributes and values.
            if (JNS.isJNSContext(obj)) {
                node = root.addComposite(name, obj, env, attrs);
            } else {
                node = root.addLeaf(name, obj, env, attrs);
            }
        }

        // directBindings is used as an ordered set of names, with each key mapped to itself.
        if (env.getDirectBind()) {
            directBindings.put(name, name);
        } else if (env.getCluster()) {
            directBindings.put(name, name);
        }

        // Notify
        if (oldValue == null) {
            node.notify(NamingEvent.OBJECT_ADDED, new Binding(node.getName(), obj), null);
        } else {
            node.notify(NamingEvent.OBJECT_CHANGED, new Binding(node.getName(), obj),
                    new Binding(node.getName(), oldValue));
        }
    }

    /**
     * Renames a direct binding from an old name to a new name.
     * Fails if the new name is already bound.
     *
     * @param oldName the old name for the object.
     * @param newName the new name to be set to object.
     * @throws Exception if fails to rename a binding.
     */
    public void rename(String oldName, String newName) throws Exception {
        if (logger.isLoggable(_212_LEVEL)) {
            logger.logp(_212_LEVEL, "DirService", "rename", _212, new Object[]{oldName, newName});
        }

        Node node = null;
        // Finds if there is already already bound newName.
        synchronized (root) {
            // The target name is checked first, so an occupied target fails before anything is
            // changed.
            node = root.find(newName);
            if (node != null) {
                throw new NameAlreadyBoundException(newName + " " + "Already bound.");
            }

            // Gets the node.
            node = root.find(oldName);
            if (node == null) {
                throw new NameNotFoundException("[" + oldName + "] "
                        + "Name not found.");
            }

            Environment env = node.getEnv();
            // Only names bound with the direct-bind policy may be renamed.
            if (!env.getDirectBind()) {
                throw new NoPermissionException("Only direct binding can be renamed.");
            }

            // Removes old one and binds new one.
            if (env.getDirectBind()) {
                directBindings.remove(oldName);
                directBindings.put(newName, newName);
            } else if (env.getCluster()) {
                directBindings.remove(oldName);
                directBindings.put(newName, newName);
            }

            // Only the last component of each name is applied to the tree. The node stays under
            // its current parent, so renaming "a/b" to "a/c" changes the child key "b" to "c".
            newName = getLastName(newName);
            oldName = getLastName(oldName);

            node.setName(newName);

            // Changes the key of hash table.
            Composite parentNode = node.getParent();
            parentNode.renameChild(oldName, newName);
        }
        // The rename event carries the short names and is sent after the lock is released.
        node.notify(NamingEvent.OBJECT_RENAMED, new Binding(oldName, node.getValue()),
                new Binding(newName, node.getValue()));
    }

    /**
     * Returns the text after the last '/'. "a/b/c" gives "c", a name with no '/' is returned
     * unchanged, and "a/" gives an empty string.
     */
    private String getLastName(String name) {
        // Renames the name. (Takes the last component)
        int index = name.lastIndexOf('/');
        if (index >= 0)
            name = name.substring(index + 1);
        return name;
    }

    /**
     * Removes binding information from root.
     *
     * @param name the name to be removed.
     * @return the removed object.
     * @throws Exception if fails to unbind.
     */
    public Object unbind(String name) throws Exception {
        if (logger.isLoggable(_213_LEVEL)) {
            logger.logp(_213_LEVEL, "DirService", "unbind", _213, name);
        }

        String key = null;
        Node node = null;

        // A name that addresses one item of a dynamic link removes only that item. The link stays
        // bound, no event is sent, directBindings is unchanged, and the link itself is returned.
        if ((key = Service.getDynamicLinkExportName(name)) != null) {
            synchronized (root) {
                node = root.find(key);
            }
            if (node == null) {
                throw new NameNotFoundException("[" + key + "] "
                        + "Name not found.");
            }
            Object value = node.getValue();
            if (value instanceof DynamicLinkRef == false) {
                throw new NamingException("[" + key + "] is not a dynamic link ref");
            }

            String item = Service.getDynamicLinkItem(name);
            ((DynamicLinkRef) value).remove(item);
            return value;
        }

        synchronized (root) {
            node = root.find(name);
            if (node == null) {
                throw new NameNotFoundException("[" + name + "] "
                        + "Name not found.");
            }
            // The node and its direct-binding entry are removed under the same lock, so
            // getReplicationItems never sees one without the other.
            node.remove();
            directBindings.remove(name);
        }
        node.notify(NamingEvent.OBJECT_REMOVED, new Binding(node.getName(), node.getValue()), null);

        // Removes the name from its cluster export link; drops the link once it has no more names.
        if ((key = Service.getClusterExportName(name)) != null) {
            synchronized (root) {
                Node nodeObj = root.find(key);
                if (nodeObj != null) {
                    DynamicLinkRef obj = (DynamicLinkRef) nodeObj.getValue();
                    boolean remove = obj.remove(name);
                    if (remove) {
                        nodeObj.remove();
                    }
                }
            }
        }

        // Returns the value held by the removed node.
        return node.getValue();
    }

    /**
     * Looks up an object mapped to a given JNS name.
     *
     * @param name the name of the object.
     * @return the object to which this name binded.
     * @throws Exception if fails to find the object.
     */
    public Object lookup(String name) throws Exception {
        if (logger.isLoggable(_214_LEVEL)) {
            logger.logp(_214_LEVEL, "DirService", "lookup", _214, name);
        }

        // Reads without the root lock. A bound null value is logged and returned; it is not
        // reported as a missing name.
        Node node = root.find(name);
        if (node == null) {
            throw new NameNotFoundException("[" + name + "] "
                    + "Name not found.");
        }

        Object value = node.getValue();
        if (value == null) {
            if (logger.isLoggable(_300_LEVEL)) {
                logger.logp(_300_LEVEL, "DirService", "lookup", _300, name);
            }
        }

        return value;
    }

    /**
     * Looks up an object mapped to a given JNS name with binding policy
     *
     * @param name the name of the object.
     * @return Object[] the object to which this name binded,
     *                  binding policy and attributes.
     * @throws Exception if fails to find the object.
     */
    public Object[] lookupAndEnv(String name) throws Exception {
        if (logger.isLoggable(_214_LEVEL)) {
            logger.logp(_214_LEVEL, "DirService", "lookup", _214, name);
        }

        Node node = root.find(name);
        if (node == null) {
            throw new NameNotFoundException("[" + name + "] "
                    + "Name not found.");
        }

        return new Object[]{
                node.getValue(), node.getEnv(), node.getAttrs()
        };
    }

    /**
     * Lists descendant names of a given JNS name.
     *
     * @param name the JNS name.
     * @return the NameClassPair list of given name.
     * @throws Exception if fails to get JNS list.
     */
    public NameEnumerationImpl list(String name) throws Exception {
        if (logger.isLoggable(_215_LEVEL)) {
            logger.logp(_215_LEVEL, "DirService", "list", _215, name);
        }

        // A single trailing '/' is stripped, so "a/b/" lists "a/b".
        if (name.endsWith("/"))
            name = name.substring(0, name.lastIndexOf('/'));

        Node node = root.find(name);
        if (node == null) {
            throw new NameNotFoundException(name + " " + "does not exist.");
        }
        // A composite lists its children. A leaf yields one pair that carries its own name and
        // value class.
        if (node instanceof Composite) {
            return new NameEnumerationImpl(((Composite) node).list(), true);
        } else {
            ArrayList list = new ArrayList();
            Object value = node.getValue();
            list.add(new JeusNameClassPair(name, value == null ? null : value.getClass().getName(), value, false));
            return new NameEnumerationImpl(list, false);
        }
    }

    /**
     * Looks up the binding policy of a given JNS name.
     *
     * @param name the name of the object.
     * @return the environment to which this name binded.
     * @throws Exception if fails to find the object.
     */
    public Environment lookupEnv(String name) throws Exception {
        if (logger.isLoggable(_216_LEVEL)) {
            logger.logp(_216_LEVEL, "DirService", "lookupEnv", _216, name);
        }

        Node node = null;
        synchronized (root) {
            node = root.find(name);
        }
        if (node == null) {
            throw new NameNotFoundException("[" + name + "] "
                    + "Name not found.");
        }

        return node.getEnv();
    }

    /**
     * Returns the direct bindings whose policy allows replication.
     *
     * @return the list of name, value, environment and attributes arrays.
     */
    public List getReplicationItems() {
        // The names are taken as a snapshot before locking. A name unbound in between finds no
        // node and is skipped.
        String[] directBindingNames = getDirectBindingNames();
        List result = new ArrayList(directBindingNames.length);

        synchronized (root) {
            for (int i = 0; i < directBindingNames.length; i++) {
                String name = directBindingNames[i];
                Node node = root.find(name);
                // Only bindings whose policy allows replication are returned. Null values are
                // logged but still included.
                if (node != null && node.getEnv().getReplicate() == true) {
                    Object value = node.getValue();
                    if (value == null) {
                        if (logger.isLoggable(_300_LEVEL)) {
                            logger.logp(_300_LEVEL, "DirService", "getReplicationItems", _300, name);
                        }
                    }

                    result.add(new Object[]{name, value, node.getEnv(), node.getAttrs()});
                }
            }
        }
        return result;
    }

    /**
     * Gets direct binding list.
     *
     * @return the string array of direct binding list.
     */
    public String[] getDirectBindingNames() {
        if (logger.isLoggable(_217_LEVEL)) {
            logger.logp(_217_LEVEL, "DirService", "getDirectBindingNames", _217);
        }

        // The array follows insertion order, because directBindings wraps a LinkedHashMap.
        String[] names = (String[]) directBindings.keySet().toArray(new String[0]);
        return names;
    }

    /**
     * Dereferences the object mapped to a given JNS name.
     *
     * @param linkName the name of object to be dereferenced.
     * @return the value binded to exact name.
     * @throws Exception if fails to dereference.
     */
    public String dereference(String linkName) throws Exception {
        if (logger.isLoggable(_218_LEVEL)) {
            logger.logp(_218_LEVEL, "DirService", "dereference", _218, linkName);
        }

        // Rebuilds the name component by component. When a prefix is bound to a LinkRef, that
        // prefix is replaced by the resolved link target. For example, with "a/b" linked to "x/y",
        // "a/b/c" resolves to "x/y/c". An empty name gives an empty result.
        String result = "";
        // Dereferences the name. (finds real name)
        StringTokenizer st = new StringTokenizer(linkName, "/");
        while (st.hasMoreTokens()) {
            // If next one is LinkRef, dereferences.
            result += st.nextToken();
            Node node = root.find(result);
            if (node == null) {
                throw new NameNotFoundException("[" + result + "] " + "Name not found.");
            }
            Object value = node.getValue();
            if (value instanceof LinkRef) {
                String addr = ((LinkRef) value).getLinkName();
                // CORBA addresses are returned as they are, and any remaining components of
                // linkName are dropped.
                if (addr.startsWith("corbaname:") || addr.startsWith("corbaloc:")) {
                    return addr;
                }
                // The link target is itself resolved, so chains of links are followed.
                result = dereference(addr);
            }
            if (st.hasMoreTokens())
                result += "/";
        }
        return result;
    }

    /**
     * Stores a replicated binding by rebinding it locally.
     *
     * @param name the binding name to be replicated.
     * @param value the object to be replicated.
     * @param env the policy of the replication.
     * @param attrs the attributes of this binding information.
     * @throws Exception if fails to replicate the information.
     */
    public void replicate(String name, Object value, Environment env, Attributes attrs) throws Exception {
        if (logger.isLoggable(_219_LEVEL)) {
            logger.logp(_219_LEVEL, "DirService", "replicate", _219, new Object[]{value, name, env});
        }

        // Goes through rebind, so an existing binding is overwritten, link and reference values
        // are merged, and an existing context is left unchanged.
        rebind(name, value, env, attrs);
    }

    /**
     * Returns all attributes bound to the name.
     *
     * @param name the name.
     * @param attrIds the ids of the attributes.
     * @return the attributes id:s to be returned.
     * @throws Exception if fails to get attributes.
     */
    public Attributes getAttributes(String name, String[] attrIds) throws Exception {
        if (logger.isLoggable(_220_LEVEL))
            logger.logp(_220_LEVEL, "DirService", "getAttributes", _220, name);

        Node node = root.find(name);
        if (node == null) {
            throw new NameNotFoundException("[" + name + "] "
                    + "Name not found.");
        }

        Attributes attrs = node.getAttrs();

        // Null ids means all attributes, which may themselves be null.
        if (attrIds == null) {
            return attrs; // returns all attributes
        }
        if (attrs == null) {
            return null; // no attribute to return
        }
        // Stays null when none of the requested ids exist. The result holds the same Attribute
        // instances as the node.
        Attributes ret = null; // converted to basicattributes

        for (int i = 0; i < attrIds.length; i++) {
            Attribute attr = attrs.get(attrIds[i]);
            if (attr != null) {
                if (ret == null)
                    ret = new BasicAttributes();
                ret.put(attr);
            }
        }
        return ret;
    }

    /**
     * Modifies attributes.
     *
     * @param name the name for the attributes.
     * @param mods the attribute modification item.
     * @return the modified node.
     * @throws Exception if fails to modify the attributes.
     */
    public Node modifyAttributes(String name, ModificationItem[] mods) throws Exception {
        if (logger.isLoggable(_221_LEVEL))
            logger.logp(_221_LEVEL, "DirService", "modifyAttributes", _221, name);

        Node node = root.find(name);
        if (node == null) {
            throw new NameNotFoundException("[" + name + "] "
                    + "Name not found.");
        }

        // Runs without the root lock.
        Attributes current = node.acquireAttrs();

        for (int i = 0; i < mods.length; i++) {
            ModificationItem mod = mods[i];
            Attribute attr = mod.getAttribute();
            switch (mod.getModificationOp()) {
                case DirContext.ADD_ATTRIBUTE:
                    // For an UpdatableReference value, every change goes to the reference and the
                    // node's attributes are left untouched.
                    if (node.getValue() instanceof UpdatableReference) {
                        UpdatableReference ref = (UpdatableReference) node.getValue();
                        ref.addAttribute(attr);
                    } else {
                        // Adding to an existing id appends the new values to the old attribute
                        // instead of replacing it.
                        Attribute old = current.get(attr.getID());
                        if (old == null)
                            current.put(attr);
                        else {
                            NamingEnumeration enume = attr.getAll();
                            while (enume.hasMore()) {
                                Object value = enume.next();
                                old.add(value);
                            }
                        }
                    }
                    break;
                case DirContext.REPLACE_ATTRIBUTE:
                    if (node.getValue() instanceof UpdatableReference) {
                        UpdatableReference ref = (UpdatableReference) node.getValue();
                        ref.replaceAttribute(attr);
                    } else {
                        current.put(attr);
                    }
                    break;
                case DirContext.REMOVE_ATTRIBUTE:
                    if (node.getValue() instanceof UpdatableReference) {
                        UpdatableReference ref = (UpdatableReference) node.getValue();
                        ref.removeAttribute(attr);
                    } else {
                        // Removes the whole attribute by id, whatever values the item carries.
                        current.remove(attr.getID());
                    }
                    // Modification codes other than add, replace and remove are ignored.
                    break;
            }
        }
        return node;
    }

    /**
     * Searches for all bindings whose attributes matched the filter.
     *
     * @param base the base name for the search.
     * @param filter the filter for the search.
     * @param attrIds the atrributes ids to be returned.
     * @return the search result.
     * @throws Exception if fails to do the search.
     */
    public List search(String base, Attributes filter, String[] attrIds) throws Exception {
        if (logger.isLoggable(_222_LEVEL))
            logger.logp(_222_LEVEL, "DirService", "search", _222, base);

        Node node = root.find(base);
        if (node == null)
            throw new NameNotFoundException("[" + base + "] "
                    + "Name not found.");

        List result = new ArrayList();
        return node.search(result, filter, attrIds, 1);
    }

    /**
     * Searches for all bindings whose attributes matched the filter.
     *
     * @param base the base name for the search.
     * @param filterExpr the search filter epxression.
     * @param filterArgs the arguments for the filter.
     * @param cons the search controls.
     * @return the search result.
     * @throws Exception if fails to find the name.
     */
    public List search(String base, String filterExpr, Object[] filterArgs, SearchControls cons) throws Exception {
        if (logger.isLoggable(_223_LEVEL))
            logger.logp(_223_LEVEL, "DirService", "search", _223, new Object[]{base, filterExpr, cons});

        Node node = root.find(base);
        if (node == null)
            throw new NameNotFoundException("[" + base + "] "
                    + "Name not found.");

        // Null controls fall back to the default SearchControls.
        if (cons == null)
            cons = new SearchControls();

        SearchFilter filter;
        // Without arguments the expression is used as given; otherwise the arguments are first
        // formatted into it.
        if (filterArgs == null)
            filter = new SearchFilter(filterExpr);
        else
            filter = new SearchFilter(SearchFilter.format(filterExpr, filterArgs));
        return node.search(new ArrayList(), filter, cons);
    }

    /**
     * Adds a naming listener for the specified object and its
     * desendant.
     *
     * @param sockStream the socket stream to be listened.
     * @param base the base to be listened by this listener(binding)
     * @param listenerID given by client upon listener registration.
     * @param scope search scope of this listener.
     * @param type the listener type.
     * @throws Exception if fails to add a naming listener.
     */
    public void addNamingListener(SocketStream sockStream, String base, Integer listenerID, Integer scope,
                                  int type) throws Exception {
        if (logger.isLoggable(_224_LEVEL))
            logger.logp(_224_LEVEL, "DirService", "addNamingListener", _224,
                    new Object[]{listenerID, base, scope});

        Node node = root.find(base);
        if (node == null) {
            throw new NameNotFoundException("[" + base + "] "
                    + "Name not found.");
        }

        // The listener is registered both on the node and with JNSServer. Root is then flagged as
        // having listeners, and nothing here clears that flag.
        ListenerProxy l = new ListenerProxy(node, sockStream, listenerID, scope);
        node.addListener(l);

        JNSServer.addListener(l);
        root.setExistListener(true);
    }

    /**
     * Adds a naming listener for the specified object and its
     * desendant.
     *
     * @param sockStream the socket stream to be listened.
     * @param base the base to be listened by this listener(binding)
     * @param listenerID given by client upon listener registration.
     * @param filter the search filter expression to filter the events.
     * @param cons the search controls to filter the events.
     * @param type the listener type.
     * @throws Exception if fails to add the naming listener.
     */
    public void addNamingListener(SocketStream sockStream, String base, Integer listenerID, SearchFilter filter, SearchControls cons, int type)
            throws Exception {
        if (logger.isLoggable(_225_LEVEL))
            logger.logp(_225_LEVEL, "DirService", "addNamingListener", _225, new Object[]{listenerID, base, cons});

        Node node = root.find(base);
        if (node == null) {
            throw new NameNotFoundException("[" + base + "] "
                    + "Name not found.");
        }

        // Null controls fall back to the default SearchControls.
        if (cons == null)
            cons = new SearchControls();

        ListenerProxy l = new ListenerProxy(node, sockStream, listenerID, filter, cons);
        node.addListener(l);

        JNSServer.addListener(l);
        root.setExistListener(true);
    }

    /**
     * Removes the naming listener by listener id.
     *
     * @param socketID the id of the socket the listener was registered on.
     * @param listenerID the id of the listener.
     * @throws Exception if fails to remove the listener.
     */
    public void removeNamingListener(SocketID socketID, Integer listenerID) throws Exception {
        if (logger.isLoggable(_226_LEVEL))
            logger.logp(_226_LEVEL, "DirService", "removeNamingListener", _226, new Object[]{listenerID, socketID});

        // The listener key is the listener id and the socket id joined by '@'.
        String ID = listenerID + "@" + socketID;

        JNSServer.removeListener(socketID, ID);
    }
}
