/*
 * Gives typed access to the method-ready count shared by stateful and stateless session bean
 * statistics.
 */
package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.RangeStatistic;
import javax.management.j2ee.statistics.SessionBeanStats;

/**
 * The statistics of a session bean.
 */
public abstract class SessionBeanStatsImpl extends EJBStatsImpl implements SessionBeanStats {
    public RangeStatistic getMethodReadyCount() {
        // Casts the range statistic kept under "MethodReadyCount".
        return (RangeStatistic) getStatistic("MethodReadyCount");
    }
}
