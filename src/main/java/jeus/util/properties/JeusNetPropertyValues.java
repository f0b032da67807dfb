package jeus.util.properties;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The local host's names and address. "jeus.net.hostname" names the host to use where the
 * machine has several (its address is then looked up); otherwise the JVM's local host is used.
 */
public class JeusNetPropertyValues extends JeusNetProperties {
    private static final InetAddress localAddress = findLocalAddress();

    /** the host name without domain */
    public static final String LOCAL_HOSTNAME;

    /** the fully qualified host name */
    public static final String LOCAL_FULL_HOSTNAME = localAddress.getCanonicalHostName();

    /** the host address as text */
    public static final String LOCAL_HOSTADDRESS = localAddress.getHostAddress();

    static {
        String name = localAddress.getHostName();
        // an address text has no domain part to cut
        if (!Character.isDigit(name.charAt(0)) && name.indexOf('.') > 0)
            name = name.substring(0, name.indexOf('.'));
        LOCAL_HOSTNAME = name;
    }

    private static InetAddress findLocalAddress() {
        String host = getSystemProperty("jeus.net.hostname");
        try {
            if (host != null)
                return InetAddress.getByName(host);
            return InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            if (host != null)
                throw new IllegalStateException("jeus.net.hostname cannot be resolved: " + host, e);
            return InetAddress.getLoopbackAddress();
        }
    }

    public static InetAddress getLocalInetAddress() {
        return localAddress;
    }

    /** the address of host; the local host's names give the local address without a lookup */
    public static InetAddress getByName(String host) throws UnknownHostException {
        if (host == null || host.equals(LOCAL_HOSTNAME) || host.equals(LOCAL_FULL_HOSTNAME))
            return localAddress;
        return InetAddress.getByName(host);
    }

    public static void printNetworkConfiguration() {
        System.out.println("[Network Configuration] host name : " + LOCAL_HOSTNAME + ", full host name : "
                + LOCAL_FULL_HOSTNAME + ", address : " + LOCAL_HOSTADDRESS + ", base port : " + JEUS_BASE_PORT);
    }
}
