/*
 * Keeps a servlet's request counters and suspended flag in a ServletInfo, and its service times in
 * a time statistic held by the stats object. The serving wrapper calls addExecution after each
 * request and isSuspended before one. Management reads copies, suspends, resumes or clears. Every
 * write to the time statistic locks on stats.
 */
package jeus.management.j2ee;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;

import jeus.management.j2ee.servlet.ServletInfo;
import jeus.management.j2ee.servlet.ServletStatsImpl;
import jeus.management.j2ee.statistics.TimeStatisticImpl;

/**
 * The MBean of a servlet of a web module. The servlet's wrapper counts each request it serves
 * and asks, before serving, whether the servlet is suspended.
 */
public class Servlet extends J2EEManagedObjectSupport implements ServletMBean {
    private final ServletInfo info;
    private final TimeStatisticImpl serviceTime = new TimeStatisticImpl("ServiceTime", "MILLISECOND", "the time the servlet took for a request");
    private final ServletStatsImpl stats = new ServletStatsImpl();

    public static J2EEManagedObject createMBean(String servletName, String className, ObjectName parent)
            throws InstanceAlreadyExistsException {
        // Builds the MBean and its ServletInfo together, then registers it under the parent with
        // the servlet's type and parent keys.
        return new Servlet(parent, new ServletInfo(servletName, className)).createMBean(servletName, J2EE_TYPE,
                parent, parentKeyMap, null);
    }

    private Servlet(ObjectName parent, ServletInfo info) {
        super(parent);
        this.info = info;
        // Attaches the time statistic, so getstats reports the same object that addExecution and
        // clearStatServlet update.
        stats.setStatistic(serviceTime);
    }

    public ServletInfo getServletInfo() {
        return info.snapshot();
    }

    /** Counts one request served in the given milliseconds. */
    public void addExecution(long millis) {
        info.addExecution(millis);
        synchronized (stats) {
            serviceTime.addData(millis);
        }
    }

    public boolean isSuspended() {
        return info.isSuspended();
    }

    /** milliseconds per request, 0 before the first */
    public long getAverageExecutionTime() {
        ServletInfo now = info.snapshot();
        // Reads the count and the total from one snapshot, so both belong to the same moment;
        // integer division truncates, e.g. 250 ms over 3 requests gives 83.
        return now.getRequestCount() == 0 ? 0 : now.getTotalExecutionTime() / now.getRequestCount();
    }

    public boolean resumeServlet() {
        return info.setSuspended(false);
    }

    public boolean suspendServlet() {
        return info.setSuspended(true);
    }

    public boolean clearStatServlet() {
        info.clear();
        synchronized (stats) {
            serviceTime.reset();
        }
        return true;
    }

    public Stats getstats() {
        return stats;
    }
}
