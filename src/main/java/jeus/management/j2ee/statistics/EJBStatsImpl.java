/*
 * Gives typed access to the create and remove counts shared by every kind of EJB statistics, kept
 * under "CreateCount" and "RemoveCount".
 */
package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.EJBStats;

/**
 * The statistics of an EJB: create and remove counts.
 */
public abstract class EJBStatsImpl extends StatsImpl implements EJBStats {
    public CountStatistic getCreateCount() {
        // Casting fails if a non-count statistic sits under "CreateCount".
        return (CountStatistic) getStatistic("CreateCount");
    }

    public CountStatistic getRemoveCount() {
        return (CountStatistic) getStatistic("RemoveCount");
    }
}
