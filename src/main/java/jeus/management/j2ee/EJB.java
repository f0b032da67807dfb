package jeus.management.j2ee;

import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;

import jeus.management.j2ee.statistics.StatisticImpl;
import jeus.management.j2ee.statistics.StatisticListener;
import jeus.management.j2ee.statistics.StatsImpl;

/**
 * The base of the bean MBeans. The bean's container gives the MBean the statistics it keeps
 * (setStatistic) and registers itself as their source.
 */
public abstract class EJB extends J2EEManagedObjectSupport implements EJBMBean {
    /** the statistics of the bean; each kind of bean sets its own */
    protected StatsImpl stat;
    /** the bean's container */
    protected Object container;
    private StatisticListener statisticListener;

    public EJB(ObjectName parent, Object target) {
        super(parent);
        this.container = target;
    }

    public void setStatistic(StatisticImpl statistic) {
        stat.setStatistic(statistic);
    }

    public void setStatisticListener(StatisticListener listener) {
        this.statisticListener = listener;
    }

    public Stats getstats() {
        return stat;
    }
}
