package jeus.jms.server.mbean.stats;

import javax.management.j2ee.statistics.JMSConnectionStats;
import javax.management.j2ee.statistics.JMSStats;

import jeus.management.j2ee.statistics.StatsImpl;

/**
 * The statistics of a JMS engine: those of its client connections, as JSR-77 JMSStats.
 */
public class JMSStatsImpl extends StatsImpl implements JMSStats {
    private final JMSConnectionStats[] connections;

    public JMSStatsImpl(JMSConnectionStats[] connections) {
        this.connections = connections;
    }

    public JMSConnectionStats[] getConnections() {
        return connections;
    }
}
