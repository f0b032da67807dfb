package jeus.jms.server.mbean;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A queue of a JMS engine.
 */
public interface JMSQueueDestinationResourceMBean extends J2EEManagedObjectMBean {
}
