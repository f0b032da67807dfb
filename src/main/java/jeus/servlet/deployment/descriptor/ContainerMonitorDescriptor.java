package jeus.servlet.deployment.descriptor;

import java.io.PrintWriter;
import java.io.Serializable;

import jeus.xml.binding.jeusDD.MonitoringType;

/**
 * How often (milliseconds) the web container monitor checks the thread pools, the sessions and
 * the servlet classes for reload. A value that is not a number (as "null" for an absent element)
 * leaves the period as it was, 300000 at first; 0 or less turns that check off.
 */
public class ContainerMonitorDescriptor implements Serializable {
    public static final long DEFAULT_CHECK_PERIOD = 300000L;

    private MonitoringType monType;
    private long threadPoolCheckPeriod = DEFAULT_CHECK_PERIOD;
    private long sessionCheckPeriod = DEFAULT_CHECK_PERIOD;
    private long servletReloadCheckPeriod = DEFAULT_CHECK_PERIOD;

    public MonitoringType getMonType() {
        return monType;
    }

    public void setMonType(MonitoringType monType) {
        this.monType = monType;
    }

    public long getThreadPoolCheckPeriod() {
        return threadPoolCheckPeriod;
    }

    public void setThreadPoolCheckPeriod(String period) {
        threadPoolCheckPeriod = parse(period, threadPoolCheckPeriod);
        if (monType != null)
            monType.setCheckThreadPool(Long.valueOf(threadPoolCheckPeriod));
    }

    public long getSessionCheckPeriod() {
        return sessionCheckPeriod;
    }

    public void setSessionCheckPeriod(String period) {
        sessionCheckPeriod = parse(period, sessionCheckPeriod);
        if (monType != null)
            monType.setCheckSession(Long.valueOf(sessionCheckPeriod));
    }

    public long getServletReloadCheckPeriod() {
        return servletReloadCheckPeriod;
    }

    public void setServletReloadCheckPeriod(String period) {
        servletReloadCheckPeriod = parse(period, servletReloadCheckPeriod);
        if (monType != null)
            monType.setCheckClassReload(Long.valueOf(servletReloadCheckPeriod));
    }

    private static long parse(String value, long current) {
        if (value == null)
            return current;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return current;
        }
    }

    public void printDescriptor(PrintWriter out) {
        out.println("- monitoring");
        out.println("  - check thread pool  : " + threadPoolCheckPeriod);
        out.println("  - check session      : " + sessionCheckPeriod);
        out.println("  - check class reload : " + servletReloadCheckPeriod);
    }
}
