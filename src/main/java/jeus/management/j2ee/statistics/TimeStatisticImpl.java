package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.TimeStatistic;

import jeus.util.StringUtil;

/**
 * TimeStatisticImpl is the implementation of javax.management.j2ee.statistics.TimeStatistic.
 */
public class TimeStatisticImpl extends StatisticImpl implements TimeStatistic {
	/** sample count */
	protected long count;
	/** max time */
	protected long maxTime = Long.MIN_VALUE;
	/** min time */
	protected long minTime = Long.MAX_VALUE;
	/** total time */
	protected long totalTime;

	/**
	 * construct w/l parameter of statistic information.
	 * 
	 * @param pName
	 *            statistic name
	 * @param pUnit
	 *            statistic unit
	 * @param pDesc
	 *            statistic description
	 */
	public TimeStatisticImpl(String pName, String pUnit, String pDesc) {
		super(pName, pUnit, pDesc);
	}
	
	/**
	 * constructor w/l parameter of sName, pName, pUnit and pDesc
	 * 
	 * @param sName
	 *            passed to the parent statistic
	 * @param pName
	 *            statistic name
	 * @param pUnit
	 *            statistic unit
	 * @param pDesc
	 *            statistic description
	 */
	public TimeStatisticImpl(String sName, String pName, String pUnit, String pDesc) {
		super(sName, pName, pUnit, pDesc);
	}

	/**
	 * Returns the number of samples used in calculating this statistic.
	 * 
	 * @return count
	 */
	public long getCount() {
		// Counts addData calls, not time units.
		return count;
	}

	/**
	 * Returns the maximum measured value of the samples used in calculating
	 * this statistic. For time values, this is the largest interval (expresed
	 * in milliseconds)
	 * 
	 * @return maxtime
	 */
	public long getMaxTime() {
		return maxTime;
	}

	/**
	 * Returns the minimum measured value of the samples used in calculating
	 * this statistic.
	 * 
	 * @return mintime
	 */
	public long getMinTime() {
		return minTime;
	}

	/**
	 * Returns the total measured value of all of the samples used in
	 * calculating this statistic. For time values, this is the sum of all the
	 * intervals.
	 * 
	 * @return totaltime
	 */
	public long getTotalTime() {
		return totalTime;
	}

	/**
	 * add data.
	 * 
	 * @param time
	 *            time
	 */
	public synchronized void addData(long time) {
		totalTime += time;
		// maxTime starts at Long.MIN_VALUE and minTime at Long.MAX_VALUE, so the first sample sets
		// both. Samples 30 then 10 give max 30, min 10, total 40, count 2.
		if (time > maxTime) {
			maxTime = time;
		}

		if (time < minTime) {
			minTime = time;
		}

		++count;
		sampled();
	}

	/**
	 * reset statistics data.
	 */
	public void reset() {
		// Restores the same sentinels as construction. Unlike CountStatisticImpl.reset(),
		// sampled() is not called.
		count = 0;
		maxTime = Long.MIN_VALUE;
		minTime = Long.MAX_VALUE;
		totalTime = 0;
	}

	/**
	 * statistic short values.
	 * 
	 * @return short value
	 */
	@Override
	public String getShortStats() {
		// Format is "T:min:max:total", e.g. "T:10:30:40". With no samples, min and max show the
		// Long.MAX_VALUE and Long.MIN_VALUE sentinels.
		return new StringBuffer().append("T:").append(minTime).append(":").append(maxTime).append(":").append(totalTime)
				.toString();
	}

	/**
	 * override statisticsName()
	 * 
	 * @return TimeStatistic
	 */
	@Override
	public String getStatisticName() {
		return "TimeStatistic";
	}

	/**
	 * update
	 * 
	 * @param stats
	 *            stats
	 */
	public void update(TimeStatisticImpl stats) {
		super.update(stats);
		// Each field is replaced, not merged with this statistic's own samples.
		this.count = stats.count;
		this.maxTime = stats.maxTime;
		this.minTime = stats.minTime;
		this.totalTime = stats.totalTime;
	}

	/**
	 * toString method override.
	 * 
	 * @return result string
	 */
	public String toString() {
		String stat = super.toString();
		StringBuffer buffer = new StringBuffer(stat).append(StringUtil.lineSeparator);

		buffer.append('\t').append("Sample Count : ").append(count).append(StringUtil.lineSeparator);
		buffer.append('\t').append("Min time : ").append(minTime).append(StringUtil.lineSeparator);
		buffer.append('\t').append("Max time : ").append(maxTime).append(StringUtil.lineSeparator);
		buffer.append('\t').append("Total time : ").append(totalTime).append(StringUtil.lineSeparator);
		return buffer.toString();
	}
}
