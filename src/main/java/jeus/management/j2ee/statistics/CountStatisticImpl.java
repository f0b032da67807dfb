package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.CountStatistic;

import jeus.util.StringUtil;
import jeus.util.concurrent50.concurrent.atomic.AtomicLong;

/**
 * CountStatisticImpl is the implementation of javax.management.j2ee.statistics.CountStatistic.
 */
public class CountStatisticImpl extends StatisticImpl implements CountStatistic {
	/** count variable w/l increase, getCount operations */
	private AtomicLong count = new AtomicLong(0);
	
	/**
	 * constructor w/l pName, description, unit
	 * 
	 * @param pName
	 *            statistic name
	 * @param pUnit
	 *            statistic unit
	 * @param pDesc
	 *            statistic description
	 */
	public CountStatisticImpl(String pName, String pUnit, String pDesc) {
		super(pName, pUnit, pDesc);
	}

	/**
	 * constructor with sName, pName, pUnit and pDesc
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
	public CountStatisticImpl(String sName, String pName, String pUnit, String pDesc) {
		super(sName, pName, pUnit, pDesc);
	}

	/**
	 * Returns the measured value of this count statistic.
	 * 
	 * @return measuredValue the measured value of this count statistic.
	 */
	public long getCount() {
		return count.get();
	}

	/**
	 * increase this statistic counter.
	 */
	public void increase() {
		// AtomicLong keeps concurrent increments from being lost. sampled() runs only after the
		// new value is in place.
		count.getAndIncrement();
		sampled();
	}

	/**
	 * increase this statistic counter by amount.
	 * 
	 * @param amount
	 *            amount
	 */
	public void increase(long amount) {
		count.getAndAdd(amount);
		sampled();
	}

	/**
	 * decrease this statistic counter.
	 */
	public void decrease() {
		count.getAndDecrement();
		sampled();
	}

	/**
	 * decrease this statistic counter by amount.
	 * 
	 * @param amount
	 *            amount
	 */
	public void decrease(long amount) {
		// Adding the negated amount means a negative amount raises the count, e.g. decrease(-3) on
		// 5 gives 8.
		count.getAndAdd(-amount);
		sampled();
	}

	/**
	 * set this statistic count value.
	 * 
	 * @param value
	 *            amount
	 */
	public void setValue(long value) {
		count.set(value);
		sampled();
	}

	/**
	 * reset this statistic counter
	 */
	public void reset() {
		count.set(0);
		sampled();
	}

	/**
	 * update statistics data.
	 * 
	 * @param stats
	 *            stats
	 */
	public void update(CountStatisticImpl stats) {
		// Overwrites rather than adds: parent state is copied first, then this count is replaced
		// by the source's current value. sampled() is not called here.
		super.update(stats);
		count.set(stats.count.get());
	}

	/**
	 * statistic short values.
	 * 
	 * @return count
	 */
	@Override
	public String getShortStats() {
		// AtomicLong prints its current value, so a count of 5 gives "C:5".
		return new StringBuffer().append("C:").append(count).toString();
	}

	/**
	 * statisticName method override.
	 * 
	 * @return CountStatistic
	 */
	@Override
	public String getStatisticName() {
		return "CountStatistic";
	}

	/**
	 * toString
	 * 
	 * @return string
	 */
	public String toString() {
		String stat = super.toString();

		StringBuffer buffer = new StringBuffer(stat).append(StringUtil.lineSeparator);
		buffer.append('\t').append("count : ").append(count).append(StringUtil.lineSeparator);

		return buffer.toString();
	}
}
