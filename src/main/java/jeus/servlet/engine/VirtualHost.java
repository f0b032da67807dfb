package jeus.servlet.engine;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jeus.management.j2ee.WebModule;
import jeus.management.j2ee.servlet.ContextGroupMo;
import jeus.security.base.Policy;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.servlet.deployment.descriptor.VirtualHostDescriptor;
import jeus.servlet.property.ContextGroupProperties;
import jeus.servlet.property.WebProperties;

/**
 * A virtual host of a context group: the contexts served to requests for its host names, by
 * context path. A request path goes to the context with the longest context path it starts with;
 * the root context ("/") takes what no other context takes.
 */
public class VirtualHost {

    private final ContextGroup contextGroup;

    private final VirtualHostDescriptor descriptor;

    /** context path ("" for the root) to context */
    private final Hashtable contexts = new Hashtable();

    private WebProperties properties;

    public VirtualHost(ContextGroup contextGroup, VirtualHostDescriptor descriptor) {
        this.contextGroup = contextGroup;
        this.descriptor = descriptor;
    }

    /**
     * Registers the host with its group and starts the contexts its descriptor lists. A context
     * that fails to start is logged and left out; the others still start.
     *
     * @param enableDefaultContext whether the group serves a root context of its own; the
     *            contexts this host lists are started either way
     */
    public void init(boolean configByXML, boolean enableDefaultContext, ContextGroupMo contextGroupMo)
            throws StartingException {
        contextGroup.mapVirtualHost(descriptor.getHostNames(), this);
        Vector descs = descriptor.getContextDescriptors();
        if (descs == null) {
            return;
        }
        for (Enumeration e = descs.elements(); e.hasMoreElements();) {
            ContextDescriptor ctxDesc = (ContextDescriptor) e.nextElement();
            try {
                addContext(configByXML, contextGroupMo, ctxDesc, null, null, null);
            } catch (StartingException se) {
                Context.logger.log(java.util.logging.Level.SEVERE, "failed to start context "
                        + ctxDesc.getContextName() + " of virtual host " + getVirtualHostName(), se);
            }
        }
    }

    /**
     * Makes, registers, initializes and starts a context of this host.
     *
     * @return the started context
     */
    public Context addContext(boolean configByXML, ContextGroupMo contextGroupMo, ContextDescriptor ctxDesc,
            Policy policy, ClassLoader classLoader, WebModule webModule) throws StartingException {
        if (webModule == null && contextGroupMo != null) {
            // a context of the group's own configuration gets its module MBean under the group
            try {
                webModule = (WebModule) WebModule.createMBean(ctxDesc.getContextName(),
                        contextGroupMo.getObjectName(), null, true);
            } catch (Exception e) {
                Context.logger.log(java.util.logging.Level.WARNING, "failed to register the web module MBean of "
                        + ctxDesc.getContextName(), e);
            }
        }
        Context context = new Context(this, ctxDesc);
        if (webModule != null) {
            webModule.setContext(context);
        }
        contextGroup.registerContextName(ctxDesc.getContextName(), context);
        try {
            context.init(configByXML, null, policy, classLoader, webModule);
            contexts.put(key(context.getContextPath()), context);
            context.execStart();
        } catch (StartingException se) {
            contextGroup.unregisterContextName(ctxDesc.getContextName());
            contexts.remove(key(context.getContextPath()));
            throw se;
        }
        return context;
    }

    /** Serves a context of another host on this host too. */
    public void addContext(ContextDescriptor ctxDesc, Context context) {
        contexts.put(key(context.getContextPath()), context);
    }

    public Context removeContext(String contextPath) {
        return (Context) contexts.remove(key(contextPath));
    }

    private static String key(String contextPath) {
        if (contextPath == null || contextPath.equals("/")) {
            return "";
        }
        return contextPath.endsWith("/") ? contextPath.substring(0, contextPath.length() - 1) : contextPath;
    }

    /**
     * The context of a request path: the longest context path that is the path or a leading
     * part of it ending at a '/', else the root context; null when there is neither.
     */
    public Context getContextByPath(String path) {
        if (path == null) {
            return null;
        }
        String p = key(path);
        while (true) {
            Context ctx = (Context) contexts.get(p);
            if (ctx != null) {
                return ctx;
            }
            int slash = p.lastIndexOf('/');
            if (slash < 0) {
                return null;
            }
            p = p.substring(0, slash);
        }
    }

    /** the context of the path on this host, else on the group's default host */
    public Context getContextByPathFromVirtualHost(String path) {
        return contextGroup.getContextByPathFromVirtualHost(this, path);
    }

    public ContextGroup getContextGroup() {
        return contextGroup;
    }

    public VirtualHostDescriptor getDescriptor() {
        return descriptor;
    }

    public String getVirtualHostName() {
        return descriptor.getVirtualHostName();
    }

    public boolean isDefaultVirtualHost() {
        return descriptor.isDefaultVirtualHost();
    }

    /** the JSP settings of the group, which the contexts of the host copy and extend */
    public Hashtable getJSPConfig() {
        Hashtable conf = contextGroup.getJSPConfig();
        return conf == null ? new Hashtable() : conf;
    }

    /** the group's web properties overlaid with those of the host's descriptor (at group scope) */
    public synchronized WebProperties getVirtualHostProperties() {
        if (properties == null) {
            WebProperties groupProps = contextGroup.getContextGroupProperties();
            if (groupProps == null) {
                return null;
            }
            properties = new ContextGroupProperties(groupProps.properties);
            if (descriptor.getProperties() != null) {
                properties.init(descriptor.getProperties());
            }
        }
        return properties;
    }

    /** Forgets the contexts (they are terminated by their group). */
    public void destroy() {
        contexts.clear();
    }

    public String toString() {
        return "VirtualHost[" + getVirtualHostName() + "]";
    }
}
