/*
 * Collects the statistics of open connections in a list. Additions, removals and snapshots all
 * lock the instance, so they can come from different threads.
 */
package jeus.jms.server.mbean.stats;

import java.util.ArrayList;
import java.util.List;

import javax.management.j2ee.statistics.JMSConnectionStats;
import javax.management.j2ee.statistics.JMSStats;
import javax.management.j2ee.statistics.Stats;

import jeus.management.j2ee.statistics.StatsImpl;

/**
 * The statistics of a JMS engine (JSR-77 JMSStats): those of its open connections.
 */
public class JMSStatsImpl extends StatsImpl implements JMSStats {
	private final List connections = new ArrayList();

	public synchronized void addJMSConnectionStats(Stats stats) {
		connections.add(stats);
	}

	public synchronized void removeJMSConnectionStats(Stats stats) {
		connections.remove(stats);
	}

	public synchronized JMSConnectionStats[] getConnections() {
		// Each call returns a new array. toArray throws ArrayStoreException if an added Stats is
		// not a JMSConnectionStats.
		return (JMSConnectionStats[]) connections.toArray(new JMSConnectionStats[connections.size()]);
	}
}
