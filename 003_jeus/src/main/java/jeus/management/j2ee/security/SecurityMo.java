package jeus.management.j2ee.security;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.J2EEManagedObjectSupport;
import jeus.security.spi.SecurityInstaller;

/**
 * The security service MBean ("JeusService" of type "SecurityService") under a process's manager
 * or server MBean.
 */
public class SecurityMo extends J2EEManagedObjectSupport implements SecurityMoMBean {
    public static J2EEManagedObject createMBean(String name, ObjectName parent)
            throws InstanceAlreadyExistsException {
        return new SecurityMo(parent).createMBean(name, "JeusService", parent, null, JEUS_TYPE);
    }

    private SecurityMo(ObjectName parent) {
        super(parent);
    }

    public String[] getdomainNames() {
        return (String[]) SecurityInstaller.getEnvironment().domains.clone();
    }

    public boolean issecurityOn() {
        return !SecurityInstaller.isSecurityOff();
    }
}
