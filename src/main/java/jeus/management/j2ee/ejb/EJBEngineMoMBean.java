package jeus.management.j2ee.ejb;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * The EJB engine of a server.
 */
public interface EJBEngineMoMBean extends J2EEManagedObjectMBean {
}
