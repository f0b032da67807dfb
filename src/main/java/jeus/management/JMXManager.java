/*
 * Keeps one process-wide JMX manager. init stores the descriptor, creates or takes the MBeanServer
 * into JeusJMXPropertyValues and loads MLets; the export methods need the instance and descriptor
 * that init sets up. exportJMXManager publishes JEUSMP and/or RMI connector servers, each bound
 * into JNDI as a Reference and registered as an MBean, and records them per manager name in
 * jmxConnectorMap. unexportJMXManager and stop replay those records to undo the work. The HTML
 * adaptor and SNMP agent live in single instance fields, so unexporting any manager also stops
 * them.
 */
package jeus.management;

import com.sun.jdmk.comm.CommunicatorServer;
import com.sun.jdmk.comm.HtmlAdaptorServer;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.loading.MLet;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

import jeus.descriptor.jeusserver.JMXManagerDescriptor;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.remote.JeusMPUtility;
import jeus.management.snmp.agent.SnmpAgent;
import jeus.management.snmp.agent.SnmpAgentForRMIImpl;
import jeus.management.snmp.agent.SnmpAgentImpl;
import jeus.management.snmp.util.SnmpConstant;
import jeus.security.util.LoginUtil;
import jeus.server.JeusServer;
import jeus.server.JeusServerException;
import jeus.server.enginecontainer.EngineContainer;
import jeus.server.service.SnmpAgentService;
import jeus.util.JeusPort;
import jeus.util.JeusRMIClientSocketFactory;
import jeus.util.JeusRuntimeException;
import jeus.util.Runner;
import jeus.util.VirtualDNS;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JMX;
import jeus.util.message.JeusMessage_SNMP;
import jeus.util.properties.JeusJMXPropertyValues;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.util.properties.JeusNetProperties;
import jeus.util.properties.JeusNetPropertyValues;
import jeus.xml.binding.jeusDD.JmxConnectorType;
import jeus.xml.binding.jeusDD.JmxmpConnectorType;
import jeus.xml.binding.jeusDD.RmiConnectorType;

/**
 * This Manager is used during system runtime. It creates the MBeanServer,
 * controls the operation of the HtmlAdaptorServer and the SNMP agent, and
 * takes charge of loading MLets.
 * <p/>
 * It also exports the MBeanServer for remote JMX calls through a JEUSMP
 * connector and/or an RMI connector. For each connector a Reference is bound
 * into JNDI under a name derived from the manager name, and the connector
 * server is registered as an MBean. The exported connectors are kept per
 * manager name so that they can be unexported later.
 *
 * @see javax.management.MBeanServer
 * @see javax.naming.Reference
 * @see javax.naming.StringRefAddr
 */
public class JMXManager {
    private ObjectName htmlAdaptorName;
    /**
     * Set true by innerInit only after the MBeanServer exists and MLets are loaded; cleared again
     * by stop.
     */
    private static boolean isWorking;
    /**
     * Holds the descriptor given to init; startSNMPAdaptor falls back to it when called without
     * one.
     */
    private static JMXManagerDescriptor desc;
    /**
     * Created by init; the static export and unexport methods dereference it, and getMbeanServer
     * uses it to tell whether init has run.
     */
    private static JMXManager singleTone;

    private CommunicatorServer htmlAdaptor;
    private SnmpAgent snmpAgent;
    private J2EEManagedObject snmpAgentService;
    private static final JeusLogger logger =
            JeusLogger.getLogger("jeus.management");

    /**
     * Maps each manager name to a list of Object arrays laid out as {connector server, its MBean
     * ObjectName, its JNDI name}; unexportJMXConnector reads the arrays by those positions.
     */
    private HashMap jmxConnectorMap = new HashMap();

    public static String getName() {
        return JeusJMXPropertyValues.jmxMgrName;
    }

    public static void
    init(JMXManagerDescriptor desc, String ManagerName,
         boolean isJeusManager) throws JeusServerException {
        // The parameter shadows the static field, so a missing descriptor is replaced by a default
        // one before it is stored.
        if (desc == null) {
            desc = new JMXManagerDescriptor();
        }
        JMXManager.desc = desc;
        JeusJMXPropertyValues.jmxMgrName = ManagerName;
        // Each init builds a new instance, which starts with an empty connector map and no
        // adaptors.
        singleTone = new JMXManager();
        singleTone.innerInit();
    }

    private void
    innerInit() throws JeusServerException {
        try {
            // the platform MBeanServer is used if 'jeus.jmx.usePlatformMBeanServer' is true
            String usePlatformMBeanServer =
                    System.getProperty("jeus.jmx.usePlatformMBeanServer");
            // Boolean.valueOf yields true only for the text true in any letter case; an unset
            // property gives null and therefore a new server from MBeanServerFactory.
            if (Boolean.valueOf(usePlatformMBeanServer)) {
                /*
                 * getPlatformMBeanServer() returns singleton MBeanServer for the platform.
                 */
                JeusJMXPropertyValues.mBeanServer =
                        ManagementFactory.getPlatformMBeanServer();
            } else {
                JeusJMXPropertyValues.mBeanServer =
                        MBeanServerFactory.createMBeanServer();
            }
            if (logger.isLoggable(JeusMessage_JMX.JMX_46_LEVEL)) {
                logger.log(JeusMessage_JMX.JMX_46_LEVEL,
                        JeusMessage_JMX.JMX_46);
            }

            // registerMLets logs its own failures, so a bad MLet URL does not abort
            // initialisation.
            registerMLets();

            isWorking = true;

            MEJBUtility.setMBeanServer(JeusJMXPropertyValues.mBeanServer);
            MEJBUtility.setServerName(JeusJMXPropertyValues.jmxMgrName);
        } catch (Throwable t) {
            // Catching Throwable means errors as well as exceptions end startup as a JMX_47
            // JeusServerException.
            throw new JeusServerException(JeusMessage_JMX.JMX_47, t);
        }
    }

    public static void
    stop() throws JeusServerException {
        try {
            // Connectors are unexported before the MBeanServer is released, because unexporting
            // unregisters their MBeans from that server.
            singleTone.stopAllExported();
            MBeanServerFactory.releaseMBeanServer(JeusJMXPropertyValues.mBeanServer);
            MEJBUtility.clear();
            JeusJMXPropertyValues.mBeanServer = null;
            desc = null;
            isWorking = false;
        } catch (Throwable t) {
            throw new JeusServerException(JeusMessage_JMX.JMX_48, t);
        }
    }

    private void
    stopAllExported() {
        // Walks every manager's list, so stop tears down all recorded exports whatever names were
        // used.
        Iterator i = jmxConnectorMap.values().iterator();
        while (i.hasNext()) {
            ArrayList connectorList = (ArrayList) i.next();
            for (int j = 0; j < connectorList.size(); j++) {
                Object[] connectorInfo = (Object[]) connectorList.get(j);
                unexportJMXConnector(connectorInfo);
            }
        }

        jmxConnectorMap.clear();

        stopAdaptorAndConnector();
    }

    private void
    unexportJMXConnector(Object[] connectorInfo) {
        // Positions match those written in exportMBeanServer: 0 is the server, 1 the MBean name
        // and 2 the JNDI name.
        JMXConnectorServer cs = (JMXConnectorServer) connectorInfo[0];
        ObjectName rmiConnectorName = (ObjectName) connectorInfo[1];
        String refExportName = (String) connectorInfo[2];

        // Stop, JNDI unbind and MBean unregistration run in that order. An exception skips the
        // remaining steps for this connector only and is printed, so the caller's loop still
        // reaches the other connectors.
        try {
            if (cs != null) {
                cs.stop();
                unbindRMIConnector(refExportName);
                cs.getMBeanServer().unregisterMBean(rmiConnectorName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean
    isWorking() {
        return isWorking;
    }

    private void
    registerMLets() {
        // Each descriptor URL gets its own MLet MBean named from the server's default domain and
        // the quoted URL. For example, file:/a.mlet in domain DefaultDomain gives
        // DefaultDomain:type=MLet,url="file:/a.mlet".
        Vector urls = desc.getMletFileURLs();
        Enumeration e = urls.elements();
        while (e.hasMoreElements()) {
            String url = (String) e.nextElement();
            Set results;
            try {
                MLet mLet = new MLet();
                JeusJMXPropertyValues.mBeanServer.registerMBean(mLet, new ObjectName(
                        JeusJMXPropertyValues.mBeanServer.getDefaultDomain() + ":type=MLet,url=" + ObjectName.quote(url)));
                results = mLet.getMBeansFromURL(url);
            } catch (Throwable t) {
                if (logger.isLoggable(JeusMessage_JMX.JMX_49_LEVEL)) {
                    logger.log(JeusMessage_JMX.JMX_49_LEVEL,
                            JeusMessage_JMX.JMX_49, url, t);
                }
                // A URL whose MLet cannot be registered or read is logged and skipped, and the
                // remaining URLs still load.
                continue;
            }

            // getMBeansFromURL reports per-MBean failures as Throwable elements of the returned
            // set rather than by throwing, so each is logged here; ObjectInstance elements need no
            // action.
            Iterator iter = results.iterator();
            while (iter.hasNext()) {
                Object result = iter.next();
                if (result instanceof Throwable) {
                    if (logger.isLoggable(JeusMessage_JMX.JMX_49_LEVEL)) {
                        logger.log(JeusMessage_JMX.JMX_49_LEVEL,
                                JeusMessage_JMX.JMX_49, url, (Throwable) result);
                    }
                }
            }
        }
    }

    private void
    startAdaptorAndConnector(String managerName, boolean isContainer) {
        // A port of -1 leaves the HTML adaptor unstarted.
        int port = desc.getHTMLAdaptorPort();
        if (port != -1) {
            try {
                htmlAdaptor = new HtmlAdaptorServer(port);

                Hashtable t = new Hashtable();
                t.put("name", managerName);
                t.put("j2eeType", "JeusService");
                t.put("jeusType", "HttpAdaptor");
                t.put("JMXManager", managerName);
                // The adaptor's ObjectName uses the name, j2eeType, jeusType and JMXManager keys;
                // the connector MBeans reuse the same keys with their own jeusType.
                String objectName = JMXUtility.makeObjectNameFromMap(t, null);
                htmlAdaptorName = new ObjectName(objectName);
                JeusJMXPropertyValues.mBeanServer.registerMBean(htmlAdaptor, htmlAdaptorName);

                htmlAdaptor.start();
            } catch (Throwable t) {
                // Clearing the field makes stopAdaptorAndConnector skip stopping and unregistering
                // an adaptor that failed to start.
                htmlAdaptor = null;

                if (logger.isLoggable(JeusMessage_JMX.JMX_50_LEVEL)) {
                    logger.log(JeusMessage_JMX.JMX_50_LEVEL,
                            JeusMessage_JMX.JMX_50, t);
                }
            }
        }
    }

    public static ObjectName exportSNMPAdaptor(JMXManagerDescriptor desc, boolean isContainer, String managerName) {
        return singleTone.startSNMPAdaptor(desc, isContainer, managerName);
    }

    private ObjectName startSNMPAdaptor(JMXManagerDescriptor desc, boolean isContainer, String managerName) {
        // An explicit descriptor wins; otherwise the one from init is used. With neither, the
        // agent is not started and null is returned.
        if (desc == null) {
            if (JMXManager.desc == null) {
                return null;
            } else {
                desc = JMXManager.desc;
            }
        }
        int port = desc.getSNMPAdaptorPort();
        if (port != -1) {

            if (!Runner.checkLicenseEdition(Runner.LIC_EDITION_STANDARD)) {
                if (logger.isLoggable(JeusMessage_SNMP.SNMP_50_LEVEL)) {
                    logger.log(JeusMessage_SNMP.SNMP_50_LEVEL,
                            JeusMessage_SNMP.SNMP_50);
                }
                return null;
            }

            try {
                // With static OIDs, the RMI-capable agent is built and bound into JNDI as
                // SnmpAgent. With dynamic OIDs, the agent receives the manager name instead and no
                // binding is made.
                if (!SnmpConstant.IS_DYNAMIC_SNMP_OID) {
                    snmpAgent = new SnmpAgentForRMIImpl(port, desc);
                    InitialContext ctx = new InitialContext();
                    ctx.rebind("SnmpAgent", snmpAgent);
                } else {
                    snmpAgent = new SnmpAgentImpl(port, desc, managerName);
                }

                // The SNMP service MBean is created under the container's server MBean when
                // exported for a container, and under the JEUS manager MBean otherwise.
                if (isContainer) {
                    snmpAgentService = SnmpAgentService.
                            createMBean(managerName, EngineContainer.serverMBean.getObjectName(), snmpAgent);
                } else {
                    snmpAgentService = SnmpAgentService.
                            createMBean(managerName, JeusServer.jeusManager.getObjectName(), snmpAgent);
                }

                snmpAgent.setMbeanName(snmpAgentService.getObjectName());
                snmpAgent.start();
            } catch (Throwable t) {
                if (logger.isLoggable(JeusMessage_SNMP.SNMP_1_LEVEL)) {
                    logger.log(JeusMessage_SNMP.SNMP_1_LEVEL,
                            JeusMessage_SNMP.SNMP_1, t);
                }
                // Null from this method therefore means the agent is disabled, unlicensed or
                // failed to start.
                return null;
            }

            return snmpAgentService.getObjectName();
        }
        return null;
    }

    /**
     * Exports the MBeanServer to remote clients through the configured
     * JEUSMP and/or RMI connectors, binds their references into JNDI and
     * starts the HTML adaptor.
     *
     * @param managerName Manager Name
     * @param isContainer whether the export is done for a container
     * @throws JMXManagerException If something is wrong to export JMXManager
     */
    public static void
    exportJMXManager(String managerName, boolean isContainer) throws JMXManagerException {
        singleTone.exportMBeanServer(managerName, isContainer);
    }

    private void
    exportMBeanServer(String managerName, boolean isContainer) throws JMXManagerException {
        try {
            // Each connector gets its own copy of this environment, so RMI-only entries such as
            // the authenticator never reach the JEUSMP export or its InitialContext.
            Hashtable envOriginal = new Hashtable();
            // for rebind form jeus request
            envOriginal.put("jeus.jndi.jns.forcedbindings", "true");
            // the reference names this process's connector: it stays on this node's naming server
            envOriginal.put("jeus.jndi.jns.replicatebindings", "false");

            // decide names
            String remoteName = "mgmt/rmbs/" + managerName;
            // remoteName is the JNDI name of the JEUSMP reference and the RMI fallback; for
            // example, manager server1 gives mgmt/rmbs/server1. t holds the ObjectName keys shared
            // by both connector MBeans, and each copy adds its own jeusType.
            Hashtable t = new Hashtable();
            t.put("name", managerName);
            t.put("j2eeType", "JeusService");
            t.put("JMXManager", managerName);

            // get connector configuration
            JmxConnectorType connectorType = desc.getJMXConnector();
            // With no connector element, JEUSMP runs alone with connectorPort left at 0. A JEUSMP
            // element enables it with its configured or default port. The RMI connector runs only
            // when its element exists, either alone or alongside JEUSMP.
            boolean isJEUSMPConnector = false;
            int connectorPort = 0;
            RmiConnectorType rmiConnectorType = null;
            // if null, export JMXMP connector by using default value
            if (connectorType == null) {
                isJEUSMPConnector = true;
            } else {
                JmxmpConnectorType jeusmpConnector = connectorType.getJmxmpConnector();
                rmiConnectorType = connectorType.getRmiConnector();

                if (jeusmpConnector != null) {  // there is a jmxmp connector type element
                    isJEUSMPConnector = true;
                    connectorPort = jeusmpConnector.isSetJmxmpConnectorPort() ? jeusmpConnector.getJmxmpConnectorPort()
                            : jeusmpConnector.getDefaultJmxmpConnectorPort();
                } else if (rmiConnectorType != null) {
                    // without a JMXMP connector the reference export name of RMIConnector defaults to the remote name and cannot be set
                    if (rmiConnectorType.getRefExportName() != null) {
                        // An RMI-only setup must bind under remoteName, so a configured reference
                        // export name is refused before anything is exported.
                        throw new JMXManagerException("If the JMXMPConnector is not used, the export name of RMIConnector" +
                                " should be the default value, cannot be set");
                    }
                }
            }

            /*
             * Set connector list for unexporting connector.
             * The list contains a connector server, connector mbean name, reference export name.
             * The default reference export name is composed of the prefix "mgmt/rmbs/"
             * and the manager name.
             */
            ArrayList connectorList = new ArrayList();

            if (isJEUSMPConnector) {
                Hashtable env = new Hashtable(envOriginal);
                // Base port and URL path depend on the caller. A container uses its own base port
                // and /JEUSMP_ followed by its container name; otherwise the JEUS base port and
                // /JEUSMP_ followed by the local virtual name are used.
                JMXConnectorServer cs = JeusMPUtility.exportJeusMPConnector(connectorPort,
                        isContainer ? JeusManagerPropertyValues.getBasePort() :
                                JeusPort.JeusBase,
                        "/JEUSMP_" + (isContainer ? JeusManagerPropertyValues.containerName :
                                VirtualDNS.LOCAL_VIRTUALNAME),
                        env);

                JMXServiceURL url = cs.getAddress();

                // make a reference
                Reference ref = new Reference(JMXConnector.class.getName(),
                        "jeus.management.remote.jeusmp.JeusmpConnectorFactory", null);
                // The reference carries what a client needs to reach the connector: protocol, port
                // and path from the running server's address, plus the local full host name, IP
                // address and check timeout.
                ref.add(0, new StringRefAddr("protocol", url.getProtocol()));
                ref.add(1, new StringRefAddr("host", JeusNetPropertyValues.LOCAL_FULL_HOSTNAME));
                ref.add(2, new StringRefAddr("port", String.valueOf(url.getPort())));
                ref.add(3, new StringRefAddr("urlPath", url.getURLPath()));
                ref.add(4, new StringRefAddr("checktmout", Integer.toString(JeusNetProperties.CHECK_TIMEOUT)));
                ref.add(5, new StringRefAddr("ipaddr", JeusNetPropertyValues.LOCAL_HOSTADDRESS));


                // rebind replaces any reference already bound at remoteName instead of failing on
                // it.
                InitialContext context = new InitialContext(env);

                // bind the reference into JNDI
                context.rebind(remoteName, ref);

                Hashtable temp = new Hashtable(t);
                temp.put("jeusType", "JEUSMPConnector");
                String objectName = JMXUtility.makeObjectNameFromMap(temp, null);
                ObjectName jmxConnectorName = new ObjectName(objectName);
                JeusJMXPropertyValues.mBeanServer.registerMBean(cs, jmxConnectorName);

                // The entry is recorded only after the bind and MBean registration succeed, so
                // unexport finds all three values.
                connectorList.add(new Object[]{cs, jmxConnectorName, remoteName});
            }

            if (rmiConnectorType != null) {
                // get url
                int port = rmiConnectorType.isSetRmiConnectorPort() ? rmiConnectorType.getRmiConnectorPort()
                        : rmiConnectorType.getDefaultRmiConnectorPort();
                String exportName = "/jndi/" + rmiConnectorType.getExportName();

                JMXServiceURL url = new JMXServiceURL("rmi",
                        JeusNetPropertyValues.LOCAL_HOSTADDRESS, port, exportName);

                Hashtable env = new Hashtable(envOriginal);
                env.put("jmx.remote.authenticator", new JeusAuthenticatorImpl());
                env.put("jmx.remote.rmi.client.socket.factory", new JeusRMIClientSocketFactory(JeusNetProperties.CHECK_TIMEOUT));

                //create connector server
                JMXConnectorServer cs =
                        JMXConnectorServerFactory.newJMXConnectorServer(
                                url, env, JeusJMXPropertyValues.mBeanServer);

                // access control, behind the forwarder that runs the calls as the client's subject
                cs.setMBeanServerForwarder(new JeusMBeanServerAccessController());
                // Each setMBeanServerForwarder call wraps the current chain, so the subject
                // forwarder installed last receives requests first and passes them on to the
                // access controller.
                cs.setMBeanServerForwarder(jeus.management.remote.jeusmp.JeusmpSubjectForwarder.create());

                //start
                cs.start();

                // reference
                Reference ref = new Reference(JMXConnector.class.getName(),
                        "jeus.management.remote.rmi.RMIConnectorFactory", null);
                ref.add(0, new StringRefAddr("serviceUrl", url.toString()));

                // rebind
                InitialContext context = new InitialContext(env);
                String refExportName = rmiConnectorType.getRefExportName();
                // When both connectors run, the RMI reference needs its own name distinct from
                // remoteName. The already started server is stopped before the error is raised.
                if (isJEUSMPConnector) {
                    if (refExportName == null || refExportName.equals(remoteName)) {
                        cs.stop();
                        throw new JeusRuntimeException("The reference export name" +
                                " for rmi connector should be set to use both rmi connector and jmxmp connector," +
                                " and it cannot be the same value with that of the jmxmp connector");
                    }
                }
                // if reference export name is set explicitly, use it else use default value
                else {
                    // When RMI runs alone, its reference takes remoteName, the name JEUSMP would
                    // otherwise use.
                    if (refExportName == null) {
                        refExportName = remoteName;
                    }
                }

                if (refExportName != null) {
                    context.rebind(refExportName, ref);
                }

                // register jmxConnectorName
                Hashtable temp = new Hashtable(t);
                temp.put("jeusType", "RMIConnector");
                String objectName = JMXUtility.makeObjectNameFromMap(temp, null);
                ObjectName jmxConnectorName = new ObjectName(objectName);
                JeusJMXPropertyValues.mBeanServer.registerMBean(cs, jmxConnectorName);

                // refExportName is stored so that unexport unbinds the same JNDI name used here.
                connectorList.add(new Object[]{cs, jmxConnectorName, refExportName});

                if (logger.isLoggable(JeusMessage_JMX.JMX_132_LEVEL)) {
                    logger.log(JeusMessage_JMX.JMX_132_LEVEL,
                            JeusMessage_JMX.JMX_132, url.toString());
                }
            }

            // registration to the jmxConnectorMap
            jmxConnectorMap.put(managerName, connectorList);

            // export HTML adaptor
            startAdaptorAndConnector(managerName, isContainer);

            if (logger.isLoggable(JeusMessage_JMX.JMX_51_LEVEL)) {
                logger.log(JeusMessage_JMX.JMX_51_LEVEL,
                        JeusMessage_JMX.JMX_51, remoteName);
            }
        } catch (Exception re) {
            // Any configuration or export error surfaces as a JMXManagerException carrying the
            // manager name.
            throw new JMXManagerException(JeusMessage_JMX.JMX_52,
                    managerName, re);
        }
    }

    private void
    unbindRMIConnector(String refExportName)
            throws NamingException {
        // Called for every connector entry, JEUSMP ones included, with a default InitialContext
        // rather than the export environment. A naming failure is printed and not rethrown, so the
        // caller still unregisters the MBean.
        InitialContext ctx = new InitialContext();
        try {
            ctx.unbind(refExportName);
        } catch (NamingException ex) {
            ex.printStackTrace();
        }
    }

    private void
    stopAdaptorAndConnector() {
        try {
            if (htmlAdaptor != null) {
                htmlAdaptor.stop();

                // unregister if mBeanServer is not shutdown.
                if (JeusJMXPropertyValues.mBeanServer != null) {
                    JeusJMXPropertyValues.mBeanServer.unregisterMBean(htmlAdaptorName);
                }
            }
        } catch (Throwable t) {
            if (logger.isLoggable(JeusMessage_JMX.JMX_53_LEVEL)) {
                logger.log(JeusMessage_JMX.JMX_53_LEVEL,
                        JeusMessage_JMX.JMX_53, t);
            }
        } finally {
            // The field is cleared even when stop or unregistration fails, so a later call does
            // not try again.
            htmlAdaptor = null;
        }

        // The SNMP agent is stopped together with the HTML adaptor, whichever manager is being
        // unexported.
        stopSNMPAdaptor();
    }

    public static void unexportSNMPAdaptor() {
        singleTone.stopSNMPAdaptor();
    }

    private void stopSNMPAdaptor() {
        // The SNMP MBean is destroyed under the code subject's login. Logout runs in finally, so
        // the login ends with the call, and both fields are cleared even on failure.
        LoginUtil.loginCodeSubjectWithRuntimeException();
        try {
            if (snmpAgentService != null) {
                snmpAgentService.destroyMBean();
            }

            if (snmpAgent != null) {
                snmpAgent.stop();
            }
        } catch (Throwable t) {
            if (logger.isLoggable(JeusMessage_SNMP.SNMP_2_LEVEL)) {
                logger.log(JeusMessage_SNMP.SNMP_2_LEVEL, JeusMessage_SNMP.SNMP_2, t);
            }
        } finally {
            snmpAgentService = null;
            snmpAgent = null;
            LoginUtil.logoutWithRuntimeException();
        }
    }

    public static MBeanServer
    getMbeanServer() throws JMXManagerException {
        // A non-null instance means init has run; after stop, this returns null because stop
        // clears the server field.
        if (singleTone != null) {
            return JeusJMXPropertyValues.mBeanServer;
        } else {
            throw new JMXManagerException(JeusMessage_JMX.JMX_13);
        }
    }

    public static void
    unexportJMXManager(String managerName) throws JMXManagerException {
        singleTone.unexportMBeanServer(managerName);
    }

    private void
    unexportMBeanServer(String managerName) throws JMXManagerException {
        try {
            // The entry is removed before its connectors are stopped, so a failed unexport is not
            // retried. A name that was never exported yields a null list, and the resulting error
            // is reported as a JMX_54 JMXManagerException.
            ArrayList list = (ArrayList) jmxConnectorMap.remove(managerName);
            for (int i = 0; i < list.size(); i++) {
                Object[] connectorInfo = (Object[]) list.get(i);
                unexportJMXConnector(connectorInfo);
            }

            // stop HTML adapter
            singleTone.stopAdaptorAndConnector();
        } catch (Throwable t) {
            throw new JMXManagerException(JeusMessage_JMX.JMX_54, t);
        }
    }

}
