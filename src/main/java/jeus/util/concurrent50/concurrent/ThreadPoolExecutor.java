package jeus.util.concurrent50.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The JDK's {@link java.util.concurrent.ThreadPoolExecutor} as an {@link Executor} of the
 * server's code.
 */
public class ThreadPoolExecutor extends java.util.concurrent.ThreadPoolExecutor implements Executor {
    public ThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue workQueue, java.util.concurrent.ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}
