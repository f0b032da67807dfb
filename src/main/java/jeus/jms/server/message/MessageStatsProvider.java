package jeus.jms.server.message;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.TimeStatistic;

import jeus.jms.server.mbean.stats.JMSEndpointStatsImpl;
import jeus.management.j2ee.statistics.CountStatisticImpl;
import jeus.management.j2ee.statistics.TimeStatisticImpl;

/**
 * Counts the messages of a destination into its statistics: arrived, delivered (with the time
 * each waited since it was queued), expired, and the number pending.
 */
public class MessageStatsProvider {
	private JMSEndpointStatsImpl stats = new JMSEndpointStatsImpl();

	/** Counts into the statistics the destination's MBean shows from now on. */
	public synchronized void init(JMSEndpointStatsImpl stats) {
		this.stats = stats;
	}

	public synchronized JMSEndpointStatsImpl getStats() {
		return stats;
	}

	public void messageArrived(ServerMessage message) {
		count(getMessageCount()).increase();
	}

	public void messageDelivered(ServerMessage message) {
		long queued = message.getQueuedTime();
		if (queued > 0)
			((TimeStatisticImpl) getMessageWaitTime()).addData(System.currentTimeMillis() - queued);
	}

	public void messageExpired(ServerMessage message) {
		count(getExpiredMessageCount()).increase();
	}

	public void setPendingMessageCount(int count) {
		count(getPendingMessageCount()).setValue(count);
	}

	public synchronized CountStatistic getMessageCount() {
		return stats.getMessageCount();
	}

	public synchronized CountStatistic getPendingMessageCount() {
		return stats.getPendingMessageCount();
	}

	public synchronized CountStatistic getExpiredMessageCount() {
		return stats.getExpiredMessageCount();
	}

	public synchronized TimeStatistic getMessageWaitTime() {
		return stats.getMessageWaitTime();
	}

	/**
	 * Counting goes on into the fresh statistics; the ones counted so far are returned.
	 */
	public synchronized JMSEndpointStatsImpl createTemporaryStats(JMSEndpointStatsImpl fresh) {
		JMSEndpointStatsImpl old = stats;
		stats = fresh;
		return old;
	}

	private static CountStatisticImpl count(CountStatistic statistic) {
		return (CountStatisticImpl) statistic;
	}
}
