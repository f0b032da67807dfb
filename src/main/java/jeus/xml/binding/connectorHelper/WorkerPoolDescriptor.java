package jeus.xml.binding.connectorHelper;

import jeus.xml.binding.jeusDD.WorkerPoolType;

/**
 * The worker thread pool a resource adapter's work manager runs on, from the worker-pool of its
 * server descriptor; unset values take their defaults.
 */
public class WorkerPoolDescriptor {
    private final WorkerPoolType pool;

    public WorkerPoolDescriptor(WorkerPoolType pool) {
        this.pool = pool != null ? pool : new WorkerPoolType();
    }

    public int getMin() {
        return pool.getMin() == null ? pool.getDefaultMin() : pool.getMin().intValue();
    }

    public int getMax() {
        return pool.getMax() == null ? pool.getDefaultMax() : pool.getMax().intValue();
    }

    public int getStep() {
        return pool.getStep() == null ? pool.getDefaultStep() : pool.getStep().intValue();
    }

    /** how long an idle worker thread is kept (ms) */
    public long getKeepAliveTime() {
        return pool.getPooledTimeout() == null ? pool.getDefaultPooledTimeout() : pool.getPooledTimeout().longValue();
    }

    /** how long a submitted work may wait for a thread before it is rejected (ms) */
    public long getRejectTimeout() {
        return pool.getSubmitTimeout() == null ? pool.getDefaultSubmitTimeout() : pool.getSubmitTimeout().longValue();
    }

    public long getReleaseTimeout() {
        return pool.getReleaseTimeout() == null ? pool.getDefaultReleaseTimeout() : pool.getReleaseTimeout().longValue();
    }
}
