package jeus.servlet.deployment.descriptor;

import java.io.PrintWriter;
import java.io.Serializable;

import jeus.xml.binding.jeusDD.ThreadStateNotifyType;

/**
 * When a thread pool tells of blocked worker threads: a worker active longer than
 * maxThreadActiveTime counts as blocked; at notifyThreshold (ratio of blocked to maximum threads)
 * a mail goes out, at restartThreshold the engine restarts. Values come from WEBMain.xml as
 * strings.
 */
public class ThreadStateNotifyDescriptor implements Serializable {

    private long maxThreadActiveTime;
    private String notifySubject;
    private double notifyThreshold;
    private String restartSubject;
    private double restartThreshold;
    private ThreadStateNotifyType threadStateNotifyType;

    public long getMaxThreadActiveTime() {
        return maxThreadActiveTime;
    }

    public void setMaxThreadActiveTime(String s) {
        maxThreadActiveTime = Long.parseLong(s.trim());
    }

    public String getNotifySubject() {
        return notifySubject;
    }

    public void setNotifySubject(String s) {
        notifySubject = s;
    }

    public double getNotifyThreshold() {
        return notifyThreshold;
    }

    public void setNotifyThreshold(String s) {
        notifyThreshold = Double.parseDouble(s.trim());
    }

    public String getRestartSubject() {
        return restartSubject;
    }

    public void setRestartSubject(String s) {
        restartSubject = s;
    }

    public double getRestartThreshold() {
        return restartThreshold;
    }

    public void setRestartThreshold(String s) {
        restartThreshold = Double.parseDouble(s.trim());
    }

    public ThreadStateNotifyType getThreadThreadNotifyType() {
        return threadStateNotifyType;
    }

    public void setThreadThreadNotifyType(ThreadStateNotifyType type) {
        threadStateNotifyType = type;
    }

    /** Whether the blocked share of the pool has reached the notify ratio (a ratio of 0 is off). */
    public boolean needNotify(int blockedThreads, int maxThreadNum) {
        return reached(notifyThreshold, blockedThreads, maxThreadNum);
    }

    /** Whether the blocked share of the pool has reached the restart ratio (a ratio of 0 is off). */
    public boolean needRestart(int blockedThreads, int maxThreadNum) {
        return reached(restartThreshold, blockedThreads, maxThreadNum);
    }

    private static boolean reached(double ratio, int blockedThreads, int maxThreadNum) {
        if (ratio <= 0 || maxThreadNum <= 0 || blockedThreads <= 0) {
            return false;
        }
        return (double) blockedThreads / maxThreadNum >= ratio;
    }

    public void printDescriptor(PrintWriter out) {
        out.println("  ++ thread state notify ++");
        out.println("  - max thread active time : " + maxThreadActiveTime);
        out.println("  - notify threshold       : " + notifyThreshold);
        out.println("  - notify subject         : " + notifySubject);
        out.println("  - restart threshold      : " + restartThreshold);
        out.println("  - restart subject        : " + restartSubject);
    }
}
