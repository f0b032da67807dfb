package jeus.management.enterprise.agent;

import java.io.IOException;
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
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

import jeus.management.JMXManagerException;
import jeus.util.properties.JeusJMXPropertyValues;

/**
 * The management connection of a server process: the MBeans of the process, reached through its
 * MBean server. The cluster checker set by the process tells which nodes are working.
 */
public class MEJBUtility implements MBeanServerConnection {
    private static MBeanServer mbeanServer;
    private static ClusterChecker clusterChecker;
    private static String serverName;

    private final MBeanServerConnection target;

    private MEJBUtility(MBeanServerConnection target) {
        this.target = target;
    }

    /**
     * The connection to this process's MBeans: the MBean server set here, else the one the JMX
     * manager of the process started.
     */
    public static MEJBUtility getMEJBUtility() throws JMXManagerException {
        MBeanServer server = mbeanServer != null ? mbeanServer : JeusJMXPropertyValues.mBeanServer;
        if (server == null) {
            throw new JMXManagerException("no MBean server has been started in this process");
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
        target.unregisterMBean(name);
    }

    public ObjectInstance getObjectInstance(ObjectName name) throws InstanceNotFoundException, IOException {
        return target.getObjectInstance(name);
    }

    public Set<ObjectInstance> queryMBeans(ObjectName name, QueryExp query) throws IOException {
        return target.queryMBeans(name, query);
    }

    public Set<ObjectName> queryNames(ObjectName name, QueryExp query) throws IOException {
        return target.queryNames(name, query);
    }

    public boolean isRegistered(ObjectName name) throws IOException {
        return target.isRegistered(name);
    }

    public Integer getMBeanCount() throws IOException {
        return target.getMBeanCount();
    }

    public Object getAttribute(ObjectName name, String attribute) throws MBeanException, AttributeNotFoundException,
            InstanceNotFoundException, ReflectionException, IOException {
        return target.getAttribute(name, attribute);
    }

    public AttributeList getAttributes(ObjectName name, String[] attributes) throws InstanceNotFoundException,
            ReflectionException, IOException {
        return target.getAttributes(name, attributes);
    }

    public void setAttribute(ObjectName name, Attribute attribute) throws InstanceNotFoundException,
            AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException,
            IOException {
        target.setAttribute(name, attribute);
    }

    public AttributeList setAttributes(ObjectName name, AttributeList attributes) throws InstanceNotFoundException,
            ReflectionException, IOException {
        return target.setAttributes(name, attributes);
    }

    public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
            throws InstanceNotFoundException, MBeanException, ReflectionException, IOException {
        return target.invoke(name, operationName, params, signature);
    }

    public String getDefaultDomain() throws IOException {
        return target.getDefaultDomain();
    }

    public String[] getDomains() throws IOException {
        return target.getDomains();
    }

    public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
                                        Object handback) throws InstanceNotFoundException, IOException {
        target.addNotificationListener(name, listener, filter, handback);
    }

    public void addNotificationListener(ObjectName name, ObjectName listener, NotificationFilter filter,
                                        Object handback) throws InstanceNotFoundException, IOException {
        target.addNotificationListener(name, listener, filter, handback);
    }

    public void removeNotificationListener(ObjectName name, ObjectName listener) throws InstanceNotFoundException,
            ListenerNotFoundException, IOException {
        target.removeNotificationListener(name, listener);
    }

    public void removeNotificationListener(ObjectName name, ObjectName listener, NotificationFilter filter,
                                           Object handback) throws InstanceNotFoundException,
            ListenerNotFoundException, IOException {
        target.removeNotificationListener(name, listener, filter, handback);
    }

    public void removeNotificationListener(ObjectName name, NotificationListener listener)
            throws InstanceNotFoundException, ListenerNotFoundException, IOException {
        target.removeNotificationListener(name, listener);
    }

    public void removeNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
                                           Object handback) throws InstanceNotFoundException,
            ListenerNotFoundException, IOException {
        target.removeNotificationListener(name, listener, filter, handback);
    }

    public MBeanInfo getMBeanInfo(ObjectName name) throws InstanceNotFoundException, IntrospectionException,
            ReflectionException, IOException {
        return target.getMBeanInfo(name);
    }

    public boolean isInstanceOf(ObjectName name, String className) throws InstanceNotFoundException, IOException {
        return target.isInstanceOf(name, className);
    }
}
