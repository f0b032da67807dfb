package jeus.jms.server.mbean;

import javax.jms.JMSException;
import javax.management.ObjectName;

import jeus.management.j2ee.J2EEResourceMBean;

/**
 * Management view of a JMS engine: the destinations and connection factories it serves can be
 * added and removed at run time.
 */
public interface JMSResourceMBean extends J2EEResourceMBean {
    ObjectName addQueueDestination(String destinationName, String jndiName, String brokerName) throws JMSException;

    ObjectName addTopicDestination(String destinationName, String jndiName, String brokerName) throws JMSException;

    void removeDestination(String destinationName) throws JMSException;

    ObjectName addConnectionFactory(String type, String factoryName, String exportName, int maxThread, String clientID) throws JMSException;

    void removeConnectionFactory(String factoryName) throws JMSException;
}
