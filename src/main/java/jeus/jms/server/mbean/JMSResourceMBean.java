package jeus.jms.server.mbean;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;

import jeus.jms.server.mbean.stats.JMSEndpointStatsImpl;
import jeus.management.j2ee.J2EEResourceMBean;

/**
 * Management view of a JMS engine: the destinations and connection factories it serves can be
 * added and removed at run time; what it serves, its clients, durable subscriptions, cluster peers
 * and statistics are read through it (jmsadmin).
 */
public interface JMSResourceMBean extends J2EEResourceMBean {
    ObjectName addQueueDestination(String destinationName, String jndiName, String brokerName) throws JMSException;

    ObjectName addTopicDestination(String destinationName, String jndiName, String brokerName) throws JMSException;

    void removeDestination(String destinationName) throws JMSException;

    ObjectName addConnectionFactory(String type, String factoryName, String exportName, int maxThread, String clientID) throws JMSException;

    void removeConnectionFactory(String factoryName) throws JMSException;

    String getBrokerName();

    long getFreeMemory();

    long getTotalMemory();

    int getRunningThreadCount();

    int getTotalThreadCount();

    List getJMSDestinationDigest();

    List getJMSConnectionFactoryDigest();

    List getJMSSubscriptionDigest();

    List getJMSClientEntryDigest();

    ArrayList getClusterPeerInfos();

    JMSEndpointStatsImpl getDestinationStats(String destinationName) throws JMSException;

    JMSEndpointStatsImpl resetDestinationStats(String destinationName) throws JMSException;

    long takeover(String brokerName) throws Exception;

    void setStorageDebug(boolean enable, String level);

    void unsubscribe(String clientID, String durableName) throws JMSException;

    Object[][] getQueuedWorkSizes();

    void setLogLevel(String loggerName, String level);

    void printMemoryLogs();

    Stats getstats();
}
