package jeus.management.enterprise.agent;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import jeus.management.remote.jeusmp.ClientProvider;

/**
 * Connects to an MBean server by the JMX service URLs of its connectors (of a standalone server
 * that has no naming service to find them in). An environment holding JMXServiceURL_KEY makes
 * MEJBUtility.getMEJBUtility connect this way.
 */
public class JmxMPMBeanServerChecker {
    /** the key of the map (name to JMXServiceURL) of the connectors to try */
    public static final String JMXServiceURL_KEY = "jeus.management.jmxServiceURLs";

    /**
     * The connection of the first connector of the map that answers; it brings the subject logged
     * in on the connecting thread, as the connectors ask (JeusMPUtility, ClientProvider).
     */
    public static MBeanServerConnection connect(Map services, Map env) throws IOException {
        env.put("jmx.remote.profiles", ClientProvider.PROFILE);
        env.put("jmx.remote.profile.provider.pkgs", "jeus.management.remote");
        IOException last = null;
        for (Iterator i = services.values().iterator(); i.hasNext();) {
            JMXServiceURL url = (JMXServiceURL) i.next();
            try {
                return JMXConnectorFactory.connect(url, env).getMBeanServerConnection();
            } catch (IOException e) {
                last = e;
            }
        }
        throw last != null ? last : new IOException("no JMX service URL to connect to");
    }
}
