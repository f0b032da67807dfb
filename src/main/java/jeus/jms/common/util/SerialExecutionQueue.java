/*
 * Keeps a first-in, first-out queue of MessageContainer work items and lets only one thread drain
 * it at a time. Every read and write is guarded by the monitor of works. The head item may sit in
 * initialWork instead of the list. Producers append with enqueueWork or enqueueWorks, and recover
 * puts items back at the front. checkExecutor claims the executing flag, and the claiming thread
 * then pulls items through getMessage until that returns null, which clears the flag so a later
 * enqueue can start a new run.
 */
package jeus.jms.common.util;

import java.util.Collection;
import java.util.LinkedList;

import jeus.jms.common.message.MessageContainer;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS1;

public abstract class SerialExecutionQueue implements ISerialExecutable {
	protected static JeusLogger logger = JeusLogger.getLogger("jeus.jms");
	private boolean suspend;
	private boolean executing;
	private Thread executingThread;
	/**
	 * When non-null this is the head item, always ahead of everything in works; it is filled only
	 * when the whole queue was empty, and every path that adds to the list's front first moves it
	 * into works.
	 */
	private MessageContainer initialWork;
	private final LinkedList works = new LinkedList();

	public LinkedList getWorks() {
		synchronized (works) {
			return getAll();
		}
	}

	/**
	 * Copies the folded list and then clears it in finally, so the caller gets every item,
	 * initialWork included, and the queue ends empty.
	 */
	public LinkedList removeWorks() {
		synchronized (works) {
			try {
				return new LinkedList(getAll());
			} finally {
				works.clear();
			}
		}
	}

	/**
	 * initialWork is matched by identity, while works.remove matches the first element equal to
	 * the packet.
	 */
	public void dequeue(MessageContainer packet) {
		synchronized (works) {
			if (initialWork == packet) {
				initialWork = null;
			} else {
				works.remove(packet);
			}
		}
	}

	/**
	 * Moves initialWork to the list's front so the list alone holds the full order, and returns
	 * the internal list itself rather than a copy.
	 */
	private LinkedList getAll() {
		synchronized (works) {
			if (initialWork != null) {
				works.addFirst(initialWork);
				initialWork = null;
			}

			return works;
		}
	}

	private void enqueueFirst(MessageContainer packet) {
		synchronized (works) {
			if (initialWork == null) {
				initialWork = packet;
			} else {
				// With initialWork set, it moves into works and this packet becomes the head.
				works.addFirst(initialWork);
				initialWork = packet;
			}
		}
	}

	/**
	 * The head is folded in first so the batch lands ahead of it in its own order: with
	 * initialWork A and works [B], recovering [X, Y] gives [X, Y, A, B].
	 */
	private void enqueueFirst(Collection packets) {
		synchronized (works) {
			if (initialWork != null) {
				works.addFirst(initialWork);
				initialWork = null;
			}

			works.addAll(0, packets);
		}
	}

	private void enqueueLast(MessageContainer packet) {
		synchronized (works) {
			// The first item into an empty queue goes to initialWork, which skips a list insert
			// for the common single-item case.
			if (checkEmpty()) {
				if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1201_LEVEL)) {
					LogUtils.log(logger, JeusMessage_JMS1._1201_LEVEL, JeusMessage_JMS1._1201,
					        new Object[] { packet, this, Boolean.valueOf(executing), executingThread });
				}

				this.initialWork = packet;
			} else {
				if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1202_LEVEL)) {
					LogUtils.log(logger, JeusMessage_JMS1._1202_LEVEL,
					        JeusMessage_JMS1._1202,
					        new Object[] { packet, this, new Integer(works.size()), Boolean.valueOf(executing), executingThread });
				}

				works.addLast(packet);
			}
		}
	}

	/**
	 * Folding the head first keeps it first: with initialWork A and an empty list, enqueueing [B,
	 * C] gives [A, B, C].
	 */
	private void enqueueLast(Collection packets) {
		synchronized (works) {
			if (initialWork != null) {
				works.addFirst(initialWork);
				initialWork = null;
			}

			works.addAll(packets);
		}
	}

	private boolean checkEmpty() {
		synchronized (works) {
			return initialWork == null && works.isEmpty();
		}
	}

	public int size() {
		synchronized (works) {
			// Counts initialWork as one item; queuedWorks below counts only the list and so can be
			// one lower.
			return works.size() + (initialWork == null ? 0 : 1);
		}
	}

	public boolean isEmpty() {
		synchronized (works) {
			return checkEmpty();
		}
	}

	public void clearWorks() {
		synchronized (works) {
			initialWork = null;
			works.clear();
			// Wakes any thread waiting on the works monitor after the queue has been emptied.
			works.notifyAll();
		}
	}

	public void setSuspend(boolean suspend) {
		synchronized (works) {
			this.suspend = suspend;
		}
	}

	public void enqueueWork(MessageContainer packet) {
		synchronized (works) {
			enqueueLast(packet);
		}
	}

	public void enqueueWorks(Collection collection) {
		synchronized (works) {
			enqueueLast(collection);
		}
	}

	public MessageContainer dequeueWork() {
		synchronized (works) {
			return dequeueFirst();
		}
	}

	/**
	 * Returning true makes SerialExecutor hand this queue to its pool rather than running it on
	 * the caller's thread.
	 */
	public boolean delegate() {
		return true;
	}

	public boolean checkExecutor() {
		synchronized (works) {
			// Only one caller can win: checkExecution flips executing from false to true, so a
			// second thread calling concurrently sees true and gets false, leaving its item for
			// the thread already running.
			return !suspend && !checkEmpty() && checkExecution(false, true);
		}
	}

	public boolean isExecuting() {
		synchronized (works) {
			return executing;
		}
	}

	public void setExecuting(boolean execute) {
		synchronized (works) {
			executing = execute;
		}
	}
	/**
	 * The item is queued even when the claim fails, so a running executor picks it up later.
	 */
	public void startExecution(MessageContainer packet) {
		enqueueWork(packet);
		startExecution();
	}

	public void startExecution() {
		if (checkExecutor()) {
			run();
		}
	}

	public void recover(MessageContainer packet) {
		synchronized (works) {
			enqueueFirst(packet);
		}
	}

	public void recover(Collection packets) {
		synchronized (works) {
			enqueueFirst(packets);
		}
	}

	public int queuedWorks() {
		synchronized (works) {
			return works.size();
		}
	}

	/**
	 * A compare-and-set on executing that callers must run while holding the works monitor; on
	 * success it records or clears the executing thread.
	 */
	private boolean checkExecution(boolean assume, boolean newValue) {
		if (executing != assume) {
			return false;
		}

		executing = newValue;

		if (executing) {
			executingThread = Thread.currentThread();
		} else {
			executingThread = null;
		}

		return true;
	}

	private MessageContainer getFirstMessage() {
		synchronized (works) {
			// A suspended queue hands back null even with items pending, which ends the current
			// run and clears executing so a later checkExecutor can claim it again after
			// setSuspend(false).
			MessageContainer packet = suspend ? null : dequeueFirst();
			executing = packet != null;

			if (!executing) {
				executionReleased();
			}

			if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1203_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS1._1203_LEVEL, JeusMessage_JMS1._1203, new Object[] {
				        this, packet, Boolean.valueOf(executing), executingThread });
			}

			return packet;
		}
	}

	private MessageContainer dequeueFirst() {
		synchronized (works) {
			if (initialWork != null) {
				if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1204_LEVEL)) {
					LogUtils.log(logger, JeusMessage_JMS1._1204_LEVEL, JeusMessage_JMS1._1204,
					        new Object[] { this, Boolean.valueOf(executing), executingThread });
				}

				MessageContainer packet = initialWork;
				initialWork = null;
				return packet;
			}

			if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1205_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS1._1205_LEVEL, JeusMessage_JMS1._1205,
				        new Object[] { this, Boolean.valueOf(executing), executingThread });
			}

			// Returns null on an empty queue, which getFirstMessage turns into the end of a run.
			return !works.isEmpty() ? (MessageContainer) works.removeFirst() : null;
		}
	}


	/**
	 * Takes the next work for a subclass's run(); marks the queue idle when none is left.
	 */
	protected final MessageContainer getMessage() {
		return getFirstMessage();
	}

	public void executionReleased() {
		// Clears only the recorded thread; the executing flag is left as it is.
		executingThread = null;
	}

	public Thread getExecutingThread() {
		return executingThread;
	}

}
