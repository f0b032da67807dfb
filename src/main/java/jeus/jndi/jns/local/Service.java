/*
 * Base of a naming client's service: it keeps per-instance caches of bindings and their
 * environments, a static repository shared by every instance in the JVM, and tables cleared on
 * destroy. Requests go to the naming server through sendMessage, which reconnects through JNSLocal
 * when the connection is lost. Permission checks, the parsing of cluster and dynamic-link marker
 * names, and the wrapping of exceptions into NamingException are shared helpers, while the naming
 * operations themselves are left abstract. After destroy the caches are null, so addCache and
 * removeCache do nothing, while the static repository is kept.
 */
package jeus.jndi.jns.local;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.NamingException;
import javax.naming.NoPermissionException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.event.NamingListener;

import jeus.jndi.JNSConstants;
import jeus.jndi.JNSContext;
import jeus.jndi.jns.common.DynamicLinkRef;
import jeus.jndi.jns.common.Environment;
import jeus.jndi.jns.common.Message;
import jeus.jndi.jns.common.NameEnumerationImpl;
import jeus.jndi.jns.common.NamingServerException;
import jeus.net.SocketStream;
import jeus.net.helper.MsgSync;
import jeus.security.util.LoginUtil;
import jeus.security.util.PermissionMaker;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JNSLocal;
import jeus.util.properties.JeusJNDIProperties;

public abstract class Service {

    //
    // attributes 
    //
    protected JNSLocal jnsLocal;
    /**
     * Only cleared and nulled by destroy in the code here.
     */
    protected Hashtable syncTable;

    //
    // temporary local binding access cache 
    //
    protected ConcurrentHashMap bindingCache;
    protected ConcurrentHashMap envCache;

    //
    // local binding repository  
    //
    protected static ConcurrentHashMap localBindingRepository = new ConcurrentHashMap(100);
    protected static ConcurrentHashMap localEnvRepository = new ConcurrentHashMap(100);

    protected ConcurrentHashMap listenerTable = new ConcurrentHashMap(20);
    protected ConcurrentHashMap listenerReverseTable = new ConcurrentHashMap(20);

    /**
     * Counter behind getNextListenerID, guarded by the instance lock.
     */
    protected int listenerID;

    protected static final JeusLogger logger = JNSLocal.getLogger();

    /**
     * Markers inside bound names, parsed by getClusterExportName, getDynamicLinkExportName,
     * getDynamicLinkItem and getClusterExportUrl.
     */
    private static final String JEUS_CLUSTER_PREFIX = "__jeus_cl@";
    private static final String JEUS_LINK_PREFIX = "__jeus_link@";
    private static final String LINK_ITEM_PREFIX = "_$item$_";

    public Service(JNSLocal jnsLocal) {
        syncTable = new Hashtable(100);
        bindingCache = new ConcurrentHashMap(100);
        envCache = new ConcurrentHashMap(100);
        this.jnsLocal = jnsLocal;
    }

    /**
     * Fields are nulled after clearing, so later cache calls see null and become no-ops instead of
     * refilling a stopped service.
     */
    public void destroy() {

        if (bindingCache != null)
            bindingCache.clear();

        if (envCache != null)
            envCache.clear();

        if (syncTable != null)
            syncTable.clear();

        if (listenerTable != null)
            listenerTable.clear();

        if (listenerReverseTable != null)
            listenerReverseTable.clear();

        bindingCache = null;
        envCache = null;
        syncTable = null;
        listenerTable = null;
        listenerReverseTable = null;
    }

    public static void clearLocalBindings() {
        localBindingRepository.clear();
        localEnvRepository.clear();
    }

    protected void addCache(String name, Object obj, Object env) {

        // A DynamicLinkRef is replaced by what DynamicLinkRef.addDynamicLink returns, and that
        // result is what gets cached.
        if (obj instanceof DynamicLinkRef) {

            //
            // local memory link 
            //
            obj = DynamicLinkRef.addDynamicLink(name, (DynamicLinkRef) obj);
        }

        if (bindingCache != null) {
            if (env == null) {
                env = Environment.defaultEnv;
            }

            // ConcurrentHashMap rejects null keys and values, so a null name or object is skipped
            // rather than stored.
            if (name != null && obj != null) {
                bindingCache.put(name, obj);
                envCache.put(name, env);
            }
        }
    }

    /**
     * Returns the removed binding, or null when the name is not cached or the service was
     * destroyed; a null name makes ConcurrentHashMap throw.
     */
    public Object removeCache(String name) {

        if (bindingCache != null) {
            envCache.remove(name);
            return bindingCache.remove(name);
        }

        return null;
    }

    protected void addRepository(String name, Object obj, Object env) {

        if (env == null) {
            env = Environment.defaultEnv;
        }

        if (name != null && obj != null) {
            localBindingRepository.put(name, obj);
            localEnvRepository.put(name, env);
        }
    }

    protected Object removeRepository(String name) {
        localEnvRepository.remove(name);
        return localBindingRepository.remove(name);
    }

    /**
     * Loops until a reply arrives; each IOException, including a lost connection, makes a
     * reconnect through JNSLocal and another try. The count grows only after a successful
     * reconnect, so the fifth such failure ends the loop with a code 402 reply carrying a
     * NamingException instead of throwing.
     */
    protected Message sendMessage(Message req) throws Exception {

        int retryCount = 0;
        // One MsgSync, waiting up to the JNDI wait timeout, is reused across all retries.
        MsgSync sync = new MsgSync(JeusJNDIProperties.JNDI_WAIT_TIME_OUT);

        for (;;) {
            try {
                SocketStream stream = jnsLocal.getSocketStream();
                if (stream == null) {
                    throw new IOException("try to reconnect");
                }
                stream.write(req, sync);

                Object obj = null;
                try {
                	obj = sync.waitReply();
                    return (Message) obj;
                } catch (ClassCastException cce) {
                	if (obj != null)
                		System.out.println("***** class cast exception occurred : " + obj + ", class : " + obj.getClass() + ", classloader : " + obj.getClass().getClassLoader());
                	else
                		System.out.println("***** class cast exception occurred, obj is null");
                	cce.printStackTrace();
                	throw cce;
                }				
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                throw new javax.naming.NamingException("service is alreay stopped");
            } catch (IOException e) {

                try {
                    // getLocalServer may hand back a new JNSLocal when the old one was cancelled,
                    // so the field is replaced; the current thread's context environment supplies
                    // the settings for a new client.
                    jnsLocal = JNSLocal.getLocalServer(jnsLocal.localServerID, (Hashtable) JNSContext.currentContextEnvironment.get());
                    retryCount++;
                } catch (NamingServerException e1) {
                    // A server that cannot be reached stops this client, so the next request for
                    // it builds a fresh one.
                    jnsLocal.cancel();
                    throw e1;
                }

                if (retryCount >= 5) {
                    NamingException ne = makeNamingException(e);
                    return new Message(402, null, ne, null);
                }
            }
        }
    }

    /**
     * Returns 1, 2, … up to Integer.MAX_VALUE - 1; the step that would reach MAX_VALUE returns 0
     * instead and counting restarts, so MAX_VALUE itself is never handed out.
     */
    public synchronized Integer getNextListenerID() {

        listenerID++;

        if (listenerID == Integer.MAX_VALUE) {
            listenerID = 0;
        }

        return new Integer(listenerID);
    }

    /**
     * Strips a leading "//host:port/" part: "//h:9736/a/b" gives "a/b". When no '/' follows the
     * first two characters, indexOf gives -1 and the whole name is returned unchanged.
     */
    public String getKey(String name) {
        if (name.startsWith("//")) {
            return name.substring(name.indexOf('/', 2) + 1);
        } else {
            return name;
        }
    }

    /**
     * The check is skipped when the thread has no subject bytes or an empty array. Otherwise the
     * server is asked about the resource "jeus.jndi." plus the name with '/' turned into '.', so
     * "jdbc/ds" becomes "jeus.jndi.jdbc.ds", and any send failure is reported as
     * NoPermissionException.
     */
    public void clientAuthorize(String name, String action) throws NoPermissionException {
        if (JNSContext.subjectThreadLocal.get() == null)
            return;

        byte[] subjectbytes = (byte[]) JNSContext.subjectThreadLocal.get();

        if (subjectbytes.length == 0)
            return;

        Message msg;
        try {
            msg = new Message(207, null, subjectbytes, new String[] { "jeus.jndi." + name.replace('/', '.'), action });

            msg = sendMessage(msg);

        } catch (Exception e) {
            throw new javax.naming.NoPermissionException(e.toString());
        }

        // any reply other than code 401 means the permission was denied
        if (msg.getCode() != 401) {
            throw new javax.naming.NoPermissionException();
        }
    }

    /**
     * Same resource naming as clientAuthorize, but checked in this JVM through LoginUtil rather
     * than by a message to the server.
     */
    public void serverAuthorize(String name, String action) throws NoPermissionException {
        try {
            LoginUtil.checkPermissionWithRuntimeException(PermissionMaker.makeResourcePermission("jeus.jndi." + name.replace('/', '.'), action));
        } catch (Exception ex) {
            throw new javax.naming.NoPermissionException(ex.toString());
        }
    }

    /**
     * Logs each cached name with the class of its value; print2 logs names only.
     */
    public void print() {
        if (logger.isLoggable(JeusMessage_JNSLocal._47_LEVEL))
            logger.log(JeusMessage_JNSLocal._47_LEVEL, JeusMessage_JNSLocal._47);

        Enumeration e = bindingCache.keys();
        while (e.hasMoreElements()) {
            String nm = (String) e.nextElement();
            if (logger.isLoggable(JeusMessage_JNSLocal._48_LEVEL))
                logger.log(JeusMessage_JNSLocal._48_LEVEL, JeusMessage_JNSLocal._48, new String[] { nm, bindingCache.get(nm).getClass().getName() });
        }

        if (logger.isLoggable(JeusMessage_JNSLocal._49_LEVEL))
            logger.log(JeusMessage_JNSLocal._49_LEVEL, JeusMessage_JNSLocal._49);
    }

    public void print2() {
        if (logger.isLoggable(JeusMessage_JNSLocal._47_LEVEL))
            logger.log(JeusMessage_JNSLocal._47_LEVEL, JeusMessage_JNSLocal._47);

        Enumeration e = bindingCache.keys();
        while (e.hasMoreElements()) {
            String nm = (String) e.nextElement();
            if (logger.isLoggable(JeusMessage_JNSLocal._50_LEVEL))
                logger.log(JeusMessage_JNSLocal._50_LEVEL, JeusMessage_JNSLocal._50, nm);
        }
        if (logger.isLoggable(JeusMessage_JNSLocal._49_LEVEL))
            logger.log(JeusMessage_JNSLocal._49_LEVEL, JeusMessage_JNSLocal._49);
    }

    /**
     * Returns the text between the first '_' after the cluster marker and "_$addr$_": for
     * "x/__jeus_cl@3_ejb/Foo_$addr$_h:9736" the remainder is "3_ejb/Foo_$addr$_h:9736", giving
     * "ejb/Foo". A marked name without "_$addr$_" makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public static String getClusterExportName(String name) {
        int index = name.indexOf(JEUS_CLUSTER_PREFIX);
        if (index != -1) {
            String dynamicLinkName = name.substring(index + JEUS_CLUSTER_PREFIX.length());
            int addrIndex = dynamicLinkName.indexOf("_$addr$_");
            dynamicLinkName = dynamicLinkName.substring(dynamicLinkName.indexOf('_') + 1, addrIndex);
            return dynamicLinkName;
        } else {
            return null;
        }
    }

    /**
     * Same parsing as getClusterExportName, keyed on the link marker, with the same need for
     * "_$addr$_" after it.
     */
    public static String getDynamicLinkExportName(String name) {
        int index = name.indexOf(JEUS_LINK_PREFIX);
        if (index != -1) {
            String dynamicLinkName = name.substring(index + JEUS_LINK_PREFIX.length());
            int addrIndex = dynamicLinkName.indexOf("_$addr$_");
            dynamicLinkName = dynamicLinkName.substring(dynamicLinkName.indexOf('_') + 1, addrIndex);
            return dynamicLinkName;
        } else {
            return null;
        }
    }

    /**
     * The item marker is searched from the start of the whole name, but only names carrying the
     * link marker are considered.
     */
    public static String getDynamicLinkItem(String name) {
        int index = name.indexOf(JEUS_LINK_PREFIX);
        if (index >= 0) {
            int addrIndex = name.indexOf(LINK_ITEM_PREFIX);
            if (addrIndex >= 0) {
                return name.substring(addrIndex + LINK_ITEM_PREFIX.length());
            }
        }
        return null;
    }

    /**
     * Returns everything after "_$addr$_" in a cluster-marked name, so the example above yields
     * "h:9736".
     */
    public static String getClusterExportUrl(String name) {
        int index = name.indexOf(JEUS_CLUSTER_PREFIX);
        if (index >= 0) {

            int addrIndex = name.indexOf("_$addr$_");
            if (addrIndex >= 0) {
                return name.substring(addrIndex + "_$addr$_".length());
            }
        }
        //
        // default url is "localhost" 
        //
        return "localhost";
    }

    /**
     * The reply's first value must be an Exception, or the cast fails.
     */
    public static NamingException wrapClientException(Message res) {
        Exception e = (Exception) res.get(JNSConstants.FIRST);
        return wrapClientException(e);
    }

    /**
     * A NamingException is turned into a new instance of its own class made with the no-argument
     * constructor, so callers can still catch the specific type, such as NameNotFoundException,
     * with the original attached as root cause. When that instance cannot be made, the original is
     * returned; any other exception becomes a plain NamingException.
     */
    public static NamingException wrapClientException(Exception e) {

        NamingException ex;

        if (e instanceof javax.naming.NamingException) {
            try {
                ex = (NamingException) e.getClass().newInstance();
            } catch (Exception e1) {
                e1.printStackTrace();
                return (NamingException) e;
            }
        } else {
            ex = new javax.naming.NamingException();
        }

        ex.setRootCause(e);

        return ex;
    }

    /**
     * Unlike wrapClientException, a NamingException is returned as it is, and other throwables are
     * wrapped with their toString text as message.
     */
    public static NamingException makeNamingException(Throwable e) {

        if (e instanceof NamingException) {
            return (NamingException) e;
        }

        NamingException ne;

        ne = new NamingException(e.toString());
        ne.setRootCause(e);
        return ne;
    }


    //
    // operations of the naming service, implemented by DirService
    //
    public abstract String dereference(String linkname, boolean followLast, boolean dereferenceDynamicLinkRef) throws Exception;

    public abstract void bind(String name, Object obj, Environment env) throws Exception;

    public abstract void bind(String name, Object obj, Environment env, Attributes attrs) throws Exception;

    public abstract void rebind(String name, Object obj, Environment env) throws Exception;

    public abstract void rebind(String name, Object obj, Environment env, Attributes attrs) throws Exception;

    public abstract void unbind(String name, Environment env, boolean dereference) throws Exception;

    public abstract void rename(String oldName, String newName, Environment env) throws Exception;

    public abstract NameEnumerationImpl list(String name, boolean dereferenceDynamicLinkRef) throws Exception;

    public abstract NameEnumerationImpl localList(String name, boolean dereferenceDynamicLinkRef) throws Exception;

    public abstract Object lookup(String name, boolean dereference) throws Exception;

    public abstract Attributes getAttributes(String name, String[] attrIds) throws Exception;

    public abstract void modifyAttributes(String name, ModificationItem[] mods) throws Exception;

    public abstract List search(String name, Attributes attrs, String[] attrIds) throws Exception;

    public abstract List search(String name, String filterExpr, Object[] filterArgs, SearchControls cons) throws Exception;

    public abstract DirContext getSchema(String name) throws Exception;

    public abstract DirContext getSchemaClassDefinition(String name) throws Exception;

    public abstract void addNamingListener(String name, int scope, NamingListener listener) throws Exception;

    public abstract void removeNamingListener(NamingListener listener) throws Exception;

    public abstract void addNamingListener(String name, String filterExpr, SearchControls cons, NamingListener listener) throws Exception;

    public abstract void addNamingListener(String name, String filterExpr, Object[] filterArgs, SearchControls cons, NamingListener listener) throws Exception;
}
