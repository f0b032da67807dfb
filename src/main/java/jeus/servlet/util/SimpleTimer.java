package jeus.servlet.util;

/**
 * A deadline shared by the steps of a shutdown: each step waits at most the time left.
 */
public class SimpleTimer {

    private final long deadline;

    /** @param timeout the time (ms) the whole shutdown may take */
    public SimpleTimer(long timeout) {
        this.deadline = System.currentTimeMillis() + timeout;
    }

    /** the time (ms) left, 0 once the deadline passed */
    public long getRemainingTime() {
        return Math.max(0, deadline - System.currentTimeMillis());
    }

    public boolean isExpired() {
        return getRemainingTime() == 0;
    }
}
