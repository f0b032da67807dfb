package jeus.jms.common.util;

/**
 * A sequence of ints between two bounds that starts again at the lower bound after the upper one.
 */
public class BoundedInteger {
	private final int min;
	private final int max;
	private int next;

	private BoundedInteger(int min, int max) {
		this.min = min;
		this.max = max;
		this.next = min;
	}

	/**
	 * @return a sequence 1, 2, ..., Integer.MAX_VALUE, 1, ... ; 0 never comes, so it can stand for
	 *         "no ID"
	 */
	public static BoundedInteger getIncrementor() {
		return new BoundedInteger(1, Integer.MAX_VALUE);
	}

	public synchronized int getNextValue() {
		int value = next;
		next = (value == max) ? min : value + 1;
		return value;
	}
}
