package jeus.jms.server.mbean;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A durable subscriber of a topic of a JMS engine.
 */
public interface JMSDurableSubscriberResourceMBean extends J2EEManagedObjectMBean {
}
