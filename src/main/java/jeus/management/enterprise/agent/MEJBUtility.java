package jeus.management.enterprise.agent;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.NotCompliantMBeanException;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;

import jeus.management.JMXManagerException;
import jeus.management.RemoteMBeanServerFactory;
import jeus.util.IllegalJeusSystemNameException;
import jeus.util.StringUtil;
import jeus.util.properties.JeusJMXPropertyValues;

/**
 * The management connection of a server process: the MBeans of the process, reached through its
 * MBean server. The cluster checker set by the process tells which nodes are working.
 */
public class MEJBUtility implements MBeanServerConnection {
    private static MBeanServer mbeanServer;
    private static ClusterChecker clusterChecker;
    private static String serverName;

    private static volatile boolean notRetry;

    private MBeanServerConnection target;
    /** the JNDI environment a remote connection was made with; null for the local one */
    private final Hashtable env;
    /** manager name to the connection to its MBean server */
    private final Map remoteServers = new HashMap();

    private MEJBUtility(MBeanServerConnection target) {
        this(target, null);
    }

    private MEJBUtility(MBeanServerConnection target, Hashtable env) {
        this.target = target;
        this.env = env;
    }

    /**
     * The connection to the MBean server of the manager the JNDI environment names (its provider
     * URL), found through the connector reference the manager bound, or to the connectors the
     * environment lists under JmxMPMBeanServerChecker.JMXServiceURL_KEY. A call that fails with an
     * IOException connects again once and is repeated, unless setNotRetry(true) is in force.
     */
    public static MEJBUtility getMEJBUtility(Hashtable env) throws JMXManagerException {
        Hashtable copy = new Hashtable(env);
        try {
            return new MEJBUtility(connect(copy), copy);
        } catch (JMXManagerException e) {
            throw e;
        } catch (IOException e) {
            throw new JMXManagerException("fail to connect to the MBean server", e);
        }
    }

    /** by the service URLs the environment lists, else through the naming service */
    private static MBeanServerConnection connect(Hashtable env) throws IOException {
        Map services = (Map) env.get(JmxMPMBeanServerChecker.JMXServiceURL_KEY);
        if (services != null) {
            Hashtable connectorEnv = new Hashtable(env);
            connectorEnv.remove(JmxMPMBeanServerChecker.JMXServiceURL_KEY);
            return JmxMPMBeanServerChecker.connect(services, connectorEnv);
        }
        return RemoteMBeanServerFactory.getMBeanServer(env);
    }

    /**
     * While true, a failed remote call is not repeated: for calls expected to lose the
     * connection, such as a down.
     */
    public static void setNotRetry(boolean value) {
        notRetry = value;
    }

    /**
     * The MBean server of the named manager (a node, or a container "node_container"): this
     * connection for this process's own name, else the connector the manager bound under
     * "mgmt/rmbs/" + name, looked up in the naming service of its node.
     */
    public MBeanServerConnection getRemoteMBeanServer(String managerName) throws IOException {
        if (managerName == null || managerName.equals(serverName)) {
            return this;
        }
        // a connection runs its calls as the subject current when it was made: another subject gets its own
        String key = managerName + "/" + currentSubject();
        synchronized (remoteServers) {
            MBeanServerConnection server = (MBeanServerConnection) remoteServers.get(key);
            if (server != null) {
                return server;
            }
            Hashtable jndiEnv = new Hashtable();
            jndiEnv.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
            jndiEnv.put(Context.URL_PKG_PREFIXES, "jeus.jndi.jns.url");
            // a remote connection's containers are bound in the naming server it was made through
            jndiEnv.put(Context.PROVIDER_URL, env != null && env.get(Context.PROVIDER_URL) != null
                    ? env.get(Context.PROVIDER_URL) : nodeOf(managerName));
            Context context = null;
            try {
                context = new InitialContext(jndiEnv);
                JMXConnector connector = (JMXConnector) context.lookup("mgmt/rmbs/" + managerName);
                connector.connect();
                server = connector.getMBeanServerConnection();
                // a connection that closes or fails (its process went down) is made again when next asked for
                final String name = key;
                final MBeanServerConnection connected = server;
                connector.addConnectionNotificationListener(new NotificationListener() {
                    public void handleNotification(Notification notification, Object handback) {
                        if (JMXConnectionNotification.CLOSED.equals(notification.getType())
                                || JMXConnectionNotification.FAILED.equals(notification.getType())) {
                            synchronized (remoteServers) {
                                remoteServers.remove(name, connected);
                            }
                        }
                    }
                }, null, null);
            } catch (NamingException e) {
                throw (IOException) new IOException("no JMX connector of " + managerName).initCause(e);
            } finally {
                if (context != null) {
                    try {
                        context.close();
                    } catch (NamingException e) {
                        // the connector has been looked up already
                    }
                }
            }
            remoteServers.put(key, server);
            return server;
        }
    }

    /**
     * The connection holding the MBean: the MBean server of the manager its JMXManager key names
     * (this connection's own when it names none or this process, or when this remote connection's
     * server holds it).
     */
    private MBeanServerConnection on(ObjectName name) throws IOException {
        String manager = name.getKeyProperty("JMXManager");
        if (manager == null || manager.equals(serverName) || env != null && target.isRegistered(name)) {
            return target;
        }
        return getRemoteMBeanServer(manager);
    }

    private static String currentSubject() throws IOException {
        try {
            jeus.security.base.Subject subject = jeus.security.spi.LoginService.getCurrentSubject();
            return subject == null ? "" : subject.getDomainName() + "/" + subject.getPrincipal();
        } catch (jeus.security.base.SecurityException e) {
            throw (IOException) new IOException(e.getMessage()).initCause(e);
        }
    }

    /** the node of a container name ("node_container"); a node manager's name is its node */
    private static String nodeOf(String managerName) {
        try {
            return StringUtil.getNodeNameFromContainerName(managerName);
        } catch (IllegalJeusSystemNameException e) {
            return managerName;
        }
    }

    /** true when the failed call may be made again on a new connection */
    private boolean reconnect() {
        if (env == null || notRetry) {
            return false;
        }
        try {
            target = connect(env);
            return true;
        } catch (IOException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The connection to this process's MBeans: the MBean server set here, else the one the JMX
     * manager of the process started;
     * in a process without either, the node that the system property java.naming.provider.url names.
     */
    public static MEJBUtility getMEJBUtility() throws JMXManagerException {
        MBeanServer server = mbeanServer != null ? mbeanServer : JeusJMXPropertyValues.mBeanServer;
        if (server == null) {
            // a process with no MBean server of its own: the node its naming provider URL names
            String provider = System.getProperty(Context.PROVIDER_URL);
            if (provider == null) {
                throw new JMXManagerException("no MBean server has been started in this process");
            }
            Hashtable env = new Hashtable();
            env.put(Context.PROVIDER_URL, provider);
            return getMEJBUtility(env);
        }
        return new MEJBUtility(server);
    }

    /** Forgets the MBean server, the cluster checker and the server name set here. */
    public static void clear() {
        mbeanServer = null;
        clusterChecker = null;
        serverName = null;
    }

    public static void setMBeanServer(MBeanServer server) {
        mbeanServer = server;
    }

    public static void setClusterChecker(ClusterChecker checker) {
        clusterChecker = checker;
    }

    public static ClusterChecker getClusterChecker() {
        return clusterChecker;
    }

    /** the name of the server this process is (a node, or a container) */
    public static void setServerName(String name) {
        serverName = name;
    }

    public static String getServerName() {
        return serverName;
    }

    public ObjectInstance createMBean(String className, ObjectName name) throws ReflectionException,
            InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException,
            IOException {
        return target.createMBean(className, name);
    }

    public ObjectInstance createMBean(String className, ObjectName name, ObjectName loaderName)
            throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException,
            NotCompliantMBeanException, InstanceNotFoundException, IOException {
        return target.createMBean(className, name, loaderName);
    }

    public ObjectInstance createMBean(String className, ObjectName name, Object[] params, String[] signature)
            throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException,
            NotCompliantMBeanException, IOException {
        return target.createMBean(className, name, params, signature);
    }

    public ObjectInstance createMBean(String className, ObjectName name, ObjectName loaderName, Object[] params,
                                      String[] signature) throws ReflectionException, InstanceAlreadyExistsException,
            MBeanRegistrationException, MBeanException, NotCompliantMBeanException, InstanceNotFoundException,
            IOException {
        return target.createMBean(className, name, loaderName, params, signature);
    }

    public void unregisterMBean(ObjectName name) throws InstanceNotFoundException, MBeanRegistrationException,
            IOException {
        on(name).unregisterMBean(name);
    }

    public ObjectInstance getObjectInstance(ObjectName name) throws InstanceNotFoundException, IOException {
        return on(name).getObjectInstance(name);
    }

    public Set<ObjectInstance> queryMBeans(ObjectName name, QueryExp query) throws IOException {
        return target.queryMBeans(name, query);
    }

    /** the names on this connection and, for a remote one, on the containers its node managers list */
    public Set<ObjectName> queryNames(ObjectName name, QueryExp query) throws IOException {
        Set<ObjectName> names = new HashSet<ObjectName>(target.queryNames(name, query));
        for (Iterator i = (env == null ? new HashSet() : containerServers()).iterator(); i.hasNext();) {
            names.addAll(((MBeanServerConnection) i.next()).queryNames(name, query));
        }
        return names;
    }

    /** the MBean servers of the containers (J2EEServers) the node managers on this connection list */
    private Set containerServers() throws IOException {
        Set servers = new HashSet();
        try {
            for (Iterator i = target.queryNames(new ObjectName("JEUS:j2eeType=JeusManager,*"), null).iterator(); i.hasNext();) {
                ObjectName[] containers = (ObjectName[]) target.getAttribute((ObjectName) i.next(), "j2eeServerNames");
                for (int k = 0; containers != null && k < containers.length; k++) {
                    String manager = containers[k].getKeyProperty("JMXManager");
                    if (manager != null && !manager.equals(serverName)) {
                        servers.add(getRemoteMBeanServer(manager));
                    }
                }
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw (IOException) new IOException("cannot list the containers").initCause(e);
        }
        return servers;
    }

    public boolean isRegistered(ObjectName name) throws IOException {
        return on(name).isRegistered(name);
    }

    public Integer getMBeanCount() throws IOException {
        return target.getMBeanCount();
    }

    public Object getAttribute(ObjectName name, String attribute) throws MBeanException, AttributeNotFoundException,
            InstanceNotFoundException, ReflectionException, IOException {
        try {
            return on(name).getAttribute(name, attribute);
        } catch (IOException e) {
            if (!reconnect()) {
                throw e;
            }
            return on(name).getAttribute(name, attribute);
        }
    }

    public AttributeList getAttributes(ObjectName name, String[] attributes) throws InstanceNotFoundException,
            ReflectionException, IOException {
        return on(name).getAttributes(name, attributes);
    }

    public void setAttribute(ObjectName name, Attribute attribute) throws InstanceNotFoundException,
            AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException,
            IOException {
        on(name).setAttribute(name, attribute);
    }

    public AttributeList setAttributes(ObjectName name, AttributeList attributes) throws InstanceNotFoundException,
            ReflectionException, IOException {
        return on(name).setAttributes(name, attributes);
    }

    public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
            throws InstanceNotFoundException, MBeanException, ReflectionException, IOException {
        try {
            return on(name).invoke(name, operationName, params, signature);
        } catch (IOException e) {
            if (!reconnect()) {
                throw e;
            }
            return on(name).invoke(name, operationName, params, signature);
        }
    }

    public String getDefaultDomain() throws IOException {
        return target.getDefaultDomain();
    }

    public String[] getDomains() throws IOException {
        return target.getDomains();
    }

    public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
                                        Object handback) throws InstanceNotFoundException, IOException {
        on(name).addNotificationListener(name, listener, filter, handback);
    }

    public void addNotificationListener(ObjectName name, ObjectName listener, NotificationFilter filter,
                                        Object handback) throws InstanceNotFoundException, IOException {
        on(name).addNotificationListener(name, listener, filter, handback);
    }

    public void removeNotificationListener(ObjectName name, ObjectName listener) throws InstanceNotFoundException,
            ListenerNotFoundException, IOException {
        on(name).removeNotificationListener(name, listener);
    }

    public void removeNotificationListener(ObjectName name, ObjectName listener, NotificationFilter filter,
                                           Object handback) throws InstanceNotFoundException,
            ListenerNotFoundException, IOException {
        on(name).removeNotificationListener(name, listener, filter, handback);
    }

    public void removeNotificationListener(ObjectName name, NotificationListener listener)
            throws InstanceNotFoundException, ListenerNotFoundException, IOException {
        on(name).removeNotificationListener(name, listener);
    }

    public void removeNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
                                           Object handback) throws InstanceNotFoundException,
            ListenerNotFoundException, IOException {
        on(name).removeNotificationListener(name, listener, filter, handback);
    }

    public MBeanInfo getMBeanInfo(ObjectName name) throws InstanceNotFoundException, IntrospectionException,
            ReflectionException, IOException {
        return on(name).getMBeanInfo(name);
    }

    public boolean isInstanceOf(ObjectName name, String className) throws InstanceNotFoundException, IOException {
        return on(name).isInstanceOf(name, className);
    }
}
