package jeus.jms.server.mbean;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A session of a client connection to a JMS engine.
 */
public interface JMSSessionResourceMBean extends J2EEManagedObjectMBean {
}
