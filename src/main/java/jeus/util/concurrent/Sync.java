package jeus.util.concurrent;

/**
 * A lock that can be asked for with a time limit.
 */
public interface Sync {
    void acquire() throws InterruptedException;

    /** takes the lock if it comes within msecs ms (0: only if free now); whether it was taken */
    boolean attempt(long msecs) throws InterruptedException;

    void release();
}
