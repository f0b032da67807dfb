package jeus.transaction.collector;

import jeus.transaction.TMException;

/**
 * The answers of the subordinates to flush (writing cached bean state before completion): 0 when
 * done.
 */
public final class FlushResponseCollector extends ResponseCollector {
    private boolean failed;

    protected void onReset() {
        failed = false;
    }

    public synchronized void received(byte response) {
        if (response != 0)
            failed = true;
        count();
    }

    /** @return whether some subordinate failed to flush. */
    public boolean waiting(long timeout) throws TMException {
        await(timeout);
        synchronized (this) {
            return failed;
        }
    }
}
