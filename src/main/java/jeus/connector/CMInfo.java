/*
 * A serializable bean of pool figures (name, max, idle, size, resizing period, waiting flag,
 * waiting time and working flag), filled through setters and read back through getters, with
 * toString giving a one-line summary.
 */
package jeus.connector;

import java.io.Serializable;

/**
 * A snapshot of a ManagedConnection pool for administration tools (the connection factory MBean
 * returns it).
 */
public class CMInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * No field has an initialiser, so until set the name is null, the numbers are 0 and the flags
     * are false.
     */
    private String name;
    private int max;
    private int idle;
    private int size;
    private long resizingPeriod;
    private boolean waiting;
    private long waitingTime;
    private boolean working;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
    public int getIdle() { return idle; }
    public void setIdle(int idle) { this.idle = idle; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public long getResizingPeriod() { return resizingPeriod; }
    public void setResizingPeriod(long period) { this.resizingPeriod = period; }
    public boolean isWaiting() { return waiting; }
    public void setWaiting(boolean waiting) { this.waiting = waiting; }
    public long getWaitingTime() { return waitingTime; }
    public void setWaitingTime(long waitingTime) { this.waitingTime = waitingTime; }
    public boolean isWorking() { return working; }
    public void setWorking(boolean working) { this.working = working; }

    /**
     * Prints only name, max, size, idle and working: name p1, max 10, size 4, idle 2, working true
     * gives "p1 [max=10, size=4, idle=2, working=true]", and a null name prints as null.
     */
    public String toString() {
        return name + " [max=" + max + ", size=" + size + ", idle=" + idle + ", working=" + working + "]";
    }
}
