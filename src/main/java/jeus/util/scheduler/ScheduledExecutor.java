package jeus.util.scheduler;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jeus.util.DaemonThreadFactory;

/**
 * Runs {@link ScheduleTask}s after a delay or periodically, on daemon threads. A task that
 * throws is reported and keeps its schedule.
 */
public class ScheduledExecutor {
    private static final int THREADS = 2;

    private static ScheduledExecutor instance;

    private final Set tasks = Collections.newSetFromMap(new IdentityHashMap());

    private final ScheduledThreadPoolExecutor executor;

    protected ScheduledExecutor(String threadNamePrefix) {
        executor = new ScheduledThreadPoolExecutor(THREADS, new DaemonThreadFactory(threadNamePrefix));
        executor.setRemoveOnCancelPolicy(true);
    }

    public static synchronized ScheduledExecutor getInstance() {
        if (instance == null)
            instance = new ScheduledExecutor("JeusScheduler");
        return instance;
    }

    /** runs task once, delay ms from now */
    public void schedule(final ScheduleTask task, long delay) {
        add(task);
        final Runnable guarded = guard(task);
        task.setFuture(this, executor.schedule(new Runnable() {
            public void run() {
                removeTask(task);
                guarded.run();
            }
        }, delay, TimeUnit.MILLISECONDS));
    }

    /** runs task after initialDelay ms and then again delay ms after each run ends */
    public void scheduleWithFixedDelay(ScheduleTask task, long initialDelay, long delay) {
        add(task);
        task.setFuture(this, executor.scheduleWithFixedDelay(guard(task), initialDelay, delay, TimeUnit.MILLISECONDS));
    }

    /** cancels every task scheduled and not yet cancelled */
    public void cancelAll() {
        Object[] all;
        synchronized (tasks) {
            all = tasks.toArray();
        }
        for (int i = 0; i < all.length; i++)
            ((ScheduleTask) all[i]).cancel();
    }

    private void add(ScheduleTask task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    void removeTask(ScheduleTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    private static Runnable guard(final ScheduleTask task) {
        return new Runnable() {
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };
    }
}
