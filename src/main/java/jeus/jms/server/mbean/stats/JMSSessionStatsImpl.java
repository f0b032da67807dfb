/*
 * Keeps a session's producer and consumer statistics arrays as passed and serves the JSR-77
 * session counts by looking them up by name in the StatsImpl base. Unlike JMSEndpointStatsImpl,
 * this class registers no statistics itself. Each count getter therefore depends on a statistic
 * having been set on this instance under that exact name.
 */
package jeus.jms.server.mbean.stats;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JMSConsumerStats;
import javax.management.j2ee.statistics.JMSProducerStats;
import javax.management.j2ee.statistics.JMSSessionStats;
import javax.management.j2ee.statistics.TimeStatistic;

import jeus.management.j2ee.statistics.StatsImpl;

/**
 * The statistics of a session: its message counts and those of its producers and consumers, as
 * JSR-77 JMSSessionStats.
 */
public class JMSSessionStatsImpl extends StatsImpl implements JMSSessionStats {
    private final JMSProducerStats[] producers;
    private final JMSConsumerStats[] consumers;

    public JMSSessionStatsImpl(JMSProducerStats[] producers, JMSConsumerStats[] consumers) {
        this.producers = producers;
        this.consumers = consumers;
    }

    public JMSProducerStats[] getProducers() {
        return producers;
    }

    public JMSConsumerStats[] getConsumers() {
        return consumers;
    }

    /**
     * The cast throws ClassCastException if the statistic stored under this name is not a
     * CountStatistic.
     */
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

    /**
     * DurableSubscriptionCount is the one session count with no matching field in
     * JMSEndpointStatsImpl.
     */
    public CountStatistic getDurableSubscriptionCount() {
        return (CountStatistic) getStatistic("DurableSubscriptionCount");
    }
}
