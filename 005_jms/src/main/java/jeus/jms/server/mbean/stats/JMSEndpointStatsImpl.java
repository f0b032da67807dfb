package jeus.jms.server.mbean.stats;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JMSEndpointStats;
import javax.management.j2ee.statistics.TimeStatistic;

import jeus.management.j2ee.statistics.StatsImpl;

/**
 * The message statistics of a JMS endpoint (a destination, producer or consumer), as JSR-77
 * JMSEndpointStats.
 */
public class JMSEndpointStatsImpl extends StatsImpl implements JMSEndpointStats {
    public CountStatistic getMessageCount() {
        return (CountStatistic) getStatistic("MessageCount");
    }

    public CountStatistic getPendingMessageCount() {
        return (CountStatistic) getStatistic("PendingMessageCount");
    }

    public CountStatistic getExpiredMessageCount() {
        return (CountStatistic) getStatistic("ExpiredMessageCount");
    }

    public TimeStatistic getMessageWaitTime() {
        return (TimeStatistic) getStatistic("MessageWaitTime");
    }
}
