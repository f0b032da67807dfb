package jeus.connector;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a ManagedConnectionPool's periodic clean-up: shrinking every pooled timeout,
 * dissociation, invalidation and validation each at its own timeout. change() re-reads the
 * timeouts after one of them was updated.
 */
final class ConnectorTimer {
    private final ManagedConnectionPool mcp;
    private Timer timer;

    ConnectorTimer(ManagedConnectionPool mcp) {
        this.mcp = mcp;
    }

    synchronized void startTimer() {
        timer = new Timer("ConnectorTimer-" + mcp.getPoolInfo().getExportName(), true);
        ConnectionPoolInfo info = mcp.getPoolInfo();
        if (mcp.isUseShrink())
            schedule(info.getPooledTimeout(), new Task(SHRINK));
        if (mcp.isUseDissociation())
            schedule(info.getDissociationTimeout(), new Task(DISSOCIATE));
        if (mcp.isUseInvalidation())
            schedule(info.getInvalidationTimeout(), new Task(INVALIDATE));
        if (mcp.isUseValidation())
            schedule(info.getValidationTimeout(), new Task(VALIDATE));
    }

    private static final int SHRINK = 0, DISSOCIATE = 1, INVALIDATE = 2, VALIDATE = 3;

    private final class Task extends TimerTask {
        private final int kind;

        Task(int kind) {
            this.kind = kind;
        }

        public void run() {
            // an exception must not end the timer thread, and with it all later runs
            try {
                switch (kind) {
                case SHRINK: mcp.shrink(); break;
                case DISSOCIATE: mcp.dissociate(); break;
                case INVALIDATE: mcp.invalidate(); break;
                default: mcp.validate();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void schedule(long timeout, TimerTask task) {
        long period = Math.abs(timeout);
        timer.schedule(task, period, period);
    }

    synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Restarts the tasks with the pool's current timeouts. */
    synchronized void change() {
        stopTimer();
        startTimer();
    }
}
