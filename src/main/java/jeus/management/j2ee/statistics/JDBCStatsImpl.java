package jeus.management.j2ee.statistics;

import java.util.ArrayList;
import java.util.List;

import javax.management.j2ee.statistics.JDBCConnectionPoolStats;
import javax.management.j2ee.statistics.JDBCConnectionStats;
import javax.management.j2ee.statistics.JDBCStats;

/**
 * The statistics of the JDBC resource: those of its connection pools.
 */
public class JDBCStatsImpl extends StatsImpl implements JDBCStats {
    private final List pools = new ArrayList();

    public synchronized void addJDBCConnectionPoolStats(JDBCConnectionPoolStats stats) {
        pools.add(stats);
    }

    /** connections are counted in their pools only */
    public JDBCConnectionStats[] getConnections() {
        return new JDBCConnectionStats[0];
    }

    public synchronized JDBCConnectionPoolStats[] getConnectionPools() {
        return (JDBCConnectionPoolStats[]) pools.toArray(new JDBCConnectionPoolStats[pools.size()]);
    }
}
