package jeus.management.j2ee.servlet;

import jeus.management.j2ee.statistics.StatsImpl;

/**
 * The statistics of a web module.
 */
public class WebModuleStatsImpl extends StatsImpl {
}
