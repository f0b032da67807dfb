package jeus.management.j2ee.statistics;

import java.io.Serializable;

import javax.management.j2ee.statistics.Statistic;

import jeus.util.StringUtil;

/**
 * Base of the statistics (javax.management.j2ee.statistics.Statistic): name, unit and
 * description, the time the statistic started and the time of its last sample. A statistic
 * may also carry a short name, by which {@link #getShortStats()} lines are labelled.
 */
public abstract class StatisticImpl implements Statistic, Serializable {
    private final String shortName;

    private final String name;

    private final String unit;

    private final String description;

    private long startTime;

    private long lastSampleTime;

    public StatisticImpl(String pName, String pUnit, String pDesc) {
        this(pName, pName, pUnit, pDesc);
    }

    public StatisticImpl(String sName, String pName, String pUnit, String pDesc) {
        this.shortName = sName;
        this.name = pName;
        this.unit = pUnit;
        this.description = pDesc;
        this.startTime = System.currentTimeMillis();
        this.lastSampleTime = startTime;
    }

    public String getShortName() {
        return shortName;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getDescription() {
        return description;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getLastSampleTime() {
        return lastSampleTime;
    }

    /** records that a sample was just taken */
    protected void sampled() {
        lastSampleTime = System.currentTimeMillis();
    }

    /** takes over the start and last sample times of stats */
    public void update(StatisticImpl stats) {
        this.startTime = stats.startTime;
        this.lastSampleTime = stats.lastSampleTime;
    }

    /** the values in short, e.g. "C:5" for a count */
    public abstract String getShortStats();

    /** the kind of statistic, e.g. "CountStatistic" */
    public abstract String getStatisticName();

    public String toString() {
        StringBuffer buffer = new StringBuffer(getStatisticName()).append(" ").append(name);
        buffer.append(StringUtil.lineSeparator).append('\t').append("unit : ").append(unit);
        buffer.append(StringUtil.lineSeparator).append('\t').append("description : ").append(description);
        buffer.append(StringUtil.lineSeparator).append('\t').append("start time : ").append(startTime);
        buffer.append(StringUtil.lineSeparator).append('\t').append("last sample time : ").append(lastSampleTime);
        return buffer.toString();
    }
}
