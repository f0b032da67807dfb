package jeus.jms.common.util;

/**
 * Measures a wait that may be woken early: start it with the time allowed, call elapsed() after
 * each wake-up and wait again for remaining() while that is above zero.
 */
public class Timer {
	private long duration;
	private long startTime;
	private long elapsed;

	public Timer(long duration) {
		this.duration = duration;
	}

	public void start(long duration) {
		this.duration = duration;
		start();
	}

	public void start() {
		startTime = System.currentTimeMillis();
		elapsed = 0;
	}

	/**
	 * Takes the time passed since start.
	 * 
	 * @return milliseconds since start
	 */
	public long elapsed() {
		elapsed = System.currentTimeMillis() - startTime;
		return elapsed;
	}

	/**
	 * @return milliseconds left as of the last elapsed() (or start), never below zero
	 */
	public long remaining() {
		return Math.max(0, duration - elapsed);
	}
}
