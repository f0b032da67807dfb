package jeus.jms.server.mbean;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A client (entry) of a JMS engine.
 */
public interface JMSClientResourceMBean extends J2EEManagedObjectMBean {
}
