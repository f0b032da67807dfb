package jeus.servlet.common;

import java.io.Serializable;

/**
 * A snapshot of one worker thread of a listener's thread pool, filled in by the worker for the
 * mode asked: its running state, its request statistics since the last call, or both.
 */
public class ThreadStateInfo implements Serializable {
    public static final int GET_RUNNING_STATE = 0;
    public static final int GET_PROCESSING_INFO = 1;
    public static final int GET_ALL_INFO = 2;
    /** as GET_ALL_INFO, asked by the thread pool check */
    public static final int GET_ALL2_INFO = 3;

    public final String threadId;
    public final int mode;

    public boolean alive;
    public boolean active;
    public boolean blocked;
    public boolean reconnecting;
    /** milliseconds in the current request, or idle since the last one */
    public long elapsedTime;
    /** when the current request began, or the last one ended */
    public long checkTime;
    public int step;
    public String runningApp;
    public String qString;

    public long requestCount;
    public long avgProcTime;
    public long totalRequestCount;
    public long totalAvgProcTime;

    public ThreadStateInfo(String threadId, int mode) {
        this.threadId = threadId;
        this.mode = mode;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(threadId).append(alive ? "" : " (dead)");
        if (mode != GET_PROCESSING_INFO) {
            sb.append(active ? (blocked ? " blocked" : " active") : " idle");
            if (reconnecting)
                sb.append(" reconnecting");
            sb.append(" ").append(elapsedTime).append("ms");
            if (runningApp != null) {
                sb.append(" ").append(runningApp);
                if (qString != null)
                    sb.append('?').append(qString);
            }
        }
        if (mode != GET_RUNNING_STATE) {
            sb.append(" requests ").append(requestCount).append(" avg ").append(avgProcTime).append("ms")
                    .append(" total ").append(totalRequestCount).append(" avg ").append(totalAvgProcTime).append("ms");
        }
        return sb.toString();
    }
}
