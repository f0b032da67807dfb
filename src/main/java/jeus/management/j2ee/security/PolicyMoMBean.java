package jeus.management.j2ee.security;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A security policy of a security domain.
 */
public interface PolicyMoMBean extends J2EEManagedObjectMBean {
}
