/*
 * Gives typed access to a servlet's service-time statistic, which is kept under the name
 * "ServiceTime".
 */
package jeus.management.j2ee.servlet;

import javax.management.j2ee.statistics.ServletStats;
import javax.management.j2ee.statistics.TimeStatistic;

import jeus.management.j2ee.statistics.StatsImpl;

/**
 * The statistics of a servlet.
 */
public class ServletStatsImpl extends StatsImpl implements ServletStats {
    public TimeStatistic getServiceTime() {
        // The cast fails with ClassCastException if another kind of statistic sits under that
        // name.
        return (TimeStatistic) getStatistic("ServiceTime");
    }
}
