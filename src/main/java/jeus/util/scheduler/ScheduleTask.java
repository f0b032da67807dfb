/*
 * Links a TimerTask to the Future and executor that ScheduledExecutor gives it; cancel stops later
 * runs and drops the task from the executor's set. Both methods lock the task.
 */
package jeus.util.scheduler;

import java.util.concurrent.Future;

/**
 * A task for the {@link ScheduledExecutor}. Cancelling it stops later runs; a run under way
 * finishes.
 */
public abstract class ScheduleTask extends java.util.TimerTask {
    private ScheduledExecutor owner;

    private Future future;

    private boolean cancelled;

    synchronized void setFuture(ScheduledExecutor owner, Future future) {
        this.owner = owner;
        this.future = future;
        // A cancel that came before scheduling had no Future to stop, so it is stopped here.
        if (cancelled)
            future.cancel(false);
    }

    public synchronized boolean cancel() {
        // Only the first cancel returns true.
        boolean wasScheduled = !cancelled;
        cancelled = true;
        if (future != null)
            future.cancel(false);
        if (owner != null)
            owner.removeTask(this);
        return wasScheduled;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }
}
