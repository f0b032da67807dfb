package jeus.management.j2ee;

import javax.management.j2ee.statistics.Stats;

/**
 * An enterprise bean of an EJB module, as JSR-77 EJB.
 */
public interface EJBMBean extends J2EEManagedObjectMBean, StatisticsProvider {
    /** the keys of the parents a bean's name carries, down to its module */
    String[] parentKeyMap = {"JeusManager", "J2EEServer", "J2EEApplication", "EJBModule"};

    /** the statistics the bean's container keeps */
    Stats getstats();
}
