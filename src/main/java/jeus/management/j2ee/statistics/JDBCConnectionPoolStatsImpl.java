/*
 * Holds a JDBC pool's statistics and the name of its data source, which is fixed at construction.
 * Each getter casts the statistic kept under a fixed name, such as "WaitTime", "CloseCount" or
 * "PoolSize", to the interface type JDBCConnectionPoolStats declares for it.
 */
package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.BoundedRangeStatistic;
import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JDBCConnectionPoolStats;
import javax.management.j2ee.statistics.RangeStatistic;
import javax.management.j2ee.statistics.TimeStatistic;

/**
 * The statistics of a JDBC connection pool, which the pool hands in by name.
 */
public class JDBCConnectionPoolStatsImpl extends StatsImpl implements JDBCConnectionPoolStats {
    /**
     * The data source this pool serves, returned unchanged by getJdbcDataSource.
     */
    private final String dataSourceName;

    public JDBCConnectionPoolStatsImpl(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    public String getJdbcDataSource() {
        return dataSourceName;
    }

    public TimeStatistic getWaitTime() {
        return (TimeStatistic) getStatistic("WaitTime");
    }

    public TimeStatistic getUseTime() {
        return (TimeStatistic) getStatistic("UseTime");
    }

    public CountStatistic getCreateCount() {
        return (CountStatistic) getStatistic("CreateCount");
    }

    public CountStatistic getCloseCount() {
        return (CountStatistic) getStatistic("CloseCount");
    }

    public BoundedRangeStatistic getPoolSize() {
        // Casting fails if the statistic under "PoolSize" is not a bounded range.
        return (BoundedRangeStatistic) getStatistic("PoolSize");
    }

    public BoundedRangeStatistic getFreePoolSize() {
        return (BoundedRangeStatistic) getStatistic("FreePoolSize");
    }

    public RangeStatistic getWaitingThreadCount() {
        // A range statistic, so it keeps the highest and lowest number of waiting threads too.
        return (RangeStatistic) getStatistic("WaitingThreadCount");
    }
}
