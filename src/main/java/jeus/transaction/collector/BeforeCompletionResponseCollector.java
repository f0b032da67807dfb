package jeus.transaction.collector;

import jeus.transaction.TMException;

/**
 * The answers of the subordinates to beforeCompletion: 0 when their synchronizations ran, anything
 * else asks the root to roll back.
 */
public final class BeforeCompletionResponseCollector extends ResponseCollector {
    private boolean rollback;

    protected void onReset() {
        rollback = false;
    }

    public synchronized void received(byte result) {
        if (result != 0)
            rollback = true;
        count();
    }

    /** @return whether the transaction must roll back. */
    public boolean waiting(long timeout) throws TMException {
        await(timeout);
        synchronized (this) {
            return rollback;
        }
    }
}
