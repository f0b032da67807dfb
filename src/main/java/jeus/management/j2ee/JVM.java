/*
 * Reports this process's JVM from system properties, the local host name and Runtime heap figures,
 * and offers a garbage-collection request and a plain-text thread dump.
 */
package jeus.management.j2ee;

import java.net.InetAddress;
import java.util.Map;
import java.net.UnknownHostException;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

/**
 * The JVM of this process, under the process's manager or server MBean.
 */
public class JVM extends J2EEManagedObjectSupport implements JVMMBean {
    public static J2EEManagedObject createMBean(String name, ObjectName parent, Object target)
            throws InstanceAlreadyExistsException {
        // The target argument is not used.
        return new JVM(parent).createMBean(name, J2EE_TYPE, parent, null, null);
    }

    private JVM(ObjectName parent) {
        super(parent);
    }

    public String getjavaVersion() {
        return System.getProperty("java.version");
    }

    public String getjavaVendor() {
        return System.getProperty("java.vendor");
    }

    public String getnode() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // When the local host name cannot be resolved, "localhost" is reported.
            return "localhost";
        }
    }

    public long getheapUsed() {
        // In use = committed minus free; 256 MB committed with 100 MB free gives 156 MB.
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    public long getheapCommitted() {
        return Runtime.getRuntime().totalMemory();
    }

    public long getheapMax() {
        return Runtime.getRuntime().maxMemory();
    }

    public void collectGarbage() {
        // Only a request; the JVM may ignore it.
        System.gc();
    }

    public String dumpThreads() {
        StringBuilder dump = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            // One header line per thread (quoted name, id, state) followed by its "\tat" frames;
            // thread order follows the map's iteration order.
            dump.append('"').append(t.getName()).append("\" id=").append(t.getId()).append(' ').append(t.getState()).append('\n');
            for (StackTraceElement element : e.getValue()) {
                dump.append("\tat ").append(element).append('\n');
            }
        }
        return dump.toString();
    }
}
