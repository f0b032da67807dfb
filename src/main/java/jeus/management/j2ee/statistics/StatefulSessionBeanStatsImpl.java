/*
 * Adds the passivated instance count to the session bean statistics of a stateful bean.
 */
package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.RangeStatistic;
import javax.management.j2ee.statistics.StatefulSessionBeanStats;

/**
 * The statistics of a stateful session bean.
 */
public class StatefulSessionBeanStatsImpl extends SessionBeanStatsImpl implements StatefulSessionBeanStats {
    public RangeStatistic getPassiveCount() {
        // Casts the range statistic under "PassiveCount", so its water marks record the most and
        // fewest passivated instances.
        return (RangeStatistic) getStatistic("PassiveCount");
    }
}
