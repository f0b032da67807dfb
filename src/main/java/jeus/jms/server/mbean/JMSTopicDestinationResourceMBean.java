package jeus.jms.server.mbean;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A topic of a JMS engine.
 */
public interface JMSTopicDestinationResourceMBean extends J2EEManagedObjectMBean {
}
