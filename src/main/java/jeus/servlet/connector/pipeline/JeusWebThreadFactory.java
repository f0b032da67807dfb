/*
 * Builds the thread-name prefix once, then hands out daemon threads with the configured priority,
 * numbered from 1. The atomic counter lets several callers ask for threads at the same time
 * without getting duplicate numbers.
 */
package jeus.servlet.connector.pipeline;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the daemon worker threads of a web listener or service: named
 * "&lt;prefix&gt;-&lt;name&gt;-&lt;port&gt;-&lt;n&gt;", with the given priority.
 */
public class JeusWebThreadFactory implements ThreadFactory {

    private final String namePrefix;
    private final int priority;
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public JeusWebThreadFactory(String name, int port, int priority, String prefix) {
        StringBuffer sb = new StringBuffer();
        // A null or empty prefix is left out, so a name "http1" on port 8088 gives thread names
        // such as "http1-8088-3".
        if (prefix != null && prefix.length() > 0) {
            sb.append(prefix).append('-');
        }
        sb.append(name).append('-').append(port).append('-');
        this.namePrefix = sb.toString();
        this.priority = priority;
    }

    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());
        t.setDaemon(true);
        t.setPriority(priority);
        return t;
    }
}
