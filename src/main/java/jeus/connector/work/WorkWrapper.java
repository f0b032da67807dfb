package jeus.connector.work;

import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkCompletedException;
import javax.resource.spi.work.WorkEvent;
import javax.resource.spi.work.WorkException;
import javax.resource.spi.work.WorkListener;
import javax.resource.spi.work.WorkManager;
import javax.resource.spi.work.WorkRejectedException;

/**
 * One Work submitted by a resource adapter, as a task for a worker thread. It fires the
 * WorkListener events, drops the work if it could not start within its start timeout, and lets
 * the submitting thread wait until the work has started or completed.
 */
public class WorkWrapper implements Runnable {
    private final Work work;
    private final long startTimeout;
    private final WorkListener listener;
    private final Object source;
    private final long acceptedAt = System.currentTimeMillis();

    private long startedAt;
    private long endedAt;
    private boolean accepted;
    private boolean started;
    private boolean done;
    private WorkException failure;

    WorkWrapper(Object source, Work work, long startTimeout, WorkListener listener) {
        this.source = source;
        this.work = work;
        this.startTimeout = startTimeout;
        this.listener = listener;
    }

    /**
     * Moves the work to the state of a WorkEvent type (WORK_ACCEPTED, WORK_REJECTED) and tells
     * the listener; acceptance is told once, by whichever comes first: the executor handing the
     * work to a new thread, or a pooled thread starting it. A rejection ends the work with e.
     */
    public void setState(int eventType, WorkException e) {
        synchronized (this) {
            if (eventType == WorkEvent.WORK_ACCEPTED) {
                if (accepted)
                    return;
                accepted = true;
            }
        }
        if (listener != null) {
            WorkEvent event = new WorkEvent(source, eventType, work, e);
            if (eventType == WorkEvent.WORK_ACCEPTED)
                listener.workAccepted(event);
            else
                listener.workRejected(event);
        }
        if (eventType == WorkEvent.WORK_REJECTED)
            finish(e, false);
    }

    public void run() {
        setState(WorkEvent.WORK_ACCEPTED, null);
        long now = System.currentTimeMillis();
        if (startTimeout != WorkManager.INDEFINITE && now - acceptedAt > startTimeout) {
            setState(WorkEvent.WORK_REJECTED, new WorkRejectedException("work did not start within " + startTimeout + " ms",
                    WorkException.START_TIMED_OUT));
            return;
        }
        synchronized (this) {
            startedAt = now;
            started = true;
            notifyAll();
        }
        if (listener != null)
            listener.workStarted(new WorkEvent(source, WorkEvent.WORK_STARTED, work, null, now - acceptedAt));
        WorkCompletedException error = null;
        try {
            work.run();
        } catch (Throwable t) {
            error = new WorkCompletedException(t);
        }
        if (listener != null)
            listener.workCompleted(new WorkEvent(source, WorkEvent.WORK_COMPLETED, work, error));
        finish(error, true);
    }

    private synchronized void finish(WorkException error, boolean ran) {
        endedAt = System.currentTimeMillis();
        if (!ran)
            startedAt = endedAt;
        failure = error;
        done = true;
        notifyAll();
    }

    /** time the work ran, in milliseconds (0 if it never started) */
    public synchronized long getUseTime() {
        return endedAt - startedAt;
    }

    /** asks the work to end soon (shutdown) */
    public void release() {
        work.release();
    }

    /** waits until the work has started, and returns how long it waited to start */
    synchronized long awaitStart() throws WorkException {
        while (!started && !done)
            waitUninterruptibly();
        if (!started)
            throw failure;
        return startedAt - acceptedAt;
    }

    /** waits until the work has ended; a failure to start or in the work is thrown */
    synchronized void awaitCompletion() throws WorkException {
        while (!done)
            waitUninterruptibly();
        if (failure != null)
            throw failure;
    }

    private void waitUninterruptibly() throws WorkException {
        try {
            wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new WorkException("interrupted while waiting for " + work, e);
        }
    }

    public String toString() {
        return "WorkWrapper[" + work + "]";
    }
}
