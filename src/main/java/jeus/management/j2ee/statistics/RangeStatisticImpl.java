/*
 * Tracks a current value together with the highest and lowest values it has reached. All reads and
 * writes lock the instance; setCurrent moves the marks and records the sample time, and increase,
 * decrease and update are built on it or on the superclass. Both marks start at 0, so the low mark
 * stays 0 until a negative value arrives and the high mark stays 0 until a positive one does.
 */
package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.RangeStatistic;

import jeus.util.StringUtil;

/**
 * A current value with the highest and lowest values it had
 * (javax.management.j2ee.statistics.RangeStatistic).
 */
public class RangeStatisticImpl extends StatisticImpl implements RangeStatistic {
    protected long current;

    protected long highWaterMark;

    protected long lowWaterMark;

    public RangeStatisticImpl(String pName, String pUnit, String pDesc) {
        super(pName, pUnit, pDesc);
    }

    public RangeStatisticImpl(String sName, String pName, String pUnit, String pDesc) {
        super(sName, pName, pUnit, pDesc);
    }

    public synchronized long getCurrent() {
        return current;
    }

    public synchronized long getHighWaterMark() {
        return highWaterMark;
    }

    public synchronized long getLowWaterMark() {
        return lowWaterMark;
    }

    public synchronized void setCurrent(long value) {
        current = value;
        // The marks only widen: after setCurrent(5) then setCurrent(-2), high is 5 and low is -2,
        // and setting 3 changes neither.
        if (value > highWaterMark)
            highWaterMark = value;
        if (value < lowWaterMark)
            lowWaterMark = value;
        // Sampling happens on each set, including one that leaves the value unchanged.
        sampled();
    }

    public synchronized void increase() {
        // Goes through setCurrent so the marks and sample time update too: current 3 becomes 4,
        // and the high mark becomes 4 if it was lower.
        setCurrent(current + 1);
    }

    public synchronized void decrease() {
        setCurrent(current - 1);
    }

    /** takes over the values of stats */
    public synchronized void update(RangeStatisticImpl stats) {
        // The superclass copies the start and sample times first; then the three values are read
        // under stats' lock so they come from one consistent moment.
        super.update(stats);
        synchronized (stats) {
            current = stats.current;
            highWaterMark = stats.highWaterMark;
            lowWaterMark = stats.lowWaterMark;
        }
    }

    /** "R:low:high:current" */
    public synchronized String getShortStats() {
        // For example, low mark 0, high mark 7 and current 3 give "R:0:7:3".
        return new StringBuffer().append("R:").append(lowWaterMark).append(":").append(highWaterMark).append(":")
                .append(current).toString();
    }

    public String getStatisticName() {
        return "RangeStatistic";
    }

    public synchronized String toString() {
        // Appends current, high and low on their own tab-indented lines after the superclass's
        // name, unit, description and times.
        StringBuffer buffer = new StringBuffer(super.toString()).append(StringUtil.lineSeparator);
        buffer.append('\t').append("current : ").append(current).append(StringUtil.lineSeparator);
        buffer.append('\t').append("high water mark : ").append(highWaterMark).append(StringUtil.lineSeparator);
        buffer.append('\t').append("low water mark : ").append(lowWaterMark).append(StringUtil.lineSeparator);
        return buffer.toString();
    }
}
