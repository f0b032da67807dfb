package jeus.management.j2ee.statistics;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.management.j2ee.statistics.Statistic;
import javax.management.j2ee.statistics.Stats;

import jeus.util.StringUtil;

/**
 * The statistics of one managed object, by name (javax.management.j2ee.statistics.Stats). The
 * object's resource hands in its statistics with {@link #setStatistic(StatisticImpl)}; the
 * typed getters of the subclasses read them by their JSR-77 names ("CreateCount", ...).
 */
public class StatsImpl implements Stats, Serializable {
    private final Map statistics = new LinkedHashMap();

    /** adds statistic, or replaces the one of the same name */
    public synchronized void setStatistic(StatisticImpl statistic) {
        statistics.put(statistic.getName(), statistic);
    }

    public synchronized Statistic getStatistic(String name) {
        return (Statistic) statistics.get(name);
    }

    public synchronized String[] getStatisticNames() {
        return (String[]) statistics.keySet().toArray(new String[statistics.size()]);
    }

    public synchronized Statistic[] getStatistics() {
        return (Statistic[]) statistics.values().toArray(new Statistic[statistics.size()]);
    }

    public synchronized String toString() {
        StringBuffer buffer = new StringBuffer();
        Statistic[] all = getStatistics();
        for (int i = 0; i < all.length; i++)
            buffer.append(all[i]).append(StringUtil.lineSeparator);
        return buffer.toString();
    }
}
