package jeus.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import jeus.net.impl.NodeInfo;
import jeus.util.properties.JeusNetPropertyValues;

/**
 * Names of nodes. A node has a virtual name (used in the descriptors and in the names of
 * containers and engines) and a real name "host:port" (its host and base port). The file
 * vhost.properties of the configuration home maps virtual names to real ones
 * ("node1=host1:9736"); a node it does not list is reached at the host of its name and the
 * local base port.
 */
public class VirtualDNS {
    private static Properties vhosts;

    /**
     * The local node's virtual name: "jeus.nodename" when set, else the name vhost.properties
     * maps to this machine or to loopback, else the local host name. Tools change it with
     * {@link #setLocalNode(String)}.
     */
    public static String LOCAL_VIRTUALNAME =
            JeusProperties.getSystemProperty("jeus.nodename", getLocalMappedName());

    /** the first name vhost.properties maps to this machine or to loopback, else the host name */
    static String getLocalMappedName() {
        Properties map = getVirtualHosts();
        for (Enumeration e = map.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            String real = map.getProperty(name).trim();
            int index = real.lastIndexOf(':');
            String host = index < 0 ? real : real.substring(0, index);
            if (host.equalsIgnoreCase("localhost") || host.startsWith("127.") || host.equals("[::1]")
                    || host.equals(JeusNetPropertyValues.LOCAL_HOSTNAME)
                    || host.equals(JeusNetPropertyValues.LOCAL_FULL_HOSTNAME)
                    || host.equals(JeusNetPropertyValues.LOCAL_HOSTADDRESS))
                return name;
        }
        return JeusNetPropertyValues.LOCAL_HOSTNAME;
    }

    private static synchronized Properties getVirtualHosts() {
        if (vhosts == null) {
            vhosts = new Properties();
            // "jeus.vhost.enabled=false" turns the mapping off
            File file = new File(JeusProperties.VHOST_PROPERTIES_PATH);
            if (!"false".equalsIgnoreCase(JeusProperties.VHOST_ENABLED) && file.isFile()) {
                try {
                    InputStream in = new FileInputStream(file);
                    try {
                        vhosts.load(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    // no mapping then
                }
            }
        }
        return vhosts;
    }

    /** makes nodeName the local node (for tools that act for a node) */
    public static void setLocalNode(String nodeName) {
        if (nodeName != null)
            LOCAL_VIRTUALNAME = nodeName;
    }

    /**
     * The real name "host:port" of a node: its mapping in vhost.properties, the name itself when
     * it has a port, or the name with the local base port.
     */
    public static String getRealNodeName(String nodeName) {
        String real = getVirtualHosts().getProperty(nodeName);
        if (real != null)
            return real.trim();
        if (nodeName.indexOf(':') >= 0)
            return nodeName;
        return nodeName + ":" + JeusPort.JeusBase;
    }

    /** the host and base port of a node, from its real name */
    public static NodeInfo getNodeInfo(String nodeName) {
        String real = getRealNodeName(nodeName);
        int index = real.lastIndexOf(':');
        return new NodeInfo(real.substring(0, index), Integer.parseInt(real.substring(index + 1).trim()));
    }

    /**
     * The virtual name of a node given by its real name "host:port": the name vhost.properties
     * maps to it, else that of its host (see getVirtualHostName).
     */
    public static String getVirtualNameFromServer(String realNodeName) {
        Properties map = getVirtualHosts();
        for (Enumeration e = map.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (map.getProperty(name).trim().equals(realNodeName))
                return name;
        }
        int index = realNodeName.lastIndexOf(':');
        return getVirtualHostName(index < 0 ? realNodeName : realNodeName.substring(0, index));
    }

    /**
     * The virtual name of the node on a host: the first name vhost.properties maps to that
     * host, the local node's name for the local host, else the host name itself.
     */
    public static String getVirtualHostName(String host) {
        Properties map = getVirtualHosts();
        for (Enumeration e = map.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            String real = map.getProperty(name).trim();
            int index = real.lastIndexOf(':');
            if ((index < 0 ? real : real.substring(0, index)).equals(host))
                return name;
        }
        if (host.equals(JeusNetPropertyValues.LOCAL_HOSTNAME) || host.equals(JeusNetPropertyValues.LOCAL_FULL_HOSTNAME)
                || host.equals(JeusNetPropertyValues.LOCAL_HOSTADDRESS))
            return LOCAL_VIRTUALNAME;
        return host;
    }
}
