package jeus.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jeus.util.concurrent50.concurrent.Executor;
import jeus.util.concurrent50.concurrent.ThreadPoolExecutor;

/**
 * Makes the thread pools of the process. The server installs its own factory
 * (JeusPooledExecutorFactory); without one, plain pools of daemon threads are made.
 */
public abstract class PooledExecutorFactory {
    /** how long an idle pooled thread lives (ms) when the caller gives no time */
    public static final long DEFAULT_KEEP_ALIVE_TIME = 60000;

    private static PooledExecutorFactory factory = new PooledExecutorFactory() {
        protected Executor createPooledExecutorInternal(String threadNamePrefix, int size, int initSize,
                long keepAliveTime, boolean isDaemon) {
            return createThreadPool(threadNamePrefix, initSize, size, keepAliveTime, isDaemon);
        }
    };

    public static synchronized void setPooledExecutorFactory(PooledExecutorFactory newFactory) {
        factory = newFactory;
    }

    /** a pool of up to size daemon threads */
    public static Executor createPooledExecutor(String threadNamePrefix, int size) {
        return createPooledExecutor(threadNamePrefix, size, 0, DEFAULT_KEEP_ALIVE_TIME);
    }

    /**
     * A pool of up to size daemon threads, initSize of which are started at once; a thread idle
     * for keepAliveTime ms ends.
     */
    public static Executor createPooledExecutor(String threadNamePrefix, int size, int initSize, long keepAliveTime) {
        PooledExecutorFactory current;
        synchronized (PooledExecutorFactory.class) {
            current = factory;
        }
        return current.createPooledExecutorInternal(threadNamePrefix, size, initSize, keepAliveTime, true);
    }

    protected abstract Executor createPooledExecutorInternal(String threadNamePrefix, int size, int initSize,
            long keepAliveTime, boolean isDaemon);

    /**
     * A pool growing to maxSize threads before tasks queue up, minSize of them started at once.
     * Threads beyond minSize end after keepAliveTime ms idle.
     */
    static ThreadPoolExecutor createThreadPool(String threadNamePrefix, int minSize, int maxSize,
            long keepAliveTime, boolean isDaemon) {
        int max = Math.max(1, maxSize);
        ThreadPoolExecutor pool = new ThreadPoolExecutor(max, max, keepAliveTime > 0 ? keepAliveTime
                : DEFAULT_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
                new DaemonThreadFactory(threadNamePrefix, isDaemon));
        pool.allowCoreThreadTimeOut(true);
        for (int i = 0; i < Math.min(minSize, max); i++)
            pool.prestartCoreThread();
        return pool;
    }
}
