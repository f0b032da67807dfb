/*
 * Runs connector work items on a growable pool of daemon worker threads that are fed through a
 * shared blocking queue. execute first grows the pool while it is below its minimum. It then tries
 * to hand the work to an idle worker through the queue within the caller's timeout, and grows the
 * pool up to its maximum only when that offer fails; otherwise the work is rejected. Each Worker
 * runs its first task, keeps pulling work through getTask until that returns null, and then calls
 * workerDone. Bounds and the thread map are guarded by the executor's monitor, and pool size lives
 * in the shared pooledThreads statistic.
 */
package jeus.connector.work;

import static jeus.util.logging.JeusLevel.DEV;
import static jeus.util.message.JeusMessage_JCA1.*;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.resource.spi.work.WorkRejectedException;

import jeus.management.j2ee.statistics.BoundedRangeStatisticImpl;
import jeus.util.DaemonThreadFactory;
import jeus.util.concurrent50.concurrent.ThreadFactory;
import jeus.util.logging.JeusLogger;

public class WorkExecutor {
	private final static JeusLogger logger = JeusLogger.getLogger("jeus.connector");

	/**
	 * Number of threads started per growth, counting the one that takes the submitted work.
	 */
	private int step;
	private WorkManager workManager;

	public final static int DEFAULT_MAXIMUMPOOLSIZE = Integer.MAX_VALUE;
	public final static int DEFAULT_MINIMUMPOOLSIZE = 1;
	public final static long DEFAULT_KEEPALIVETIME = 1 * 60 * 1000;

	// default is no upper bound
	protected int maximumPoolSize_ = DEFAULT_MAXIMUMPOOLSIZE;
	protected int minimumPoolSize_ = DEFAULT_MINIMUMPOOLSIZE; 
	protected long keepAliveTime_ = DEFAULT_KEEPALIVETIME; //in millisecond
	protected boolean shutdown_ = false;

	/**
	 * Queue through which execute hands work to waiting workers and from which getTask pulls.
	 */
	protected final BlockingQueue handOff_;

	/** Maintained threads as Map<WorkExecutor.Worker , Thread > */
	protected final Map threads_;
	protected BlockedExecutionHandler blockedExecutionHandler_;
	/**
	 * Supplied only by the six-argument constructor; pooledThreads is the live pool size that
	 * every sizing decision reads.
	 */
	private BoundedRangeStatisticImpl freeThreads;
	private BoundedRangeStatisticImpl pooledThreads;
	/**
	 * Running count used only to give each new thread a distinct name.
	 */
	private int num;

	private ThreadFactory threadFactory = new DaemonThreadFactory("Connector");
	
	public WorkExecutor(BlockingQueue q) {
		this(q, Integer.MAX_VALUE);
	}

	/**
	 * Installs RunWhenBlocked as the starting handler; pooledThreads and the work manager stay
	 * unset, so execute and addThread need the six-argument constructor.
	 */
	public WorkExecutor(BlockingQueue q, int max) {
		maximumPoolSize_ = max;
		handOff_ = q;
		runWhenBlocked();
		threads_ = new HashMap();
	}

	public WorkExecutor(WorkManager workManager, WorkQueue msgPool, int max, int step, BoundedRangeStatisticImpl freeThreads,
			BoundedRangeStatisticImpl pooledThreads) {
		this(msgPool, max);
		this.freeThreads = freeThreads;
		this.pooledThreads = pooledThreads;
		this.workManager = workManager;
		this.step = step;

		if (logger.isLoggable(_1851_LEVEL))
			logger.log(_1851_LEVEL, _1851);
	}

	public void execute(WorkWrapper work, long timeout) throws WorkRejectedException {

		// Counted as waiting for the whole call, including the timed offer; the finally block
		// undoes it on every exit, rejections included.
		this.workManager.waitingThreadCount.increase();
		try {
			if (logger.isLoggable(DEV))
				logger.dev("--- work start for " + work.toString());

			if (logger.isLoggable(_1852_LEVEL)) 
				logger.log(_1852_LEVEL, _1852, new Object[] {work, String.valueOf(timeout) });

			// if added thread count is less than minpoolsize then create new thread and return.
			synchronized (this) {
				if (shutdown_) {

					if (logger.isLoggable(_1857_LEVEL))
						logger.log(_1857_LEVEL, _1857);

					throw new WorkRejectedException();
				}

				int poolSize = (int) pooledThreads.getCurrent();
				if (poolSize < minimumPoolSize_) {
					if (logger.isLoggable(DEV))
						logger.dev("---- execute work " + work.toString() + " from increased pool 1");

					// With step 5, maximum 10 and 8 threads, min(5, 2) - 1 = 1, so addThread plus
					// one more thread brings the pool to 10; the minus one covers the thread
					// addThread starts with this work, and a step of 0 gives -1, which
					// createThreads treats as nothing.
					int tobeCreated = Math.min(step, maximumPoolSize_ - poolSize) - 1;

					if (logger.isLoggable(_1853_LEVEL))
						logger.log(_1853_LEVEL, _1853);

					addThread(work);
					createThreads(tobeCreated);
					return;
				}
			}

			/**
			 * if work can be directly hand off to the pooled thread then use
			 * it else create a new thread.
			 */
			if (handOff_.offer(work, timeout, TimeUnit.MILLISECONDS)) {

				// The queue accepted the work within timeout milliseconds, so a worker polling in
				// getTask will run it.
				if (logger.isLoggable(DEV))
					logger.dev("---- executed work " + work.toString() + " by pooled");

				if (logger.isLoggable(_1854_LEVEL))
					logger.log(_1854_LEVEL, _1854);
				return;
			}

			if (logger.isLoggable(_1855_LEVEL))
				logger.log(_1855_LEVEL, _1855);

			synchronized (this) {
				// Re-read under the lock because the pool may have grown or shrunk during the
				// timed offer.
				int poolSize = (int) pooledThreads.getCurrent();

				/**
				 * if added thread count is less than maxpoolsize then create new
				 * thread and return.
				 */
				if (poolSize < maximumPoolSize_) {
					if (logger.isLoggable(DEV))
						logger.dev("---- execute work " + work.toString() + " from increased pool 2");

					int tobeCreated = Math.min(step, maximumPoolSize_ - poolSize) - 1;

					if (logger.isLoggable(_1856_LEVEL))
						logger.log(_1856_LEVEL, _1856);

					addThread(work);
					createThreads(tobeCreated);
					return;
				}
			}
		} catch (InterruptedException ie) {
			// The interrupt is only printed; control then reaches the rejection below, so the
			// caller still gets a WorkRejectedException.
			ie.printStackTrace();
		} finally {
			this.workManager.waitingThreadCount.decrease();
		}

		if (logger.isLoggable(_1858_LEVEL))
			logger.log(_1858_LEVEL, _1858);

		// Only the no-room paths count as acquire failures; the shutdown rejection above leaves
		// this count alone.
		workManager.acquireFailCount.increase();
		throw new WorkRejectedException("submited work is rejected for internal reasons.");
	}

	public boolean shutdown() {
		if (logger.isLoggable(_1859_LEVEL))
			logger.log(_1859_LEVEL, _1859);

		// Zeroing the bounds makes every worker's next getTask return null, so workers stop
		// instead of taking more queued work.
		shutdownNow();
		boolean shutdowned = true;
		Map.Entry[] it;
		synchronized (this) {
			// Snapshot taken under the lock so workers removing themselves in workerDone cannot
			// disturb the iteration.
			it = (Map.Entry[])threads_.entrySet().toArray(new Map.Entry[0]);
		}
		for (int i=0; i<it.length; i++) {
			Map.Entry entry = it[i];
			Worker worker = (Worker) entry.getKey();
			WorkWrapper work = worker.task;
			// A non-null task means the worker was busy when sampled; its work is released and the
			// result becomes false, while idle workers are interrupted out of their queue wait.
			if (work != null) {

				if (logger.isLoggable(_1860_LEVEL))
					logger.log(_1860_LEVEL, _1860, work);

				shutdowned = false;
				work.release();
			} else {
				Thread thread = (Thread)entry.getValue();
				thread.interrupt();
			}
		}

		if (logger.isLoggable(_1861_LEVEL))
			logger.log(_1861_LEVEL, _1861, shutdowned ? "" : "not yet");

		return shutdowned;
	}

	public synchronized int getMaximumPoolSize() {
		return maximumPoolSize_;
	}

	public synchronized void setMaximumPoolSize(int newMaximum) {
		if (newMaximum <= 0) {
			throw new IllegalArgumentException();
		}
		maximumPoolSize_ = newMaximum;
	}

	public synchronized int getMinimumPoolSize() {
		return minimumPoolSize_;
	}

	public synchronized void setMinimumPoolSize(int newMinimum) {
		if (newMinimum < 0) {
			throw new IllegalArgumentException();
		}
		minimumPoolSize_ = newMinimum;
	}

	public synchronized int getIncreaseStepSize() {
		return this.step;
	}

	public synchronized void setIncreaseStepSize(int step) {
		if (step < 0) {
			throw new IllegalArgumentException();
		}
		this.step = step;
	}

	public synchronized int getPoolSize() {
		return (int) pooledThreads.getCurrent();
	}

	public synchronized long getKeepAliveTime() {
		return keepAliveTime_;
	}

	/**
	 * A negative value makes getTask block in take with no idle timeout; zero makes idle workers
	 * exit as soon as the queue is empty.
	 */
	public synchronized void setKeepAliveTime(long msecs) {
		keepAliveTime_ = msecs;
	}

	public synchronized BlockedExecutionHandler getBlockedExecutionHandler() {
		return blockedExecutionHandler_;
	}

	public synchronized void setBlockedExecutionHandler(BlockedExecutionHandler h) {
		blockedExecutionHandler_ = h;
	}

	/**
	 * Callers hold the executor lock; the counter and map entry are set before start so
	 * workerDone, which undoes both, cannot run first.
	 */
	protected void addThread(WorkWrapper command) {
		Worker worker = new Worker(command);
		Thread thread = threadFactory.newThread(worker);
		thread.setName("JCA WORKER " + ++num);
		thread.setDaemon(true);

		pooledThreads.increase();
		threads_.put(worker, thread);
		if (command != null)
			command.setState(1, null);

		thread.start();
		workManager.createCount.increase();
	}

	/**
	 * Locks per thread so other callers can interleave, stopping once pooledThreads reaches the
	 * maximum; a zero or negative count creates nothing and returns 0.
	 */
	public int createThreads(int numberOfThreads) {

		if (logger.isLoggable(_1862_LEVEL))
			logger.log(_1862_LEVEL, _1862, String.valueOf(numberOfThreads));

		int ncreated = 0;
		for (int i = 0; i < numberOfThreads; ++i) {

			synchronized (this) {
				if (pooledThreads.getCurrent() < maximumPoolSize_) {

					addThread(null);
					++ncreated;
				} else {
					break;
				}
			}
		}

		if (logger.isLoggable(_1863_LEVEL))
			logger.log(_1863_LEVEL, _1863, String.valueOf(ncreated));

		return ncreated;
	}

	public synchronized void interruptAll() {
		Iterator it = threads_.values().iterator();
		while (it.hasNext()) {
			Thread t = (Thread) it.next();
			t.interrupt();
		}
	}

	public void shutdownNow() {
		shutdownNow(new DiscardWhenBlocked());
	}

	/**
	 * The bounds drop to zero at once, so workers end after their current task even if work
	 * remains queued.
	 */
	public synchronized void shutdownNow(BlockedExecutionHandler handler) {
		setBlockedExecutionHandler(handler);
		shutdown_ = true;
		maximumPoolSize_ = 0;
		minimumPoolSize_ = 0;
	}

	public void shutdownAfterProcessingCurrentlyQueuedTasks() {
		shutdownAfterProcessingCurrentlyQueuedTasks(new DiscardWhenBlocked());
	}

	/**
	 * Workers keep draining the queue, polling with no wait once shutdown_ is set; the bounds are
	 * zeroed here only if no threads exist, otherwise workerDone does it when the last one exits.
	 */
	public synchronized void shutdownAfterProcessingCurrentlyQueuedTasks(BlockedExecutionHandler handler) {
		setBlockedExecutionHandler(handler);
		shutdown_ = true;
		if (pooledThreads.getCurrent() == 0) {
			maximumPoolSize_ = 0;
			minimumPoolSize_ = 0;
		}
	}

	public synchronized boolean isTerminatedAfterShutdown() {
		return shutdown_ && (pooledThreads.getCurrent() == 0);
	}

	/**
	 * Waits once for workerDone's notifyAll; per Object.wait a maxWaitTime of 0 waits without
	 * limit, and the count is re-checked after waking.
	 */
	public synchronized boolean awaitTerminationAfterShutdown(long maxWaitTime) throws InterruptedException {
		if (!shutdown_)
			throw new IllegalStateException();
		if (pooledThreads.getCurrent() == 0)
			return true;
		if (maxWaitTime < 0)
			return false;
		wait(maxWaitTime);
		return (pooledThreads.getCurrent() == 0);
	}

	public synchronized void awaitTerminationAfterShutdown() throws InterruptedException {
		if (!shutdown_)
			throw new IllegalStateException();
		// Loops so that any wakeup while threads remain, spurious or not, waits again.
		while (pooledThreads.getCurrent() > 0) {
			wait();
		}
	}

	/**
	 * Polls with zero wait until the queue is empty; an interrupt is remembered and the loop
	 * retried, then the flag is restored before returning the items in the order polled.
	 */
	public List drain() {
		boolean wasInterrupted = false;
		Vector tasks = new Vector();
		for (;;) {
			try {
				Object x = handOff_.poll(0, TimeUnit.MILLISECONDS);
				if (x != null) {
					tasks.addElement(x);
				} else {
					break;
				}
			} catch (InterruptedException ex) {
				wasInterrupted = true;
			}
		}
		if (wasInterrupted)
			Thread.currentThread().interrupt();
		return tasks;
	}

	/**
	 * Called from each Worker's finally block, so a worker leaves the map and count even when its
	 * task throws; the last exit after shutdown wakes awaitTerminationAfterShutdown.
	 */
	protected synchronized void workerDone(Worker w) {
		threads_.remove(w);
		pooledThreads.decrease();

		if (pooledThreads.getCurrent() == 0 && shutdown_) {
			minimumPoolSize_ = 0;
			maximumPoolSize_ = 0;
			notifyAll();
		}

		workManager.shrinkCount.increase();
	}
	/*
	 * 새로 일감을 얻어올때..
	 * */
	protected WorkWrapper getTask() throws InterruptedException {
		long waitTime;
		synchronized (this) {
			// A pool above its maximum, as after setMaximumPoolSize lowered it or shutdownNow
			// zeroed it, makes this worker exit.
			if (pooledThreads.getCurrent() > maximumPoolSize_)
				return null;
			// After shutdown idle workers do not wait; a null from the poll, from that or from
			// keepAliveTime_ passing with no work, ends the worker.
			waitTime = shutdown_ ? 0 : keepAliveTime_;
		}

		if (waitTime >= 0) {
			return (WorkWrapper) handOff_.poll(waitTime, TimeUnit.MILLISECONDS);
		} else {
			return (WorkWrapper) handOff_.take();
		}
	}

	protected class Worker implements Runnable {
		/**
		 * Public so shutdown can tell a busy worker from an idle one; cleared after each run.
		 */
		public WorkWrapper task;

		protected Worker(WorkWrapper firstTask) {
			task = firstTask;
		}

		public void run() {
			try {

				// The first task came straight from execute, not from the queue, so it runs before
				// the loop.
				if (task != null) {
					task.run();

					workManager.useTime.addData(task.getUseTime());

					// freeThreads is raised after each task and lowered when the next one is taken
					// from the queue.
					freeThreads.increase();
					task = null;
				}

				while ((task = getTask()) != null) {
					freeThreads.decrease();
					task.run();

					workManager.useTime.addData(task.getUseTime());

					freeThreads.increase();
					task = null;
				}
			} catch (InterruptedException ex) {
				// interrupted while waiting for work: the worker ends
			} finally {
				workerDone(this);
			}
		}
	}

	protected class RunWhenBlocked implements BlockedExecutionHandler {
		/**
		 * Runs the work in the calling thread.
		 */
		public boolean blockedAction(Runnable command) {
			command.run();
			return true;
		}
	}

	public void runWhenBlocked() {
		setBlockedExecutionHandler(new RunWhenBlocked());
	}

	protected class WaitWhenBlocked implements BlockedExecutionHandler {
		public boolean blockedAction(Runnable command) throws InterruptedException {
			// Blocks until the queue has room.
			handOff_.put(command);
			return true;
		}
	}

	public void waitWhenBlocked() {
		setBlockedExecutionHandler(new WaitWhenBlocked());
	}

	protected class DiscardWhenBlocked implements BlockedExecutionHandler {
		/**
		 * Drops the work; shutdownNow installs this handler.
		 */
		public boolean blockedAction(Runnable command) {
			return true;
		}
	}

	public void discardWhenBlocked() {
		setBlockedExecutionHandler(new DiscardWhenBlocked());
	}

	protected class AbortWhenBlocked implements BlockedExecutionHandler {
		public boolean blockedAction(Runnable command) {
			throw new RuntimeException("Pool is blocked");
		}
	}

	public void abortWhenBlocked() {
		setBlockedExecutionHandler(new AbortWhenBlocked());
	}

	protected class DiscardOldestWhenBlocked implements BlockedExecutionHandler {
		public boolean blockedAction(Runnable command) throws InterruptedException {
			// Removes the head entry if any, then retries with no wait; if there is still no room
			// the work runs in the calling thread.
			handOff_.poll(0, TimeUnit.MILLISECONDS);

			if (!handOff_.offer(command, 0, TimeUnit.MILLISECONDS))
				command.run();
			return true;
		}
	}

	public void discardOldestWhenBlocked() {
		setBlockedExecutionHandler(new DiscardOldestWhenBlocked());
	}

	/**
	 * Policy for work that cannot be queued; each handler here either returns true or throws.
	 */
	public static interface BlockedExecutionHandler {
		boolean blockedAction(Runnable command) throws InterruptedException;
	}
}
