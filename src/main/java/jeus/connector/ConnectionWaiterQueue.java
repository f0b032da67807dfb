package jeus.connector;

import java.util.LinkedList;

/**
 * Threads waiting for a connection of one ConnectionPool, first come first served. A returning
 * connection is handed straight to the oldest waiter that can accept its slot.
 */
final class ConnectionWaiterQueue {
    private final ConnectionPool pool;
    private final LinkedList waiters = new LinkedList();

    ConnectionWaiterQueue(ConnectionPool pool) {
        this.pool = pool;
    }

    /**
     * Waits until a returning connection is handed to the ticket and returns its slot.
     *
     * @throws MaximumWaitingQueueException if the pool's waiter limit is reached
     * @throws ConnectionWaitTimeoutException if the ticket's time or wait count runs out first
     */
    synchronized int waitAndGetIndexFor(ConnectionPoolTicket ticket)
            throws ConnectionWaitTimeoutException, MaximumWaitingQueueException {
        int maxWaiter = pool.getManagedConnectionPool().getPoolInfo().getMaxWaiter();
        if (maxWaiter > 0 && waiters.size() >= maxWaiter)
            throw new MaximumWaitingQueueException(maxWaiter);

        ConnectionPoolStats stats = pool.getManagedConnectionPool().getPoolStats();
        long start = System.currentTimeMillis();
        ticket.countWait();
        ticket.setHanded(false);
        waiters.addLast(ticket);
        stats.getWaitingThreads().increase();
        try {
            long remaining = ticket.getRemainingTime();
            while (!ticket.isHanded() && remaining > 0) {
                try {
                    wait(remaining);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                remaining = ticket.getRemainingTime();
            }
        } finally {
            waiters.remove(ticket);
            stats.getWaitingThreads().decrease();
            stats.getWaitTime().addData(System.currentTimeMillis() - start);
        }
        if (!ticket.isHanded())
            throw new ConnectionWaitTimeoutException();
        return ticket.handedIndex;
    }

    /**
     * Hands the slot to the oldest waiter that accepts it.
     *
     * @return false if nobody takes it, so the connection goes back to the pool
     */
    synchronized boolean notifyWaiter(int index) {
        for (java.util.Iterator it = waiters.iterator(); it.hasNext();) {
            ConnectionPoolTicket ticket = (ConnectionPoolTicket) it.next();
            if (!ticket.isHanded() && ticket.isAcceptable(index)) {
                it.remove();
                ticket.handedIndex = index;
                ticket.setHanded(true);
                notifyAll();
                return true;
            }
        }
        return false;
    }

    synchronized int size() {
        return waiters.size();
    }
}
