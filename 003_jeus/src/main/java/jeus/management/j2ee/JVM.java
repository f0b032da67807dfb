package jeus.management.j2ee;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

/**
 * The JVM of this process, under the process's manager or server MBean.
 */
public class JVM extends J2EEManagedObjectSupport implements JVMMBean {
    public static J2EEManagedObject createMBean(String name, ObjectName parent, Object target)
            throws InstanceAlreadyExistsException {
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
            return "localhost";
        }
    }
}
