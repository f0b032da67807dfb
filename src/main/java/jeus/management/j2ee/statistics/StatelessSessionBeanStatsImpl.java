package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.StatelessSessionBeanStats;

/**
 * The statistics of a stateless session bean.
 */
public class StatelessSessionBeanStatsImpl extends SessionBeanStatsImpl implements StatelessSessionBeanStats {
}
