/*
 * Runs tasks on a bounded pool of named worker threads. A task is offered to the queue only when a
 * worker is already waiting to take one; otherwise the blocked handler pushes it onto handOff_.
 * When a worker finishes, the registered ManagedServerSessionPool, if any, is told a thread was
 * removed.
 */
package jeus.jms.common.util;

import jeus.jms.common.pool.ManagedServerSessionPool;
import jeus.util.concurrent.LinkedQueue;
import jeus.util.concurrent.PooledExecutor;
import jeus.util.concurrent.SynchronizedInt;
import jeus.util.concurrent.ThreadFactory;

public class JMSPooledExecutor extends PooledExecutor {
    private class JMSThreadFactory implements ThreadFactory {
        /**
         * Per-factory counter appended to the prefix so thread names stay distinct within one
         * executor.
         */
        private SynchronizedInt sequencer;

        private String prefix;

        private boolean daemon;

        public JMSThreadFactory(String prefix, boolean daemon) {
            this.prefix = prefix;
            this.daemon = daemon;
            sequencer = new SynchronizedInt(0);
        }

        public Thread newThread(Runnable command) {
            Thread thread = new Thread(command, prefix + "-" + sequencer.increment());
            thread.setDaemon(daemon);
            return thread;
        }
    }

    /**
     * hand off blocked tasks to the hand-off queue
     */
    private class BlockedHandler implements BlockedExecutionHandler {
        public boolean blockedAction(Runnable command) throws InterruptedException {
            // put may block the submitting thread until handOff_ accepts the task.
            handOff_.put(command);
            return true;
        }
    }

    private ManagedServerSessionPool pool;

    public JMSPooledExecutor(String prefix, int maxPoolSize, boolean daemon) throws InterruptedException {
        // Returning false when no worker is waiting refuses to queue the task, so it never sits in
        // the queue with no taker; the count check and the offer are made together under putLock_.
        super(new LinkedQueue() { // only a waiting worker can get it
                    public boolean offer(Object x, long msecs) throws InterruptedException {
                        synchronized (putLock_) {
                            return (waitingForTake_ > 0) && super.offer(x, msecs);
                        }
                    }
                }, maxPoolSize);

        setThreadFactory(new JMSThreadFactory(prefix, daemon));
        setBlockedExecutionHandler(new BlockedHandler());
    }

    /*
     * creates the initial worker threads
     */
    public void setInitPoolSize(int initPoolSize) {
        createThreads(initPoolSize);
    }

    /**
     * Terminate current worker, interrupt all worker
     */
    public void shutdown() {
        shutdownNow();
    }

    public int getRunningThreadCount() {
        // Busy workers are all threads minus idle waiters, e.g. 10 threads with 3 waiting gives 7.
        return getPoolSize() - getWaitingCount();
    }

    public int getTotalThreadCount() {
        return getPoolSize();
    }

    protected void workerDone(Runnable worker) {
        super.workerDone(worker);
        notifyEvent();
    }

    private void notifyEvent() {
        // There is no listener until setEventListener is called; until then notifications are
        // skipped.
        if (pool == null) {
            return;
        }
        pool.threadRemoved();
    }

    public void setEventListener(ManagedServerSessionPool pool) {
        this.pool = pool;
    }


}
