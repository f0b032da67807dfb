package jeus.jms.server.mbean;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A message consumer of a session.
 */
public interface JMSConsumerResourceMBean extends J2EEManagedObjectMBean {
}
