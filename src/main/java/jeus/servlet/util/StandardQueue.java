package jeus.servlet.util;

import java.io.IOException;
import java.net.Socket;
import java.util.LinkedList;

import jeus.servlet.engine.ThreadPoolManager;

/**
 * The accepted connections of a listener waiting for a worker of its thread pool. When more
 * connections wait than there are idle workers by over the max wait queue size, the pool is asked
 * for more workers; past the max queue size (a negative size: no limit) a connection is refused.
 */
public class StandardQueue {

    private final ThreadPoolManager manager;

    private final int maxQueueSize;

    private int maxWaitQueueSize;

    private final LinkedList queue = new LinkedList();

    /** workers blocked in get() */
    private int idleWorkers;

    public StandardQueue(ThreadPoolManager manager, int maxQueueSize) {
        this.manager = manager;
        this.maxQueueSize = maxQueueSize;
    }

    public void setMaxWaitQueueSize(int maxWaitQueueSize) {
        this.maxWaitQueueSize = maxWaitQueueSize;
    }

    /**
     * Queues a connection for the next free worker.
     *
     * @return false when the queue is full; the caller keeps (and closes) the socket
     */
    public boolean put(Socket socket) {
        boolean grow;
        synchronized (this) {
            if (maxQueueSize > 0 && queue.size() >= maxQueueSize) {
                return false;
            }
            queue.addLast(socket);
            notify();
            grow = queue.size() - idleWorkers > maxWaitQueueSize;
        }
        if (grow) {
            // outside the queue's lock: the pool's own lock is taken there
            manager.createThreads();
        }
        return true;
    }

    /** the oldest waiting connection, waiting for one as long as it takes */
    public synchronized Socket get() throws InterruptedException {
        idleWorkers++;
        try {
            while (queue.isEmpty()) {
                wait();
            }
        } finally {
            idleWorkers--;
        }
        return (Socket) queue.removeFirst();
    }

    public synchronized int size() {
        return queue.size();
    }

    /** Closes and drops the connections no worker took. */
    public synchronized void clear() {
        while (!queue.isEmpty()) {
            try {
                ((Socket) queue.removeFirst()).close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }
}
