package jeus.management.j2ee.webserver;

import jeus.management.j2ee.statistics.StatsImpl;

/**
 * The statistics of a web server a web engine's connector is connected to.
 */
public class WebServerInfoStatsImpl extends StatsImpl {
}
