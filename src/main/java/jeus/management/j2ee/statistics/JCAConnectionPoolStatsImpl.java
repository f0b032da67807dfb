/*
 * Holds a connector pool's statistics and the names of its connection factory and managed
 * connection factory. The factory name is fixed at construction; the managed connection factory
 * name may change and is read and written under the instance lock. The timing, count and size
 * getters each cast the statistic kept under a fixed name, such as "WaitTime" or "PoolSize", to
 * its interface type.
 */
package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.BoundedRangeStatistic;
import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JCAConnectionPoolStats;
import javax.management.j2ee.statistics.RangeStatistic;
import javax.management.j2ee.statistics.TimeStatistic;

/**
 * The statistics of a connector connection pool, which the pool hands in by name.
 */
public class JCAConnectionPoolStatsImpl extends StatsImpl implements JCAConnectionPoolStats {
    private final String connectionFactoryName;

    /**
     * Null until setManagedConnectionFactoryName is first called, and again whenever null is set.
     */
    private String managedConnectionFactoryName;

    public JCAConnectionPoolStatsImpl(String connectionFactoryName) {
        this.connectionFactoryName = connectionFactoryName;
    }

    public String getConnectionFactory() {
        return connectionFactoryName;
    }

    /**
     * Synchronized together with the setter, so a name set by one thread is seen by readers on
     * others.
     */
    public synchronized String getManagedConnectionFactory() {
        return managedConnectionFactoryName;
    }

    /** the managed connection factory behind the pool (null when it is gone) */
    public synchronized void setManagedConnectionFactoryName(String name) {
        managedConnectionFactoryName = name;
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
        // Total pool size; "FreePoolSize" below holds the idle part, both as bounded ranges.
        return (BoundedRangeStatistic) getStatistic("PoolSize");
    }

    public BoundedRangeStatistic getFreePoolSize() {
        return (BoundedRangeStatistic) getStatistic("FreePoolSize");
    }

    public RangeStatistic getWaitingThreadCount() {
        // A range, so its high water mark shows the most threads ever waiting for a connection.
        return (RangeStatistic) getStatistic("WaitingThreadCount");
    }
}
