package jeus.transaction.collector;

import jeus.transaction.TMException;

/**
 * The answer of the one subordinate that commits its local (one-phase) resource last.
 */
public final class LocalXACommitResponseCollector extends ResponseCollector {
    private boolean committed;

    public synchronized void received(boolean committed) {
        this.committed = committed;
        count();
    }

    /** @return 0 if the local resource committed, 1 if it rolled back. */
    public int waiting(long timeout) throws TMException {
        synchronized (this) {
            total = 1;
        }
        await(timeout);
        synchronized (this) {
            received = 0;
            return committed ? 0 : 1;
        }
    }
}
