package jeus.jms.server.mbean;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A client connection to a JMS engine.
 */
public interface JMSConnectionResourceMBean extends J2EEManagedObjectMBean {
}
