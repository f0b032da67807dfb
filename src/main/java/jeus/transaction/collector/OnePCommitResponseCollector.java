package jeus.transaction.collector;

import jeus.transaction.TMException;

/**
 * The answer of a subordinate asked to commit in one phase: 0 committed, 1 rolled back, 4
 * heuristic.
 */
public final class OnePCommitResponseCollector extends ResponseCollector {
    private byte response = 4;

    public synchronized void received(byte response) {
        this.response = response;
        count();
    }

    public byte waiting(long timeout) throws TMException {
        synchronized (this) {
            total = 1;
        }
        await(timeout);
        synchronized (this) {
            received = 0;
            return response;
        }
    }
}
