package jeus.jms.server.mbean;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * The JMS engine of a server.
 */
public interface JMSEngineMoMBean extends J2EEManagedObjectMBean {
}
