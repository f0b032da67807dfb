package jeus.servlet.deployment.descriptor;

import java.io.PrintWriter;
import java.io.Serializable;

import jeus.xml.binding.jeusDD.ThreadPoolType;

/**
 * Worker thread pool settings of a listener (connection) of the web engine. The values come from
 * the thread-pool element of WEBMain.xml as strings.
 */
public class ThreadPoolDescriptor implements Serializable {

    private int minThreadNum;
    private int maxThreadNum;
    private int changingRate;
    private long maxIdleTime;
    private int maxQueue;
    private int maxWaitQueue;
    private ThreadStateNotifyDescriptor threadStateNotifyDesc;
    private ThreadPoolType threadPoolType;

    /** the thread-pool element the values were read from */
    public ThreadPoolType getThreadPoolType() {
        return threadPoolType;
    }

    public void setThreadPoolType(ThreadPoolType type) {
        threadPoolType = type;
    }

    /** null when the pool has no thread-state-notify element */
    public ThreadStateNotifyDescriptor getThreadStateNotifyDescriptor() {
        return threadStateNotifyDesc;
    }

    public void setThreadStateNotifyDescriptor(ThreadStateNotifyDescriptor desc) {
        threadStateNotifyDesc = desc;
    }

    public int getMinThreadNum() {
        return minThreadNum;
    }

    public void setMinThreadNum(String s) throws DescriptorException {
        try {
            minThreadNum = Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new DescriptorException(e.getMessage());
        }
    }

    public int getMaxThreadNum() {
        return maxThreadNum;
    }

    public void setMaxThreadNum(String s) {
        maxThreadNum = Integer.parseInt(s.trim());
    }

    /** Number of threads added or removed at a time when the pool resizes. */
    public int getChangingRate() {
        return changingRate;
    }

    public void setChangingRate(String s) {
        changingRate = Integer.parseInt(s.trim());
    }

    /** Milliseconds an idle thread above the minimum is kept. */
    public long getMaxIdleTime() {
        return maxIdleTime;
    }

    public void setMaxIdleTime(String s) {
        maxIdleTime = Long.parseLong(s.trim());
    }

    public int getMaxQueue() {
        return maxQueue;
    }

    public void setMaxQueue(String s) {
        maxQueue = Integer.parseInt(s.trim());
    }

    public int getMaxWaitQueue() {
        return maxWaitQueue;
    }

    public void setMaxWaitQueue(String s) {
        maxWaitQueue = Integer.parseInt(s.trim());
    }

    public void printDescriptor(PrintWriter out) {
        out.println("  ++ thread pool ++");
        out.println("  - min thread num        : " + minThreadNum);
        out.println("  - max thread num        : " + maxThreadNum);
        out.println("  - changing rate         : " + changingRate);
        out.println("  - max idle time         : " + maxIdleTime);
        out.println("  - max queue             : " + maxQueue);
        out.println("  - max wait queue        : " + maxWaitQueue);
    }

    /** The indented form used under a backup server entry. */
    public void printDescriptor2(PrintWriter out) {
        out.println("    - min thread num           : " + minThreadNum);
        out.println("    - max thread num           : " + maxThreadNum);
        out.println("    - changing rate            : " + changingRate);
        out.println("    - max idle time            : " + maxIdleTime);
        out.println("    - max queue                : " + maxQueue);
        out.println("    - max wait queue           : " + maxWaitQueue);
    }
}
