/*
 * Adds adjustable lower and upper bounds to a range statistic. The bounds are only stored and
 * reported: setCurrent, inherited, does not compare the value against them. Every accessor locks
 * the instance, the same monitor setCurrent uses, so the short form is one consistent snapshot.
 */
package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.BoundedRangeStatistic;

/**
 * A range statistic whose value is meant to stay within an upper and a lower bound, such as
 * a pool size between the pool's minimum and maximum
 * (javax.management.j2ee.statistics.BoundedRangeStatistic).
 */
public class BoundedRangeStatisticImpl extends RangeStatisticImpl implements BoundedRangeStatistic {
    /**
     * Set at construction or by setBounds; no order between the bounds is checked.
     */
    private long upperBound;

    private long lowerBound;

    public BoundedRangeStatisticImpl(String pName, String pUnit, String pDesc, long lowerBound, long upperBound) {
        super(pName, pUnit, pDesc);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /**
     * Same as above, but with a separate short name for labelling short stats.
     */
    public BoundedRangeStatisticImpl(String sName, String pName, String pUnit, String pDesc, long lowerBound,
            long upperBound) {
        super(sName, pName, pUnit, pDesc);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public synchronized long getUpperBound() {
        return upperBound;
    }

    public synchronized long getLowerBound() {
        return lowerBound;
    }

    /**
     * Both bounds change under one lock, so readers never see a new lower bound with an old upper
     * one.
     */
    public synchronized void setBounds(long lowerBound, long upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /** "B:lower:upper:low:high:current" */
    public synchronized String getShortStats() {
        // For example, bounds 1 and 10, low mark 0, high mark 7 and current 3 give "B:1:10:0:7:3".
        return new StringBuffer().append("B:").append(lowerBound).append(":").append(upperBound).append(":")
                .append(lowWaterMark).append(":").append(highWaterMark).append(":").append(current).toString();
    }

    public String getStatisticName() {
        return "BoundedRangeStatistic";
    }
}
