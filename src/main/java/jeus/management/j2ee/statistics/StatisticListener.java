package jeus.management.j2ee.statistics;

/**
 * Marks the object that keeps the statistics a managed object shows (an EJB container for its
 * bean's MBean). The managed object holds it as its statistics' source.
 */
public interface StatisticListener {
}
