/*
 * Implements a JNDI directory context that forwards each naming and directory operation to the
 * DirService of a JNSLocal server, after prefixing every relative name with this context's own
 * name in the namespace. Most public operations follow one pattern: compose the full name, publish
 * the environment table and the serialized login subject into two thread locals via
 * prepareJNDICall, authorize the action, delegate to the DirService, turn failures into
 * NamingException, and clear the thread locals in a finally block. Binding walks the name one
 * component at a time and creates missing intermediate contexts only when forced binding is on.
 * The binding options come from an Environment built from the property table, and that Environment
 * is also encoded into the context's Reference.
 */
package jeus.jndi;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Level;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InitialContext;
import javax.naming.InvalidNameException;
import javax.naming.LinkRef;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NoPermissionException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.ServiceUnavailableException;
import javax.naming.StringRefAddr;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeModificationException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.event.NamingListener;
import javax.naming.spi.NamingManager;

import jeus.jndi.jns.common.BindingEnumeration;
import jeus.jndi.jns.common.Environment;
import jeus.jndi.jns.common.JNS;
import jeus.jndi.jns.common.JNSNameParser;
import jeus.jndi.jns.common.NameEnumerationImpl;
import jeus.jndi.jns.local.DirService;
import jeus.jndi.jns.local.JNSLocal;
import jeus.jndi.jns.local.Service;
import jeus.jndi.jns.util.RMIStubWrapper;
import jeus.security.base.AnonymousSubject;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusException;
import jeus.util.JeusRuntimeException;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.SimpleFormatter;
import jeus.util.message.JeusMessage_JNDI;
import jeus.util.properties.JeusPropertyValues;

/**
 * An implementation of the javax.naming.directory.DirContext interface.
 *
 */
public class JNSContext implements CacheableContext {

    /**
     * Keys looked up in the environment table handed to the constructors; main shows
     * LOCAL_BINDINGS and REPLICATE_BINDINGS set to the string "true".
     */
    public static final String RESOLUTION = "jeus.jndi.jns.resolution";
    public static final String CONNECT_TIMEOUT = "jeus.jndi.jns.connecttimeout";
    public static final String CONNECTION_DURATION = "jeus.jndi.jns.connectionduration";
    // binding enviroments
    public static final String REPLICATE_BINDINGS = "jeus.jndi.jns.replicatebindings";
    public static final String CACHE_BINDINGS = "jeus.jndi.jns.cachebindings";
    public static final String LOCAL_BINDINGS = "jeus.jndi.jns.localbindings";
    public static final String LOCAL_CONTEXT_BINDING = "jeus.jndi.jns.localcontextbindings";
    public static final String FORCED_BINDINGS = "jeus.jndi.jns.forcedbindings";
    public static final String CLUSTER_BINDINGS = "jeus.jndi.jns.clusterbindings";

    public static final String ENABLE_CACHE = "jeus.jndi.enable.cache";

    public static final String REPLICATE_CONTEXT_BINDING = "jeus.jndi.replicate.context";

    // private properties
    public static final String PKEY_DELEGATE_ENABLE = "jeus.jndi.delegate.enable";
    public static final String PKEY_DELEGATE_ENVIRONMENT = "jeus.jndi.delegate.environment";

    // naming listener
    public static Integer OBJECT_CHANGE_LISTENER = new Integer(1);
    public static Integer NAMESPACE_CHANGE_LISTENER = new Integer(2);
    public static Integer ETC_LISTENER = new Integer(3);

    /**
     * Server connection and its directory service; setJNSLocal always assigns the pair together,
     * so dirService belongs to localServer, and close sets both to null.
     */
    protected JNSLocal localServer;
    protected DirService dirService;
    /**
     * Private copy of the caller's property table. addToEnvironment and removeFromEnvironment
     * change it and rebuild bindingEnv from it; it is null after close or once removals empty it.
     */
    protected Hashtable env;
    /**
     * Binding options derived from env. They are passed to the DirService on bind, rebind, unbind
     * and rename, and stored as an int in getReference.
     */
    protected Environment bindingEnv;
    /**
     * Full name of this context. Every relative argument is composed under it, e.g. context "app"
     * plus "ejb/x" gives "app/ejb/x".
     */
    protected String nameInNamespace;

    /**
     * One parser shared by every instance and returned whatever name is asked about.
     */
    protected static final NameParser nameparser = new JNSNameParser();
    /**
     * Attributes supplied when the context was created through the DirContext createSubcontext
     * path; null otherwise.
     */
    protected Attributes attrs = null;

    private static final JeusLogger logger = JeusLogger.getLogger("jeus.jndi");

    /**
     * Environment key whose value must be a jeus Subject; the constructor serializes it into
     * subjectBytes, which then accompanies every call through subjectThreadLocal.
     */
    public static final String LOGIN_SUBJECT = "jeus.jndi.jns.loginsubject";
    // private protocol
    private byte[] subjectBytes = null;

    /**
     * Thread that called enableLogoutClose; close logs out only when called on this same thread.
     */
    private transient Thread loginThread = null;

    /**
     * Parsed form of nameInNamespace used as the prefix in composeName; composeName clones it, so
     * it is never modified.
     */
    private CompositeName compositeNameInNamespace;

    // environment of the context whose JNDI call is in progress on this thread
    public static final ThreadLocal currentContextEnvironment = new ThreadLocal();

    // private protocol
    public static final ThreadLocal subjectThreadLocal = new ThreadLocal();

    /**
     * Constructor
     */
    private JNSContext(JNSLocal server, Hashtable envValue, Environment envLocal, String nameInNamespace) throws NamingException {
        // Same as the main constructor with no directory attributes.
        this(server, envValue, envLocal, nameInNamespace, null);
    }

    /**
     * Constructor
     */
    public JNSContext(JNSLocal server, Hashtable env, String name) throws NamingException {
        // The Environment is built from the caller's table, while a clone of the table is passed
        // on, which the main constructor clones once more.
        this(server, (Hashtable) env.clone(), new Environment(env), name);
    }

    /**
     * Main constructor. Any exception in its body, including the RuntimeException for a null
     * server, an unparsable name or a login value that is not a Subject, is logged and rethrown as
     * ServiceUnavailableException.
     */
    protected JNSContext(JNSLocal _server, Hashtable _env, Environment _envValue, String _name, Attributes _attrs) throws NamingException {
        try {
            if (_server == null)
                throw new RuntimeException("internal error");

            if (_env == null)
                env = new Hashtable();
            else
                env = (Hashtable) _env.clone();

            // The caller's Environment object is kept by reference. addToEnvironment and
            // removeFromEnvironment replace the field rather than modifying the object.
            bindingEnv = _envValue; // not cloned;

            setJNSLocal(_server);

            nameInNamespace = _name;

            compositeNameInNamespace = new CompositeName(_name);

            // With no subject in the table, subjectBytes stays null and prepareJNDICall publishes
            // null. If serialization fails, the anonymous subject's bytes are sent instead.
            Subject loginSubject = (Subject) env.get(LOGIN_SUBJECT);
            if (loginSubject != null) {
                try {
                    subjectBytes = loginSubject.serialize();
                } catch (jeus.security.base.SecurityException ex) {
                    subjectBytes = AnonymousSubject.singleton.serialize();
                }
            }

            attrs = _attrs;
        } catch (Exception e) {
            // Every construction failure collapses into this single logged message and exception
            // type.
            if (logger.isLoggable(JeusMessage_JNDI._1_LEVEL))
                logger.logp(JeusMessage_JNDI._1_LEVEL, "JNSContext", "<init>", JeusMessage_JNDI._1);
            throw new ServiceUnavailableException(ErrorMsgManager.getLocalizedString(JeusMessage_JNDI._1));
        }
    }

    /**
     * Used at construction and by checkJNSLocalConnection to switch to a fresh server, keeping
     * dirService tied to the current server.
     */
    private void setJNSLocal(JNSLocal _server) {
        localServer = _server;
        dirService = localServer.getDirService();
    }

    /**
     * Builds the binding options from the property table itself.
     */
    JNSContext(JNSLocal server, Hashtable env, String name, Attributes _attrs) throws NamingException {
        this(server, env, new Environment(env), name, _attrs);
    }

    /**
     * Builds the binding options from an int, the same form getReference stores.
     */
    JNSContext(JNSLocal server, Hashtable env, int envValue, String name, Attributes _attrs) throws NamingException {
        this(server, env, new Environment(envValue), name, _attrs);
    }

    /**
     * Make a JNSContext. The different context can be created by overriding
     * this method.
     */
    protected JNSContext makeContext(JNSLocal localServer, Hashtable env, String ctxName) throws NamingException {
        // Factory for new contexts, used by createSubcontext, listBindings and forced creation of
        // intermediate contexts; subclasses override it to produce their own type.
        return new JNSContext(localServer, env, ctxName);
    }

    /**
     * Make a JNSContext. The different context can be created by overriding
     * this method.
     */
    protected JNSContext makeContext(JNSLocal localServer, Hashtable env, String ctxName, Attributes attrs) throws NamingException {
        // Variant used by the DirContext createSubcontext so that the new context keeps its
        // attributes.
        return new JNSContext(localServer, env, ctxName, attrs);
    }

    /**
     * Returns a Reference object which represents a JNSContext.
     * A Reference consists of two RefAddr's.
     */
    // The reference contains 
    // 1. Environment bindindEnv;
    // 2. String nameInNamespace
    public Reference getReference() throws NamingException {
        // Position 0 holds bindingEnv as a decimal string and position 1 holds the full name.
        // getBindingEnvFromReference reads position 0 by index, so the order must stay fixed. For
        // example, if toInt() gives 5, the address content is "5" and parsing it returns
        // Environment(5).
        Reference ref = new Reference("jeus.jndi.JNSContext", "jeus.jndi.JNSContextFactory", null);
        ref.add(0, new StringRefAddr("bindingEnv", Integer.toString(bindingEnv.toInt())));
        ref.add(1, new StringRefAddr("namePrefix", nameInNamespace));
        return ref;
    }

    /**
     * Expects a Reference laid out by getReference. bindInternal calls it on the stored object of
     * an intermediate context to read that context's local-context-binding flag.
     */
    public static Environment getBindingEnvFromReference(Reference ref) {
        RefAddr bindingEnvAddr = ref.get(0);
        int bindingEnvValue = Integer.parseInt((String) bindingEnvAddr.getContent());
        return new Environment(bindingEnvValue);
    }

    // Environment
    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        // Recreates the table if close or removeFromEnvironment left it null.
        if (env == null)
            env = new Hashtable(5, (float) 0.75);

        Object oldEnv = env.put(propName, propVal);
        // The whole Environment is rebuilt from the updated table, so the new value affects the
        // next bind, rebind, unbind or rename made through this instance.
        bindingEnv = new Environment(env);
        return oldEnv;
    }

    /**
     * Drops every reference to the server and names, so later operations cannot reach the
     * DirService. loginThread is cleared whether or not logout ran, and logout failures are
     * ignored.
     */
    public void close() throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._6_LEVEL))
            logger.log(JeusMessage_JNDI._6_LEVEL, JeusMessage_JNDI._6);

        env = null;
        bindingEnv = null;
        dirService = null;
        localServer = null;
        nameInNamespace = null;
        compositeNameInNamespace = null;

        if (loginThread != null) {
            // LoginService.logout runs only on the thread that called enableLogoutClose; on any
            // other thread only a message is logged.
            if (loginThread != Thread.currentThread()) {
                if (logger.isLoggable(JeusMessage_JNDI._63_LEVEL))
                    logger.log(JeusMessage_JNDI._63_LEVEL, JeusMessage_JNDI._63);
            } else {
                try {
                    LoginService.logout();
                } catch (Exception e) {
                }
            }
            loginThread = null;
        }
    }

    public void bind(String name, Object obj) throws NamingException {
        bind(new CompositeName(name), obj, null);
    }

    public void bind(Name name, Object obj) throws NamingException {
        bind(name, obj, null);
    }

    /**
     * Called by bindInternal when an intermediate component cannot be looked up. ctxName is the
     * full name accumulated so far. Under forced binding, a context with that name is created and
     * its Reference is bound; a concurrent NameAlreadyBoundException is only logged. The name is
     * then returned with "/" appended, so the next component yields e.g. "a/b". Without forced
     * binding the missing context is a NameNotFoundException.
     */
    private String handleCtxNotFoundException(String ctxName) throws NamingException {
        if (bindingEnv.getForced()) {
            try {
                JNSContext newCtx = makeContext(localServer, env, ctxName);
                Object newCtxRef = newCtx.getReference();
                try {
                    dirService.bind(ctxName, newCtxRef, bindingEnv);
                } catch (NameAlreadyBoundException ex) {
                    if (logger.isLoggable(JeusMessage_JNDI._70_LEVEL))
                        logger.log(JeusMessage_JNDI._70_LEVEL, JeusMessage_JNDI._70, ex);
                }
                ctxName += "/";
            } catch (Exception some_e) {
                throw Service.makeNamingException(some_e);
            }
        } else {
            throw new NameNotFoundException(ErrorMsgManager.getLocalizedString(JeusMessage_JNDI._5, ctxName));
        }

        return ctxName;
    }

    /**
     * Both strings are parsed as composite names; rename passes nameInNamespace as the prefix.
     */
    public String composeName(String name, String prefix) throws NamingException {
        return composeName(new CompositeName(name), new CompositeName(prefix)).toString();
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        // Cloning the prefix keeps compositeNameInNamespace unchanged; addAll returns the clone
        // with name appended.
        Name newName = (Name) prefix.clone();
        return newName.addAll(name);
    }

    public Context createSubcontext(String name) throws NamingException {
        return createSubcontext(new CompositeName(name));
    }

    /**
     * Authorization uses the relative name, before composition. The new context is named by the
     * full name, but bind receives the relative name because bindInternal composes it again.
     */
    public Context createSubcontext(Name name) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._8_LEVEL))
            logger.log(JeusMessage_JNDI._8_LEVEL, JeusMessage_JNDI._8,
                    new Object[]{nameInNamespace, name});

        authorize(name.toString(), "modify");

        Name newName = composeName(name, compositeNameInNamespace);
        JNSContext newContext = makeContext(localServer, env, newName.toString());
        bind(name, newContext);
        return newContext;
    }

    public void destroySubcontext(String name) throws NamingException {
        destroySubcontext(new CompositeName(name));
    }

    /**
     * lookup follows references, so the Context test applies to the resolved object. The emptiness
     * test uses list, which merges local and server entries. Under forced binding a non-empty
     * context is destroyed anyway.
     */
    public void destroySubcontext(Name name) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._9_LEVEL))
            logger.log(JeusMessage_JNDI._9_LEVEL, JeusMessage_JNDI._9,
                    new Object[]{nameInNamespace, name});

        authorize(name.toString(), "modify");

        // 1. it should be context
        // 2. it should be empty
        Object subctx = lookup(name);

        if (!(subctx instanceof Context)) {
            throw new NotContextException(ErrorMsgManager.getLocalizedString(JeusMessage_JNDI._12, name));
        }

        try {
            if (bindingEnv.getForced()) {
                // FORCED_BINDINGS option
            } else if (list(name).hasMoreElements()) {
                throw new ContextNotEmptyException(ErrorMsgManager.getLocalizedString(JeusMessage_JNDI._11, name));
            }

            // The local copy is removed first. Failures here are only logged, so the binding is
            // still removed afterwards.
            localDestroySubcontext(composeName(name, compositeNameInNamespace).toString());

            // LOCAL_CONTEXT_BINDING option
            if (bindingEnv.getLocalContextBinding()) {
                // in the case of LOCAL_CONTEXT_BINDING
                // the context exists only in the local server.
            } else {
                // A context created with local context binding exists only on this server, so it
                // has no binding to remove.
                unbind(name);
            }
        } catch (NamingException ucc_e) {
            throw ucc_e;
        }
    }

    /**
     * Swallows and logs every failure, so destroySubcontext never fails at this step.
     */
    private void localDestroySubcontext(String name) {
        try {
            dirService.localDestroySubcontext(name);
        } catch (Exception e) {
            if (logger.isLoggable(JeusMessage_JNDI._13_LEVEL))
                logger.logp(JeusMessage_JNDI._13_LEVEL, "JNSContext", "localDestroySubcontext",
                        JeusMessage_JNDI._13, e.toString(), e);
        }
    }

    public Hashtable getEnvironment() throws NamingException {
        // Callers always get a copy: a new empty table when env is null, otherwise a clone, so
        // they cannot change this context's settings.
        if (env == null)
            return new Hashtable();
        return (Hashtable) env.clone();
    }


    public String getNameInNamespace() throws NamingException {
        return nameInNamespace;
    }

    public NameParser getNameParser(String name) throws NamingException {
        return nameparser;
    }

    public NameParser getNameParser(Name name) throws NamingException {
        return nameparser;
    }

    public NamingEnumeration list(String name) throws NamingException {
        return list(new CompositeName(name));
    }

    /**
     * The composed name is used for both authorization and listing. getList is asked for names
     * only.
     */
    public NamingEnumeration list(Name name) throws NamingException {

        if (logger.isLoggable(JeusMessage_JNDI._10_LEVEL))
            logger.log(JeusMessage_JNDI._10_LEVEL, JeusMessage_JNDI._10,
                    new Object[]{nameInNamespace, name});

        name  = composeName(name, compositeNameInNamespace);

        try {
            prepareJNDICall();
            authorize(name.toString(), "list");
            // Exceptions, including NoPermissionException from authorize, pass through
            // Service.makeNamingException.
            return getList(name.toString(), false);
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    public NamingEnumeration listBindings(String name) throws NamingException {
        return listBindings(new CompositeName(name));
    }

    /**
     * Same flow as list, but getList also carries the bound objects.
     */
    public NamingEnumeration listBindings(Name name) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._15_LEVEL))
            logger.log(JeusMessage_JNDI._15_LEVEL, JeusMessage_JNDI._15, name);

        name  = composeName(name, compositeNameInNamespace);

        String nameString = name.toString();
        try {
            prepareJNDICall();
            authorize(name.toString(), "list");

            NameEnumerationImpl enumeration = getList(nameString, true);

            // The enumeration is given a context for the listed full name, built with this
            // context's environment.
            return new BindingEnumeration(makeContext(localServer, env, nameString), enumeration);
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    // merges the local list with the server list
    private NameEnumerationImpl getList(String nameString, boolean includeBindingObject) throws Exception {
        NameEnumerationImpl listInLocal = null;
        try {
            listInLocal = dirService.localList(nameString, includeBindingObject);
        } catch(NameNotFoundException ne){
            if(logger.isLoggable(Level.FINEST))
                logger.log(Level.FINEST, "stack trace for debug", ne);
        }

        NameEnumerationImpl listInServer = null;
        try {
            listInServer = dirService.list(nameString, includeBindingObject);
        } catch(NameNotFoundException ne){
            if(logger.isLoggable(Level.FINEST))
                logger.log(Level.FINEST, "stack trace for debug", ne);
        }

        if( listInLocal == null && listInServer == null ){
             throw new NameNotFoundException(nameString +" does not exist");
        }else if (listInLocal != null) {
            if( listInServer != null ) {
                listInLocal.getList().addAll(listInServer.getList());
            }
            return listInLocal;
        }else{
            return listInServer;
        }
    }

    public Object lookup(String name) throws NamingException {
        // The empty string returns this context without calling the service; the Name overload has
        // no such shortcut.
        if ("".equals(name))
            return this;

        return lookup(new CompositeName(name));
    }

    /**
     * Catches Throwable, so errors such as ExceptionInInitializerError raised while loading a
     * bound object also reach handleLookupException.
     */
    public Object lookup(Name name) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._17_LEVEL))
            logger.log(JeusMessage_JNDI._17_LEVEL, JeusMessage_JNDI._17,
                    new Object[]{nameInNamespace, name});

        name = composeName(name, compositeNameInNamespace);
        String nameString = name.toString();
        try {
            prepareJNDICall();
            return lookupInternal(nameString, name, true);
        } catch (Throwable e) {
            return handleLookupException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    /**
     * Always throws; its declared return type lets callers write "return
     * handleLookupException(e)". NamingException passes through unchanged. Other failures become
     * NamingException with the original as root cause and a stack trace as the message.
     */
    private Object handleLookupException(Throwable e) throws NamingException {
        // Unwraps the exception raised by a failed static initializer so that it is classified by
        // its actual type.
        if (e instanceof ExceptionInInitializerError)
            e = ((ExceptionInInitializerError) e).getException();

        if (e instanceof NamingException)
            throw (NamingException) e;
        else if (e instanceof JeusException || e instanceof JeusRuntimeException) {
            StringWriter sw = new StringWriter();
            PrintWriter pr = new PrintWriter(sw);
            // POINT: To prevent loop of JeusException JeusRuntimeException
            Throwable causeException = SimpleFormatter.getCauseException(e);
            if (causeException != null)
                causeException.printStackTrace(pr);
            NamingException ne = new NamingException(sw.toString());
            ne.setRootCause(e);
            throw ne;
        } else {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            NamingException ne = new NamingException(sw.toString());
            ne.setRootCause(e);
            throw ne;
        }
    }

    /**
     * dereference is passed through to the DirService. A stored Reference, such as one made by
     * getReference, is rebuilt into an object by NamingManager with the full name, this context
     * and env. The unwrap comes after that, so an RMIStubWrapper produced by a factory is also
     * replaced by its stub.
     */
    private Object lookupInternal(String nameString, Name name, boolean dereference) throws Exception {
        Object obj = dirService.lookup(nameString, dereference);
        if (obj instanceof Reference) {
            Reference ref = (Reference) obj;
            obj = NamingManager.getObjectInstance(ref, name, this, env);
        }

        if (obj instanceof RMIStubWrapper)
            obj = ((RMIStubWrapper) obj).getRMIStub();

        return obj;
    }

    public Object lookupLink(String name) throws NamingException {
        return lookupLink(new CompositeName(name));
    }

    /**
     * Same as lookup except the DirService is told not to dereference; a Reference found is still
     * turned into an object.
     */
    public Object lookupLink(Name name) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._18_LEVEL))
            logger.log(JeusMessage_JNDI._18_LEVEL, JeusMessage_JNDI._18, name);
        name  = composeName(name, compositeNameInNamespace);
        try {
            prepareJNDICall();
            return lookupInternal(name.toString(), name, false);
        } catch (Exception e) {
            return handleLookupException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    public void rebind(String name, Object obj) throws NamingException {
        rebind(new CompositeName(name), obj, null);
    }

    public void rebind(Name name, Object obj) throws NamingException {
        rebind(name, obj, null);
    }

    /**
     * Once the last property is removed the table becomes null and the options fall back to
     * Environment.defaultEnv. For example, removing the only key leaves env null rather than
     * empty.
     */
    public Object removeFromEnvironment(String propName) throws NamingException {
        Object obj = null;
        if (env != null) {
            obj = env.remove(propName);

            if (env.size() == 0)
                env = null;
        }

        // reset binding env
        if (env != null)
            bindingEnv = new Environment(env);
        else
            bindingEnv = Environment.defaultEnv;

        return obj;
    }

    /**
     * Both names are composed as strings under nameInNamespace; only the old name is authorized
     * for "modify".
     */
    public void rename(String oldName, String newName) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._25_LEVEL))
            logger.log(JeusMessage_JNDI._25_LEVEL, JeusMessage_JNDI._25,
                    new String[]{oldName, newName});

        oldName = composeName(oldName, nameInNamespace);
        newName = composeName(newName, nameInNamespace);

        try {
            prepareJNDICall();
            authorize(oldName, "modify");
            dirService.rename(oldName, newName, bindingEnv);
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    /**
     * Reduced to strings, so the String overload does the composition.
     */
    public void rename(Name oldName, Name newName) throws NamingException {
        rename(oldName.toString(), newName.toString());
    }

    public void unbind(String name) throws NamingException {
        unbind(new CompositeName(name));
    }

    /**
     * The binding is read without dereferencing, to see whether it is itself a LinkRef. A LinkRef
     * is unbound with false as the last flag and everything else with true. A name that cannot be
     * looked up fails before anything is unbound.
     */
    public void unbind(Name name) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._27_LEVEL))
            logger.log(JeusMessage_JNDI._27_LEVEL, JeusMessage_JNDI._27, name);

        name  = composeName(name, compositeNameInNamespace);
        final String nameString = name.toString();

        try {
            prepareJNDICall();
            authorize(name.toString(), "modify");
            Object obj = dirService.lookup(nameString, false);
            if (obj instanceof LinkRef)
                dirService.unbind(nameString, bindingEnv, false);
            else
                dirService.unbind(nameString, bindingEnv, true);
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    // Interface DirContext
    public DirContext createSubcontext(String name, Attributes attrs) throws NamingException {
        // Composes with string concatenation rules of composeName(String, String); bind composes
        // the relative name again.
        String newName = composeName(name, nameInNamespace);
        JNSContext newContext = makeContext(localServer, env, newName, attrs);

        bind(name, newContext);

        return newContext;
    }

    public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
        return createSubcontext(name.toString(), attrs);
    }

    public void bind(String name, Object obj, Attributes attrs) throws NamingException {
        bind(new CompositeName(name), obj, attrs);
    }

    public void bind(Name name, Object obj, Attributes attrs) throws NamingException {
        bindInternal(name, obj, attrs, false);
    }

    /**
     * Shared by bind and rebind. The rebind flag picks the DirService call only for the final
     * component; intermediate handling is the same for both.
     */
    private void bindInternal(Name name, Object obj, Attributes attrs, boolean rebind) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._29_LEVEL))
            logger.log(JeusMessage_JNDI._29_LEVEL, JeusMessage_JNDI._29,
                    new Object[]{nameInNamespace, name, obj, attrs});

        // The composed name is empty only when this is the root context and the argument is empty;
        // binding the root itself is rejected.
        name  = composeName(name, compositeNameInNamespace);
        // bindInternal is called via rebind, bind

        if ( name.isEmpty()) {
            if (logger.isLoggable(JeusMessage_JNDI._3_LEVEL))
                logger.logp(JeusMessage_JNDI._3_LEVEL, "JNSContext", "bind", JeusMessage_JNDI._3);
            throw new InvalidNameException(ErrorMsgManager.getLocalizedString(JeusMessage_JNDI._3));
        }

        try {
            prepareJNDICall();
            authorize(name.toString(), "modify");
            if (obj instanceof LinkRef) {
                String linkname = ((LinkRef) obj).getLinkName();

                if (linkname == null) {
                    throw new NamingException(ErrorMsgManager.getLocalizedString(JeusMessage_JNDI._21));
                }

                // A link starting with "." is made absolute against this context. For example,
                // "./x" in context "app" becomes "app" + "/x" = "app/x", so it still resolves when
                // read from elsewhere.
                if (linkname.startsWith(".")) {
                    linkname = getNameInNamespace() + linkname.substring(1);
                    obj = new LinkRef(linkname);
                }
            }

            // Objects that can describe themselves are stored as their Reference, which
            // lookupInternal later turns back into an object.
            if (obj instanceof Referenceable) {
                obj = ((Referenceable) obj).getReference();
            }

            // Full name built one component at a time. For "a/b/c" the steps are "a", then the
            // dereferenced "a" plus "/b", then the final name, which is bound.
            String ctxName = "";

            // name.size() should not be 0
            Enumeration names = name.getAll();

            for (; names.hasMoreElements(); ) {
                String atomicName = (String) names.nextElement();

                ctxName += atomicName;

                /*
                * Every component before the terminal one must resolve to a context.
                */

                if (names.hasMoreElements()) {
                    Object ctxObj;

                    try {
                        // Any lookup failure, not only NameNotFoundException, is treated as a
                        // missing context.
                        ctxObj = dirService.lookup(ctxName, true);
                    } catch (Exception ctx_not_found_e) {
                        ctxName = handleCtxNotFoundException(ctxName);
                        continue;
                    }

                    if (JNS.isJNSContext(ctxObj) && names.hasMoreElements()) {
                        /*
                         * A non-local binding cannot be placed under
                         * a context bound with local context binding.
                         */
                        if (bindingEnv.getLocal()) {
                            //do nothing
                        } else {
                            // The existing context's options are read from its stored Reference. A
                            // non-local binding under a context bound with local context binding
                            // would exist elsewhere without its parent, so it is refused.
                            Environment env = getBindingEnvFromReference((Reference) ctxObj);

                            if (env.getLocalContextBinding()) {
                                throw new NamingException("The object with replicate binding cannot be bound to context with local binding : " + ctxName);
                            }
                        }

                        // The accumulated name is replaced by what the DirService resolves it to,
                        // so later components are placed under that resolved name.
                        ctxName = dirService.dereference(ctxName, true, false) + "/";

                    } else {
                        // An intermediate component bound to something other than a JNS context
                        // cannot hold further names.
                        if ( logger.isLoggable(JeusMessage_JNDI._4_LEVEL))
                            logger.logp(JeusMessage_JNDI._4_LEVEL, "JNSContext", "bind", JeusMessage_JNDI._4);
                        throw new OperationNotSupportedException(ErrorMsgManager.getLocalizedString(JeusMessage_JNDI._4));
                    }
                } else { // bind obj with ctxName
                    // Last component: bind refuses an existing name through the DirService, while
                    // rebind replaces it.
                    if (rebind) {
                        dirService.rebind(ctxName, obj, bindingEnv, attrs);
                    } else {
                        dirService.bind(ctxName, obj, bindingEnv, attrs);
                    }
                }
            }
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    /**
     * Switches to a freshly obtained server when either the directory service or the socket stream
     * reports down. handleLookupException turns any failure into a thrown NamingException.
     */
    private void checkJNSLocalConnection() throws NamingException {
        try {
            if (dirService.isDown() || localServer.isSocketStreamDown()) {
                JNSLocal _server = JNSLocal.getLocalServer(env);
                setJNSLocal(_server);
            }
        } catch (Exception e) {
            handleLookupException(e);
        }
    }

    public void rebind(String name, Object obj, Attributes attrs) throws NamingException {
        rebind(new CompositeName(name), obj, attrs);
    }

    public void rebind(Name name, Object obj, Attributes attrs) throws NamingException {
        bindInternal(name, obj, attrs, true);
    }

    public Attributes getAttributes(String name) throws NamingException {
        return getAttributes(new CompositeName(name));
    }

    public Attributes getAttributes(String name, String[] ids) throws NamingException {
        return getAttributes(new CompositeName(name), ids);
    }

    /**
     * A null ids array is passed through to the DirService unchanged.
     */
    public Attributes getAttributes(Name name) throws NamingException {
        return getAttributes(name, null);
    }

    /**
     * Reading attributes is authorized as "lookup", not "modify".
     */
    public Attributes getAttributes(Name name, String[] ids) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._33_LEVEL))
            logger.log(JeusMessage_JNDI._33_LEVEL, JeusMessage_JNDI._33,
                    new Object[]{nameInNamespace, name});

        name  = composeName(name, compositeNameInNamespace);

        try {
            prepareJNDICall();
            authorize(name.toString(), "lookup");
            return dirService.getAttributes(name.toString(), ids);
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    public void modifyAttributes(String name, int mod_op, Attributes attrs) throws NamingException {
        modifyAttributes(new CompositeName(name), mod_op, attrs);
    }

    public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException {
        modifyAttributes(new CompositeName(name), mods);
    }

    /**
     * A null attribute set is a no-op. mod_op must lie between ADD_ATTRIBUTE (1) and
     * REMOVE_ATTRIBUTE (3). Each attribute becomes one ModificationItem with that operation.
     */
    public void modifyAttributes(Name name, int mod_op, Attributes attrs) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._35_LEVEL))
            logger.log(JeusMessage_JNDI._35_LEVEL, JeusMessage_JNDI._35,
                    new Object[]{nameInNamespace, name});

        authorize(name.toString(), "modify");

        name  = composeName(name, compositeNameInNamespace);

        try {
            if (attrs == null) {
                return;
            } else if (mod_op < DirContext.ADD_ATTRIBUTE || mod_op > DirContext.REMOVE_ATTRIBUTE) {
                throw new AttributeModificationException(ErrorMsgManager.getLocalizedString(JeusMessage_JNDI._36));
            }

            ModificationItem[] mods = new ModificationItem[attrs.size()];
            int i = 0;
            NamingEnumeration e = attrs.getAll();
            while (e.hasMore()) {
                mods[i++] = new ModificationItem(mod_op, (Attribute) e.next());
            }

            // The array overload composes again, so this context's prefix is removed first. For
            // example, in context "app", "x" composes to "app/x" and getSuffix(1) returns "x".
            modifyAttributes(name.getSuffix(compositeNameInNamespace.size()), mods);
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        }
    }

    /**
     * Authorization happens before the empty check, so a null or empty array still needs "modify"
     * permission and then does nothing.
     */
    public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._35_LEVEL))
            logger.log(JeusMessage_JNDI._35_LEVEL, JeusMessage_JNDI._35,
                    new Object[]{nameInNamespace, name});

        name  = composeName(name, compositeNameInNamespace);
        try {
            prepareJNDICall();
            authorize(name.toString(), "modify");
            if (mods == null || mods.length == 0)
                return;

            dirService.modifyAttributes(name.toString(), mods);
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    public NamingEnumeration search(String name, Attributes attrs) throws NamingException {
        return search(new CompositeName(name), attrs);
    }

    public NamingEnumeration search(String name, Attributes attrs, String[] attrNames) throws NamingException {
        return search(new CompositeName(name), attrs, attrNames);
    }

    public NamingEnumeration search(String name, String filter, SearchControls cons) throws NamingException {
        return search(new CompositeName(name), filter, cons);
    }

    public NamingEnumeration search(String name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
        return search(new CompositeName(name), filterExpr, filterArgs, cons);
    }

    public NamingEnumeration search(Name name, Attributes attrs) throws NamingException {
        return search(name, attrs, null);
    }

    /**
     * The DirService result is wrapped in a NameEnumerationImpl with its flag set to true, the
     * same value listBindings passes to getList.
     */
    public NamingEnumeration search(Name name, Attributes attrs, String[] attrNames) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._38_LEVEL))
            logger.log(JeusMessage_JNDI._38_LEVEL, JeusMessage_JNDI._38,
                    new Object[]{nameInNamespace, name});

        name  = composeName(name, compositeNameInNamespace);
        try {
            prepareJNDICall();
            authorize(name.toString(), "lookup");
            return new NameEnumerationImpl(dirService.search(name.toString(), attrs, attrNames), true);
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    public NamingEnumeration search(Name name, String filterExpr, SearchControls cons) throws NamingException {
        return search(name, filterExpr, null, cons);
    }

    /**
     * Filter searches follow the same compose, prepare, authorize and delegate steps as the
     * attribute search.
     */
    public NamingEnumeration search(Name name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._38_LEVEL))
            logger.log(JeusMessage_JNDI._38_LEVEL, JeusMessage_JNDI._38,
                    new Object[]{nameInNamespace, name});

        name  = composeName(name, compositeNameInNamespace);
        try {
            prepareJNDICall();
            authorize(name.toString(), "lookup");
            return new NameEnumerationImpl(dirService.search(name.toString(), filterExpr, filterArgs, cons), true);
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    public DirContext getSchema(String name) throws NamingException {
        // None of the schema operations are supported; each throws OperationNotSupportedException
        // with its own message.
        throw new OperationNotSupportedException(ErrorMsgManager.getLocalizedString(JeusMessage_JNDI._40));
    }

    public DirContext getSchemaClassDefinition(String name) throws NamingException {
        throw new OperationNotSupportedException(ErrorMsgManager.getLocalizedString(JeusMessage_JNDI._41));
    }

    public DirContext getSchema(Name name) throws NamingException {
        throw new OperationNotSupportedException(ErrorMsgManager.getLocalizedString(JeusMessage_JNDI._42));
    }

    public DirContext getSchemaClassDefinition(Name name) throws NamingException {
        throw new OperationNotSupportedException(ErrorMsgManager.getLocalizedString(JeusMessage_JNDI._43));
    }

    public void addNamingListener(String name, int scope, NamingListener listener) throws NamingException {
        addNamingListener(new CompositeName(name), scope, listener);
    }

    /**
     * Registering a listener needs "lookup" permission on the full name.
     */
    public void addNamingListener(Name name, int scope, NamingListener listener) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._44_LEVEL))
            logger.log(JeusMessage_JNDI._44_LEVEL, JeusMessage_JNDI._44,
                    new Object[]{nameInNamespace, name});

        name  = composeName(name, compositeNameInNamespace);
        try {
            prepareJNDICall();
            authorize(name.toString(), "lookup");
            dirService.addNamingListener(name.toString(), scope, listener);
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    /**
     * Takes no name, so nothing is authorized; only the thread locals are set around the call.
     */
    public void removeNamingListener(NamingListener l) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._46_LEVEL))
            logger.log(JeusMessage_JNDI._46_LEVEL, JeusMessage_JNDI._46);

        try {
            prepareJNDICall();
            dirService.removeNamingListener(l);
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    /**
     * The values are overwritten with null rather than restored. When one operation calls another
     * on the same thread, the inner cleanup clears them for the rest of the outer call.
     */
    private void cleanupJNDICall() {
        currentContextEnvironment.set(null);
        subjectThreadLocal.set(null);
    }

    /**
     * Publishes this context's table, possibly null, and its subject bytes for the duration of a
     * call, for code that runs on the same thread during the DirService call.
     */
    private void prepareJNDICall() throws NamingException {
        currentContextEnvironment.set(env);

        subjectThreadLocal.set(subjectBytes);
    }

    /**
     * Always true for this context.
     */
    public boolean targetMustExist() throws NamingException {
        return true;
    }

    public void addNamingListener(String name, String filterExpr, SearchControls cons, NamingListener listener) throws NamingException {
        addNamingListener(new CompositeName(name), filterExpr, cons, listener);
    }

    public void addNamingListener(String name, String filterExpr, Object[] filterArgs, SearchControls cons, NamingListener listener) throws NamingException {
        addNamingListener(new CompositeName(name), filterExpr, filterArgs, cons, listener);
    }

    public void addNamingListener(Name name, String filterExpr, SearchControls cons, NamingListener listener) throws NamingException {
        addNamingListener(name, filterExpr, null, cons, listener);
    }

    public void addNamingListener(Name name, String filterExpr, Object[] filterArgs, SearchControls cons, NamingListener listener) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._44_LEVEL))
            logger.log(JeusMessage_JNDI._44_LEVEL, JeusMessage_JNDI._44,
                    new Object[]{nameInNamespace, name});

        name  = composeName(name, compositeNameInNamespace);
        try {
            prepareJNDICall();
            authorize(name.toString(), "lookup");
            dirService.addNamingListener(name.toString(), filterExpr, filterArgs, cons, listener);
        } catch (Exception e) {
            throw Service.makeNamingException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    /**
     * Marks the calling thread as the one on which close should log out.
     */
    public void enableLogoutClose() {
        loginThread = Thread.currentThread();
    }

    public JNSLocal getJNSLocal() {
        return localServer;
    }

    /**
     * Server processes use serverAuthorize and client processes use clientAuthorize. A denial
     * surfaces as NoPermissionException.
     */
    private void authorize(String name, String action) throws NoPermissionException {
        if (JeusPropertyValues.JEUS_CATEGORY != JeusPropertyValues.JEUS_CLIENT)
            dirService.serverAuthorize(name, action);
        else
            dirService.clientAuthorize(name, action);
    }

    /**
     * Manual exercise: binds "test" with local bindings, waits for one byte on standard input,
     * unbinds and closes, then rebinds "test" with replicate bindings. Exceptions are only
     * printed.
     */
    public static void main(String args[]) {
        try {
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
            env.put(Context.URL_PKG_PREFIXES, "jeus.jndi.jns.url");
            env.put(JNSContext.LOCAL_BINDINGS, "true");

            InitialContext ctx = new InitialContext(env);
            ctx.bind("test", "ok");

            System.in.read();
            ctx.unbind("test");
            ctx.close();

            env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
            env.put(Context.URL_PKG_PREFIXES, "jeus.jndi.jns.url");
            env.put(JNSContext.REPLICATE_BINDINGS, "true");

            ctx = new InitialContext(env);
            ctx.rebind("test", "ok");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the bound object without transforming it;
     * a LinkRef or Reference is returned as it is stored.
     */
    public Object lookupRawObject(String name) throws NamingException {
        // As with lookup, the empty string returns this context itself.
        if ("".equals(name))
            return this;

        return lookupRawObject(new CompositeName(name));
    }

    /**
     * Unlike lookup, the DirService does not dereference, no object factory is applied and RMI
     * wrappers are not unwrapped. No authorization is done here either.
     */
    public Object lookupRawObject(Name name) throws NamingException {
        if (logger.isLoggable(JeusMessage_JNDI._17_LEVEL))
            logger.log(JeusMessage_JNDI._17_LEVEL, JeusMessage_JNDI._17,
                    new Object[]{nameInNamespace, name});

        name = composeName(name, compositeNameInNamespace);
        String nameString = name.toString();
        try {
            prepareJNDICall();
            return dirService.lookup(nameString, false);
        } catch (Throwable e) {
            return handleLookupException(e);
        } finally {
            cleanupJNDICall();
        }
    }

    /**
     * Delegates cache removal for the given link name to the current directory service.
     */
    @Override
    public void removeCache(String dynamicLinkName) {
        dirService.removeCache(dynamicLinkName);
    }
}
