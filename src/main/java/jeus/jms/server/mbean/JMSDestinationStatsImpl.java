package jeus.jms.server.mbean;

import jeus.jms.server.mbean.stats.JMSEndpointStatsImpl;

/**
 * The message counts of one destination.
 */
public class JMSDestinationStatsImpl extends JMSEndpointStatsImpl {
}
