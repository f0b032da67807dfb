package jeus.ejb.util;

/**
 * Time budget for a chain of timed waits: started with the whole timeout, each wait takes what is
 * left of it, so the chain as a whole ends within the timeout.
 */
public class LeftTime {
    private final long deadline;

    public LeftTime(long timeoutMillis) {
        this.deadline = System.currentTimeMillis() + timeoutMillis;
    }

    /** milliseconds left until the deadline, never below zero */
    public long leftTime() {
        return Math.max(0, deadline - System.currentTimeMillis());
    }

    /**
     * Ends the chain when the waiting thread has been interrupted between two waits; clears the
     * interrupt flag as the waits themselves do.
     */
    public void check() throws InterruptedException {
        if (Thread.interrupted())
            throw new InterruptedException();
    }
}
