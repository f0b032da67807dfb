package jeus.util;

import java.util.LinkedList;

/**
 * A lock granted in the order it was asked for. It is not reentrant: the holder must release
 * it with notifyLock before asking again.
 */
public class FIFOLock {
    private final LinkedList waiters = new LinkedList();

    private Thread holder;

    /**
     * Waits until the lock on target is granted to the current thread, after every thread that
     * asked before.
     */
    public synchronized void waitLock(Object target) throws InterruptedException {
        Thread me = Thread.currentThread();
        if (holder == null && waiters.isEmpty()) {
            holder = me;
            return;
        }
        waiters.addLast(me);
        try {
            while (holder != null || waiters.getFirst() != me)
                wait();
        } catch (InterruptedException e) {
            waiters.remove(me);
            notifyAll();
            throw e;
        }
        waiters.removeFirst();
        holder = me;
    }

    /** releases the lock on target; the longest waiting thread gets it next */
    public synchronized void notifyLock(Object target) {
        holder = null;
        notifyAll();
    }

    /** whether a thread waits for the lock */
    public synchronized boolean isWaiting() {
        return !waiters.isEmpty();
    }
}
