/*
 * Declares the management interface of a servlet: its info, average execution time, suspend,
 * resume, statistics reset and JSR-77 stats; parentKeyMap names the parent types from J2EEServer
 * down to ContextGroup.
 */
package jeus.management.j2ee;

import jeus.management.j2ee.servlet.ServletInfo;

public interface ServletMBean extends J2EEManagedObjectMBean, StatisticsProvider {
	public final static String J2EE_TYPE = "Servlet";

	final static public String[] parentKeyMap = new String[] { "J2EEServer",
		"J2EEApplication", "JeusManager", "WebEngine",
		"ContextGroup" };

	public ServletInfo getServletInfo();

	public long getAverageExecutionTime();

	public boolean resumeServlet();

	public boolean suspendServlet();

	public boolean clearStatServlet();

	/** the JSR-77 statistics of the servlet (ServiceTime) */
	public javax.management.j2ee.statistics.Stats getstats();
}
