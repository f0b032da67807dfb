/*
 * Builds, starts and stops one servlet engine made of named context groups, and answers lookups
 * across those groups. A caller first runs initConstants and setWebContainerDescriptor, then
 * startContainer. startContainer creates, in order, the class loader, the fallback servlets, the
 * management bean, the logs, each ContextGroup, the remote controller bound under the engine name
 * and, optionally, the monitor. startContainer and checkRedirectedStdLogFile share the redirected
 * stdout/stderr streams and the day each was opened, so the files switch to a new date-stamped
 * name when the day of year changes. shutdown puts back the streams saved at start, and
 * single-group restarts rebuild one ContextGroup from a freshly read descriptor.
 */
package jeus.servlet.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.rmi.NoSuchObjectException;
import java.rmi.ServerException;
import java.rmi.server.UnicastRemoteObject;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.InstanceAlreadyExistsException;
import javax.management.ListenerNotFoundException;
import javax.management.NotificationListener;
import javax.servlet.GenericServlet;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import jeus.management.j2ee.WebModule;
import jeus.management.j2ee.servlet.WebEngineMo;
import jeus.security.base.Policy;
import jeus.server.enginecontainer.EngineContainer;
import jeus.server.enginecontainer.StartThread;
import jeus.server.manager.JeusVersion;
import jeus.servlet.connection.Connector;
import jeus.servlet.deployment.ConfigUtil;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.deployment.descriptor.ContainerMonitorDescriptor;
import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.servlet.deployment.descriptor.ContextGroupDescriptor;
import jeus.servlet.deployment.descriptor.WebContainerDescriptor;
import jeus.servlet.deployment.descriptor.bind.WebMainDescriptorJB;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.ThreadPoolManager;
import jeus.servlet.loader.ClassLoadManager;
import jeus.servlet.property.ContainerProperties;
import jeus.servlet.servlets.SuspendServlet;
import jeus.servlet.servlets.UnavailableServlet;
import jeus.servlet.util.URLResolver;
import jeus.sessionmanager.SessionMonitoring;
import jeus.util.CUtility;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusBootstrapProperties;
import jeus.util.JeusProperties;
import jeus.util.JeusRootClassLoader;
import jeus.util.JeusRuntimeException;
import jeus.util.Runner;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer0;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.xml.binding.jeusDD.AccessLogType;
import jeus.xml.binding.jeusDD.LoggingType;
import jeus.xml.binding.jeusDD.UserLogType;

public class WebContainerManager {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.common");

    /**
     * Date pattern for the suffix of redirected log file names: month, day and four-digit year
     * with no separators, so each calendar day gets its own stdout_ and stderr_ file.
     */
    private SimpleDateFormat fn = new SimpleDateFormat("MMddyyyy");

    /**
     * Handed to every ContextGroup when it is created, both at start and on a single-group
     * restart.
     */
    protected boolean configByXML;
    private File configFile;

    /**
     * Holds the cast result of setWebContainerDescriptor and is the source of group descriptors
     * and group names; reReadConfigIfModified replaces it.
     */
    protected WebMainDescriptorJB webContainerDesc;

    /**
     * Copied from the descriptor by setWebContainerDescriptor and read only by startContainer, so
     * a change takes effect at the next start.
     */
    private boolean redirectStdOut = false;
    private boolean redirectStdErr = false;

    /**
     * Maps group name to ContextGroup; since a Hashtable has no order, ctxGroupNames keeps the
     * descriptor order for getContextGroups and for shutdown.
     */
    protected Hashtable contextGroups;
    protected Vector ctxGroupNames;

    /**
     * Assigned before init is called, so these stay set even when init throws.
     */
    private GenericServlet suspendServlet;
    private GenericServlet unavailableServlet;

    /**
     * Streams installed as System.out and System.err while redirection is active, null otherwise;
     * they are also handed to the container monitor.
     */
    private PrintStream systemOut;
    private PrintStream systemErr;

    /**
     * The process streams captured at the top of startContainer, used as fallbacks during rotation
     * and restored by shutdown.
     */
    private PrintStream savedSystemOut;
    private PrintStream savedSystemErr;

    /**
     * Day of year on which the current redirect file was opened; -1 means no redirect file, which
     * turns off rotation for that stream.
     */
    private int redirectedSystemOutCreatedDay = -1;
    private int redirectedSystemErrCreatedDay = -1;

    private ContainerMonitorDescriptor monitorDesc;
    private WebContainerMonitor containerMonitor;
    /**
     * Created in startContainer and unexported in shutdown outside standalone mode; the static
     * ENGINE_CONTROLLER is set only for the engine whose name matches StartThread.webContainer.
     */
    private WebContainerControlImpl control = null;
    public static WebContainerControlImpl ENGINE_CONTROLLER = null;

    protected ClassLoadManager classLoadManager = null;
    /**
     * Read once, when the class is initialised.
     */
    public static int webContainerProcessId = CUtility.thisProcessPID;

    /**
     * ENGINE_NAME, SHORT_ENGINE_NAME, NODE_NAME and CONFIG_DIR are filled by initConstants;
     * _ENGINE_NAME is set only after the management bean starts and is cleared when it is
     * destroyed.
     */
    public String ENGINE_NAME = null;
    public static String _ENGINE_NAME = null;
    public String SHORT_ENGINE_NAME = null;
    public static String NODE_NAME = null;
    public String CONFIG_DIR = null;

    /**
     * Static, so every instance in the JVM sees the value from the most recent initConstants call.
     */
    public static boolean STANDALONE_MODE = false;
    public boolean isSYSTEM_ENGINE = false;

    /**
     * Becomes true only on the last step of startContainer and false on the first step of
     * shutdown.
     */
    public boolean active = false;

    private WebEngineMo webEngineMo;

    /**
     * Computed once at class initialisation as log home, then JeusSystem, then the container name.
     */
    private static String REDIRECT_DIR = JeusProperties.JEUS_LOG_HOME + File.separator
            + "JeusSystem" + File.separator
            + JeusManagerPropertyValues.containerName;

    /**
     * Only the group table is created here; ctxGroupNames stays null until startContainer, so
     * getContextGroups returns an empty enumeration before that.
     */
    public WebContainerManager() {
        contextGroups = new Hashtable();
    }

    /**
     * The node name is everything before the first marker; for example "node1_servlet_engine1" has
     * "_servlet_" at index 5, giving NODE_NAME "node1", SHORT_ENGINE_NAME "engine1" and CONFIG_DIR
     * config home/node1/node1_servlet_engine1. A system engine "node1_system_engine" gives
     * NODE_NAME "node1" and SHORT_ENGINE_NAME "system_engine". A name without the marker throws
     * StartingException before any path is set.
     */
    public void initConstants(String engineName, boolean standalone, boolean isSystemEngine) throws StartingException {
        isSYSTEM_ENGINE = isSystemEngine;
        STANDALONE_MODE = standalone;
        ENGINE_NAME = engineName;
        int pos;
        if (isSystemEngine)
            pos = engineName.indexOf("_system_engine");
        else
            pos = engineName.indexOf("_servlet_");

        if (pos < 0) {
            throw new StartingException(JeusMessage_WebContainer0._1120, new String[]{engineName});
        } else {
            NODE_NAME = engineName.substring(0, pos);

            if (isSystemEngine) {
                SHORT_ENGINE_NAME = "system_engine";
            } else {
                SHORT_ENGINE_NAME = engineName.substring(pos + "_servlet_".length());
            }
        }

        String fs = System.getProperty("file.separator");
        // The directory uses the full engine name, not the short one.
        CONFIG_DIR = JeusProperties.JEUS_CONFIG_HOME + fs + NODE_NAME + fs + ENGINE_NAME;
    }

    /**
     * The descriptor must be a WebMainDescriptorJB or the cast throws; the monitor descriptor and
     * redirect flags are cached so later calls need not go back to the descriptor.
     */
    public void setWebContainerDescriptor(WebContainerDescriptor desc) {
        webContainerDesc = (WebMainDescriptorJB) desc;
        monitorDesc = desc.getContainerMonitorDescriptor();
        redirectStdOut = desc.isRedirectStdOut();
        redirectStdErr = desc.isRedirectStdErr();
    }

    public void setConfigByXML(boolean xml) {
        configByXML = xml;
    }

    public void setConfigFile(File file) {
        configFile = file;
    }

    /**
     * Only ids 0, 2 and 3 update the descriptor and restart a running monitor so the new period
     * applies; any other id, 1 included, returns without touching either. monitorDesc must already
     * be set by setWebContainerDescriptor.
     */
    public void setMonitoringPeriod(String intval, int monId) {
        // 0: thread pool, 2: session, 3: servlet reload
        switch (monId) {
            case 0:
                monitorDesc.setThreadPoolCheckPeriod(intval);
                break;

            case 2:
                monitorDesc.setSessionCheckPeriod(intval);
                break;

            case 3:
                monitorDesc.setServletReloadCheckPeriod(intval);
                break;

            default:
                return;
        }

        if (containerMonitor != null) {
            containerMonitor.startMonitor();
        }
    }

    public long getMonitoringPeriod(int monId) {
        switch (monId) {
            case 0:
                return monitorDesc.getThreadPoolCheckPeriod();

            case 2:
                return monitorDesc.getSessionCheckPeriod();

            case 3:
                return monitorDesc.getServletReloadCheckPeriod();
        }
        // Reached for any id without a period, for example 1.
        return -1;
    }

    /**
     * Nothing is registered until registerMBean has created the engine bean; a null scope defaults
     * to the engine name, so "node1_servlet_engine1" yields the bean name
     * "node1_servlet_engine1-session".
     */
    public void registerSessionManagerMBean(SessionMonitoring manager, String scope) {
        if (manager != null && webEngineMo != null) {
            if (scope == null)
                scope = ENGINE_NAME;
            manager.createMBean(webEngineMo.getObjectName(), scope + "-session");
        }
    }

    public boolean getConfigByXML() {
        return configByXML;
    }

    public File getConfigFile() {
        return configFile;
    }

    public ClassLoadManager getClassLoadManager() {
        return classLoadManager;
    }

    public ContextGroup getContextGroup(String name) {
        return (ContextGroup) contextGroups.get(name);
    }

    /**
     * Walks the name list rather than the table, so groups come back in descriptor order. Names
     * whose group was removed by terminateCtxGroup are skipped. The result is a snapshot vector,
     * not a view of the table.
     */
    public Enumeration getContextGroups() {
        Vector tmpVec = new Vector();
        if (ctxGroupNames != null && contextGroups != null) {
            ContextGroup ctxGroup;
            String ctxGroupName;

            for (Enumeration nameEnum = ctxGroupNames.elements(); nameEnum.hasMoreElements();) {
                ctxGroupName = (String) nameEnum.nextElement();
                ctxGroup = (ContextGroup) contextGroups.get(ctxGroupName);
                if (ctxGroup != null)
                    tmpVec.addElement(ctxGroup);
            }
        }

        return tmpVec.elements();
    }

    /**
     * Returns the descriptor's own vector, not a copy.
     */
    public Vector getContextGroupNames() {
        return ctxGroupNames;
    }

    public int getContextGroupNum() {
        return contextGroups.size();
    }

    public ContextGroupDescriptor getContextGroupDescriptor(String ctxGroupName) {
        return webContainerDesc.getContextGroupDescriptor(ctxGroupName);
    }

    public Servlet getSuspendServlet() {
        return suspendServlet;
    }

    public Servlet getUnavailableServlet() {
        return unavailableServlet;
    }

    /**
     * Keys come from the merged map of getConnectors, so an id shared by two groups appears only
     * once.
     */
    public Vector getConnectorNames() {
        HashMap conns = getConnectors();

        Vector result = new Vector();

        for (Iterator it = conns.keySet().iterator(); it.hasNext();) {
            result.add(it.next());
        }

        return result;
    }

    /**
     * Merges every group's connector map; when two groups use the same key, the group reached
     * later in the Hashtable enumeration wins, and that order is unspecified.
     */
    public HashMap getConnectors() {
        HashMap result = new HashMap();
        ContextGroup ctxGroup;
        HashMap connectors;

        for (Enumeration groupEnum = contextGroups.elements(); groupEnum.hasMoreElements();) {
            ctxGroup = (ContextGroup) groupEnum.nextElement();
            connectors = ctxGroup.getConnectors();
            if (connectors != null)
                result.putAll(connectors);
        }

        return result;

    }

    /**
     * Returns the first group's match in table order, or null when no group has the id or no group
     * has connectors.
     */
    public Connector getConnector(String id) {
        ContextGroup ctxGroup;
        HashMap connectors;
        Connector connector;

        for (Enumeration groupEnum = contextGroups.elements(); groupEnum.hasMoreElements();) {
            ctxGroup = (ContextGroup) groupEnum.nextElement();
            connectors = ctxGroup.getConnectors();
            if (connectors == null)
                continue;
            connector = (Connector) connectors.get(id);
            if (connector != null)
                return connector;
        }

        return null;
    }

    public WebMainDescriptorJB getWebContainerDescriptor() {
        return webContainerDesc;
    }

    /**
     * Sums getCurrentThreadNum over every manager in every pool array of every group, skipping
     * null arrays; pools holding arrays of 3 and 2 threads in one group and 4 in another give 9.
     */
    public int getCurruntThreadNum() {
        int currThreads = 0;

        ContextGroup ctxGroup;
        Iterator poolIt;
        ThreadPoolManager[] tpoolManager;
        HashMap tpools;
        Enumeration groupEnum;
        for (groupEnum = contextGroups.elements(); groupEnum.hasMoreElements();) {
            ctxGroup = (ContextGroup) groupEnum.nextElement();
            tpools = ctxGroup.getThreadPoolManagers();
            for (poolIt = tpools.values().iterator(); poolIt.hasNext();) {
                tpoolManager = (ThreadPoolManager[]) poolIt.next();
                if (tpoolManager != null) {
                    for (int i = 0; i < tpoolManager.length; i++)
                        currThreads = currThreads + tpoolManager[i].getCurrentThreadNum();
                }
            }
        }

        return currThreads;
    }

    public WebContainerControl getController() {
        return control;
    }

    /**
     * Every listener id, across all groups, goes into one table; put returns the earlier
     * descriptor on a repeat. For example, if groups A and B both declare "http1", or A declares
     * it twice, the second put throws StartingException naming "http1".
     */
    public void validateConfiguration() throws StartingException {
        Hashtable descs = webContainerDesc.getContextGroupDescriptor();
        Hashtable duptbl = new Hashtable();

        ContextGroupDescriptor grpdesc;
        Hashtable connDescs;
        ConnectionDescriptor conndesc;
        Object dup;
        Enumeration connEnum;
        for (Enumeration descEnum = descs.elements(); descEnum.hasMoreElements();) {
            grpdesc = (ContextGroupDescriptor) descEnum.nextElement();

            connDescs = grpdesc.getConnectionDescriptor();
            for (connEnum = connDescs.elements(); connEnum.hasMoreElements();) {
                conndesc = (ConnectionDescriptor) connEnum.nextElement();

                // listener ids must be unique across all context groups
                dup = duptbl.put(conndesc.getListenerId(), conndesc);

                if (dup != null) {
                    throw new StartingException(JeusMessage_WebContainer0._1013, conndesc.getListenerId());
                }
            }
        }
    }

    /**
     * The license limit is read first, so a license without a client count aborts start before
     * anything is created. The original streams are saved before any redirection replaces them.
     */
    public void startContainer() throws StartingException {
        setLicensedClientNum();
        savedSystemOut = System.out;
        savedSystemErr = System.err;

        try {
            // The class loader's parent is this class's own loader in standalone mode and the root
            // loader otherwise; a malformed home URL aborts start.
            if (STANDALONE_MODE)
                classLoadManager = new ClassLoadManager(this.getClass().getClassLoader(), URLResolver.resolve(JeusBootstrapProperties.JEUS_HOME), ENGINE_NAME, STANDALONE_MODE);
            else
                classLoadManager = new ClassLoadManager(JeusRootClassLoader.loader, URLResolver.resolve(JeusBootstrapProperties.JEUS_HOME), ENGINE_NAME, STANDALONE_MODE);
        } catch (MalformedURLException mue) {
            throw new StartingException(JeusMessage_WebContainer0._1014, JeusBootstrapProperties.JEUS_HOME, mue);
        }

        // A failed init of either fallback servlet is only reported; start goes on.
        try {
            suspendServlet = new SuspendServlet();
            suspendServlet.init();
        } catch (ServletException se) {
            if (logger.isLoggable(JeusMessage_WebContainer0._1035_LEVEL)) {
                logger.log(JeusMessage_WebContainer0._1035_LEVEL, JeusMessage_WebContainer0._1035, se);
            }
        }

        try {
            unavailableServlet = new UnavailableServlet();
            unavailableServlet.init();
        } catch (ServletException se) {
            System.out.println(ErrorMsgManager.getLocalizedString(2035));
            se.printStackTrace(System.out);
        }

        // Runs before the groups are built, so each group can register under the engine bean's
        // object name.
        registerMBean();

        // Access and user logs are set up only for non-system engines; a missing logging section
        // passes null, and any failure is logged without stopping start.
        if (!isSYSTEM_ENGINE) {
            LoggingType logging = webContainerDesc.getLogging();
            AccessLogType alog = (logging == null ? null : logging.getAccessLog());
            try {
                ConfigUtil.configureAccessLog(alog, null);
            } catch (Throwable t) {
                if (logger.isLoggable(JeusMessage_WebContainer0._1351_LEVEL)) {
                    logger.log(JeusMessage_WebContainer0._1351_LEVEL, JeusMessage_WebContainer0._1351, t);
                }
            }

            UserLogType ulog = (logging == null ? null : logging.getUserLog());
            try {
                ConfigUtil.configureUserLog(ulog, null);
            } catch (Throwable t) {
                if (logger.isLoggable(JeusMessage_WebContainer0._1352_LEVEL)) {
                    logger.log(JeusMessage_WebContainer0._1352_LEVEL, JeusMessage_WebContainer0._1352, t);
                }
            }
        }

        // Falls back to default properties when none were given through setContainerProperties.
        if (getContainerProperties() == null) {

            containerProperties = new ContainerProperties();
            containerProperties.init(null);
        }


        // Groups are created in descriptor order, and each gets its logger and bean before it
        // enters the table; a name with no descriptor passes null to the ContextGroup constructor.
        Hashtable descs = webContainerDesc.getContextGroupDescriptor();
        ctxGroupNames = webContainerDesc.getContextGroupNames();

        ContextGroup contextGroup;
        ContextGroupDescriptor ctxGroupDesc;
        String groupName;
        for (Enumeration names = ctxGroupNames.elements(); names.hasMoreElements();) {
            groupName = (String) names.nextElement();

            ctxGroupDesc = (ContextGroupDescriptor) descs.get(groupName);

            contextGroup = new ContextGroup(ctxGroupDesc, this);
            contextGroup.setConfigByXML(configByXML);
            contextGroup.initLogger();
            if (webEngineMo != null)
                contextGroup.registerMBean(webEngineMo.getObjectName());

            contextGroups.put(groupName, contextGroup);

        }

        boolean isWebtFound = true;
        try {
            Class.forName("tmax.webt.util.WebtProperties");
        } catch (ClassNotFoundException e) {
            isWebtFound = false;
        }

        ContextGroup ctxGroup;
        Enumeration ctxGroups;
        // init runs in a second pass over the table, after every group exists, and in Hashtable
        // order rather than descriptor order.
        for (ctxGroups = contextGroups.elements(); ctxGroups.hasMoreElements();) {
            ctxGroup = (ContextGroup) ctxGroups.nextElement();
            ctxGroup.init();
        }


        // Sets the RMI codebase property before the remote controller is exported and bound under
        // the engine name. Any failure in this block is logged and rethrown as StartingException,
        // which ends start after the groups have already been initialised.
        System.setProperty("java.rmi.server.codebase", "http://localhost/");
        NamingServerBinder binder = new NamingServerBinder();
        try {
            control = new WebContainerControlImpl(this);

            String webcontainerEngineName = StartThread.webContainer;
            if (webcontainerEngineName != null && webcontainerEngineName.equals(ENGINE_NAME)) {
                ENGINE_CONTROLLER = control;
            }
            binder.rebind(ENGINE_NAME, control);

            if (logger.isLoggable(JeusMessage_WebContainer0._1019_LEVEL)) {
                logger.log(JeusMessage_WebContainer0._1019_LEVEL, JeusMessage_WebContainer0._1019, new String[]{ENGINE_NAME, "default"});
            }
        } catch (Throwable t) {
            t.printStackTrace();

            if (logger.isLoggable(JeusMessage_WebContainer0._1018_LEVEL)) {
                logger.log(JeusMessage_WebContainer0._1018_LEVEL, JeusMessage_WebContainer0._1018, new String[]{"default"}, t);
            }

            throw new StartingException(JeusMessage_WebContainer0._1018, new String[]{"default"}, t);
        }

        // Connectors are started here only for the system engine; this method does not start them
        // for other engines.
        if (isSYSTEM_ENGINE) {

            for (Enumeration groupEnum = contextGroups.elements(); groupEnum.hasMoreElements();) {
                contextGroup = (ContextGroup) groupEnum.nextElement();
                contextGroup.startConnector();
            }
        }

        java.io.PrintStream errStream = System.err;
        System.setErr(System.out);
        System.setErr(errStream);

        // Stays -1 if reading the process id throws, and is logged as text.
        int pid = -1;
        try {
            pid = CUtility.thisProcessPID;
        } catch (Throwable t) {
        }
        if (logger.isLoggable(JeusMessage_WebContainer0._1027_LEVEL)) {
            logger.log(JeusMessage_WebContainer0._1027_LEVEL, JeusMessage_WebContainer0._1027, new String[]{JeusVersion.getVersion(), ENGINE_NAME});
        }

        // Opens REDIRECT_DIR/stdout_<date>.log in append mode with autoflush and records the day
        // of year so rotation can compare against it. On any exception System.out is left as it
        // was and the day stays -1.
        if (redirectStdOut) {
            try {
                Calendar cal = Calendar.getInstance();
                String suffix = fn.format(cal.getTime());

                File logFile = null;

                File logDir = new File(REDIRECT_DIR);
                if (logDir.exists() || logDir.mkdirs()) {
                    String fileName = "stdout_" + suffix + ".log";
                    logFile = new File(logDir, fileName);

                }
                systemOut = new PrintStream(new FileOutputStream(logFile.toString(), true), true);
                System.setOut(systemOut);

                redirectedSystemOutCreatedDay = cal.get(Calendar.DAY_OF_YEAR);
            } catch (Exception e) {
                if (logger.isLoggable(JeusMessage_WebContainer0._1037_LEVEL)) {
                    logger.log(JeusMessage_WebContainer0._1037_LEVEL, JeusMessage_WebContainer0._1037, "stdout", e);
                }
            }
        }


        // Same steps for stderr. When the redirect fails, or is turned off, System.err is pointed
        // at the stdout stream saved at start.
        if (redirectStdErr) {
            try {

                Calendar cal = Calendar.getInstance();
                String suffix = fn.format(cal.getTime());

                File logFile = null;

                File logDir = new File(REDIRECT_DIR);
                if (logDir.exists() || logDir.mkdirs()) {
                    String fileName = "stderr_" + suffix + ".log";
                    logFile = new File(logDir, fileName);

                }
                systemErr = new PrintStream(new FileOutputStream(logFile.toString(), true), true);
                System.setErr(systemErr);

                redirectedSystemErrCreatedDay = cal.get(Calendar.DAY_OF_YEAR);
            } catch (Exception e) {
                System.setErr(savedSystemOut);

                if (logger.isLoggable(JeusMessage_WebContainer0._1037_LEVEL)) {
                    logger.log(JeusMessage_WebContainer0._1037_LEVEL, JeusMessage_WebContainer0._1037, "stderr", e);
                }
            }
        } else {
            System.setErr(savedSystemOut);
        }

        if (logger.isLoggable(JeusMessage_WebContainer0._1027_LEVEL)) {
            logger.log(JeusMessage_WebContainer0._1027_LEVEL, JeusMessage_WebContainer0._1027, new Object[]{JeusVersion.getVersion(), ENGINE_NAME, String.valueOf(pid)});
        }


        // The monitor is built only when the descriptor has a monitor section; it receives the
        // redirected streams, which are null when redirection is off.
        if (monitorDesc != null) {
            containerMonitor = new WebContainerMonitor(this, monitorDesc, contextGroups, classLoadManager, systemOut, systemErr, ENGINE_NAME);
            containerMonitor.startMonitor();
        }


        // Set last, so active means every step above has finished.
        active = true;
    }


    // Rotates the redirected stdout/stderr files when the day changes.
    void checkRedirectedStdLogFile() {
        // Each stream is flushed first; if flushing throws, the stream is given up: System.err is
        // reset to the saved stdout stream, the field is nulled and the day set to -1, so no
        // rotation is tried.
        try {
            if (systemErr != null) {
                systemErr.flush();
            }
        } catch (Throwable t) {
            System.setErr(savedSystemOut);
            systemErr = null;
            redirectedSystemErrCreatedDay = -1;

            try {
                systemErr.close();
            } catch (Throwable t2) {
            }
        }

        try {
            if (systemOut != null) {
                systemOut.flush();
            }
        } catch (Throwable t) {
            System.setOut(savedSystemOut);
            systemOut = null;
            redirectedSystemOutCreatedDay = -1;

            try {
                systemOut.close();
            } catch (Throwable t2) {
            }
        }

        // Rotation compares day of year only, so a move from day 59 to day 60 opens a file with
        // the new date suffix.
        Calendar cal = Calendar.getInstance();
        int thisDay = cal.get(Calendar.DAY_OF_YEAR);
        String suffix = fn.format(cal.getTime());

        // Rotates only when a file was opened (day at least 0), the day has changed and the stream
        // still exists. The new stream is installed before the old one is closed in finally, so
        // writers move over first. If opening fails, output goes back to the saved stdout stream
        // and rotation stops.
        if (redirectedSystemOutCreatedDay >= 0 && thisDay != redirectedSystemOutCreatedDay) {
            if (systemOut != null) {
                PrintStream old = systemOut;
                try {
                    File logFile = null;
                    File logDir = new File(REDIRECT_DIR);
                    if (logDir.exists() || logDir.mkdirs()) {
                        String fileName = "stdout_" + suffix + ".log";
                        logFile = new File(logDir, fileName);
                    }
                    systemOut = new PrintStream(new java.io.FileOutputStream(logFile.toString(), true), true);
                    System.setOut(systemOut);
                    redirectedSystemOutCreatedDay = thisDay;
                } catch (Exception e) {
                    System.setOut(savedSystemOut);
                    systemOut = null;
                    redirectedSystemOutCreatedDay = -1;

                    if (logger.isLoggable(JeusMessage_WebContainer0._1037_LEVEL)) {
                        logger.log(JeusMessage_WebContainer0._1037_LEVEL, JeusMessage_WebContainer0._1037, "stdout", e);
                    }
                } finally {
                    try {
                        old.close();
                    } catch (Throwable t) {
                    }
                }
            }
        }


        // Same rotation for stderr; on failure System.err falls back to the saved stdout stream.
        if (redirectedSystemErrCreatedDay >= 0 && thisDay != redirectedSystemErrCreatedDay) {
            if (systemErr != null) {
                PrintStream old = systemErr;
                try {
                    File logFile = null;
                    File logDir = new File(REDIRECT_DIR);
                    if (logDir.exists() || logDir.mkdirs()) {
                        String fileName = "stderr_" + suffix + ".log";
                        logFile = new File(logDir, fileName);
                    }
                    systemErr = new PrintStream(new java.io.FileOutputStream(logFile.toString(), true), true);
                    System.setErr(systemErr);
                    redirectedSystemErrCreatedDay = thisDay;
                } catch (Exception e) {
                    System.setErr(savedSystemOut);
                    systemErr = null;
                    redirectedSystemErrCreatedDay = -1;

                    if (logger.isLoggable(JeusMessage_WebContainer0._1037_LEVEL)) {
                        logger.log(JeusMessage_WebContainer0._1037_LEVEL, JeusMessage_WebContainer0._1037, "stderr", e);
                    }
                } finally {
                    try {
                        old.close();
                    } catch (Throwable t) {
                    }
                }
            }
        }
    }


    /**
     * The engine is marked inactive first, then the bean is destroyed. The original streams are
     * restored before the groups shut down and before the redirect files are closed. Any failure
     * in the monitor, group or file block is logged and the rest of shutdown still runs.
     */
    public void shutdown() {
        active = false;

        if (webEngineMo != null) {
            try {
                webEngineMo.destroyMBean();
                _ENGINE_NAME = null;
            } catch (Exception e) {
                if (logger.isLoggable(JeusMessage_WebContainer0._1043_LEVEL)) {
                    logger.log(JeusMessage_WebContainer0._1043_LEVEL, JeusMessage_WebContainer0._1043, e);
                }
            }
        }

        try {
            java.io.PrintStream errStream = System.err;
            System.setErr(System.out);
            System.setErr(errStream);
        } catch (Exception e) {
            if (logger.isLoggable(JeusMessage_WebContainer0._1030_LEVEL)) {
                logger.log(JeusMessage_WebContainer0._1030_LEVEL, JeusMessage_WebContainer0._1030, e);
            }
        } finally {
            if (savedSystemOut != null) {
                System.setOut(savedSystemOut);
            }
            if (savedSystemErr != null) {
                System.setErr(savedSystemErr);
            }
        }

        // In standalone mode a ShutdownMonitor with 10000 and the engine name is started before
        // group shutdown begins.
        if (STANDALONE_MODE) {
            ShutdownMonitor shutdownMonitor = new ShutdownMonitor(10000L, ENGINE_NAME);
            shutdownMonitor.start();
        }


        try {
            if (containerMonitor != null) {
                containerMonitor.stopMonitor();
            }

            ContextGroup ctxGroup;
            // Uses getContextGroups, so groups shut down in descriptor order and terminated groups
            // are skipped.
            for (Enumeration ctxGroups = getContextGroups(); ctxGroups.hasMoreElements();) {
                ctxGroup = (ContextGroup) ctxGroups.nextElement();
                ctxGroup.shutdown();
            }

            if (systemErr != null) {
                systemErr.close();
            }

            if (systemOut != null) {
                systemOut.close();
            }
        } catch (Throwable t) {
            if (logger.isLoggable(JeusMessage_WebContainer0._1038_LEVEL)) {
                logger.log(JeusMessage_WebContainer0._1038_LEVEL, JeusMessage_WebContainer0._1038, t);
            }
        }


        // The controller is force-unexported (true) even with calls in progress and then unbound;
        // NoSuchObjectException means it was not exported and is ignored.
        if (!STANDALONE_MODE) {
            try {
                UnicastRemoteObject.unexportObject(control, true);

                NamingServerBinder binder = new NamingServerBinder();


                binder.unbind(ENGINE_NAME);
            } catch (NoSuchObjectException nsoe) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (logger.isLoggable(JeusMessage_WebContainer0._1031_LEVEL)) {
            logger.log(JeusMessage_WebContainer0._1031_LEVEL, JeusMessage_WebContainer0._1031, new String[]{JeusVersion.getVersion(), ENGINE_NAME});
        }
    }

    /**
     * An unknown group name becomes a ServerException with a localized message; otherwise the
     * deployment is delegated to that group.
     */
    public TargetModuleID deployContext(String ctxGroupName, List virtualHostName, ContextDescriptor ctxDesc, Policy appPolicy, ClassLoader classloader, WebModule webModule) throws ServerException {

        ContextGroup contextGroup = getContextGroup(ctxGroupName);
        if (contextGroup == null) {
            throw new ServerException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer0._1006, ctxGroupName));
        }

        return contextGroup.deployContext(virtualHostName, ctxDesc, appPolicy, classloader, webModule);
    }

    /**
     * The group is removed from the table only when execTerminate reports success; its name stays
     * in ctxGroupNames, so getContextGroups skips it until a restart puts it back.
     */
    public boolean terminateCtxGroup(String ctxGroupName) {
        ContextGroup ctxGroup = (ContextGroup) contextGroups.get(ctxGroupName);
        if (ctxGroup.execTerminate()) {

            contextGroups.remove(ctxGroupName);
            return true;
        }

        return false;
    }

    /**
     * Always re-reads the descriptor for this engine and returns true, whatever changed.
     */
    public boolean reReadConfigIfModified() throws StartingException {
        WebContainerDescriptor desc = WebMainDescriptorJB.getWebMainDescriptor(ENGINE_NAME);
        setWebContainerDescriptor(desc);
        return true;
    }


    /**
     * Builds the group from the re-read descriptor in the same steps as startContainer, but runs
     * init and startConnector at once. put replaces any entry under the same name. A
     * StartingException is wrapped in a ServerException naming the group.
     */
    public boolean restartCtxGroup(String ctxGroupName) throws ServerException {
        try {

            reReadConfigIfModified();
            Hashtable descs = webContainerDesc.getContextGroupDescriptor();

            ContextGroup contextGroup;
            ContextGroupDescriptor ctxGroupDesc;


            ctxGroupDesc = (ContextGroupDescriptor) descs.get(ctxGroupName);

            contextGroup = new ContextGroup(ctxGroupDesc, this);
            contextGroup.setConfigByXML(configByXML);
            contextGroup.initLogger();
            if (webEngineMo != null)
                contextGroup.registerMBean(webEngineMo.getObjectName());
            contextGroup.init();
            contextGroups.put(ctxGroupName, contextGroup);

            contextGroup.startConnector();


        } catch (StartingException se) {
            throw new ServerException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer0._1026, new String[]{ctxGroupName}), se);
        }

        return true;
    }

    /**
     * Checks the current descriptor, not the running groups, so a terminated group still counts as
     * valid.
     */
    public boolean validContextGroupName(String ctxGroupName) {
        Hashtable descs = webContainerDesc.getContextGroupDescriptor();
        Object groupDesc = descs.get(ctxGroupName);
        if (groupDesc == null)
            return false;
        else
            return true;
    }

    /**
     * In standalone mode only the named group is terminated and rebuilt, and a failed rebuild is
     * logged. Otherwise the engine container's thread stacks are dumped and the whole engine is
     * restarted by name, so the group name is not used in that branch.
     */
    public void restartEngine(String contextGroupName) {


        if (STANDALONE_MODE) {
            terminateCtxGroup(contextGroupName);

            try {
                restartCtxGroup(contextGroupName);
                if (logger.isLoggable(JeusMessage_WebContainer0._1032_LEVEL)) {
                    logger.log(JeusMessage_WebContainer0._1032_LEVEL, JeusMessage_WebContainer0._1032, contextGroupName);
                }
            } catch (ServerException se) {
                if (logger.isLoggable(JeusMessage_WebContainer0._1026_LEVEL)) {
                    logger.log(JeusMessage_WebContainer0._1026_LEVEL, JeusMessage_WebContainer0._1026, contextGroupName, se);
                }
            }
        } else {
            CUtility.dumpThreadStack(EngineContainer.getPID());

            try {
                EngineContainer.restart(ENGINE_NAME);
                if (logger.isLoggable(JeusMessage_WebContainer0._1033_LEVEL)) {
                    logger.log(JeusMessage_WebContainer0._1033_LEVEL, JeusMessage_WebContainer0._1033, ENGINE_NAME);
                }
            } catch (Exception ex) {
                if (logger.isLoggable(JeusMessage_WebContainer0._1034_LEVEL)) {
                    logger.log(JeusMessage_WebContainer0._1034_LEVEL, JeusMessage_WebContainer0._1034, ENGINE_NAME, ex);
                }
            }
        }
    }

    /**
     * A bean is created only when the server bean exists; if creation or start throws, the
     * exception is printed, _ENGINE_NAME stays unset and later group and session registrations are
     * skipped when webEngineMo is null.
     */
    private void registerMBean() {
        try {
            if (EngineContainer.serverMBean != null) {
                webEngineMo = (WebEngineMo) WebEngineMo.createMBean(ENGINE_NAME, EngineContainer.serverMBean.getObjectName(), this);
                webEngineMo.start();
                _ENGINE_NAME = ENGINE_NAME;
            }
        } catch (InstanceAlreadyExistsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is added to both the server bean and the node-list bean with no filter or
     * handback.
     */
    public void addContainerBootEndListener(NotificationListener listener) {
        EngineContainer.serverMBean.addNotificationListener(listener, null, null);
        EngineContainer.nodeListServiceMBean.addNotificationListener(listener, null, null);
    }

    /**
     * Removes from both beans in turn; a listener missing from the server bean throws
     * JeusRuntimeException before the node-list bean is tried.
     */
    public void removeContainerBootEndListener(NotificationListener listener) {
        try {
            EngineContainer.serverMBean.removeNotificationListener(listener);
            EngineContainer.nodeListServiceMBean.removeNotificationListener(listener);
        } catch (ListenerNotFoundException e) {
            throw new JeusRuntimeException(e);
        }
    }

    /**
     * Holder pairing a parsed value with the text left after parsing it.
     */
    class ParsedResult {
        Object argumentObject;
        String remainingString;
    }

    /**
     * Set from outside or, when still null, created with defaults in startContainer.
     */
    private ContainerProperties containerProperties;

    public ContainerProperties getContainerProperties() {
        return containerProperties;
    }

    public void setContainerProperties(ContainerProperties containerProperties) {
        this.containerProperties = containerProperties;
    }

    /**
     * Distinct client addresses seen so far, stored as both key and value; also serves as the lock
     * for updateClientStats.
     */
    private HashMap clientInfos = new HashMap();
    // 0 means no limit on distinct clients
    private int licensedClientNum = 0;

    /**
     * Only developer and academic licenses set a limit; a negative count throws
     * IllegalStateException, which stops startContainer. Other license types keep 0.
     */
    private void setLicensedClientNum() {
        int licType = Runner.getLicenseType();
        if (licType == Runner.LIC_TYPE_DEVELOPER || licType == Runner.LIC_TYPE_ACADEMIC) {
            licensedClientNum = Runner.getNumOfLicensedClient();
            if (licensedClientNum < 0)
                throw new IllegalStateException("can not get the number of licensed client. please check the license");
        }
    }

    public int getLicensedClientNum() {
        return licensedClientNum;
    }

    /**
     * The X-Forwarded-For header is preferred over the socket address and used as it stands, so a
     * header listing several hops counts as a single key.
     */
    public boolean updateClientStats(HttpServletRequest request) {
        if (licensedClientNum == 0)
            return true;

        String clientAddr = request.getHeader("X-Forwarded-For");
        if (clientAddr == null)
            clientAddr = request.getRemoteAddr();

        return updateClientStats(clientAddr);
    }

    /**
     * The size check and insert happen under one lock. With a limit of 2 and addresses A and B
     * recorded, a new address C returns false while A returns true. Addresses are never removed
     * here, so the count only grows.
     */
    public boolean updateClientStats(String clientAddr) {
        if (licensedClientNum == 0)
            return true;

        synchronized (clientInfos) {
            int num = clientInfos.size();
            if (clientInfos.get(clientAddr) == null) {
                if (num == licensedClientNum)
                    return false;

                clientInfos.put(clientAddr, clientAddr);
            }

            return true;
        }
    }

}
