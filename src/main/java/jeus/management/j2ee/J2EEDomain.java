package jeus.management.j2ee;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.management.JMXManagerException;

/**
 * The JSR-77 J2EEDomain of the system ("JeusSystem"). Its permission name is "jeus", under which
 * the permissions of the whole system are named.
 */
public class J2EEDomain extends J2EEManagedObjectSupport implements J2EEDomainMBean {
    public static J2EEManagedObject createMBean(String name, ObjectName parent, Object target)
            throws InstanceAlreadyExistsException {
        return new J2EEDomain().createMBean(name, J2EE_TYPE, parent, null, null);
    }

    protected String initPermissionName() throws JMXManagerException {
        return "jeus";
    }
}
