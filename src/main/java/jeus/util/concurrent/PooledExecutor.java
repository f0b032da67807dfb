package jeus.util.concurrent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Runs commands on a pool of worker threads. A command goes to an idle worker through the
 * hand-off queue when one waits; otherwise a new worker is started while the pool is below
 * its maximum; otherwise the blocked-execution handler decides (by default the caller runs the
 * command itself). A worker idle for the keep-alive time ends.
 */
public class PooledExecutor {
    public static final long DEFAULT_KEEPALIVETIME = 60 * 1000;

    /** Decides what becomes of a command when the pool is full. */
    public interface BlockedExecutionHandler {
        /** handles command; false to have execute try the pool again */
        boolean blockedAction(Runnable command) throws InterruptedException;
    }

    /** the queue commands are handed to the workers through */
    protected final LinkedQueue handOff_;

    protected int maximumPoolSize_;

    protected int minimumPoolSize_ = 1;

    protected int poolSize_;

    protected long keepAliveTime_ = DEFAULT_KEEPALIVETIME;

    protected boolean shutdown_;

    /** workers by thread */
    protected final Map threads_ = new HashMap();

    private int waiting;

    private ThreadFactory threadFactory = new ThreadFactory() {
        public Thread newThread(Runnable command) {
            return new Thread(command);
        }
    };

    private BlockedExecutionHandler blockedExecutionHandler = new BlockedExecutionHandler() {
        public boolean blockedAction(Runnable command) {
            command.run();
            return true;
        }
    };

    public PooledExecutor(LinkedQueue channel, int maxPoolSize) {
        handOff_ = channel;
        maximumPoolSize_ = maxPoolSize;
    }

    public synchronized void setThreadFactory(ThreadFactory factory) {
        threadFactory = factory;
    }

    public synchronized void setBlockedExecutionHandler(BlockedExecutionHandler handler) {
        blockedExecutionHandler = handler;
    }

    public synchronized void setKeepAliveTime(long msecs) {
        keepAliveTime_ = msecs;
    }

    public synchronized int getPoolSize() {
        return poolSize_;
    }

    /** how many workers wait for a command */
    public synchronized int getWaitingCount() {
        return waiting;
    }

    public void execute(Runnable command) throws InterruptedException {
        for (;;) {
            BlockedExecutionHandler handler;
            synchronized (this) {
                if (shutdown_)
                    throw new InterruptedException("the pooled executor is shut down");
                if (poolSize_ < minimumPoolSize_) {
                    addThread(command);
                    return;
                }
                if (waiting > 0 && handOff_.offer(command, 0))
                    return;
            }
            synchronized (this) {
                if (poolSize_ < maximumPoolSize_) {
                    addThread(command);
                    return;
                }
                handler = blockedExecutionHandler;
            }
            if (handler.blockedAction(command))
                return;
        }
    }

    /** starts up to numberOfThreads idle workers, within the maximum; how many were started */
    public synchronized int createThreads(int numberOfThreads) {
        int created = 0;
        while (created < numberOfThreads && poolSize_ < maximumPoolSize_) {
            addThread(null);
            created++;
        }
        return created;
    }

    /** stops taking commands and interrupts every worker */
    public synchronized void shutdownNow() {
        shutdown_ = true;
        for (Iterator i = threads_.keySet().iterator(); i.hasNext();)
            ((Thread) i.next()).interrupt();
        try {
            while (handOff_.poll(0) != null) {
                // drop the commands not yet taken
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected void addThread(Runnable command) {
        Worker worker = new Worker(command);
        Thread thread = threadFactory.newThread(worker);
        threads_.put(thread, worker);
        ++poolSize_;
        thread.start();
    }

    /** called by a worker whose thread ends */
    protected synchronized void workerDone(Runnable worker) {
        threads_.remove(Thread.currentThread());
        --poolSize_;
    }

    /** the next command for a worker, or null when it should end */
    protected Runnable getTask() throws InterruptedException {
        long keepAlive;
        synchronized (this) {
            if (shutdown_ || poolSize_ > maximumPoolSize_)
                return null;
            keepAlive = keepAliveTime_;
            waiting++;
        }
        Runnable task = null;
        boolean polled = false;
        try {
            task = (Runnable) (keepAlive >= 0 ? handOff_.poll(keepAlive) : handOff_.take());
            polled = true;
        } finally {
            synchronized (this) {
                waiting--;
                if (polled && task == null)
                    task = (Runnable) handOff_.poll(0);
            }
        }
        return task;
    }

    private class Worker implements Runnable {
        private Runnable firstTask;

        Worker(Runnable firstTask) {
            this.firstTask = firstTask;
        }

        public void run() {
            try {
                Runnable task = firstTask;
                firstTask = null;
                if (task != null)
                    task.run();
                while ((task = getTask()) != null)
                    task.run();
            } catch (InterruptedException e) {
                // shut down
            } finally {
                workerDone(this);
            }
        }
    }
}
