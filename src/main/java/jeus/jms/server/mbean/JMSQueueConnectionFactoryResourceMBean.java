package jeus.jms.server.mbean;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A queue connection factory a JMS engine serves.
 */
public interface JMSQueueConnectionFactoryResourceMBean extends J2EEManagedObjectMBean {
}
