/*
 * Gives typed access to the JVM's uptime count and heap size bounded range, kept under "UpTime"
 * and "HeapSize".
 */
package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.BoundedRangeStatistic;
import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JVMStats;

/**
 * The statistics of the JVM.
 */
public class JVMStatsImpl extends StatsImpl implements JVMStats {
    public CountStatistic getUpTime() {
        return (CountStatistic) getStatistic("UpTime");
    }

    public BoundedRangeStatistic getHeapSize() {
        return (BoundedRangeStatistic) getStatistic("HeapSize");
    }
}
