package jeus.servlet.engine;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Counts the WebtoB workers that answered a suspend: each worker reports here when the front
 * server confirmed its suspension, and the pool waits for all it asked.
 */
public class WebtobSuspendMonitor {
    private final Set suspended = new HashSet();

    public synchronized void suspended(WebtobRequestProcessor proc) {
        suspended.add(proc);
        notifyAll();
    }

    /**
     * Waits until every given worker reported, at most timeout milliseconds.
     *
     * @return the number of workers that did not report
     */
    public synchronized int waitSuspended(Vector procs, long timeout) {
        long end = System.currentTimeMillis() + timeout;
        while (true) {
            int left = 0;
            for (int i = 0; i < procs.size(); i++) {
                if (!suspended.contains(procs.get(i))) {
                    left++;
                }
            }
            long wait = end - System.currentTimeMillis();
            if (left == 0 || wait <= 0) {
                return left;
            }
            try {
                wait(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return left;
            }
        }
    }
}
