package jeus.jms.server.mbean;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A topic connection factory a JMS engine serves.
 */
public interface JMSTopicConnectionFactoryResourceMBean extends J2EEManagedObjectMBean {
}
