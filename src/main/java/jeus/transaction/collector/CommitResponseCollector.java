package jeus.transaction.collector;

import jeus.transaction.TMException;

/**
 * The answers of the subordinates to commit: true when their branches committed.
 */
public final class CommitResponseCollector extends ResponseCollector {
    private boolean failed;

    protected void onReset() {
        failed = false;
    }

    public synchronized void received(boolean result) {
        if (!result)
            failed = true;
        count();
    }

    /** @return whether every subordinate committed. */
    public boolean waiting(long timeout) throws TMException {
        await(timeout);
        synchronized (this) {
            return !failed;
        }
    }
}
