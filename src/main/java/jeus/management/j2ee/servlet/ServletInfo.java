package jeus.management.j2ee.servlet;

import java.io.Serializable;

/**
 * What the management view reports of a servlet: its name and class, whether it is suspended,
 * and how many requests it served in how long.
 */
public class ServletInfo implements Serializable {
    private final String servletName;
    private final String className;
    private boolean suspended;
    private long requestCount;
    private long totalExecutionTime;

    public ServletInfo(String servletName, String className) {
        this.servletName = servletName;
        this.className = className;
    }

    public String getServletName() {
        return servletName;
    }

    public String getClassName() {
        return className;
    }

    public synchronized boolean isSuspended() {
        return suspended;
    }

    /** true when this changed the state */
    public synchronized boolean setSuspended(boolean suspended) {
        boolean changed = this.suspended != suspended;
        this.suspended = suspended;
        return changed;
    }

    public synchronized long getRequestCount() {
        return requestCount;
    }

    public synchronized long getTotalExecutionTime() {
        return totalExecutionTime;
    }

    /** Counts one request served in the given milliseconds. */
    public synchronized void addExecution(long millis) {
        requestCount++;
        totalExecutionTime += millis;
    }

    public synchronized void clear() {
        requestCount = 0;
        totalExecutionTime = 0;
    }

    /** a copy that no later request changes, for a remote reader */
    public synchronized ServletInfo snapshot() {
        ServletInfo copy = new ServletInfo(servletName, className);
        copy.suspended = suspended;
        copy.requestCount = requestCount;
        copy.totalExecutionTime = totalExecutionTime;
        return copy;
    }
}
