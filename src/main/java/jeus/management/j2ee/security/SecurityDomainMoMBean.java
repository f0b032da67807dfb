package jeus.management.j2ee.security;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A security domain of the security service.
 */
public interface SecurityDomainMoMBean extends J2EEManagedObjectMBean {
}
