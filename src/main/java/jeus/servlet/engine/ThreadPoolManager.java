package jeus.servlet.engine;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import jeus.servlet.common.ThreadStateInfo;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.deployment.descriptor.ThreadPoolDescriptor;
import jeus.servlet.deployment.descriptor.ThreadStateNotifyDescriptor;
import jeus.servlet.util.StandardQueue;
import jeus.servlet.util.SimpleTimer;
import jeus.util.logging.JeusLogger;

/**
 * The worker threads (request processors) of one listener of a context group. The kind of
 * listener makes and checks its workers; this class keeps them, answers the listener's settings
 * to them, and stops them.
 */
public abstract class ThreadPoolManager {

    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.engine");

    protected final ContextGroup contextGroup;

    protected final ConnectionDescriptor connDesc;

    protected final ThreadPoolDescriptor tpoolDesc;

    protected String threadPoolId;

    /** the workers (RequestProcessor), in the order they were made */
    protected final Vector threadPool = new Vector();

    /** workers taken out of the pool while still busy (too long active, or all deleted), newest first */
    protected final Vector blockedThreadPool = new Vector();

    /** when to report or restart for blocked workers; null when the pool has no such setting */
    protected ThreadStateNotifyDescriptor tsnDesc;

    /** the accepted connections waiting for a worker, for pools whose workers share a listener */
    protected StandardQueue connQueue;

    protected volatile boolean isDestroyed = false;

    /** what the pool registered for management; pools register nothing yet, so there is nothing to remove */
    protected final ThreadPoolMo threadPoolMo = new ThreadPoolMo();

    protected static class ThreadPoolMo {
        public void destroyMBean() {
        }
    }

    private final AtomicInteger threadIdSequence = new AtomicInteger(0);

    protected ThreadPoolManager(ContextGroup contextGroup, ConnectionDescriptor desc) {
        this.contextGroup = contextGroup;
        this.connDesc = desc;
        ThreadPoolDescriptor t = desc.getThreadPoolDescriptor();
        this.tpoolDesc = t != null ? t : new ThreadPoolDescriptor();
        this.threadPoolId = desc.getListenerId();
        this.tsnDesc = tpoolDesc.getThreadStateNotifyDescriptor();
    }

    /** Makes and starts the first workers. */
    public abstract void createPool() throws StartingException;

    /** Called periodically: replaces dead workers and fits the pool to the load. */
    public abstract void checkThreadPool();

    /**
     * Adds workers when connections wait for one; a pool that cannot grow adds none.
     *
     * @return the number of workers made
     */
    public int createThreads() {
        return 0;
    }

    /** Takes every worker out of the pool (they end after their request) and makes the minimum anew. */
    public void deleteAllThreads() {
    }

    /**
     * The next accepted connection, waiting until one comes.
     *
     * @throws InterruptedException when the worker is interrupted while waiting (it is to end)
     */
    public Socket getConnection() throws InterruptedException {
        if (connQueue == null) {
            throw new IllegalStateException("thread pool " + threadPoolId + " takes no connections");
        }
        return connQueue.get();
    }

    public String getThreadPoolId() {
        return threadPoolId;
    }

    public String getListenerId() {
        return connDesc.getListenerId();
    }

    public ConnectionDescriptor getConnectionDescriptor() {
        return connDesc;
    }

    /**
     * Queues a connection the listener accepted for the next free worker.
     *
     * @return false when the pool takes no more (ended, or its queue is full)
     */
    public boolean addConnection(Socket socket) {
        return !isDestroyed && connQueue != null && connQueue.put(socket);
    }

    /** the number the next worker is named by (0, 1, 2 ...) */
    public int getAndIncrementThreadId() {
        return threadIdSequence.getAndIncrement();
    }

    public int getCurrentThreadNum() {
        return threadPool.size();
    }

    public int getMaxThreadNum() {
        return tpoolDesc.getMaxThreadNum();
    }

    /** the connections waiting for a worker (none for a pool whose workers own their connection) */
    public int getWaitQueueCount() {
        return connQueue == null ? 0 : connQueue.size();
    }

    public int getOutputBufferSize() {
        return connDesc.getOutputBufferSize();
    }

    public int getReadTimeout() {
        return connDesc.getReadTimeout();
    }

    public int getPostdataReadTimeout() {
        return connDesc.getPostdataReadTimeout();
    }

    public long getReconnectTimeout() {
        return connDesc.getReconnectTimeout();
    }

    public boolean isEnableAccessControl() {
        return connDesc.isAccessControl();
    }

    /** the addresses allowed to connect when access control is on */
    public Vector getAllowedServer() {
        return connDesc.getAllowedServers();
    }

    /** Forgets a worker that ended. */
    public void removeProcessorInThreadPool(RequestProcessor processor) {
        threadPool.removeElement(processor);
    }

    /** the state of every worker, as ThreadStateInfo for the given mode */
    public Vector getThreadState(int mode) {
        Vector states = new Vector();
        Object[] workers = threadPool.toArray();
        for (int i = 0; i < workers.length; i++) {
            ThreadStateInfo info = ((RequestProcessor) workers[i]).getThreadState(mode);
            if (info != null) {
                states.add(info);
            }
        }
        return states;
    }

    /** Tells every worker to end after its current request. */
    public synchronized void destroy() {
        isDestroyed = true;
        Object[] workers = threadPool.toArray();
        for (int i = 0; i < workers.length; i++) {
            ((RequestProcessor) workers[i]).terminate();
        }
    }

    /**
     * Waits for the workers to end, at most the time the timer has left (for ever without a
     * timer). Workers still running then are interrupted.
     */
    public void waitWorkerDestroy(SimpleTimer timer) {
        List workers = new ArrayList(threadPool);
        for (int i = 0; i < workers.size(); i++) {
            Thread worker = (Thread) workers.get(i);
            if (worker == Thread.currentThread()) {
                continue;
            }
            try {
                if (timer == null) {
                    worker.join();
                } else {
                    long left = timer.getRemainingTime();
                    if (left > 0) {
                        worker.join(left);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            if (worker.isAlive()) {
                worker.interrupt();
            }
        }
    }
}
