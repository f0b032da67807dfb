package jeus.management.j2ee.statistics;

import java.util.ArrayList;
import java.util.List;

import javax.management.j2ee.statistics.JCAConnectionPoolStats;
import javax.management.j2ee.statistics.JCAConnectionStats;
import javax.management.j2ee.statistics.JCAStats;

/**
 * The statistics of a connector resource: those of its connection pools.
 */
public class JCAStatsImpl extends StatsImpl implements JCAStats {
    private final List pools = new ArrayList();

    public synchronized void addStats(JCAConnectionPoolStatsImpl stats) {
        pools.add(stats);
    }

    /** connections are counted in their pools only */
    public JCAConnectionStats[] getConnections() {
        return new JCAConnectionStats[0];
    }

    public synchronized JCAConnectionPoolStats[] getConnectionPools() {
        return (JCAConnectionPoolStats[]) pools.toArray(new JCAConnectionPoolStats[pools.size()]);
    }
}
