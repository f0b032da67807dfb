/*
 * Child MBean that wraps a resource adapter's ManagedConnectionFactory under a
 * JCAConnectionFactory. It is created through createMBean; deploy does nothing, and undeploy
 * closes the factory's log writer and unregisters the MBean.
 */
package jeus.management.j2ee;

import java.io.PrintWriter;

import javax.management.ObjectName;
import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnectionFactory;

import jeus.management.JMXManagerException;
import jeus.management.JMXUtility;

public class JCAManagedConnectionFactory extends J2EEManagedObjectSupport implements JCAManagedConnectionFactoryMBean {

    /**
     * Package-private so the parent JCAConnectionFactory can return it.
     */
    ManagedConnectionFactory managedConnectionFactory;

    public static J2EEManagedObject createMBean(String mBeanName, ObjectName parent, Object target) {
        try {
            JCAManagedConnectionFactory object = new JCAManagedConnectionFactory(parent, target);
            return object.createMBean(mBeanName, "JCAManagedConnectionFactory", parent,
                    JCAManagedConnectionFactoryMBean.parentKeyMap, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Private, so instances come only from createMBean; the target must be a
     * ManagedConnectionFactory.
     */
    private JCAManagedConnectionFactory(ObjectName parent, Object target) {
        super(parent);
        managedConnectionFactory = (ManagedConnectionFactory) target;
    }

    protected String initPermissionName() throws JMXManagerException {
        J2EEManagedObjectMBean parent = JMXUtility.getProxy(mbs, parentObjectName, J2EEManagedObjectMBean.class,
                false);
        // E.g. parent "p" and name "m" give "p.managed_connection_factory.m".
        return parent.getPermissionName() + "." + "managed_connection_factory" + "." + myNameString;
    }

    public void deploy() {
    }

    public void undeploy() {
        // A ResourceException from getLogWriter is only logged at debug, and unregistration still
        // happens.
        try {
            PrintWriter logWriter = managedConnectionFactory.getLogWriter();
            if (logWriter != null) logWriter.close();
        } catch (ResourceException e) {
            logger.debug("Failed to closing ManagedConnectionFactory's log writer", e);
        }

        destroyMBean();
    }
}
