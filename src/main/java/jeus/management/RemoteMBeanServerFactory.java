package jeus.management;

import java.io.IOException;
import java.util.Hashtable;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import jeus.util.JeusRuntimeException;
import jeus.util.VirtualDNS;

/**
 * Connects to the MBeanServer of a remote manager. JMXManager binds the manager's connector
 * reference under "mgmt/rmbs/" + the manager name; the manager is the one named by the
 * environment's provider URL (a node's virtual name, or its real name "host:port").
 */
public class RemoteMBeanServerFactory {
    private static final String REMOTE_NAME_PREFIX = "mgmt/rmbs/";

    /**
     * Looks the connector up with the given JNDI environment and connects it. Failures are
     * thrown as JeusRuntimeException.
     */
    public static MBeanServerConnection getMBeanServer(Hashtable env) {
        Object provider = env.get(Context.PROVIDER_URL);
        String name = REMOTE_NAME_PREFIX
                + (provider == null ? "" : VirtualDNS.getVirtualNameFromServer(VirtualDNS.getRealNodeName(String.valueOf(provider))));
        try {
            JMXConnector connector = (JMXConnector) new InitialContext(env).lookup(name);
            connector.connect();
            return connector.getMBeanServerConnection();
        } catch (NamingException e) {
            throw new JeusRuntimeException("fail to look up the remote JMX connector " + name, e);
        } catch (IOException e) {
            throw new JeusRuntimeException("fail to connect to the remote MBeanServer " + name, e);
        }
    }
}
