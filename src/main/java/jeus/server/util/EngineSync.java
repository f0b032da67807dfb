package jeus.server.util;

import java.util.Vector;

/**
 * Waits for a number of engines or containers started in parallel. Each one started reports once:
 * {@link #success(String)} with its name, or {@link #fail()}; one that is not started at all is
 * taken off the count with {@link #decrease()}. {@link #waiting()} returns when every one has
 * reported, and {@link #getList()} then holds the names of those that came up.
 */
public class EngineSync {
	private int count;
	private final Vector list = new Vector();

	public EngineSync(int count) {
		this.count = count;
	}

	public synchronized void success(String name) {
		list.add(name);
		decrease();
	}

	public synchronized void fail() {
		decrease();
	}

	public synchronized void decrease() {
		if (count > 0) {
			count--;
		}
		if (count == 0) {
			notifyAll();
		}
	}

	/**
	 * An interrupt ends the wait early, with the interrupt flag set again and the list as it is.
	 */
	public synchronized void waiting() {
		while (count > 0) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	public synchronized Vector getList() {
		return list;
	}
}
