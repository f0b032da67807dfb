package jeus.jms.server.mbean;

import jeus.jms.server.mbean.stats.JMSEndpointStatsImpl;

/**
 * The message statistics of a destination (queue or topic).
 */
public class JMSDestinationStatsImpl extends JMSEndpointStatsImpl {
}
