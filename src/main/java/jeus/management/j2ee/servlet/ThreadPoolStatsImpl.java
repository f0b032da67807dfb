package jeus.management.j2ee.servlet;

import jeus.management.j2ee.statistics.StatsImpl;

/**
 * The statistics of a web engine's worker thread pool.
 */
public class ThreadPoolStatsImpl extends StatsImpl {
}
