/*
 * Gives typed access to an entity bean's ready and pooled instance counts, kept as range
 * statistics under "ReadyCount" and "PooledCount".
 */
package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.EntityBeanStats;
import javax.management.j2ee.statistics.RangeStatistic;

/**
 * The statistics of an entity bean.
 */
public class EntityBeanStatsImpl extends EJBStatsImpl implements EntityBeanStats {
    public RangeStatistic getReadyCount() {
        return (RangeStatistic) getStatistic("ReadyCount");
    }

    public RangeStatistic getPooledCount() {
        return (RangeStatistic) getStatistic("PooledCount");
    }
}
