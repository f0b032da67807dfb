package jeus.management.remote;

import java.io.IOException;
import java.util.Hashtable;

import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import jeus.management.remote.jeusmp.ClientProvider;
import jeus.management.remote.jeusmp.JeusmpSubjectForwarder;
import jeus.util.properties.JeusJMXPropertyValues;
import jeus.util.properties.JeusNetPropertyValues;

/**
 * Exports the process's MBean server through a JMX message protocol (JMXMP) connector.
 */
public class JeusMPUtility {
    /**
     * Starts a connector server on the given port of this host under the URL path. Port 0 means
     * no fixed port: one is chosen, and the caller publishes the address the server reports
     * (getAddress). A client that connects through JeusmpConnectorFactory brings its subject, for
     * which its calls run (ClientProvider, ServerProvider). The base port is the port of the process's own listener, which a connector of
     * its own cannot take; it is not bound here.
     */
    public static JMXConnectorServer exportJeusMPConnector(int port, int basePort, String urlPath, Hashtable env)
            throws IOException {
        JMXServiceURL url = new JMXServiceURL("jmxmp", JeusNetPropertyValues.LOCAL_HOSTADDRESS, port, urlPath);
        env.put("jmx.remote.profiles", ClientProvider.PROFILE);
        env.put("jmx.remote.profile.provider.pkgs", "jeus.management.remote");
        JMXConnectorServer cs = JMXConnectorServerFactory.newJMXConnectorServer(url, env,
                JeusJMXPropertyValues.mBeanServer);
        cs.setMBeanServerForwarder(JeusmpSubjectForwarder.create());
        cs.start();
        return cs;
    }
}
