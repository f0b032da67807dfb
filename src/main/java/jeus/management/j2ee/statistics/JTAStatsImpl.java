/*
 * Gives typed access to the transaction manager's active, committed and rolled-back transaction
 * counts, kept under fixed names.
 */
package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JTAStats;

/**
 * The statistics of the transaction manager.
 */
public class JTAStatsImpl extends StatsImpl implements JTAStats {
    public CountStatistic getActiveCount() {
        // Each getter casts the statistic under its name; another kind there throws
        // ClassCastException.
        return (CountStatistic) getStatistic("ActiveCount");
    }

    public CountStatistic getCommittedCount() {
        return (CountStatistic) getStatistic("CommittedCount");
    }

    public CountStatistic getRolledbackCount() {
        return (CountStatistic) getStatistic("RolledbackCount");
    }
}
