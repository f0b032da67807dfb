/*
 * Converts the web container's XML binding tree into runtime descriptor objects: container
 * settings, monitoring periods, and one ContextGroupDescriptor per context group with its
 * listeners, virtual hosts, encodings, JSP options and response headers. Either static
 * getWebMainDescriptor overload starts the work, from an already parsed WebContainerType or by
 * loading the engine's configuration file. Each then fills the same container-level fields and
 * calls getContextGroup, which uses the private get* helpers to fill each group. Most numbers and
 * booleans are passed on as strings made by String.valueOf. DescriptorException and IOException
 * are rethrown as StartingException, while a failure to register one group is only logged.
 */
package jeus.servlet.deployment.descriptor.bind;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import jeus.service.descriptor.WebMainDescriptorFile;
import jeus.servlet.common.WebContainerManager;
import jeus.servlet.connection.SSLSupport;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.deployment.descriptor.ContainerMonitorDescriptor;
import jeus.servlet.deployment.descriptor.ContextGroupDescriptor;
import jeus.servlet.deployment.descriptor.DescriptorException;
import jeus.servlet.deployment.descriptor.ResponseHeaderDescriptor;
import jeus.servlet.deployment.descriptor.ThreadPoolDescriptor;
import jeus.servlet.deployment.descriptor.ThreadStateNotifyDescriptor;
import jeus.servlet.deployment.descriptor.VirtualHostDescriptor;
import jeus.servlet.deployment.descriptor.WebContainerDescriptor;
import jeus.tool.common.xml.XMLConverterException;
import jeus.util.JeusProperties;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer0;
import jeus.xml.binding.jeusDD.Ajp13ListenerType;
import jeus.xml.binding.jeusDD.ContextGroupType;
import jeus.xml.binding.jeusDD.CustomHeaderType;
import jeus.xml.binding.jeusDD.EncodingSubType;
import jeus.xml.binding.jeusDD.EncodingType;
import jeus.xml.binding.jeusDD.HeaderFieldType;
import jeus.xml.binding.jeusDD.HttpListenerType;
import jeus.xml.binding.jeusDD.JspEngineType;
import jeus.xml.binding.jeusDD.LoggingType;
import jeus.xml.binding.jeusDD.MonitoringType;
import jeus.xml.binding.jeusDD.ResponseHeaderType;
import jeus.xml.binding.jeusDD.SchemeType;
import jeus.xml.binding.jeusDD.SessionConfigType;
import jeus.xml.binding.jeusDD.SessionServerType;
import jeus.xml.binding.jeusDD.SslConfigType;
import jeus.xml.binding.jeusDD.TcpListenerType;
import jeus.xml.binding.jeusDD.ThreadPoolType;
import jeus.xml.binding.jeusDD.ThreadStateNotifyType;
import jeus.xml.binding.jeusDD.TmaxListenerType;
import jeus.xml.binding.jeusDD.VirtualHostType;
import jeus.xml.binding.jeusDD.WebContainerType;
import jeus.xml.binding.jeusDD.WebserverConnectionType;
import jeus.xml.binding.jeusDD.WebtobBackupType;
import jeus.xml.binding.jeusDD.WebtobListenerType;

/**
 * Besides the inherited container settings, keeps the source binding element and three binding
 * objects (logging, session config, session server) that are passed through as objects rather than
 * turned into strings. Instances are meant to be built by the static factories; the constructors
 * only store the binding element.
 */
public class WebMainDescriptorJB extends WebContainerDescriptor implements Serializable, BindedDescriptor {

    /**
     * Used only to report a context group that could not be registered.
     */
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.deployment");

    /**
     * Container logging binding; stays null until setLogging is called, which both factories do
     * with the source element's value.
     */
    private LoggingType logging;
    /**
     * Binding element this descriptor was built from; only the one-argument constructor sets it.
     */
    private WebContainerType webMainElement;
    /**
     * Session configuration binding, copied from the source element by the factories without
     * conversion.
     */
    private SessionConfigType sessionDescType;
    /**
     * Session server binding, copied from the source element by the factories without conversion.
     */
    private SessionServerType sessionServerType;

    /**
     * Leaves every field null, including the binding element returned by getWebMainConfiguration.
     */
    public WebMainDescriptorJB() {
    }

    public WebMainDescriptorJB(WebContainerType w) {
        webMainElement = w;
    }

    /**
     * Returns the stored binding object itself, so callers see the same instance the descriptor
     * was built from.
     */
    public WebContainerType getWebMainConfiguration() {
        return webMainElement;
    }

    public LoggingType getLogging() {
        return logging;
    }

    public void setLogging(LoggingType logging) {
        this.logging = logging;
    }

    /**
     * Builds a descriptor from a binding element the caller already holds, reading its values as
     * they are; unlike the other overload it does not call fillDefault first. Returns the filled
     * descriptor or throws StartingException when a nested setter or helper fails.
     */
    public static WebContainerDescriptor getWebMainDescriptor(WebContainerType webMain) throws StartingException {
        try {
            WebMainDescriptorJB desc = new WebMainDescriptorJB(webMain);
            // A missing monitoring element is allowed: the monitor descriptor is still created and
            // attached, but its three check periods are left unset.
            MonitoringType mon = webMain.getMonitoring();
            ContainerMonitorDescriptor monDesc = new ContainerMonitorDescriptor();

            monDesc.setMonType(mon);
            if (mon != null) {
                // Each period is passed as text, for example a check-thread-pool value of 30000
                // becomes "30000".
                monDesc.setThreadPoolCheckPeriod(String.valueOf(mon.getCheckThreadPool()));
                monDesc.setServletReloadCheckPeriod(String.valueOf(mon.getCheckClassReload()));
                monDesc.setSessionCheckPeriod(String.valueOf(mon.getCheckSession()));
            }

            // Attached unconditionally, so later readers of the container monitor descriptor
            // always get an object from this path.
            desc.setContainerMonitorDescriptor(monDesc);
            // Booleans become "true" or "false", and the shutdown timeout is stored in its decimal
            // text form.
            desc.setRedirectStdErr(String.valueOf(webMain.isRedirectStderr()));
            desc.setRedirectStdOut(String.valueOf(webMain.isRedirectStdout()));
            desc.setShutdownTimeout(String.valueOf(webMain.getShutdownTimeout()));
            desc.setLogging(webMain.getLogging());
            // The session bindings are kept as objects for later readers via getSessionDescType
            // and getSessionServerType.
            desc.setSessionDescType(webMain.getSessionConfig());
            desc.setSessionServerType(webMain.getSessionServer());

            // Must run after the container fields are set because it adds groups into desc; any
            // DescriptorException it throws abandons the whole descriptor.
            getContextGroup(webMain, desc);
            return desc;
        } catch (DescriptorException e) {
            e.printStackTrace();
            throw new StartingException(e.getMessage(), e.getCause() == null ? e : e.getCause());
        } catch (IOException ioe) {
            throw new StartingException(ioe.getMessage(), ioe);
        }
    }

    /**
     * Loads the engine's configuration through WebMainDescriptorFile, fills defaults, then builds
     * the descriptor the same way as the other overload. fullEngineName selects both the
     * descriptor file and the path segment below.
     */
    public static WebContainerDescriptor getWebMainDescriptor(String fullEngineName)
            throws StartingException {
        try {
            // Builds a directory path of config home, node name and engine name, adding a
            // separator only when the home lacks one; for example home "/cfg", node "n1" and
            // engine "e1" give "/cfg/n1/e1/".
            String nodeName = WebContainerManager.NODE_NAME;
            String configDir = JeusProperties.JEUS_CONFIG_HOME;
            if (!configDir.endsWith(File.separator)) {
                configDir = configDir + File.separator;
            }
            configDir = configDir + nodeName + File.separator + fullEngineName + File.separator;

            WebMainDescriptorFile mainFile = new WebMainDescriptorFile(fullEngineName);
            WebContainerType webMain;
            try {
                // A null argument is passed to getConfigDescriptor, and the result is cast
                // straight to WebContainerType.
                webMain = (WebContainerType) mainFile.getConfigDescriptor(null);
                // fillDefault runs before any value is read, so absent optional elements are read
                // with their defaults rather than as missing values.
                webMain.fillDefault();
            } catch (Exception e) {
                throw new XMLConverterException(JeusMessage_WebContainer0._1224, e);
            }
            // From here the steps repeat those of the WebContainerType overload, on the freshly
            // loaded and default-filled element.
            WebMainDescriptorJB desc = new WebMainDescriptorJB(webMain);
            MonitoringType mon = webMain.getMonitoring();
            ContainerMonitorDescriptor monDesc = new ContainerMonitorDescriptor();

            monDesc.setMonType(mon);
            if (mon != null) {
                monDesc.setThreadPoolCheckPeriod(String.valueOf(mon.getCheckThreadPool()));
                monDesc.setServletReloadCheckPeriod(String.valueOf(mon.getCheckClassReload()));
                monDesc.setSessionCheckPeriod(String.valueOf(mon.getCheckSession()));
            }

            desc.setContainerMonitorDescriptor(monDesc);
            desc.setRedirectStdErr(String.valueOf(webMain.isRedirectStderr()));
            desc.setRedirectStdOut(String.valueOf(webMain.isRedirectStdout()));
            desc.setShutdownTimeout(String.valueOf(webMain.getShutdownTimeout()));

            desc.setLogging(webMain.getLogging());
            desc.setSessionDescType(webMain.getSessionConfig());
            desc.setSessionServerType(webMain.getSessionServer());


            getContextGroup(webMain, desc);
            return desc;
        } catch (DescriptorException e) {
            throw new StartingException(e.getMessage(), e.getCause() == null ? e:e.getCause());
        } catch (IOException ioe) {
            throw new StartingException(ioe.getMessage(), ioe);
        }
    }

    /**
     * Walks the context groups in configuration order, fills one ContextGroupDescriptor per group
     * and registers it on desc under its group name. A registration failure is logged and the loop
     * moves on to the next group, but a DescriptorException from any helper stops the walk and
     * propagates.
     */
    private static void getContextGroup(WebContainerType webMain, WebMainDescriptorJB desc) throws DescriptorException {
        List list = webMain.getContextGroup();
        Iterator it = list.iterator();

        while (it.hasNext()) {
            ContextGroupType cg = (ContextGroupType) it.next();
            ContextGroupDescriptor cgd = new ContextGroupDescriptor();
            // Listeners are converted first; a DescriptorException here aborts before the group is
            // named or registered.
            getWebServerConnection(cg, cgd);
            getVirtualHost(cg, cgd);
            getEncoding(cg, cgd);
            // The group name must be set before registration, since it is the key passed to
            // addContextGroupDescriptor.
            cgd.setGroupName(cg.getGroupName());
            getJspConfig(cg, cgd);
            cgd.setLogging(cg.getLogging());
            // Stored as "true" or "false".
            cgd.setAttachStacktraceOnError(String.valueOf(cg.isAttachStacktraceOnError()));
            cgd.setSessionDesc(cg.getSessionConfig());
            getResponseHeader(cg, cgd);
            cgd.setProperties(cg.getProperties());

            // Failures are caught per group, so one bad group, such as one that
            // addContextGroupDescriptor rejects, leaves earlier and later groups registered.
            try {
                desc.addContextGroupDescriptor(cgd.getGroupName(), cgd);
            } catch (Exception e) {
                // The level check avoids building the log record when that level is disabled.
                if (logger.isLoggable(JeusMessage_WebContainer0._1513_LEVEL)) {
                    logger.log(JeusMessage_WebContainer0._1513_LEVEL,
                               JeusMessage_WebContainer0._1513, cgd.getGroupName(), e);
                }
            }
        }
    }

    /**
     * Builds a connection descriptor for each listener of the context group's webserver connection.
     *
     * @param cg metadata for context group
     * @param cgDesc descriptor for context group
     */
    private static void getWebServerConnection(ContextGroupType cg, ContextGroupDescriptor cgDesc) throws DescriptorException {
        // The connection element is read without a null check, so each context group is expected
        // to carry one.
        WebserverConnectionType wc = cg.getWebserverConnection();
        List listeners = wc.getWebtobListenerOrHttpListenerOrTcpListener();
        Iterator listenerIt = listeners.iterator();

        while (listenerIt.hasNext()) {
            // Each entry is matched against the five listener binding types in turn; an entry of
            // any other type gets no descriptor and is skipped.
            Object o = listenerIt.next();
            ConnectionDescriptor cDesc = new ConnectionDescriptor();

            ThreadPoolType tpool;
            ThreadPoolDescriptor tpoolDesc;
            ThreadStateNotifyType tsn;

            // AJP13 listener: copies access control, allowed servers, backlog, buffer, port,
            // timeout, scheme and thread pool.
            if (o instanceof Ajp13ListenerType) {
                Ajp13ListenerType listener = (Ajp13ListenerType) o;

                cDesc.setAccessControl(String.valueOf(listener.isServerAccessControl()));
                // A null allowed-server list just adds nothing; entries are added in list order
                // and must be Strings for the cast.
                List allowedServer = listener.getAllowedServer();
                if (allowedServer != null) {
                    Iterator allowedIt = allowedServer.iterator();
                    while (allowedIt.hasNext()) {
                        cDesc.addAllowedServer((String) allowedIt.next());
                    }
                }
                cDesc.setBacklog(String.valueOf(listener.getBackLog()));
                cDesc.setListenerId(listener.getListenerId());
                cDesc.setListenerType("Ajp13Listener");
                cDesc.setOutputBufferSize(String.valueOf(listener.getOutputBufferSize()));
                cDesc.setPort(String.valueOf(listener.getPort()));
                cDesc.setPostdataReadTimeout(String.valueOf(listener.getPostdataReadTimeout()));
                // The scheme is stored as the enum's value text, and the listener is expected to
                // have a scheme.
                cDesc.setScheme(listener.getScheme().value());

                // The thread pool is read without a null check, so every AJP13 listener is
                // expected to have one.
                tpool = listener.getThreadPool();
                tpoolDesc = new ThreadPoolDescriptor();
                tpoolDesc.setThreadPoolType(tpool);
                tpoolDesc.setChangingRate(String.valueOf(tpool.getStep()));
                tpoolDesc.setMaxIdleTime(String.valueOf(tpool.getMaxIdleTime()));
                tpoolDesc.setMaxQueue(String.valueOf(tpool.getMaxQueue()));
                tpoolDesc.setMaxThreadNum(String.valueOf(tpool.getMax()));
                tpoolDesc.setMaxWaitQueue(String.valueOf(tpool.getMaxWaitQueue()));
                tpoolDesc.setMinThreadNum(String.valueOf(tpool.getMin()));

                // Thread state notification is optional; without it the pool descriptor gets no
                // notify descriptor.
                tsn = tpool.getThreadStateNotify();
                if (tsn != null) {
                    ThreadStateNotifyDescriptor tsnDesc = new ThreadStateNotifyDescriptor();
                    tsnDesc.setMaxThreadActiveTime(String.valueOf(tsn.getMaxThreadActiveTime()));
                    tsnDesc.setNotifySubject(tsn.getNotifySubject());
                    tsnDesc.setNotifyThreshold(String.valueOf(tsn.getNotifyThresholdRatio()));
                    tsnDesc.setRestartSubject(tsn.getRestartSubject());
                    tsnDesc.setRestartThreshold(String.valueOf(tsn.getRestartThresholdRatio()));
                    tpoolDesc.setThreadStateNotifyDescriptor(tsnDesc);
                    // The binding object is also kept on the notify descriptor next to the
                    // converted string values.
                    tsnDesc.setThreadThreadNotifyType(tsn);
                }
                cDesc.setThreadPoolDescriptor(tpoolDesc);
                // Registered under its listener id only after all its fields are filled.
                cgDesc.addConnectionDescriptor(cDesc.getListenerId(), cDesc);
            }
            else if (o instanceof HttpListenerType) {
                HttpListenerType listener = (HttpListenerType) o;
                cDesc.setUseNIO(listener.isUseNio());
                cDesc.setSelectorCount(String.valueOf(listener.getSelectorCount()));
                cDesc.setAccessControl(String.valueOf(listener.isServerAccessControl()));
                List allowedServer = listener.getAllowedServer();
                if (allowedServer != null) {
                    Iterator allowedIt = allowedServer.iterator();
                    while (allowedIt.hasNext()) {
                        cDesc.addAllowedServer((String) allowedIt.next());
                    }
                }
                cDesc.setBacklog(String.valueOf(listener.getBackLog()));
                cDesc.setListenerId(listener.getListenerId());
                cDesc.setListenerType("HttpListener");
                cDesc.setOutputBufferSize(String.valueOf(listener.getOutputBufferSize()));
                cDesc.setPort(String.valueOf(listener.getPort()));
                cDesc.setReadTimeout(String.valueOf(listener.getReadTimeout()));
                cDesc.setPostdataReadTimeout(String.valueOf(listener.getPostdataReadTimeout()));
                cDesc.setScheme(listener.getScheme().value());
                cDesc.setIsKeepAlive(listener.isKeepAlive());
                // Keep-alive flag and request limit are passed as their native values, not as
                // strings.
                cDesc.setMaxKeepAliveRequests(listener.getMaxKeepAliveRequest());

                tpool = listener.getThreadPool();
                tpoolDesc = new ThreadPoolDescriptor();
                cDesc.setReadTimeout(String.valueOf(listener.getReadTimeout()));
                tpoolDesc.setThreadPoolType(tpool);
                tpoolDesc.setChangingRate(String.valueOf(tpool.getStep()));
                tpoolDesc.setMaxIdleTime(String.valueOf(tpool.getMaxIdleTime()));
                tpoolDesc.setMaxQueue(String.valueOf(tpool.getMaxQueue()));
                tpoolDesc.setMaxThreadNum(String.valueOf(tpool.getMax()));
                tpoolDesc.setMaxWaitQueue(String.valueOf(tpool.getMaxWaitQueue()));
                tpoolDesc.setMinThreadNum(String.valueOf(tpool.getMin()));

                tsn = tpool.getThreadStateNotify();
                if (tsn != null) {
                    ThreadStateNotifyDescriptor tsnDesc = new ThreadStateNotifyDescriptor();
                    tsnDesc.setMaxThreadActiveTime(String.valueOf(tsn.getMaxThreadActiveTime()));
                    tsnDesc.setNotifySubject(tsn.getNotifySubject());
                    tsnDesc.setNotifyThreshold(String.valueOf(tsn.getNotifyThresholdRatio()));
                    tsnDesc.setRestartSubject(tsn.getRestartSubject());
                    tsnDesc.setRestartThreshold(String.valueOf(tsn.getRestartThresholdRatio()));
                    tpoolDesc.setThreadStateNotifyDescriptor(tsnDesc);
                    tsnDesc.setThreadThreadNotifyType(tsn);
                }
                cDesc.setThreadPoolDescriptor(tpoolDesc);

                SslConfigType sslConfigType = listener.getSslConfig();

                // SSL fields are filled only when an ssl-config element is present; otherwise they
                // stay at ConnectionDescriptor's defaults.
                if (sslConfigType != null) {
                    listener.setScheme(SchemeType.HTTPS);
                    configSSL(sslConfigType, cDesc);
                }
                cgDesc.addConnectionDescriptor(cDesc.getListenerId(), cDesc);
            }
            else if (o instanceof TcpListenerType) {
                TcpListenerType listener = (TcpListenerType) o;
                cDesc.setUseNIO(listener.isUseNio());
                cDesc.setSelectorCount(String.valueOf(listener.getSelectorCount()));
                cDesc.setAccessControl(String.valueOf(listener.isServerAccessControl()));
                List allowedServer = listener.getAllowedServer();
                if (allowedServer != null) {
                    Iterator allowedIt = allowedServer.iterator();
                    while (allowedIt.hasNext()) {
                        cDesc.addAllowedServer((String) allowedIt.next());
                    }
                }
                cDesc.setBacklog(String.valueOf(listener.getBackLog()));
                cDesc.setListenerId(listener.getListenerId());
                cDesc.setListenerType("TCPListener");
                cDesc.setOutputBufferSize(String.valueOf(listener.getOutputBufferSize()));
                cDesc.setPort(String.valueOf(listener.getPort()));
                cDesc.setPostdataReadTimeout(String.valueOf(listener.getPostdataReadTimeout()));
                cDesc.setScheme(listener.getScheme().value());

                // SSL is applied before the thread pool here; the two touch separate fields, so
                // the order does not change the result.
                SslConfigType sslConfigType = listener.getSslConfig();
                if (sslConfigType != null) {
                    configSSL(sslConfigType, cDesc);
                }

                tpool = listener.getThreadPool();
                tpoolDesc = new ThreadPoolDescriptor();
                tpoolDesc.setThreadPoolType(tpool);
                tpoolDesc.setChangingRate(String.valueOf(tpool.getStep()));
                tpoolDesc.setMaxIdleTime(String.valueOf(tpool.getMaxIdleTime()));
                tpoolDesc.setMaxQueue(String.valueOf(tpool.getMaxQueue()));
                tpoolDesc.setMaxThreadNum(String.valueOf(tpool.getMax()));
                tpoolDesc.setMaxWaitQueue(String.valueOf(tpool.getMaxWaitQueue()));
                tpoolDesc.setMinThreadNum(String.valueOf(tpool.getMin()));

                tsn = tpool.getThreadStateNotify();
                if (tsn != null) {
                    ThreadStateNotifyDescriptor tsnDesc = new ThreadStateNotifyDescriptor();
                    tsnDesc.setMaxThreadActiveTime(String.valueOf(tsn.getMaxThreadActiveTime()));
                    tsnDesc.setNotifySubject(tsn.getNotifySubject());
                    tsnDesc.setNotifyThreshold(String.valueOf(tsn.getNotifyThresholdRatio()));
                    tsnDesc.setRestartSubject(tsn.getRestartSubject());
                    tsnDesc.setRestartThreshold(String.valueOf(tsn.getRestartThresholdRatio()));
                    tpoolDesc.setThreadStateNotifyDescriptor(tsnDesc);
                    tsnDesc.setThreadThreadNotifyType(tsn);
                }
                cDesc.setThreadPoolDescriptor(tpoolDesc);
                // The dispatcher class name is copied as given.
                cDesc.setDispatcherConfigClass(listener.getDispatcherConfigClass());
                cgDesc.addConnectionDescriptor(cDesc.getListenerId(), cDesc);
            }
            else if (o instanceof WebtobListenerType) {
                WebtobListenerType listener = (WebtobListenerType) o;

                cDesc.setListenerId(listener.getListenerId());
                cDesc.setListenerType("WebtobListener");
                cDesc.setOutputBufferSize(String.valueOf(listener.getOutputBufferSize()));
                cDesc.setPort(String.valueOf(listener.getPort()));
                cDesc.setPostdataReadTimeout(String.valueOf(listener.getPostdataReadTimeout()));
                cDesc.setScheme(listener.getScheme().value());

                tpool = listener.getThreadPool();
                tpoolDesc = new ThreadPoolDescriptor();
                tpoolDesc.setThreadPoolType(tpool);
                tpoolDesc.setChangingRate(String.valueOf(tpool.getStep()));
                tpoolDesc.setMaxIdleTime(String.valueOf(tpool.getMaxIdleTime()));
                tpoolDesc.setMaxQueue(String.valueOf(tpool.getMaxQueue()));
                tpoolDesc.setMaxThreadNum(String.valueOf(tpool.getMax()));
                tpoolDesc.setMaxWaitQueue(String.valueOf(tpool.getMaxWaitQueue()));
                tpoolDesc.setMinThreadNum(String.valueOf(tpool.getMin()));

                tsn = tpool.getThreadStateNotify();
                if (tsn != null) {
                    ThreadStateNotifyDescriptor tsnDesc = new ThreadStateNotifyDescriptor();
                    tsnDesc.setMaxThreadActiveTime(String.valueOf(tsn.getMaxThreadActiveTime()));
                    tsnDesc.setNotifySubject(tsn.getNotifySubject());
                    tsnDesc.setNotifyThreshold(String.valueOf(tsn.getNotifyThresholdRatio()));
                    tsnDesc.setRestartSubject(tsn.getRestartSubject());
                    tsnDesc.setRestartThreshold(String.valueOf(tsn.getRestartThresholdRatio()));
                    tpoolDesc.setThreadStateNotifyDescriptor(tsnDesc);
                    tsnDesc.setThreadThreadNotifyType(tsn);
                }
                cDesc.setThreadPoolDescriptor(tpoolDesc);

                // The hth count is stored as the connection port number.
                cDesc.setConnectionPortNum(String.valueOf(listener.getHthCount()));
                cDesc.setDisablePipe(String.valueOf(listener.isDisablePipe()));
                cDesc.setWebServerAddress(listener.getWebtobAddress());
                cDesc.setWebtobHome(listener.getWebtobHome());
                cDesc.setRegistrationId(listener.getRegistrationId());
                // Request prefetch is passed as a boolean; the IPC base port is passed as text.
                cDesc.setRequestPrefetch(listener.isRequestPrefetch());
                cDesc.setWebtobIpcbaseport(String.valueOf(listener.getWebtobIpcbaseport()));
                cDesc.setReadTimeout(String.valueOf(listener.getReadTimeout()));
                cDesc.setReconnectTimeout(String.valueOf(listener.getReconnectTimeout()));

                // Backups are attached to this descriptor before it is registered, so the group
                // never holds a WebtoB listener without its backups.
                getWebtobBackup(listener, cDesc);

                cgDesc.addConnectionDescriptor(cDesc.getListenerId(), cDesc);
            }
            else if (o instanceof TmaxListenerType) {
                TmaxListenerType listener = (TmaxListenerType) o;
                cDesc.setUseNIO(listener.isUseNio());
                cDesc.setSelectorCount(String.valueOf(listener.getSelectorCount()));
                cDesc.setListenerId(listener.getListenerId());
                cDesc.setListenerType("TmaxListener");
                cDesc.setOutputBufferSize(String.valueOf(listener.getOutputBufferSize()));
                cDesc.setPort(String.valueOf(listener.getPort()));
                cDesc.setPostdataReadTimeout(String.valueOf(listener.getPostdataReadTimeout()));

                // String.valueOf on these values stores the text "null" for any that are null,
                // rather than a null reference.
                cDesc.setWebServerAddress(String.valueOf(listener.getTmaxAddress()));
                cDesc.setServerGroupName(String.valueOf(listener.getServerGroupName()));
                cDesc.setServerName(String.valueOf(listener.getServerName()));
                cDesc.setServerType(String.valueOf(listener.getServerType()));
                cDesc.setTmaxVersion(String.valueOf(listener.getTmaxVersion()));
                cDesc.setXAResourceClass(listener.getXaresourceClass());
                cDesc.setTmaxBackupAddress(String.valueOf(listener.getTmaxBackupAddress()));
                cDesc.setTmaxBackupPort(String.valueOf(listener.getTmaxBackupPort()));
                cDesc.setReconnectTimeout(String.valueOf(listener.getReconnectTimeout()));

                // String.valueOf turns a missing backup address into "null"
                String backupAddress = String.valueOf(listener.getTmaxBackupAddress());
                // Both "null" and "" mean no backup, so for example an address "host-b" creates a
                // backup while an absent one creates none.
                if (!backupAddress.equals("null") && !backupAddress.equals("")) {
                    ConnectionDescriptor backupConnDesc = new ConnectionDescriptor();
                    backupConnDesc.setListenerType("TmaxListener");
                    // The backup shares the primary's listener id and type.
                    backupConnDesc.setListenerId(listener.getListenerId());
                    backupConnDesc.setWebServerAddress(backupAddress);
                    // The port is copied only when the backup port was explicitly set; otherwise
                    // the backup descriptor's port stays unset. The value comes from the text
                    // already stored on cDesc.
                    if (listener.isSetTmaxBackupPort()) {
                        backupConnDesc.setPort(String.valueOf(cDesc.getTmaxBackupPort()));
                    }
                    backupConnDesc.setOutputBufferSize(String.valueOf(listener.getOutputBufferSize()));
                    backupConnDesc.setPostdataReadTimeout(String.valueOf(listener.getPostdataReadTimeout()));
                    // The backup gets no thread pool.
                    backupConnDesc.setReconnectTimeout(String.valueOf(listener.getReconnectTimeout()));
                    // Server group and name are copied from cDesc, so they are the already
                    // stringified values, including "null" when absent.
                    backupConnDesc.setServerGroupName(String.valueOf(cDesc.getServerGroupName()));
                    backupConnDesc.setServerName(String.valueOf(cDesc.getServerName()));
                    // The backup is held by the primary and never passed to
                    // addConnectionDescriptor, so only the primary is registered under this id.
                    cDesc.addBackupServerDescriptor(backupConnDesc);
                }

                // The thread pool is converted after the backup and belongs only to the primary.
                tpool = listener.getThreadPool();
                tpoolDesc = new ThreadPoolDescriptor();
                tpoolDesc.setThreadPoolType(tpool);
                tpoolDesc.setChangingRate(String.valueOf(tpool.getStep()));
                tpoolDesc.setMaxIdleTime(String.valueOf(tpool.getMaxIdleTime()));
                tpoolDesc.setMaxQueue(String.valueOf(tpool.getMaxQueue()));
                tpoolDesc.setMaxThreadNum(String.valueOf(tpool.getMax()));
                tpoolDesc.setMaxWaitQueue(String.valueOf(tpool.getMaxWaitQueue()));
                tpoolDesc.setMinThreadNum(String.valueOf(tpool.getMin()));

                tsn = tpool.getThreadStateNotify();
                if (tsn != null) {

                    ThreadStateNotifyDescriptor tsnDesc = new ThreadStateNotifyDescriptor();
                    tsnDesc.setMaxThreadActiveTime(String.valueOf(tsn.getMaxThreadActiveTime()));
                    tsnDesc.setNotifySubject(tsn.getNotifySubject());
                    tsnDesc.setNotifyThreshold(String.valueOf(tsn.getNotifyThresholdRatio()));
                    tsnDesc.setRestartSubject(tsn.getRestartSubject());
                    tsnDesc.setRestartThreshold(String.valueOf(tsn.getRestartThresholdRatio()));
                    tpoolDesc.setThreadStateNotifyDescriptor(tsnDesc);
                    tsnDesc.setThreadThreadNotifyType(tsn);
                }
                cDesc.setThreadPoolDescriptor(tpoolDesc);
                // Like the TCP branch, the dispatcher class name is copied as given before
                // registration.
                cDesc.setDispatcherConfigClass(listener.getDispatcherConfigClass());
                cgDesc.addConnectionDescriptor(cDesc.getListenerId(), cDesc);
            }
        }
    }

    /**
     * Copies SSL settings onto a connection descriptor. The enable flag, client auth, key alias,
     * protocol, cipher suites and CRL file are copied directly, while each key store and trust
     * store value is resolved through SSLSupport.getSSLConfigValue.
     */
    private static void configSSL(SslConfigType sslConfig, ConnectionDescriptor cDesc) throws DescriptorException {

        cDesc.setEnableSecure(sslConfig.isEnableSecure());
        cDesc.setClientAuth(sslConfig.getClientAuth());
        cDesc.setKeyAlias(sslConfig.getKeyAlias());
        cDesc.setSslProtocol(sslConfig.getSslProtocol());
        cDesc.setCipherSuites(sslConfig.getCipherSuite());
        // Each resolved value gets the configured value, a product property key, the matching
        // standard JSSE system property key and a default constant.
        cDesc.setKeyStoreFile(SSLSupport.getSSLConfigValue(sslConfig.getKeystoreFile(), "jeus.ssl.keystore", "javax.net.ssl.keyStore", SSLSupport.KEYSTORE_FILE));
        cDesc.setKeyStorePass(SSLSupport.getSSLConfigValue(sslConfig.getKeystorePass(), "jeus.ssl.keypass", "javax.net.ssl.keyStorePassword", SSLSupport.KEYSTORE_PASS));
        // The store type and algorithm settings pass null for the product property key, leaving
        // only the JSSE key and default.
        cDesc.setKeyStoreType(SSLSupport.getSSLConfigValue(sslConfig.getKeystoreType(), null, "javax.net.ssl.keyStoreType", SSLSupport.KEYSTORE_TYPE));
        cDesc.setKeyManagementAlgorithm(SSLSupport.getSSLConfigValue(sslConfig.getKeyManagementAlgorithm(), null, "ssl.KeyManagerFactory.algorithm", SSLSupport.KEY_MANAGEMENT_ALGORITHM));
        // The key password uses the same property keys and default as the keystore password.
        cDesc.setKeypassword(SSLSupport.getSSLConfigValue(sslConfig.getKeystoreKeypassword(), "jeus.ssl.keypass", "javax.net.ssl.keyStorePassword", SSLSupport.KEYSTORE_PASS));

        // Trust store settings mirror the key store ones, with their own property keys and
        // defaults.
        cDesc.setTrustStoreFile(SSLSupport.getSSLConfigValue(sslConfig.getTruststoreFile(), "jeus.ssl.truststore", "javax.net.ssl.trustStore", SSLSupport.TRUSTSTORE_FILE));
        cDesc.setTrustStorePass(SSLSupport.getSSLConfigValue(sslConfig.getTruststorePass(), "jeus.ssl.trustpass", "javax.net.ssl.trustStorePassword", SSLSupport.TRUSTSTORE_PASS));
        cDesc.setTrustStoreType(SSLSupport.getSSLConfigValue(sslConfig.getTruststoreType(), null, "javax.net.ssl.trustStoreType", SSLSupport.TRUSTSTORE_TYPE));
        cDesc.setTrustManagementAlgorithm(SSLSupport.getSSLConfigValue(sslConfig.getTrustManagementAlgorithm(), null, "ssl.TrustManagerFactory.algorithm", SSLSupport.TRUST_MANAGEMENT_ALGORITHM));

        cDesc.setCrlFile(sslConfig.getCrlFile());
    }

    /**
     * Builds one descriptor per WebtoB backup entry, in list order, and attaches each to the
     * primary listener's descriptor. A null list adds nothing.
     */
    private static void getWebtobBackup(WebtobListenerType webtob, ConnectionDescriptor cDesc) throws DescriptorException {
        List list = webtob.getWebtobBackup();

        if (list != null) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                WebtobBackupType backup = (WebtobBackupType) it.next();
                ConnectionDescriptor bDesc = new ConnectionDescriptor();

                ThreadPoolType tpool;
                ThreadPoolDescriptor tpoolDesc;
                ThreadStateNotifyType tsn;

                // Backups get the listener type but no listener id; they are reached only through
                // the primary.
                bDesc.setListenerType("WebtobListener");
                bDesc.setOutputBufferSize(String.valueOf(backup.getOutputBufferSize()));
                bDesc.setPort(String.valueOf(backup.getPort()));
                bDesc.setPostdataReadTimeout(String.valueOf(backup.getPostdataReadTimeout()));
                // The scheme is read without a null check, so each backup entry is expected to
                // have one.
                bDesc.setScheme(backup.getScheme().value());

                tpool = backup.getThreadPool();
                // Unlike the main listeners, a backup may omit its thread pool, in which case no
                // pool descriptor is set.
                if (tpool != null) {
                    tpoolDesc = new ThreadPoolDescriptor();
                    tpoolDesc.setThreadPoolType(tpool);
                    tpoolDesc.setChangingRate(String.valueOf(tpool.getStep()));
                    tpoolDesc.setMaxIdleTime(String.valueOf(tpool.getMaxIdleTime()));
                    tpoolDesc.setMaxQueue(String.valueOf(tpool.getMaxQueue()));
                    tpoolDesc.setMaxThreadNum(String.valueOf(tpool.getMax()));
                    tpoolDesc.setMaxWaitQueue(String.valueOf(tpool.getMaxWaitQueue()));
                    tpoolDesc.setMinThreadNum(String.valueOf(tpool.getMin()));

                    tsn = tpool.getThreadStateNotify();
                    if (tsn != null) {
                        ThreadStateNotifyDescriptor tsnDesc = new ThreadStateNotifyDescriptor();
                        tsnDesc.setMaxThreadActiveTime(String.valueOf(tsn.getMaxThreadActiveTime()));
                        tsnDesc.setNotifySubject(tsn.getNotifySubject());
                        tsnDesc.setNotifyThreshold(String.valueOf(tsn.getNotifyThresholdRatio()));
                        tsnDesc.setRestartSubject(tsn.getRestartSubject());
                        tsnDesc.setRestartThreshold(String.valueOf(tsn.getRestartThresholdRatio()));
                        tpoolDesc.setThreadStateNotifyDescriptor(tsnDesc);
                    }
                    bDesc.setThreadPoolDescriptor(tpoolDesc);
                }
                // The same WebtoB connection fields as the primary are copied, except prefetch and
                // IPC base port.
                bDesc.setConnectionPortNum(String.valueOf(backup.getHthCount()));
                bDesc.setDisablePipe(String.valueOf(backup.isDisablePipe()));
                bDesc.setWebServerAddress(backup.getWebtobAddress());
                bDesc.setWebtobHome(backup.getWebtobHome());
                bDesc.setRegistrationId(backup.getRegistrationId());
                bDesc.setReadTimeout(String.valueOf(backup.getReadTimeout()));
                bDesc.setReconnectTimeout(String.valueOf(backup.getReconnectTimeout()));

                cDesc.addBackupServerDescriptor(bDesc);
            }
        }
    }

    /**
     * Adds one VirtualHostDescriptor per virtual host, in configuration order; a null host list or
     * virtual-host list just adds nothing.
     */
    private static void getVirtualHost(ContextGroupType cg, ContextGroupDescriptor cgd) throws DescriptorException {
        List virtualHosts = cg.getVirtualHost();
        if (virtualHosts != null) {
            Iterator it = virtualHosts.iterator();
            while (it.hasNext()) {
                VirtualHostType vh = (VirtualHostType) it.next();
                VirtualHostDescriptor vhd = new VirtualHostDescriptor();
                vhd.setVirtualHostName(vh.getVirtualHostName());
                vhd.setProperties(vh.getProperties());
                List hostList = vh.getHostList();
                if (hostList != null) {
                    Iterator hostIt = hostList.iterator();
                    while (hostIt.hasNext()) {
                        // Each host entry must be a String for the cast; names are added in list
                        // order.
                        vhd.addHostName((String) hostIt.next());
                    }
                }
                cgd.addVirtualHostDescriptor(vhd);
            }
        }
    }

    /**
     * Copies default and forced values for request URL, request body and response encodings onto
     * the group. Each of the three pairs is set only when its element exists, and a missing
     * encoding element sets nothing.
     */
    private static void getEncoding(ContextGroupType cg, ContextGroupDescriptor cgd) {
        EncodingType e = cg.getEncoding();
        if (e != null) {
            EncodingSubType d;
            d = e.getRequestUrlEncoding();
            if (d != null) {
                cgd.setDefaultRequestUrlEncoding(d.getDefault());
                cgd.setForcedRequestUrlEncoding(d.getForced());
            }

            d = e.getRequestEncoding();
            if (d != null) {
                cgd.setDefaultRequestEncoding(d.getDefault());
                cgd.setForcedRequestEncoding(d.getForced());
            }

            d = e.getResponseEncoding();
            if (d != null) {
                cgd.setDefaultResponseEncoding(d.getDefault());
                cgd.setForcedResponseEncoding(d.getForced());
            }
        }
    }

    /**
     * Same three-pair copy as the group overload, but onto a connection descriptor; a null
     * EncodingType is a no-op.
     */
    private static void getEncoding(EncodingType e, ConnectionDescriptor cd) {
        if (e != null) {
            EncodingSubType d;
            d = e.getRequestUrlEncoding();
            if (d != null) {
                cd.setDefaultRequestUrlEncoding(d.getDefault());
                cd.setForcedRequestUrlEncoding(d.getForced());
            }

            d = e.getRequestEncoding();
            if (d != null) {
                cd.setDefaultRequestEncoding(d.getDefault());
                cd.setForcedRequestEncoding(d.getForced());
            }

            d = e.getResponseEncoding();
            if (d != null) {
                cd.setDefaultResponseEncoding(d.getDefault());
                cd.setForcedResponseEncoding(d.getForced());
            }
        }
    }

    /**
     * Collects JSP engine options into a Hashtable and sets it on the group only when a jsp-engine
     * element exists; otherwise no JSP config is set at all.
     */
    private static void getJspConfig(ContextGroupType cg, ContextGroupDescriptor cgd) {
        JspEngineType j = cg.getJspEngine();
        if (j != null) {
            // Null checks guard every put because Hashtable rejects null values; an absent option
            // simply has no key.
            Hashtable t = new Hashtable();
            String value;

            value = j.getCompileEncoding();
            if (value != null) {
                t.put("CompileEncoding", value);
            }
            value = j.getCompileOption();
            if (value != null) {
                t.put("CompileOption", value);
            }
            value = j.getCompileOutputDir();
            if (value != null) {
                t.put("CompileOutputDir", value);
            }
            value = j.getJavaCompiler();
            if (value != null) {
                t.put("JavaCompiler", value);
            }
            value = j.getJspWorkDir();
            if (value != null) {
                t.put("JspWorkDir", value);
            }
            // Boolean options are added only when explicitly set, so an unset keep-generated
            // leaves the key absent while a set false stores "false".
            if (j.isSetKeepGenerated()) {
                t.put("KeepGenerated", String.valueOf(j.isKeepGenerated()));
            }
            if (j.isSetCheckIncludedJspfile()) {
                t.put("CheckIncludedJspFile", String.valueOf(j.isCheckIncludedJspfile()));
            }
            cgd.setJspConfig(t);
        }
    }

    /**
     * Sets a ResponseHeaderDescriptor only when a response-header element exists; its custom
     * header fields are added in configuration order.
     */
    private static void getResponseHeader(ContextGroupType cg, ContextGroupDescriptor cgd) throws DescriptorException {
        ResponseHeaderType rh = cg.getResponseHeader();
        if (rh != null) {
            ResponseHeaderDescriptor d = new ResponseHeaderDescriptor();
            CustomHeaderType ch = rh.getCustomHeader();
            if (ch != null) {
                List headerFields = ch.getHeaderField();
                if (headerFields != null) {
                    Iterator it = headerFields.iterator();
                    while (it.hasNext()) {
                        HeaderFieldType hf = (HeaderFieldType) it.next();
                        d.addCustomHeaderField(hf.getFieldName(), hf.getFieldValue());
                    }
                }
            }
            // Set even when no custom header or fields exist, so a response-header element with no
            // fields yields an empty descriptor rather than none.
            cgd.setResponseHeaderDescriptor(d);
        }
    }

    /**
     * Returns the session config binding stored by the factories, or null before
     * setSessionDescType is called.
     */
    public SessionConfigType getSessionDescType() {
        return this.sessionDescType;
    }

    public void setSessionDescType(SessionConfigType sessionDescType) {
        this.sessionDescType = sessionDescType;
    }

    public SessionServerType getSessionServerType() {
        return this.sessionServerType;
    }

    /**
     * Stores the session server binding without conversion; the factories call this with the
     * source element's value.
     */
    public void setSessionServerType(SessionServerType sessionServerType) {
        this.sessionServerType = sessionServerType;
    }
}
