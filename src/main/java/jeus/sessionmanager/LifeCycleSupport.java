package jeus.sessionmanager;

import java.util.logging.Level;

/**
 * A LifeCycle that starts once and stops once: subclasses do the work in doStart and doStop. A
 * failed start leaves it stopped; a failed stop is logged.
 */
public abstract class LifeCycleSupport implements LifeCycle {
    private boolean started;

    protected abstract void doStart() throws Exception;

    protected abstract void doStop() throws Exception;

    public synchronized void start() throws Exception {
        if (started)
            return;
        doStart();
        started = true;
    }

    public synchronized void stop() {
        if (!started)
            return;
        started = false;
        try {
            doStop();
        } catch (Exception e) {
            Constants.DISTRIBUTED_SESSION_LOGGER.log(Level.WARNING, "failed to stop " + this, e);
        }
    }
}
