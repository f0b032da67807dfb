package jeus.container.namingenv;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Binds a component's naming environment into the naming service under the component's ENC root
 * (the jeus.jndi.enc.prefix of its execution context), where java:comp/env names are looked up.
 * Entries are bound locally to this JVM, and missing intermediate contexts are created.
 */
public class NamingEnvManager {
    private String envRoot = "";
    private NamingEnvironment namingEnvironment;
    private final List<String> boundNames = new ArrayList<String>();

    public void setEnvRoot(String envRoot) {
        this.envRoot = (envRoot == null) ? "" : envRoot;
    }

    public void setNamingEnvironment(NamingEnvironment namingEnvironment) {
        this.namingEnvironment = namingEnvironment;
    }

    private String getBindName(String name) {
        return envRoot.length() == 0 ? name : envRoot + "/" + name;
    }

    private static InitialContext getLocalContext() throws NamingException {
        Hashtable env = new Hashtable();
        env.put("jeus.jndi.jns.localbindings", "true");
        env.put("jeus.jndi.jns.forcedbindings", "true");
        return new InitialContext(env);
    }

    /**
     * Binds every entry that stands for an object, resolved with the server-specific descriptor
     * of the component.
     */
    public synchronized void bindAllEntries(EnvironmentContext context) throws NamingException, EnvironmentException {
        if (namingEnvironment == null) {
            return;
        }
        InitialContext ctx = getLocalContext();
        try {
            for (EnvRef entry : namingEnvironment.getEntries()) {
                Object obj = entry.getBindingObject(context);
                if (obj != null) {
                    String bindName = getBindName(entry.getName());
                    ctx.rebind(bindName, obj);
                    boundNames.add(bindName);
                }
            }
        } finally {
            ctx.close();
        }
    }

    /** Unbinds what bindAllEntries bound. */
    public synchronized void unbindAllEntries() throws NamingException {
        InitialContext ctx = getLocalContext();
        try {
            for (String name : boundNames) {
                ctx.unbind(name);
            }
            boundNames.clear();
        } finally {
            ctx.close();
        }
    }
}
