package jeus.management.j2ee;

/**
 * A managed object that offers JSR-77 statistics (marker, as the "statisticsProvider" attribute
 * tells).
 */
public interface StatisticsProvider {
}
