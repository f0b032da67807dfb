package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.URLStats;

/**
 * The statistics of a URL resource.
 */
public class URLStatsImpl extends StatsImpl implements URLStats {
}
