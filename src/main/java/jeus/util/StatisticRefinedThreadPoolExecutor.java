/*
 * Builds fixed-size pools (core equals maximum, at least one thread, an unbounded queue, idle core
 * threads timing out) that time each task on its worker thread and add the count and elapsed ms
 * under the pool's own lock. Each pool joins a static list when made and leaves it when
 * terminated. addThreadPoolMBeans, once the MBean server is set, registers one StandardMBean per
 * listed pool through the inner Statistics view; termination unregisters it and marks the pool so
 * that no later registration happens.
 */
package jeus.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import jeus.util.concurrent50.concurrent.ThreadPoolExecutor;
import jeus.util.properties.JeusJMXPropertyValues;

/**
 * The thread pools of the server (see JeusPooledExecutorFactory): pools that count the tasks
 * they run and the time they take, and that show these figures as MBeans once the server's
 * MBean server is up ({@link #addThreadPoolMBeans()}).
 */
public class StatisticRefinedThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Every live pool, guarded by the list's own monitor; addThreadPoolMBeans copies it so no pool
     * lock is taken while holding it.
     */
    private static final List pools = new ArrayList();

    private final String name;

    /**
     * Start of the task the current worker runs; beforeExecute and afterExecute run on that same
     * worker, so no lock is needed.
     */
    private final ThreadLocal startTime = new ThreadLocal();

    private long executedTasks;

    private long totalExecutionTime;

    /**
     * Set once the MBean exists or the pool has terminated; either way register then does nothing.
     */
    private boolean registered;

    private MBeanServer registeredServer;

    private ObjectName registeredName;

    /** What the MBean of a pool shows. */
    public interface ThreadPoolStatistics {
        String getName();

        int getPoolSize();

        int getActiveCount();

        int getLargestPoolSize();

        int getMaximumPoolSize();

        int getQueueSize();

        long getExecutedTaskCount();

        /** mean time of a task in ms (0 before the first) */
        long getAverageExecutionTime();
    }

    public StatisticRefinedThreadPoolExecutor(String threadNamePrefix, int minSize, int maxSize, long keepAliveTime,
            boolean isDaemon) {
        // maxSize of 0 or below still yields one thread, and keepAliveTime of 0 or below falls
        // back to 60000 ms; with core equal to maximum and an unbounded queue, tasks queue once
        // maxSize threads run.
        super(Math.max(1, maxSize), Math.max(1, maxSize), keepAliveTime > 0 ? keepAliveTime
                : PooledExecutorFactory.DEFAULT_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
                new DaemonThreadFactory(threadNamePrefix, isDaemon));
        this.name = threadNamePrefix;
        allowCoreThreadTimeOut(true);
        // For example, minSize 5 with maxSize 3 starts 3 threads.
        for (int i = 0; i < Math.min(minSize, Math.max(1, maxSize)); i++)
            prestartCoreThread();
        synchronized (pools) {
            pools.add(this);
        }
    }

    protected void beforeExecute(Thread t, Runnable r) {
        startTime.set(new Long(System.currentTimeMillis()));
        super.beforeExecute(t, r);
    }

    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        Long start = (Long) startTime.get();
        if (start != null) {
            synchronized (this) {
                executedTasks++;
                totalExecutionTime += System.currentTimeMillis() - start.longValue();
            }
        }
    }

    protected void terminated() {
        super.terminated();
        synchronized (pools) {
            pools.remove(this);
        }
        // A copy taken by addThreadPoolMBeans may still hold this pool; unregister sets
        // registered, so that copy's later register call is a no-op.
        unregister();
    }

    private synchronized void unregister() {
        if (registeredName != null) {
            try {
                registeredServer.unregisterMBean(registeredName);
            } catch (Exception e) {
                // the MBean server no longer holds it
            }
            registeredName = null;
            registeredServer = null;
        }
        // a terminated pool gets no MBean later
        registered = true;
    }

    /**
     * Registers an MBean for every pool made so far that has none, in the MBean server of this
     * process; does nothing before that server is up.
     */
    public static void addThreadPoolMBeans() {
        MBeanServer server = JeusJMXPropertyValues.mBeanServer;
        if (server == null)
            return;
        Object[] all;
        synchronized (pools) {
            all = pools.toArray();
        }
        for (int i = 0; i < all.length; i++)
            ((StatisticRefinedThreadPoolExecutor) all[i]).register(server);
    }

    private synchronized void register(MBeanServer server) {
        if (registered)
            return;
        try {
            // The identity hash tells apart pools sharing one name prefix, and quote keeps commas
            // or equals signs in the name from breaking the ObjectName.
            ObjectName objectName = new ObjectName("JEUS:j2eeType=ThreadPool,name=" + ObjectName.quote(name)
                    + ",id=" + System.identityHashCode(this)
                    + (JeusJMXPropertyValues.jmxMgrName != null ? ",JMXManager=" + JeusJMXPropertyValues.jmxMgrName : ""));
            server.registerMBean(new StandardMBean(new Statistics(), ThreadPoolStatistics.class), objectName);
            registeredServer = server;
            registeredName = objectName;
            registered = true;
        } catch (Exception e) {
            // A failed registration leaves registered false, so a later addThreadPoolMBeans tries
            // this pool again; the exception also stops the loop over the remaining pools.
            throw new JeusRuntimeException("cannot register the MBean of the thread pool " + name, e);
        }
    }

    private class Statistics implements ThreadPoolStatistics {
        public String getName() {
            return name;
        }

        public int getPoolSize() {
            return StatisticRefinedThreadPoolExecutor.this.getPoolSize();
        }

        public int getActiveCount() {
            return StatisticRefinedThreadPoolExecutor.this.getActiveCount();
        }

        public int getLargestPoolSize() {
            return StatisticRefinedThreadPoolExecutor.this.getLargestPoolSize();
        }

        public int getMaximumPoolSize() {
            return StatisticRefinedThreadPoolExecutor.this.getMaximumPoolSize();
        }

        public int getQueueSize() {
            return getQueue().size();
        }

        public long getExecutedTaskCount() {
            synchronized (StatisticRefinedThreadPoolExecutor.this) {
                return executedTasks;
            }
        }

        public long getAverageExecutionTime() {
            synchronized (StatisticRefinedThreadPoolExecutor.this) {
                // Integer division in ms: 3 tasks taking 10 ms in all give 3.
                return executedTasks == 0 ? 0 : totalExecutionTime / executedTasks;
            }
        }
    }
}
