package jeus.servlet.connector;

import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jeus.servlet.connector.pipeline.JeusWebThreadFactory;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.ThreadPoolManager;
import jeus.servlet.util.SimpleTimer;

/**
 * The workers of a web connector: they run the tasks the connector hands them, in arrival order.
 * Up to the maximum thread number work at once; workers idle longer than the max idle time end,
 * the minimum are made at the start.
 */
public class WebThreadPoolManager extends ThreadPoolManager {

    private ThreadPoolExecutor executor;

    /** the tasks being run, for the thread state */
    private final Vector runningTasks = new Vector();

    public WebThreadPoolManager(ContextGroup contextGroup, ConnectionDescriptor desc) {
        super(contextGroup, desc);
    }

    public synchronized void createPool() throws StartingException {
        if (isDestroyed || executor != null) {
            return;
        }
        int max = Math.max(1, Math.max(tpoolDesc.getMinThreadNum(), tpoolDesc.getMaxThreadNum()));
        long idle = tpoolDesc.getMaxIdleTime();
        executor = new ThreadPoolExecutor(max, max, idle > 0 ? idle : Long.MAX_VALUE, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue(), new JeusWebThreadFactory(threadPoolId, connDesc.getPort(),
                        Thread.NORM_PRIORITY, "WebWorker"));
        executor.allowCoreThreadTimeOut(idle > 0);
        for (int i = 0; i < tpoolDesc.getMinThreadNum(); i++) {
            executor.prestartCoreThread();
        }
    }

    /** The executor keeps its own workers. */
    public void checkThreadPool() {
    }

    /** Runs the task on a worker; a task coming after the pool ended is not run. */
    public void execute(final AbstractTask task, final Runnable whenDone) {
        ThreadPoolExecutor e = executor;
        if (e == null || e.isShutdown()) {
            throw new IllegalStateException("thread pool " + threadPoolId + " is not running");
        }
        e.execute(new Runnable() {
            public void run() {
                runningTasks.add(task);
                try {
                    task.doTask();
                } catch (Throwable t) {
                    logger.log(java.util.logging.Level.WARNING, "task of " + threadPoolId + " failed", t);
                    task.finishConnection();
                } finally {
                    runningTasks.remove(task);
                    whenDone.run();
                }
            }
        });
    }

    public int getCurrentThreadNum() {
        return executor == null ? 0 : executor.getPoolSize();
    }

    public int getWaitQueueCount() {
        return executor == null ? 0 : executor.getQueue().size();
    }

    public Vector getThreadState(int mode) {
        Vector states = new Vector();
        Object[] tasks = runningTasks.toArray();
        for (int i = 0; i < tasks.length; i++) {
            states.add(((AbstractTask) tasks[i]).getThreadState(mode));
        }
        return states;
    }

    public synchronized void destroy() {
        isDestroyed = true;
        if (executor != null) {
            executor.shutdown();
        }
    }

    public void waitWorkerDestroy(SimpleTimer timer) {
        ThreadPoolExecutor e = executor;
        if (e == null) {
            return;
        }
        try {
            long left = timer == null ? Long.MAX_VALUE : timer.getRemainingTime();
            if (left <= 0 || !e.awaitTermination(left, TimeUnit.MILLISECONDS)) {
                e.shutdownNow();
            }
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
            e.shutdownNow();
        }
    }
}
