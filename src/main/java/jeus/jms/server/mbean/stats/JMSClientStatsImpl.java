package jeus.jms.server.mbean.stats;

import jeus.management.j2ee.statistics.StatsImpl;

/**
 * The statistics of a client (entry) of a JMS engine.
 */
public class JMSClientStatsImpl extends StatsImpl {
}
