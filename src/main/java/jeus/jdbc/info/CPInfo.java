/*
 * Holds a plain snapshot of one pool, which tools fill through the setters and read back. Nothing
 * here keeps the fields consistent with each other, for example idle not above total.
 */
package jeus.jdbc.info;

import java.io.Serializable;

/**
 * A snapshot of one JDBC connection pool for administration tools.
 */
public class CPInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private int min;
    private int max;
    private int total;
    private int idle;
    /**
     * waiting is a long, unlike the other counts.
     */
    private long waiting;
    private boolean working;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }
    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
    /** connections the pool holds, idle or in use */
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public int getIdle() { return idle; }
    public void setIdle(int idle) { this.idle = idle; }
    public long getWaiting() { return waiting; }
    public void setWaiting(long waiting) { this.waiting = waiting; }
    public boolean isWorking() { return working; }
    public void setWorking(boolean working) { this.working = working; }

    /**
     * For example, name pool1 with min 2, max 30, total 5, idle 3, waiting 0 and working true
     * gives "pool1 [min=2, max=30, total=5, idle=3, waiting=0, working=true]".
     */
    public String toString() {
        return name + " [min=" + min + ", max=" + max + ", total=" + total + ", idle=" + idle
                + ", waiting=" + waiting + ", working=" + working + "]";
    }
}
