/*
 * Three jobs share one daemon Timer, which startMonitor replaces and stopMonitor cancels. Each job
 * copies the context-group table and runs one check on every group. A failure is caught per group
 * and logged as a warning, so the other groups are still checked.
 */
package jeus.servlet.common;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import jeus.servlet.deployment.descriptor.ContainerMonitorDescriptor;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.loader.ClassLoadManager;
import jeus.util.logging.JeusLogger;

/**
 * Runs the web container's periodic checks on a daemon timer, each at the period the monitor
 * descriptor gives (0 or less: off): the thread pools of every context group (and the day change
 * of the redirected standard streams), the sessions, and the servlet side (cached files and the
 * JSP wrapper count). startMonitor (re)schedules with the descriptor's current periods.
 */
public class WebContainerMonitor {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.common");

    private final WebContainerManager manager;
    private final ContainerMonitorDescriptor monitorDesc;
    private final Hashtable contextGroups;
    private final ClassLoadManager classLoadManager;
    private final PrintStream systemOut;
    private final PrintStream systemErr;
    private final String engineName;
    /**
     * Null while stopped. Access goes through the two synchronized methods, so a restart never
     * leaves two timers running.
     */
    private Timer timer;
    /**
     * Cleared by the first session check and never set again, not even by startMonitor, so only
     * the first session run after construction passes true to the groups.
     */
    private boolean firstSessionCheck = true;

    public WebContainerMonitor(WebContainerManager manager, ContainerMonitorDescriptor monitorDesc,
                               Hashtable contextGroups, ClassLoadManager classLoadManager,
                               PrintStream systemOut, PrintStream systemErr, String engineName) {
        this.manager = manager;
        this.monitorDesc = monitorDesc;
        this.contextGroups = contextGroups;
        this.classLoadManager = classLoadManager;
        this.systemOut = systemOut;
        this.systemErr = systemErr;
        this.engineName = engineName;
    }

    public synchronized void startMonitor() {
        // A cancelled Timer cannot take new tasks. So each start builds a new Timer and new
        // TimerTask instances, because a TimerTask can be scheduled only once.
        stopMonitor();
        // Daemon, so a pending check never keeps the process alive.
        timer = new Timer("WebContainerMonitor-" + engineName, true);
        schedule(monitorDesc.getThreadPoolCheckPeriod(), new TimerTask() {
            public void run() {
                checkThreadPools();
            }
        });
        schedule(monitorDesc.getSessionCheckPeriod(), new TimerTask() {
            public void run() {
                checkSessions();
            }
        });
        schedule(monitorDesc.getServletReloadCheckPeriod(), new TimerTask() {
            public void run() {
                checkServlets();
            }
        });
    }

    private void schedule(long period, TimerTask task) {
        // The first run comes one period after start, then runs repeat at fixed delay. For
        // example, a 30000 ms period runs at about 30 s, 60 s and so on. A zero or negative period
        // schedules nothing.
        if (period > 0)
            timer.schedule(task, period, period);
    }

    public synchronized void stopMonitor() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    void checkThreadPools() {
        for (Enumeration e = groups(); e.hasMoreElements();) {
            ContextGroup group = (ContextGroup) e.nextElement();
            // Throwable is caught here because an exception leaving a TimerTask ends the Timer's
            // thread, which would stop every later check.
            try {
                if (group.getThreadPoolManagers() != null)
                    group.checkThreadPools();
            } catch (Throwable t) {
                failed("thread pools of " + group.getGroupName(), t);
            }
        }
        // The standard-log check runs only when at least one standard stream was redirected, and
        // only once per thread-pool run, after all groups.
        if (systemOut != null || systemErr != null)
            manager.checkRedirectedStdLogFile();
    }

    void checkSessions() {
        boolean first = firstSessionCheck;
        firstSessionCheck = false;
        for (Enumeration e = groups(); e.hasMoreElements();) {
            ContextGroup group = (ContextGroup) e.nextElement();
            try {
                group.checkSessions(first);
            } catch (Throwable t) {
                failed("sessions of " + group.getGroupName(), t);
            }
        }
    }

    void checkServlets() {
        for (Enumeration e = groups(); e.hasMoreElements();) {
            ContextGroup group = (ContextGroup) e.nextElement();
            try {
                group.checkFileCache();
                // Both checks share one try, so if the file-cache check throws, that group's JSP
                // wrapper count is skipped for this run.
                group.checkJspWrapperCount();
            } catch (Throwable t) {
                failed("servlets of " + group.getGroupName(), t);
            }
        }
    }

    private Enumeration groups() {
        // a copy, as groups are removed and added while the container runs
        return ((Hashtable) contextGroups.clone()).elements();
    }

    private void failed(String what, Throwable t) {
        // The level is tested before the message string is built.
        if (logger.isLoggable(java.util.logging.Level.WARNING))
            logger.log(java.util.logging.Level.WARNING, "[" + engineName + "] check of " + what + " failed", t);
    }
}
