/*
 * Creates unstarted threads named by the prefix, a dash and a counter, as daemons by default.
 */
package jeus.util;

import java.util.concurrent.atomic.AtomicInteger;

import jeus.util.concurrent50.concurrent.ThreadFactory;

/**
 * Makes daemon threads named "prefix-n".
 */
public class DaemonThreadFactory implements ThreadFactory {
    private final String prefix;

    private final boolean daemon;

    private final AtomicInteger count = new AtomicInteger();

    public DaemonThreadFactory(String prefix) {
        this(prefix, true);
    }

    /**
     * Passing false yields non-daemon threads.
     */
    public DaemonThreadFactory(String prefix, boolean daemon) {
        this.prefix = prefix;
        this.daemon = daemon;
    }

    public Thread newThread(Runnable r) {
        // incrementAndGet makes the first name prefix-1, and concurrent calls get distinct
        // numbers.
        Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}
