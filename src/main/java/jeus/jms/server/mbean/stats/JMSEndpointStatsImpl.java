/*
 * Creates the four endpoint statistics once per instance and registers each with the StatsImpl
 * base, so they can be reached by name as well as through the typed getters. The getters return
 * the live objects that callers update, so a reader sees counts as they change.
 */
package jeus.jms.server.mbean.stats;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JMSEndpointStats;
import javax.management.j2ee.statistics.TimeStatistic;

import jeus.management.j2ee.statistics.CountStatisticImpl;
import jeus.management.j2ee.statistics.StatsImpl;
import jeus.management.j2ee.statistics.TimeStatisticImpl;

/**
 * The message counts of a destination, a producer or a consumer (JSR-77 JMSEndpointStats).
 */
public class JMSEndpointStatsImpl extends StatsImpl implements JMSEndpointStats {
	private final CountStatisticImpl messageCount = new CountStatisticImpl("MessageCount", "count", "number of messages");
	private final CountStatisticImpl pendingMessageCount = new CountStatisticImpl("PendingMessageCount", "count", "number of messages waiting to be delivered");
	private final CountStatisticImpl expiredMessageCount = new CountStatisticImpl("ExpiredMessageCount", "count", "number of messages that expired");
	/**
	 * Wait times are recorded in milliseconds, as the unit string says.
	 */
	private final TimeStatisticImpl messageWaitTime = new TimeStatisticImpl("MessageWaitTime", "ms", "time messages waited before delivery");

	/**
	 * Registering in the constructor links each statistic's name, such as MessageCount, to the
	 * same object its getter returns. Name lookups like those in JMSSessionStatsImpl rely on that
	 * link.
	 */
	public JMSEndpointStatsImpl() {
		setStatistic(messageCount);
		setStatistic(pendingMessageCount);
		setStatistic(expiredMessageCount);
		setStatistic(messageWaitTime);
	}

	public CountStatistic getMessageCount() {
		return messageCount;
	}

	public CountStatistic getPendingMessageCount() {
		return pendingMessageCount;
	}

	public CountStatistic getExpiredMessageCount() {
		return expiredMessageCount;
	}

	public TimeStatistic getMessageWaitTime() {
		return messageWaitTime;
	}
}
