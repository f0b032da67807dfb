package jeus.management;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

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
        return (ObjectName[]) connection.queryNames(pattern, null).toArray(new ObjectName[0]);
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
