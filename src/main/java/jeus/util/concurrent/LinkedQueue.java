package jeus.util.concurrent;

import java.util.LinkedList;

/**
 * An unbounded queue handing items from putting threads to taking threads. Takers wait on
 * putLock_; waitingForTake_ counts them, so a subclass can offer an item only when a taker is
 * there to get it at once.
 */
public class LinkedQueue {
    /** the monitor takers wait on and putters notify */
    protected final Object putLock_ = new Object();

    /** how many threads wait in take or poll (guarded by putLock_) */
    protected int waitingForTake_ = 0;

    private final LinkedList items = new LinkedList();

    public void put(Object x) throws InterruptedException {
        if (x == null)
            throw new IllegalArgumentException();
        if (Thread.interrupted())
            throw new InterruptedException();
        synchronized (putLock_) {
            items.addLast(x);
            if (waitingForTake_ > 0)
                putLock_.notify();
        }
    }

    /** puts x; an unbounded queue never refuses, so this is always true */
    public boolean offer(Object x, long msecs) throws InterruptedException {
        put(x);
        return true;
    }

    public Object take() throws InterruptedException {
        return poll(-1);
    }

    /** the first item, waiting up to msecs ms for one (forever for a negative time); null if none */
    public Object poll(long msecs) throws InterruptedException {
        if (Thread.interrupted())
            throw new InterruptedException();
        synchronized (putLock_) {
            long deadline = msecs > 0 ? System.currentTimeMillis() + msecs : 0;
            ++waitingForTake_;
            try {
                for (;;) {
                    if (!items.isEmpty())
                        return items.removeFirst();
                    if (msecs == 0)
                        return null;
                    if (msecs < 0) {
                        putLock_.wait();
                    } else {
                        long left = deadline - System.currentTimeMillis();
                        if (left <= 0)
                            return null;
                        putLock_.wait(left);
                    }
                }
            } catch (InterruptedException e) {
                putLock_.notify();
                throw e;
            } finally {
                --waitingForTake_;
            }
        }
    }

    public boolean isEmpty() {
        synchronized (putLock_) {
            return items.isEmpty();
        }
    }
}
