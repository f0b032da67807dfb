package jeus.jms.server.mbean;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A message producer of a session.
 */
public interface JMSProducerResourceMBean extends J2EEManagedObjectMBean {
}
