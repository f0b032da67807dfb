package jeus.management;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import jeus.deploy.TargetModuleIDImpl;

import jeus.util.IllegalJeusSystemNameException;
import jeus.util.StringUtil;

/**
 * Helpers for the server's MBean names and for calling MBeans through their interfaces.
 */
public class JMXUtility {
    /** the domain of every server MBean name */
    public static final String DOMAIN = "JEUS";

    private static ObjectName nodeObjectName;

    /**
     * A proxy that calls the MBean through the given interface over the connection; with
     * notificationBroadcaster, it also takes notification listeners.
     */
    public static <T> T getProxy(MBeanServerConnection connection, ObjectName name, Class<T> mbeanInterface,
                                 boolean notificationBroadcaster) {
        return MBeanServerInvocationHandler.newProxyInstance(connection, name, mbeanInterface, notificationBroadcaster);
    }

    /** One proxy per name, in the order of the names, each as getProxy makes it. */
    public static <T> T[] getProxy(MBeanServerConnection connection, ObjectName[] names, Class<T> mbeanInterface,
                                   boolean notificationBroadcaster) {
        T[] proxies = (T[]) Array.newInstance(mbeanInterface, names.length);
        for (int i = 0; i < names.length; i++) {
            proxies[i] = getProxy(connection, names[i], mbeanInterface, notificationBroadcaster);
        }
        return proxies;
    }

    /** The names of every JTAResource MBean registered in the server. */
    public static ObjectName[] queryJTAResources(MBeanServerConnection connection) throws IOException {
        ObjectName pattern;
        try {
            pattern = new ObjectName(DOMAIN + ":j2eeType=JTAResource,*");
        } catch (MalformedObjectNameException e) {
            throw new IllegalStateException(e);
        }
        return connection.queryNames(pattern, null).toArray(new ObjectName[0]);
    }

    /** the types of the objects deployed on their own: applications and standalone modules */
    private static final String[] DEPLOYED_TYPES = {"J2EEApplication", "EJBModule", "WebModule",
            "ResourceAdapterModule", "AppClientModule"};

    /** The node manager MBean of the node. */
    public static ObjectName queryJeusManager(MBeanServerConnection connection, String nodeName)
            throws IOException {
        return queryExisting(connection, "j2eeType=JeusManager,name=" + quoteIfNeeded(nodeName));
    }

    /** The J2EEServer MBean of the container. */
    public static ObjectName queryJ2EEServer(MBeanServerConnection connection, String containerName)
            throws IOException, InstanceNotFoundException {
        return queryOne(connection, "j2eeType=J2EEServer,name=" + quoteIfNeeded(containerName));
    }

    /**
     * The log service of the container of the node, or with no container the node's own (the one
     * without a J2EEServer, or whose J2EEServer key is "null").
     */
    public static ObjectName queryLogService(MBeanServerConnection connection, String nodeName, String containerName)
            throws IOException {
        String pattern = "j2eeType=JeusService,jeusType=JeusLogService,JeusManager=" + quoteIfNeeded(nodeName);
        if (containerName != null) {
            return queryExisting(connection, pattern + ",J2EEServer=" + quoteIfNeeded(containerName));
        }
        Set names = connection.queryNames(pattern(pattern), null);
        for (Iterator i = names.iterator(); i.hasNext();) {
            ObjectName name = (ObjectName) i.next();
            String server = name.getKeyProperty("J2EEServer");
            if (server == null || server.equals("null")) {
                return name;
            }
        }
        throw new IOException("no log service of node " + nodeName, new InstanceNotFoundException(pattern));
    }

    /** The applications (EARs) deployed on the container. */
    public static ObjectName[] queryJ2EEApplications(MBeanServerConnection connection, String containerName)
            throws IOException, IllegalJeusSystemNameException {
        // a container is named "node_container"
        StringUtil.getNodeNameFromContainerName(containerName);
        Set names = connection.queryNames(pattern("j2eeType=J2EEApplication,J2EEServer=" + quoteIfNeeded(containerName)), null);
        return (ObjectName[]) names.toArray(new ObjectName[0]);
    }

    /**
     * The objects deployed on their own (applications and standalone modules, not the modules of
     * an application) on the container. Each argument given narrows the result: the node, the
     * j2eeType, the name.
     */
    public static ObjectName[] queryJ2EEDeployedApplications(MBeanServerConnection connection, String nodeName,
            String containerName, String j2eeType, String name) throws IOException {
        return queryDeployed(connection, nodeName, containerName, j2eeType, name, false);
    }

    /**
     * Every deployed object (applications and all modules, those of applications included) on the
     * container, narrowed as queryJ2EEDeployedApplications is.
     */
    public static ObjectName[] queryJ2EEDeployedObjects(MBeanServerConnection connection, String nodeName,
            String containerName, String j2eeType, String name) throws IOException {
        return queryDeployed(connection, nodeName, containerName, j2eeType, name, true);
    }

    private static ObjectName[] queryDeployed(MBeanServerConnection connection, String nodeName,
            String containerName, String j2eeType, String name, boolean embedded) throws IOException {
        List result = new ArrayList();
        String[] types = j2eeType == null ? DEPLOYED_TYPES : new String[] {j2eeType};
        for (int t = 0; t < types.length; t++) {
            Set names = connection.queryNames(pattern(keys(new String[] {"j2eeType", "J2EEServer", "JeusManager", "name"},
                    new String[] {types[t], containerName, nodeName, name})), null);
            for (Iterator i = names.iterator(); i.hasNext();) {
                ObjectName found = (ObjectName) i.next();
                String application = found.getKeyProperty("J2EEApplication");
                if (embedded || types[t].equals("J2EEApplication") || application == null || application.equals("null")) {
                    result.add(found);
                }
            }
        }
        return (ObjectName[]) result.toArray(new ObjectName[0]);
    }

    /**
     * The MBeans of the server with the given keys; a null key is not looked at.
     *
     * @return the names found, or null when there are none
     */
    public static ObjectName[] queryMBean(MBeanServerConnection connection, String containerName, String j2eeType,
            String jeusType, String name, String applicationName, String moduleName) throws IOException {
        Set names = connection.queryNames(pattern(keys(
                new String[] {"J2EEServer", "j2eeType", "jeusType", "name", "J2EEApplication", "J2EEModule"},
                new String[] {containerName, j2eeType, jeusType, name, applicationName, moduleName})), null);
        return names.isEmpty() ? null : (ObjectName[]) names.toArray(new ObjectName[0]);
    }

    /** "k1=v1,k2=v2" of the keys whose value is given */
    private static String keys(String[] keys, String[] values) {
        StringBuilder pattern = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null) {
                pattern.append(pattern.length() == 0 ? "" : ",").append(keys[i]).append('=')
                        .append(quoteIfNeeded(values[i]));
            }
        }
        return pattern.toString();
    }

    /**
     * Invokes the operation on the MBean of the deployed module: the one the id names, or else
     * the deployed object of the id's module name.
     */
    public static Object invokeWithTargetModuleID(MBeanServerConnection connection, TargetModuleID moduleId,
            String operation, Object[] params, String[] signature) throws IOException, InstanceNotFoundException,
            MBeanException, ReflectionException {
        ObjectName name;
        if (moduleId instanceof TargetModuleIDImpl) {
            name = ((TargetModuleIDImpl) moduleId).getObjectName();
        } else {
            ObjectName[] names = queryJ2EEDeployedObjects(connection, null, null, null, moduleId.getModuleID());
            if (names.length == 0) {
                throw new InstanceNotFoundException("no deployed module " + moduleId.getModuleID());
            }
            name = names[0];
        }
        return connection.invoke(name, operation, params == null ? new Object[0] : params,
                signature == null ? new String[0] : signature);
    }

    /** the j2eeType key of the name, or null */
    public static String getJ2eeType(ObjectName name) {
        return name.getKeyProperty("j2eeType");
    }

    /** the names as strings, in the order of the list */
    public static String[] getAsStringArray(List<ObjectName> names) {
        String[] result = new String[names.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = names.get(i).toString();
        }
        return result;
    }

    private static ObjectName pattern(String keys) {
        try {
            return new ObjectName(DOMAIN + ":" + keys + (keys.length() == 0 ? "*" : ",*"));
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(keys, e);
        }
    }

    /** as queryOne, an absent MBean failing the query as I/O does (the callers handle only I/O) */
    private static ObjectName queryExisting(MBeanServerConnection connection, String keys) throws IOException {
        try {
            return queryOne(connection, keys);
        } catch (InstanceNotFoundException e) {
            throw new IOException("no MBean " + keys, e);
        }
    }

    private static ObjectName queryOne(MBeanServerConnection connection, String keys)
            throws IOException, InstanceNotFoundException {
        Set names = connection.queryNames(pattern(keys), null);
        if (names.isEmpty()) {
            throw new InstanceNotFoundException(keys);
        }
        return (ObjectName) names.iterator().next();
    }

    private static String quoteIfNeeded(String value) {
        return needsQuote(value) ? ObjectName.quote(value) : value;
    }

    /**
     * The name "JEUS:key=value,..." of the given keys. j2eeType, name and jeusType come first, then
     * the keys in order (when given), then the others in alphabetical order. Values that
     * ObjectName does not take as they are get quoted.
     */
    public static String makeObjectNameFromMap(Map properties, String[] order) {
        List keys = new ArrayList();
        String[] first = {"j2eeType", "name", "jeusType"};
        for (int i = 0; i < first.length; i++) {
            if (properties.containsKey(first[i])) {
                keys.add(first[i]);
            }
        }
        if (order != null) {
            for (int i = 0; i < order.length; i++) {
                if (properties.containsKey(order[i]) && !keys.contains(order[i])) {
                    keys.add(order[i]);
                }
            }
        }
        List rest = new ArrayList();
        for (Iterator i = properties.keySet().iterator(); i.hasNext();) {
            Object key = i.next();
            if (!keys.contains(key)) {
                rest.add(key);
            }
        }
        Collections.sort(rest);
        keys.addAll(rest);

        StringBuilder name = new StringBuilder(DOMAIN).append(':');
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                name.append(',');
            }
            String value = String.valueOf(properties.get(keys.get(i)));
            name.append(keys.get(i)).append('=').append(needsQuote(value) ? ObjectName.quote(value) : value);
        }
        return name.toString();
    }

    private static boolean needsQuote(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (",=:\"*?\n".indexOf(value.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** the jeusType key of the name, or null */
    public static String getJeusType(ObjectName name) {
        return name.getKeyProperty("jeusType");
    }

    /** Records the name of this process's node (or container server) MBean. */
    public static void setNodeObjectName(ObjectName name) {
        nodeObjectName = name;
    }

    public static ObjectName getNodeObjectName() {
        return nodeObjectName;
    }
}
