/*
 * Resolves java: names for a component: names under comp/env are mapped onto the current
 * component's ENC root and looked up through a new InitialContext built from this context's
 * environment, and a few fixed comp/ names give container objects. Looking up java: or java:comp,
 * or an env name bound to a subcontext, gives a new JavaURLContext whose base prefixes later
 * relative names. Names starting with java: ignore the base. Every write operation throws, and
 * listing works only under comp/env, done while the code subject is logged in.
 */
package jeus.jndi.jns.url.java;

import java.util.Hashtable;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

import jeus.jndi.JNSConstants;
import jeus.security.util.LoginUtil;
import jeus.util.ExecutionContext;

import org.omg.CORBA.ORB;

/**
 * The context of the java: URL scheme. java:comp/env names are looked up in the naming service
 * under the ENC root of the current component (the jeus.jndi.enc.prefix of the current execution
 * context), where the component's environment entries are bound; java:comp/UserTransaction,
 * java:comp/ORB, java:comp/EJBContext and java:comp/TimerService give the container's objects.
 * The name space is read-only.
 */
public class JavaURLContext implements Context {
    private static final String SCHEME = "java:";
    private static final String COMP = "comp";
    private static final String ENV = "comp/env";

    /** The ORB of this process, made on the first lookup of java:comp/ORB. */
    private static ORB orb;

    /**
     * Each context owns its own copy, so addToEnvironment changes only this context, not the
     * caller's table or child contexts already made.
     */
    protected Hashtable env;

    /** The java: name this context stands for, e.g. "comp/" for java:comp; "" for java:. */
    private final String base;

    public JavaURLContext(Hashtable env) {
        this(env, "");
    }

    private JavaURLContext(Hashtable env, String base) {
        // A null environment becomes an empty table.
        this.env = (env == null) ? new Hashtable() : (Hashtable) env.clone();
        this.base = base;
    }

    /** The name under java:, without leading or trailing slashes. */
    private String resolve(String name) {
        // For example, base "comp/" with name "env/jdbc/" gives "comp/env/jdbc", and "java:/comp/"
        // gives "comp".
        String n = name.startsWith(SCHEME) ? name.substring(SCHEME.length()) : base + name;
        while (n.startsWith("/")) {
            n = n.substring(1);
        }
        while (n.endsWith("/")) {
            n = n.substring(0, n.length() - 1);
        }
        return n;
    }

    /** The name under the ENC root of the current component for a name under java:comp/env. */
    private static String toEncName(String name) {
        // Precondition: name passed isEnvName. For example, root "app/ejb1" and "comp/env/jdbc/ds"
        // give rest "jdbc/ds" and the result "app/ejb1/jdbc/ds"; "comp/env" alone maps to the root
        // itself.
        String root = ExecutionContext.getExecutionContext().getENCJndiPrefix();
        String rest = name.substring(ENV.length());
        if (rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        // With an empty root, env names map straight to names at the top of the naming service.
        if (root.length() == 0) {
            return rest;
        }
        return rest.length() == 0 ? root : root + "/" + rest;
    }

    private static boolean isEnvName(String name) {
        // ENV must match a whole segment, so "comp/envx" is not an env name.
        return name.equals(ENV) || name.startsWith(ENV + "/");
    }

    /** A context of the naming service, with this context's environment. */
    protected Context getNamingContext() throws NamingException {
        // The default factory goes into a copy, so this context's own environment is unchanged and
        // a factory the caller set takes precedence.
        Hashtable e = (Hashtable) env.clone();
        if (e.get(Context.INITIAL_CONTEXT_FACTORY) == null) {
            e.put(Context.INITIAL_CONTEXT_FACTORY, JNSConstants.JNS_CONTEXT_FACTORY);
        }
        return new InitialContext(e);
    }

    public Object lookup(String name) throws NamingException {
        String n = resolve(name);
        if (n.length() == 0) {
            // The root and java:comp are views that exist only in this class, never in the naming
            // service.
            return new JavaURLContext(env, "");
        } else if (n.equals(COMP)) {
            return new JavaURLContext(env, COMP + "/");
        } else if (isEnvName(n)) {
            Object found = getNamingContext().lookup(toEncName(n));
            // A subcontext is wrapped again so that relative lookups on it keep going through the
            // ENC mapping. For example, "java:comp/env/jdbc" gives a context whose base is
            // "comp/env/jdbc/".
            return (found instanceof Context) ? new JavaURLContext(env, n + "/") : found;
        } else if (n.equals("comp/UserTransaction")) {
            return getUserTransaction();
        } else if (n.equals("comp/ORB")) {
            return getORB();
        } else if (n.equals("comp/EJBContext")) {
            return getEJBContext();
        } else if (n.equals("comp/TimerService")) {
            return getTimerService();
        }
        // This covers names outside comp as well as comp/ names not listed above, such as
        // "comp/foo".
        throw new NameNotFoundException(SCHEME + n + " is not bound");
    }

    /** The user transaction bound in the component's ENC root. */
    protected Object getUserTransaction() throws NamingException {
        // The same binding that java:comp/env/UserTransaction reaches.
        return getNamingContext().lookup(toEncName(ENV + "/UserTransaction"));
    }

    /** The ORB given in the environment (java.naming.corba.orb), else the ORB of this process. */
    protected Object getORB() {
        // An ORB given in the environment is returned as it is and never stored in the static
        // field.
        Object given = env.get(JNSConstants.CORBA_ORB_KEY);
        if (given != null) {
            return given;
        }
        // The class lock makes every instance in the process create and share a single ORB.
        synchronized (JavaURLContext.class) {
            if (orb == null) {
                System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
                orb = ORB.init(new String[0], null);
            }
            return orb;
        }
    }

    /**
     * Here both this and getTimerService fail; lookup reaches them only for the exact names
     * comp/EJBContext and comp/TimerService.
     */
    protected Object getEJBContext() throws NamingException {
        throw new NameNotFoundException("java:comp/EJBContext is not available");
    }

    protected Object getTimerService() throws NamingException {
        throw new NameNotFoundException("java:comp/TimerService is not available");
    }

    public Object lookup(Name name) throws NamingException {
        // Goes through the string form, so a CompositeName is resolved just as its slash-separated
        // text would be.
        return lookup(name.toString());
    }

    public Object lookupLink(String name) throws NamingException {
        String n = resolve(name);
        if (isEnvName(n)) {
            // Only env names use the naming service's lookupLink; any other name falls back to
            // lookup with the original string.
            return getNamingContext().lookupLink(toEncName(n));
        }
        return lookup(name);
    }

    public Object lookupLink(Name name) throws NamingException {
        return lookupLink(name.toString());
    }

    public NamingEnumeration list(String name) throws NamingException {
        String n = resolve(name);
        if (isEnvName(n)) {
            // java: and java:comp cannot be listed; only comp/env and names below it can.
            return listEnv(toEncName(n), false);
        }
        throw new OperationNotSupportedException("cannot list " + SCHEME + n);
    }

    public NamingEnumeration list(Name name) throws NamingException {
        return list(name.toString());
    }

    public NamingEnumeration listBindings(String name) throws NamingException {
        String n = resolve(name);
        if (isEnvName(n)) {
            return listEnv(toEncName(n), true);
        }
        throw new OperationNotSupportedException("cannot list " + SCHEME + n);
    }

    public NamingEnumeration listBindings(Name name) throws NamingException {
        return listBindings(name.toString());
    }

    /**
     * Lists a name of the component's own environment as the server's code: what the component
     * may look up, it may list, whoever the caller is.
     */
    private NamingEnumeration listEnv(String encName, boolean bindings) throws NamingException {
        // The logout in finally drops the code subject even when the listing throws.
        LoginUtil.loginCodeSubjectWithRuntimeException();
        try {
            Context context = getNamingContext();
            return bindings ? context.listBindings(encName) : context.list(encName);
        } finally {
            LoginUtil.logoutWithRuntimeException();
        }
    }

    private static NamingException readOnly() {
        return new OperationNotSupportedException("the java: name space is read-only");
    }

    /**
     * This and every other bind, rebind, unbind, rename, createSubcontext and destroySubcontext
     * variant throws readOnly().
     */
    public void bind(String name, Object obj) throws NamingException {
        throw readOnly();
    }

    public void bind(Name name, Object obj) throws NamingException {
        throw readOnly();
    }

    public void rebind(String name, Object obj) throws NamingException {
        throw readOnly();
    }

    public void rebind(Name name, Object obj) throws NamingException {
        throw readOnly();
    }

    public void unbind(String name) throws NamingException {
        throw readOnly();
    }

    public void unbind(Name name) throws NamingException {
        throw readOnly();
    }

    public void rename(String oldName, String newName) throws NamingException {
        throw readOnly();
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        throw readOnly();
    }

    public void destroySubcontext(String name) throws NamingException {
        throw readOnly();
    }

    public void destroySubcontext(Name name) throws NamingException {
        throw readOnly();
    }

    public Context createSubcontext(String name) throws NamingException {
        throw readOnly();
    }

    public Context createSubcontext(Name name) throws NamingException {
        throw readOnly();
    }

    public NameParser getNameParser(String name) throws NamingException {
        // The name argument is ignored; every parser splits on "/" as a CompositeName does.
        return new NameParser() {
            public Name parse(String n) throws NamingException {
                return new CompositeName(n);
            }
        };
    }

    public NameParser getNameParser(Name name) throws NamingException {
        return getNameParser(name.toString());
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        // The prefix is cloned, so the caller's Name is left unchanged. For example, prefix "comp"
        // and name "env/x" give "comp/env/x".
        return ((Name) prefix.clone()).addAll(name);
    }

    public String composeName(String name, String prefix) throws NamingException {
        return composeName(new CompositeName(name), new CompositeName(prefix)).toString();
    }

    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        // Returns the previous value, or null if there was none.
        return env.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) throws NamingException {
        return env.remove(propName);
    }

    public Hashtable getEnvironment() throws NamingException {
        // A copy, so the caller cannot change this context's environment.
        return (Hashtable) env.clone();
    }

    public void close() throws NamingException {
    }

    public String getNameInNamespace() throws NamingException {
        // The base keeps its trailing slash, so a subcontext at comp/env/jdbc reports
        // "java:comp/env/jdbc/", and the root reports "java:".
        return SCHEME + base;
    }
}
