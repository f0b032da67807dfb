package jeus.transaction.collector;

import jeus.transaction.TMException;

/**
 * Waits for the answers of the subordinate managers to one request of the root (before
 * completion, prepare, commit, flush). The root sets how many answers it expects, lowers that
 * count for each request it could not send, and waits until all came or the timeout passed.
 */
abstract class ResponseCollector {
    protected int total;
    protected int received;

    public synchronized void setTotalNum(int total) {
        this.total = total;
        this.received = 0;
        onReset();
    }

    public synchronized void reduceTotal(int n) {
        total -= n;
        notifyAll();
    }

    protected void onReset() {
    }

    /** Counts one answer; the caller holds the lock. */
    protected final void count() {
        received++;
        notifyAll();
    }

    /**
     * Waits until every expected answer came.
     *
     * @throws TMException if the timeout (ms) passed first.
     */
    protected final synchronized void await(long timeout) throws TMException {
        long end = System.currentTimeMillis() + timeout;
        while (received < total) {
            long left = end - System.currentTimeMillis();
            if (left <= 0)
                throw new TMException("timed out waiting for " + (total - received) + " of " + total + " responses");
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new TMException("interrupted while waiting for responses", e);
            }
        }
    }
}
