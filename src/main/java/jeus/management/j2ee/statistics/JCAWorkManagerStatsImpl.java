package jeus.management.j2ee.statistics;

/**
 * The statistics of a resource adapter's work manager, which the work manager hands in by name
 * when it is initialized with them.
 */
public class JCAWorkManagerStatsImpl extends StatsImpl {
}
