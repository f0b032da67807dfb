package jeus.servlet.engine;

import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.util.StandardQueue;

import static jeus.util.message.JeusMessage_WebContainer2.*;

/**
 * Thread pool of an HTTP listener: its workers (HttpRequestProcessor) take the connections the
 * listener accepted from one queue and serve each, keep-alive requests included, until it closes.
 * Pool-changing methods are synchronized on this manager.
 */
public class HttpThreadPoolManager extends ThreadPoolManager {

    public HttpThreadPoolManager(ContextGroup ctxgrp, ConnectionDescriptor desc) {
        super(ctxgrp, desc);

        connQueue = new StandardQueue(this, tpoolDesc.getMaxQueue());
        connQueue.setMaxWaitQueueSize(tpoolDesc.getMaxWaitQueue());
    }

    @Override
    public synchronized void createPool() throws StartingException {
        if (isDestroyed) return;

        int minThreadNum = tpoolDesc.getMinThreadNum();
        try {
            for (int i = 0; i < minThreadNum; i++) {
                addWorker();
            }
            if (logger.isLoggable(_3250_LEVEL)) {
                logger.log(_3250_LEVEL, _3250, threadPoolId);
            }
        } catch (Exception e) {
            if (logger.isLoggable(_3058_LEVEL)) {
                logger.log(_3058_LEVEL, _3058, e);
            }
            throw new StartingException(_3058, e);
        }
    }

    /** Grows by at most the changing rate (at least one), never past the maximum. */
    @Override
    public synchronized int createThreads() {
        if (isDestroyed) return 0;

        int diff = tpoolDesc.getMaxThreadNum() - threadPool.size();
        int changingRate = Math.max(1, tpoolDesc.getChangingRate());
        if (diff > 0) {
            diff = Math.min(diff, changingRate);
            for (int i = 0; i < diff; i++) {
                addWorker();
            }
        }
        return diff;
    }

    @Override
    public synchronized void deleteAllThreads() {
        for (int i = threadPool.size() - 1; i >= 0; i--) {
            RequestProcessor worker = (RequestProcessor) threadPool.elementAt(i);
            threadPool.removeElementAt(i);
            worker.blocked = true;
            blockedThreadPool.insertElementAt(worker, 0);
            worker.terminate();
        }
        for (int i = blockedThreadPool.size() - 1; i >= 0; i--) {
            RequestProcessor worker = (RequestProcessor) blockedThreadPool.elementAt(i);
            if (!worker.isAlive()) {
                blockedThreadPool.removeElementAt(i);
            }
        }
        for (int i = 0; i < tpoolDesc.getMinThreadNum(); i++) {
            addWorker();
        }
    }

    /**
     * Drops dead workers and workers idle longer than the max idle time (at most the changing
     * rate per pass, never below the minimum), then makes the pool up to the minimum again.
     */
    @Override
    public synchronized void checkThreadPool() {
        if (isDestroyed) return;

        int minThreadNum = tpoolDesc.getMinThreadNum();
        long maxIdleTime = tpoolDesc.getMaxIdleTime();
        int deleteCount = tpoolDesc.getChangingRate();
        int numIdleDeleted = 0;
        int numCreated = 0;

        for (int i = threadPool.size() - 1; i >= 0; i--) {
            RequestProcessor worker = (RequestProcessor) threadPool.elementAt(i);
            if (!worker.isAlive()) {
                threadPool.removeElementAt(i);
            } else if (maxIdleTime > 0 && deleteCount != 0 && threadPool.size() > minThreadNum && !worker.active) {
                long idleTime = worker.checkIdleTime(maxIdleTime);
                if (idleTime > 0) {
                    threadPool.removeElementAt(i);
                    worker.interrupt();
                    numIdleDeleted++;
                    deleteCount--;
                }
            }
        }
        for (int i = blockedThreadPool.size() - 1; i >= 0; i--) {
            if (!((RequestProcessor) blockedThreadPool.elementAt(i)).isAlive()) {
                blockedThreadPool.removeElementAt(i);
            }
        }
        while (threadPool.size() < minThreadNum) {
            addWorker();
            numCreated++;
        }

        if (logger.isLoggable(_3321_LEVEL)) {
            logger.log(_3321_LEVEL, _3321, new String[] { threadPoolId, String.valueOf(threadPool.size()),
                    String.valueOf(blockedThreadPool.size()), "0", String.valueOf(numIdleDeleted),
                    String.valueOf(numCreated) });
        }
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        connQueue.clear();
        closeWaitingConnections();
    }

    /**
     * Waits for the workers to end as the base does, closing meanwhile the connections of workers
     * that wait for a next keep-alive request (a worker ends its connection only when the socket
     * does).
     */
    @Override
    public void waitWorkerDestroy(jeus.servlet.util.SimpleTimer timer) {
        while (!threadPool.isEmpty() && (timer == null || timer.getRemainingTime() > 0)) {
            closeWaitingConnections();
            Object[] workers = threadPool.toArray();
            for (int i = 0; i < workers.length; i++) {
                RequestProcessor worker = (RequestProcessor) workers[i];
                if (!worker.isAlive()) {
                    threadPool.removeElement(worker);
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        super.waitWorkerDestroy(timer);
    }

    /** Closes the sockets of the workers not serving a request now. */
    private void closeWaitingConnections() {
        Object[] workers = threadPool.toArray();
        for (int i = 0; i < workers.length; i++) {
            RequestProcessor worker = (RequestProcessor) workers[i];
            HttpServletRequestImpl request = worker.getRequest();
            if (!worker.active && request != null && request.socket != null) {
                try {
                    request.socket.close();
                } catch (java.io.IOException e) {
                    // closing anyway
                }
            }
        }
    }

    /** a new worker for the pool; a listener speaking another protocol over its connections makes its own */
    protected HttpRequestProcessor newWorker() {
        return new HttpRequestProcessor(this, contextGroup);
    }

    private void addWorker() {
        HttpRequestProcessor worker = newWorker();
        if (connDesc.isKeepAlive()) {
            worker.setUseKeepAliveAlgorithm();
        } else {
            worker.unsetUseKeepAliveAlgorithm();
        }
        worker.setMaxKeepAliveRequests(connDesc.getMaxKeepAliveRequests());
        worker.setDaemon(true);
        threadPool.addElement(worker);
        worker.start();
    }
}
