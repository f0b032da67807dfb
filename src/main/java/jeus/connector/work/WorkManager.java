package jeus.connector.work;

import javax.resource.spi.work.ExecutionContext;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkEvent;
import javax.resource.spi.work.WorkException;
import javax.resource.spi.work.WorkListener;
import javax.resource.spi.work.WorkRejectedException;

import jeus.management.j2ee.statistics.BoundedRangeStatisticImpl;
import jeus.management.j2ee.statistics.CountStatisticImpl;
import jeus.management.j2ee.statistics.JCAWorkManagerStatsImpl;
import jeus.management.j2ee.statistics.RangeStatisticImpl;
import jeus.management.j2ee.statistics.TimeStatisticImpl;
import jeus.xml.binding.connectorHelper.WorkerPoolDescriptor;

/**
 * The work manager a resource adapter gets from its bootstrap context: Work runs on the pooled
 * daemon threads of a WorkExecutor. doWork returns when the work is done, startWork when it has
 * started, scheduleWork at once. A work that no thread takes within the reject timeout is
 * rejected; one that cannot start within its own start timeout is rejected when its turn comes.
 * The pool is sized by min/max/step and idle threads end after keepAliveTime.
 */
public class WorkManager implements javax.resource.spi.work.WorkManager {
    // statistics the executor updates
    final RangeStatisticImpl waitingThreadCount =
            new RangeStatisticImpl("WaitingThreadCount", "count", "threads waiting to hand over a work");
    final CountStatisticImpl acquireFailCount =
            new CountStatisticImpl("AcquireFailCount", "count", "works rejected for want of a thread");
    final CountStatisticImpl createCount = new CountStatisticImpl("CreateCount", "count", "worker threads created");
    final CountStatisticImpl shrinkCount = new CountStatisticImpl("ShrinkCount", "count", "worker threads ended");
    final TimeStatisticImpl useTime = new TimeStatisticImpl("UseTime", "ms", "time works ran");

    private int min = WorkExecutor.DEFAULT_MINIMUMPOOLSIZE;
    private int max = WorkExecutor.DEFAULT_MAXIMUMPOOLSIZE;
    private int step = 1;
    private long keepAliveTime = WorkExecutor.DEFAULT_KEEPALIVETIME;
    private long releaseTimeout;
    private long rejectTimeout;
    private WorkExecutor executor;

    public WorkManager() {
    }

    /** a work manager sized as the resource adapter's worker-pool says */
    public WorkManager(WorkerPoolDescriptor desc) {
        min = desc.getMin();
        max = desc.getMax();
        step = desc.getStep();
        keepAliveTime = desc.getKeepAliveTime();
        releaseTimeout = desc.getReleaseTimeout();
        rejectTimeout = desc.getRejectTimeout();
    }

    /** makes the thread pool and hands the statistics to stats (may be null) */
    public synchronized void init(JCAWorkManagerStatsImpl stats) {
        BoundedRangeStatisticImpl freeThreads =
                new BoundedRangeStatisticImpl("FreeThread", "count", "idle worker threads", 0, max);
        BoundedRangeStatisticImpl pooledThreads =
                new BoundedRangeStatisticImpl("PooledThread", "count", "worker threads", 0, max);
        if (stats != null) {
            stats.setStatistic(waitingThreadCount);
            stats.setStatistic(acquireFailCount);
            stats.setStatistic(createCount);
            stats.setStatistic(shrinkCount);
            stats.setStatistic(useTime);
            stats.setStatistic(freeThreads);
            stats.setStatistic(pooledThreads);
        }
        executor = new WorkExecutor(this, new WorkQueue(), max, step, freeThreads, pooledThreads);
        executor.setMinimumPoolSize(min);
        executor.setKeepAliveTime(keepAliveTime);
    }

    public void doWork(Work work) throws WorkException {
        doWork(work, INDEFINITE, null, null);
    }

    public void doWork(Work work, long startTimeout, ExecutionContext ctx, WorkListener listener) throws WorkException {
        submit(work, startTimeout, listener).awaitCompletion();
    }

    public long startWork(Work work) throws WorkException {
        return startWork(work, INDEFINITE, null, null);
    }

    public long startWork(Work work, long startTimeout, ExecutionContext ctx, WorkListener listener) throws WorkException {
        return submit(work, startTimeout, listener).awaitStart();
    }

    public void scheduleWork(Work work) throws WorkException {
        scheduleWork(work, INDEFINITE, null, null);
    }

    public void scheduleWork(Work work, long startTimeout, ExecutionContext ctx, WorkListener listener) throws WorkException {
        submit(work, startTimeout, listener);
    }

    private WorkWrapper submit(Work work, long startTimeout, WorkListener listener) throws WorkException {
        if (work == null)
            throw new WorkRejectedException("no work given");
        WorkExecutor exec;
        synchronized (this) {
            exec = executor;
        }
        if (exec == null)
            throw new WorkRejectedException("work manager is not initialized");
        WorkWrapper wrapper = new WorkWrapper(this, work, startTimeout, listener);
        try {
            exec.execute(wrapper, rejectTimeout);
        } catch (WorkRejectedException e) {
            wrapper.setState(WorkEvent.WORK_REJECTED, e);
            throw e;
        }
        return wrapper;
    }

    /** stops taking work and releases the running ones */
    public boolean shutdown() {
        WorkExecutor exec;
        synchronized (this) {
            exec = executor;
        }
        return exec == null || exec.shutdown();
    }

    public synchronized void setMin(int min) {
        this.min = min;
        if (executor != null)
            executor.setMinimumPoolSize(min);
    }

    public synchronized int getMin() {
        return min;
    }

    public synchronized void setMax(int max) {
        this.max = max;
        if (executor != null)
            executor.setMaximumPoolSize(max);
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setStep(int step) {
        this.step = step;
        if (executor != null)
            executor.setIncreaseStepSize(step);
    }

    public synchronized int getStep() {
        return step;
    }

    public synchronized void setKeepAliveTime(long time) {
        this.keepAliveTime = time;
        if (executor != null)
            executor.setKeepAliveTime(time);
    }

    public synchronized long getKeepAliveTime() {
        return keepAliveTime;
    }

    /** how long a shutdown lets released works end (milliseconds) */
    public synchronized void setReleaseTimeout(long releaseTimeout) {
        this.releaseTimeout = releaseTimeout;
    }

    public synchronized long getReleaseTimeout() {
        return releaseTimeout;
    }

    /** how long a submitted work waits for a thread before it is rejected (milliseconds) */
    public synchronized void setRejectTimeout(long rejectTimeout) {
        this.rejectTimeout = rejectTimeout;
    }

    public synchronized long getRejectTimeout() {
        return rejectTimeout;
    }
}
