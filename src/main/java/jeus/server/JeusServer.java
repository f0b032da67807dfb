package jeus.server;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.xml.bind.JAXBException;

import jeus.deploy.archivist.FileArchive;
import jeus.descriptor.bind.JeusMainDescriptorJB;
import jeus.descriptor.jeusserver.JeusMainDescriptor;
import jeus.ejb.util.EJBRootClassLoader;
import jeus.io.helper.JeusIOComponentCreator;
import jeus.jdbc.datasource.DBDSBinder;
import jeus.jndi.jns.delegate.RemoteContextFactoryImpl;
import jeus.jndi.jns.server.JNSServer;
import jeus.management.JMXManager;
import jeus.management.JMXUtility;
import jeus.management.enterprise.agent.ClusterChecker;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.management.j2ee.J2EEDomain;
import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.JEUSManager;
import jeus.management.j2ee.JVM;
import jeus.management.j2ee.manager.JeusProcess;
import jeus.net.impl.ClusterInfo;
import jeus.net.impl.NodeInfo;
import jeus.security.base.Environment;
import jeus.security.base.Subject;
import jeus.security.spi.SecurityInstaller;
import jeus.security.util.EncryptionUtil;
import jeus.security.util.LoginUtil;
import jeus.security.util.PasswordFileManager;
import jeus.security.util.PermissionMaker;
import jeus.server.cluster.NodeEntry;
import jeus.server.service.ClusterService;
import jeus.server.service.JEUSService;
import jeus.sessionmanager.central.CentralSessionServer;
import jeus.descriptor.jeusserver.SessionServerDescriptor;
import jeus.server.service.JeusLogService;
import jeus.server.service.util.JeusManagerServiceList;
import jeus.server.service.util.JeusServerServiceList;
import jeus.server.service.util.JeusServiceList;
import jeus.util.ErrorMsgManager;
import jeus.util.FileMonitor;
import jeus.util.FileMonitorTask;
import jeus.util.JeusBootstrapProperties;
import jeus.util.JeusPooledExecutorFactory;
import jeus.util.JeusPort;
import jeus.util.JeusPrintStream;
import jeus.util.JeusProperties;
import jeus.util.JeusRootClassLoader;
import jeus.util.JeusRuntimeException;
import jeus.util.LicenseException;
import jeus.util.Logger;
import jeus.util.PooledExecutorFactory;
import jeus.util.Runner;
import jeus.util.ScheduledExecutor;
import jeus.util.StatisticRefinedThreadPoolExecutor;
import jeus.util.VirtualDNS;
import jeus.util.console.JeusConsole;
import jeus.util.logging.JeusLogManager;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.JeusLoggerConfiguration;
import jeus.util.message.JeusMessage_JNSServer;
import jeus.util.message.JeusMessage_Manager;
import jeus.util.message.JeusMessage_Manager1;
import jeus.util.net.JeusSocketDispatcher;
import jeus.util.properties.JeusManagerProperties;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.util.properties.JeusNetPropertyValues;
import jeus.util.properties.JeusPropertyValues;
import jeus.xml.binding.jeusDD.JeusNodeType;
import jeus.xml.binding.jeusDD.JeusmainSessionServerType;
import jeus.xml.binding.jeusDD.JeusSystemType;
import jeus.xml.binding.jeusDD.SecurityDomainType;
import jeus.xml.binding.jeusDD.SecurityDomainsType;
import jeus.xml.binding.jeusDD.SecurityManagerType;

/**
 * The main class for starting or stopping JEUS. Internally, <code>JeusServer</code> uses
 * {@link JeusConsole} to <br>
 * 1. get the username and password from the commandline <br>
 * 2. get the node information from {@link JeusMainDescriptor} <br>
 * 3. initialize and start the socket dispatcher <br>
 * 4. install security <br>
 * 5. initialize {@link JeusRootClassLoader} <br>
 * 6. install {@link JMXManager} and start the manager services <br>
 * 7. boot the server if an initial user is given <br>
 */
public class JeusServer implements FileMonitor, JeusProcess, ClusterChecker {
	/**
	 * The system file separator string
	 */
	private static final String fs = System.getProperty("file.separator");

	/**
	 * The resource name used for the server permissions
	 */
	private static final String permissionName = "jeus.server." + VirtualDNS.LOCAL_VIRTUALNAME;
	/**
	 * Each action is checked against the resource "jeus.server.<node>" by the matching public
	 * method.
	 */
	public static final Permission bootPermission = PermissionMaker.makeResourcePermission(permissionName, "boot");
	public static final Permission backupPermission = PermissionMaker.makeResourcePermission(permissionName, "backup");
	public static final Permission downPermission = PermissionMaker.makeResourcePermission(permissionName, "down");
	public static final Permission exitPermission = PermissionMaker.makeResourcePermission(permissionName, "exit");
	public static final Permission downBackupPermission =
			PermissionMaker.makeResourcePermission(permissionName, "downBackup");
	public static final int RMIOperationTO = 300000;

	/**
	 * The state of the server which is now not booted. See <code>serverState</code>.
	 */
	private final int NOT_BOOTED = 0;

	/**
	 * The state of the server which is booting. See <code>serverState</code>.
	 */
	private final int BOOTING = 1;

	/**
	 * The state of the server which is booted. See <code>serverState</code>.
	 */
	private final int BOOTED = 2;

	/**
	 * The state of the server which is downing. See <code>serverState</code>.
	 */
	private final int DOWNING = 3;

	/**
	 * The sate of the server. It is initialized with <code>NOT_BOOTED</code> and must be assigned a value in {@link
	 * #boot() boot()} and {@link #down() down()}.
	 */
	private int serverState = NOT_BOOTED;

	/**
	 * The object used in the synchronized block
	 */
	private final Object runsync = new Object();

	/**
	 * The table of the primary nodes. The key is a <code>String</code> which specifies the name of the primary node,
	 * while the value is an {@link NodeEntry}.
	 */
	private Map<String, NodeEntry> primarys;

	/**
	 * The list of resurrect event listeners.
	 */
	public static Vector resurrectEventListeners = new Vector();

	/**
	 * The object name for this JEUS server node.
	 */
	public static ObjectName ServerObjectName;

	/**
	 * The Management object for the system.
	 */
	public static JEUSManager jeusManager;

	/**
	 * The single instance of <code>JeusServer</code>.
	 */
	public static JeusServer server;

	private JeusManagerServiceList managerServiceList;

	private JeusServerServiceList bootServiceList;

	private ObjectName containerManagerServiceName;

	/**
	 * The class name of default ORB class.
	 */
	public static String defaultORBClassName;

	/**
	 * The list of the clusters
	 */
	public static ClusterInfo clusterInfo;

	/**
	 * The last modification dates of the configuration files, keyed by file path.
	 */
	// This is to check dynamic configuration change
	private Hashtable configModifyDayList = new Hashtable();

	private String backupNodeName;

	private boolean isDynamic = true;

	private ClusterService clusterService;

	private boolean backupRunning;

	static JeusLogger logger;

	static {
		// Runs at class load, before main, with the directory config/<node>/security.
		EncryptionUtil.init(JeusPropertyValues.JEUS_CONFIG_HOME + JeusPropertyValues.fs
				+ VirtualDNS.LOCAL_VIRTUALNAME + JeusPropertyValues.fs + "security",
		                CommonProcessInitializer.PROVIDER);
	}

	/**
	 * boot the JEUS server with the configuration file in JEUS_HOME/config/hostname/JEUSMain.xml<br>
	 * 1. initialize the socket dispatcher <br>
	 * 2. initialize security <br>
	 * 3. initialize MBeanServer to handle Management MBeans <br>
	 * 4. start the manager services <br>
	 * 5. boot the server if an initial user is given<br>
	 *
	 * @param jeusConsole the console holding the command line options
	 */
	public void start(JeusConsole jeusConsole)
			throws JeusServerException {
		boolean isInitialBoot = false; //is administrator who is the initial user specified with username or password.
		String userName = null;
		String password = null;
		String passFile = null;
		boolean isProtectMode = false;

		userName = jeusConsole.getUsername();
		password = jeusConsole.getPassword();
		passFile = jeusConsole.getFilename();

		isProtectMode = jeusConsole.isProtectMode();
		this.isDynamic = jeusConsole.getIsDynamic();

		// A username alone does not trigger a boot: both username and password are needed, or a
		// password file by itself.
		if ((userName != null && password != null) || passFile != null) {
			isInitialBoot = true;
		}

		// read JeusMainDescriptor.	
		JeusMainDescriptor desc = readJeusMainDescriptor(VirtualDNS.LOCAL_VIRTUALNAME);

		// init jeus logger
		try {
			desc.initJeusServerLogger(VirtualDNS.LOCAL_VIRTUALNAME);
		} catch (Throwable e) {
			throw new JeusServerException("Fail to init jeus logger", e);
		}

		boolean protectedKey = EncryptionUtil.isProtected();  // true if the secret.key file is encrypted.

		// in protectkey mode ask for the secret key password; an encrypted key without protectkey mode is an error
		if (logger.isLoggable(JeusMessage_Manager1._559_LEVEL)) {
			logger.log(JeusMessage_Manager1._559_LEVEL,
			           "protectkey mode={0}, secret.key file is encrypted={1}",
			           new Object[] { isProtectMode, protectedKey });
		}

		// Four cases: protectkey with an encrypted key prompts for the key password; protectkey
		// with a plain key only warns and continues; an encrypted key without protectkey aborts
		// the start; neither proceeds silently.
		if (isProtectMode) {
			if (protectedKey) {
				EncryptionUtil.inputPasswordForSecretKey();
			} else {
				if (logger.isLoggable(JeusMessage_Manager1._557_LEVEL)) {
					logger.log(JeusMessage_Manager1._557_LEVEL,
					           "JEUS is booted with protectkey mode, but secret.key file is either empty or not protected.");
				}
			}
		} else {
			if (protectedKey) {
				if (logger.isLoggable(JeusMessage_Manager1._558_LEVEL)) {
					logger.log(JeusMessage_Manager1._558_LEVEL,
					           "[ERROR] JEUS must boot with protectkey enabled - secret.key file is encrypted");
				}
				throw new JeusServerException(JeusMessage_Manager1._558);
			}
		}

		// Reached only after the protectkey check above has passed or prompted for the key
		// password.
		EncryptionUtil.cacheEncryptionInfo();

		// init node list
		try {
			initNodeList();
		} catch (Throwable e) {
			throw new JeusServerException("Fail to init node list", e);
		}

		try {
			CommonProcessInitializer.configJeusSocketDispatcher(desc);
			JeusSocketDispatcher.setListenPort(JeusPort.JeusBase);
			JeusSocketDispatcher.start(true);
		} catch (Exception ex) {
			throw new JeusServerException(JeusMessage_Manager.MGR_395, ex);
		}

		// the node's naming server, on the base port, with the data sources of JEUSMain.xml bound
		// (as a container binds them), which a database realm reaches while security comes up
		try {
			JNSServer.start(JeusNetPropertyValues.LOCAL_HOSTNAME, JeusPort.JeusBase);
			Hashtable dsEnvs = new Hashtable();
			dsEnvs.put("jeus.jndi.jns.replicatebindings", "false");
			LoginUtil.loginCodeSubjectWithRuntimeException();
			DBDSBinder.bind(new InitialContext(dsEnvs), desc);
			LoginUtil.logoutWithRuntimeException();
		} catch (Exception e) {
			throw new JeusServerException("cannot start the naming server", e);
		}
		logger.log(JeusMessage_Manager._173_LEVEL, JeusMessage_Manager._173);

		// install Security.
		try {
			Environment env = Environment.getMasterConfiguration();

			JeusSystemType system = desc.getJeusSystem();
			SecurityManagerType securityManagerType = system.getSecurityManager();
			if (securityManagerType != null) {
				env.enableNIO = securityManagerType.getDefaultUseNio();
				if (securityManagerType.isSetConnectRetries()) {
					env.setRetries(securityManagerType.getConnectRetries());
				}
				SecurityDomainsType securityDomainsType = securityManagerType.getSecurityDomains();
				if (securityDomainsType != null) {
					List domains = securityDomainsType.getSecurityDomain();
					Iterator iter = domains.iterator();
					List domainNames = new ArrayList();
					while (iter.hasNext()) {
						SecurityDomainType securityDomainType = (SecurityDomainType) iter.next();
						domainNames.add(securityDomainType.getName());
						env.getDomainsInfoMap().put(securityDomainType.getName(), securityDomainType);
					}
					// Domain names keep the order of the configuration file.
					env.domains = (String[]) domainNames.toArray(new String[domainNames.size()]);
				}
			}
			List nodeList = system.getNode();
			ArrayList hostNames = new ArrayList();
			for (int i = 0; i < nodeList.size(); i++) {
				JeusNodeType nodeType = (JeusNodeType) nodeList.get(i);
				hostNames.add(nodeType.getName());
			}
			String[] host = new String[hostNames.size()];
			int[] port = new int[hostNames.size()];
			for (int i = 0; i < hostNames.size(); i++) {
				String s = VirtualDNS.getRealNodeName((String) hostNames.get(i));
				// getRealNodeName must return "host:port"; without a colon, lastIndexOf gives -1 and
				// substring(0, -1) throws, which the catch below reports as a security install
				// failure. Example: "node1:9736" gives host "node1" and security port 9742.
				int index = s.lastIndexOf(":");
				String h = s.substring(0, index);
				// the security port is the node's base port plus 6
				int p = Integer.parseInt(s.substring(index + 1)) + JeusPort.Security_SSL_OFFSET;
				host[i] = h;
				port[i] = p;
			}
			env.remoteBaseSecurityPorts = port;
			env.hostNames = host;

			// Boolean.valueOf returns true only for "true" in any case; any other value turns
			// security off.
			String securitySwitch = System.getProperty("jeus.security.enable", "true");
			env.securitySwitch = Boolean.valueOf(securitySwitch);
			SecurityInstaller.installSecurity(env);

			if (logger.isLoggable(JeusMessage_Manager._184_LEVEL)) {
				logger.log(JeusMessage_Manager._184_LEVEL, JeusMessage_Manager._184);
			}
		} catch (Throwable ex) {
			throw new JeusServerException(JeusMessage_Manager._185, ex);
		}

		// login with the system code subject.
		LoginUtil.loginCodeSubjectWithRuntimeException();

		try {
			// MBeans reach their parents and children in the containers through MEJBUtility, as in a container
			J2EEManagedObject.setMEJBUtilityEnable();
			// install and start the monitoring server with the system code subject.
			JMXManager.init(desc.getJMXManagerDescriptor(), VirtualDNS.LOCAL_VIRTUALNAME, true);

			// create MBeans
			J2EEDomain domainMo = null;
			try {
				// create JeusSystem MBean. This is the top level MBean in a JEUS server process
				domainMo = (J2EEDomain) J2EEDomain.createMBean("JeusSystem", null, this);
				// create JEUSManager MBean
				jeusManager = (JEUSManager) JEUSManager.createMBean(VirtualDNS.LOCAL_VIRTUALNAME, null, this);
				JMXUtility.setNodeObjectName(jeusManager.getObjectName());
				// add ThreadPool JMX MBean after the jeusManager MBean is created.
				StatisticRefinedThreadPoolExecutor.addThreadPoolMBeans();
				// create JVM MBean under the jeusManager MBean.
				JVM.createMBean(VirtualDNS.LOCAL_VIRTUALNAME, jeusManager.getObjectName(), this);
				// create JeusLogService MBean
				JeusLogService.createMBean(VirtualDNS.LOCAL_VIRTUALNAME, jeusManager.getObjectName(), null);

				// create SecurityService MBean
				SecurityInstaller.registerMBean(jeusManager.getObjectName());
			} catch (Exception e) {
				// Removes MBeans that were already created so that a failed start leaves no
				// partial MBean tree.
				if (domainMo != null) {
					domainMo.destroyMBean();
				}
				if (jeusManager != null) {
					jeusManager.destroyMBean();
				}
				throw new JeusServerException(JeusMessage_Manager._240, e);
			}

			managerServiceList = new JeusManagerServiceList();
			List started = startJeusService(managerServiceList.getServices(), VirtualDNS.LOCAL_VIRTUALNAME,
			                               jeusManager);
			managerServiceList.setStartedList(started);

			List list = managerServiceList.getStartedServices();
			for (int i = 0; i < list.size(); i++) {
				JEUSService service = (JEUSService) list.get(i);
				// Keeps the first started ClusterService; clusterService stays null when none is
				// among the started services.
				if (service instanceof ClusterService) {
					clusterService = (ClusterService) service;
					break;
				}
			}

			// the naming server's connections to the naming servers of the other nodes JEUSMain.xml lists
			try {
				List nodeNames = new ArrayList();
				for (Iterator it = desc.getJeusSystem().getNode().iterator(); it.hasNext();) {
					nodeNames.add(((JeusNodeType) it.next()).getName());
				}
				JNSServer.connectToServers(VirtualDNS.LOCAL_VIRTUALNAME, nodeNames);
			} catch (Exception e) {
				throw new JeusServerException("cannot start the naming server", e);
			}

			// the node's central session servers (and their backups), behind the base port and
			// bound in the naming server
			for (Iterator it = desc.getJeusNode().getSessionServer().iterator(); it.hasNext();) {
				JeusmainSessionServerType ss = (JeusmainSessionServerType) it.next();
				try {
					CentralSessionServer.start(new SessionServerDescriptor(ss.getServerName(), ss.getBackupName()),
							JeusNetPropertyValues.LOCAL_HOSTNAME, JeusPort.JeusBase);
				} catch (Exception e) {
					throw new JeusServerException("cannot start the session server " + ss.getServerName(), e);
				}
			}

			// export the node's MBean server, bound in the naming server
			try {
				JMXManager.exportJMXManager(VirtualDNS.LOCAL_VIRTUALNAME, false);
			} catch (Exception e) {
				logger.log(JeusMessage_Manager._171_LEVEL, JeusMessage_Manager._171, e);
			}

			// the factory of the contexts of other naming services that clients delegate to
			// (jeus.jndi.delegate.*), bound under this host's name
			try {
				Hashtable env = new Hashtable();
				env.put("jeus.jndi.jns.replicatebindings", "false");
				new InitialContext(env).rebind("_" + JeusNetPropertyValues.LOCAL_HOSTNAME + "_jeus_RemoteContextFactory",
						new RemoteContextFactoryImpl());
				logger.log(JeusMessage_Manager._174_LEVEL, JeusMessage_Manager._174);
			} catch (Exception e) {
				logger.log(JeusMessage_Manager._175_LEVEL, JeusMessage_Manager._175, e);
			}

			// create snmp agent as necessary
			JMXManager.exportSNMPAdaptor(desc.getJMXManagerDescriptor(), false, VirtualDNS.LOCAL_VIRTUALNAME);

			// init a task to check fixed files
			String[] checkFiles = new String[] { VirtualDNS.LOCAL_VIRTUALNAME + "/JEUSMain.xml", "vhost.properties"
			                                   };
			FileMonitorTask task = new FileMonitorTask(new FileArchive[] { JeusManagerPropertyValues.getConfigArchive() }, checkFiles, this);
			// Runs with a fixed delay between runs, so a slow check never overlaps the next one.
			// Changes to the two files reach fileChanged.
			ScheduledExecutor.getInstance()
			                 .scheduleWithFixedDelay(task, JeusManagerProperties.FILE_MONITOR_INTERVAL,
			                                         JeusManagerProperties.FILE_MONITOR_INTERVAL);
			if (logger.isLoggable(JeusMessage_Manager._241_LEVEL)) {
				logger.log(JeusMessage_Manager._241_LEVEL, JeusMessage_Manager._241);
			}

			// Listeners match this exact type string, spelling included.
			jeusManager.sendNotification("jeus.manger.started", "", null);
			jeusManager.setRunning(null, null);
		} catch (IOException e) {
			throw new JeusRuntimeException(e);
		} finally {
			// logout the system code subject.
			LoginUtil.logoutWithRuntimeException();
		}

		if (isInitialBoot) {
			// Values read from the password file replace the console username and password. A null
			// pair keeps the console values.
			if (passFile != null) {
				String[] pair;
				try {
					pair = PasswordFileManager.getUnamePassPair(passFile);
				} catch (Exception e) {
					//error during read password file.
					throw new JeusServerException(e.getMessage());
				}
				if (pair != null) {
					userName = pair[0];
					password = pair[1];
				}
			}

			// login with the administrator Subject before boot
			LoginUtil.loginWithRuntimeException(Subject.makeSubject("SYSTEM_DOMAIN", userName,
			                                                        password));

			try {
				// boot reports failure by returning null, not by throwing, so a failed boot still
				// lets start return normally after logging nothing.
				Vector cons = boot();

				if (cons != null) {
					// log the list of booted containers
					String constr = "[";
					for (int i = 0; i < cons.size(); i++) {
						if (i != 0) {
							constr += ", ";
						}
						constr += (String) cons.elementAt(i);
					}
					constr += "]";

					if (logger.isLoggable(JeusMessage_Manager._242_LEVEL)) {
						logger.log(JeusMessage_Manager._242_LEVEL, JeusMessage_Manager._242, constr);
					}
				}
			} catch (Throwable t) {
				throw new JeusServerException(JeusMessage_Manager._243, t);
			} finally {
				// logout the administrator Subject after boot
				LoginUtil.logoutWithRuntimeException();
			}
		}
	}

	public void initNodeList()
			throws JAXBException, IOException {
		String serverName = VirtualDNS.LOCAL_VIRTUALNAME;

		JeusMainDescriptor desc = JeusMainDescriptorJB.getLocalJeusMainDescriptor();

		// find the backup node of this server from the configuration.
		int i = 0;
		// primarys and backups are parallel lists matched by index, so backups needs an entry at
		// every index of a matching primary. Only the first match is used, and an empty backup
		// name counts as none.
		while (i < desc.primarys.size()) {
			String nodeName = (String) desc.primarys.get(i);
			if (!serverName.equals(nodeName)) {
				i++;
				continue;
			}
			String bkname = (String) desc.backups.get(i);
			if (bkname != null && bkname.length() > 0) {
				backupNodeName = bkname;
			}
			break;
		}

		// create the cluster list and the primary node table from the configuration file.
		clusterInfo = new ClusterInfo(JeusNetPropertyValues.LOCAL_HOSTNAME, JeusPort.JeusBase);

		// The table is replaced, not cleared, on every call (fileChanged calls this too). A caller
		// still holding the map returned by getPrimarys keeps the old entries.
		primarys = new Hashtable();

		for (int j = 0; j < desc.primarys.size(); j++) {
			String nodeName = (String) desc.primarys.get(j);
			NodeInfo nodeInfo = VirtualDNS.getNodeInfo(nodeName);

			clusterInfo.addNode(nodeInfo);

			// Only the entry whose name equals this node's backup node is created with needBackup
			// set.
			boolean needBackup = nodeName.equals(backupNodeName);
			NodeEntry nodeEntry = new NodeEntry(nodeName, serverName, server, needBackup);

			if (isDynamic) { // if node is dynamic, always try connect.
				nodeEntry.setAlwaysNeedConnection();
			}

			primarys.put(nodeName, nodeEntry);

			if (logger.isLoggable(JeusMessage_JNSServer._179_LEVEL)) {
				logger.log(JeusMessage_JNSServer._179_LEVEL, JeusMessage_JNSServer._179, nodeInfo);
			}
		}
		if (logger.isLoggable(JeusMessage_Manager._251_LEVEL)) {
			logger.log(JeusMessage_Manager._251_LEVEL, JeusMessage_Manager._251);
		}

	}

	private ArrayList startJeusService(String[] services, String host, JEUSManager jeusManager)
			throws JeusServerException {
		ArrayList startedServices = new ArrayList();
		JEUSService mo = null;
		String className = null;
		try {
			for (int i = 0; i < services.length; i++) {
				className = services[i];
				if (logger.isLoggable(JeusMessage_Manager._244_LEVEL)) {
					logger.log(JeusMessage_Manager._244_LEVEL, JeusMessage_Manager._244, className);
				}
				Class serviceClass = JeusRootClassLoader.loader.loadClass(className);
				try {
					// createMBean is looked up as a static method taking (String, ObjectName,
					// Object), so every listed service class must declare it with exactly these
					// parameter types; invoke is called with a null target.
					Method createMethod = serviceClass
							.getMethod("createMBean", String.class, ObjectName.class,
					                   Object.class);
					mo = (JEUSService) createMethod.invoke(null, host, jeusManager.getObjectName(), this);
					mo.startService(this);
					startedServices.add(mo);
				} catch (LicenseException e) {
					logger.log(Level.SEVERE, e.getMessage());
				} catch (Exception e) {
					throw e;
				}
			}
			return startedServices;
		} catch (Exception e) {
			if (logger.isLoggable(JeusMessage_Manager._245_LEVEL)) {
				logger.log(JeusMessage_Manager._245_LEVEL, JeusMessage_Manager._245, className, e);
			}
			// On failure, services that already started only get destroyMBean; stopService is not
			// called on them.
			for (int i = 0; i < startedServices.size(); i++) {
				JEUSService jeusService = (JEUSService) startedServices.get(i);
				jeusService.destroyMBean();
			}
			if (mo != null) {
				mo.destroyMBean();
			}
			throw new JeusServerException(JeusMessage_Manager._245, className, e);
		}
	}

	private void stopJeusService(JeusServiceList list)
			throws JeusServerException {
		List services = list.getStartedServices();
		// Stops in reverse start order. The first failure throws at once, so services earlier in
		// the list are left running.
		for (int i = services.size() - 1; i >= 0; i--) {
			JEUSService service = (JEUSService) services.get(i);
			ObjectName objectName = service.getObjectName();
			try {
				if (logger.isLoggable(JeusMessage_Manager._246_LEVEL)) {
					logger.log(JeusMessage_Manager._246_LEVEL, JeusMessage_Manager._246, objectName);
				}
				service.stopService();
			} catch (Throwable e) {
				throw new JeusServerException(JeusMessage_Manager._247, objectName.toString(), e);
			}
		}
	}

	/**
	 * Boot the JEUS server. If the server is not in the not-booted state, this method returns <code>null</code>
	 *
	 * @return the list of booted containers, or <code>null</code> if booting failed
	 */
	public Vector boot() {
		LoginUtil.checkPermissionWithCodeSubject(bootPermission);
		try {
			synchronized (runsync) {
				// Booting is allowed only from NOT_BOOTED; BOOTING, BOOTED and DOWNING all return
				// null.
				if (!isDowned()) {
					// already booted, booting or downing. return null
					return null;
				}

				serverState = BOOTING;

				// read the configuration files
				JeusMainDescriptor desc = null;
				try {
					desc = readJeusMainDescriptor(VirtualDNS.LOCAL_VIRTUALNAME);
				} catch (Throwable e) {
					logger.log(JeusMessage_Manager._248_LEVEL, JeusMessage_Manager._248, e);
					serverState = NOT_BOOTED;
					return null;
				}

				try {
					desc.initJeusServerLogger(VirtualDNS.LOCAL_VIRTUALNAME);
					Logger.createLogger("", 0);
				} catch (Throwable ex) {
					logger.log(JeusMessage_Manager._249_LEVEL, JeusMessage_Manager._249, ex);
					serverState = NOT_BOOTED;
					return null;
				}

				logger.log(JeusMessage_Manager._250_LEVEL, JeusMessage_Manager._250, VirtualDNS.LOCAL_VIRTUALNAME);

				// Deletes everything under JEUS_HOME/workspace except the deployment directory;
				// errors are ignored.
				clearWorkspace(); // clear the workspace before boot.

				try {
					bootServiceList = new JeusServerServiceList();
					bootServiceList.setStartedList(startJeusService(bootServiceList.getServices(),
					                                                VirtualDNS.LOCAL_VIRTUALNAME, jeusManager));
					logger.log(JeusMessage_Manager._252_LEVEL, JeusMessage_Manager._252, VirtualDNS.LOCAL_VIRTUALNAME);

					jeusManager.sendNotification("jeus.server.started", "",
					                             new ArrayList(primarys.keySet()));

					// containerManagerServiceName must have been set through
					// setContainerManagerServiceName before this point. Any failure here goes to
					// the catch below, which stops the boot services.
					Vector englist = (Vector) JMXManager.getMbeanServer().getAttribute(containerManagerServiceName,
					                                                                   "BootedContainerList");

					// BOOTED is set only after the container list is read, so callers of isBooted
					// never see a half-started server.
					serverState = BOOTED;
					return englist;
				} catch (Throwable ex) {
					//if error occurred, stop booted services.
					try {
						if (bootServiceList != null) {
							stopJeusService(bootServiceList);
						}
					} catch (JeusServerException e) {
						logger.log(JeusMessage_Manager1._501_LEVEL, JeusMessage_Manager1._501, e);
					}
					logger.log(JeusMessage_Manager._253_LEVEL, JeusMessage_Manager._253, ex);
					logger.flush();
					serverState = NOT_BOOTED;
					return null;
				}
			}
		} finally {
			// Runs on every exit from the try, including the early null returns, so modification
			// times are recorded even after a refused or failed boot.
			installConfigModifyInfo();
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * Remove the file in <code>workspace</code> except <code>deployment</code>.
	 */
	private void clearWorkspace() {
		try {
			String dir = JeusBootstrapProperties.JEUS_HOME + File.separator + "workspace";
			String except = dir + File.separator + "deployment";
			removeDir(dir, except);
		} catch (Throwable t) {
		}
	}

	/**
	 * Empties each subdirectory before deleting it, because File.delete returns false on a
	 * non-empty directory. The excepted directory is never descended into, so it survives while it
	 * has content; an empty "deployment" directory is deleted like any other.
	 */
	private void removeDir(String dir, String except) {
		File[] list = new File(dir).listFiles();
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				// The except path is matched as an exact string, so it only matches when dir was
				// built without a trailing separator, as clearWorkspace does.
				if (!list[i].isFile() && !list[i].getPath().equals(except)) {
					removeDir(list[i].getPath(), except);
				}
				try {
					String filepath = list[i].getPath();
					new File(filepath).delete();
				} catch (Throwable t) {
				}
			}
		}
	}

	public static JeusMainDescriptor readJeusMainDescriptor(String nodeName)
			throws JeusServerException {
		JeusMainDescriptor desc;
		try {
			desc = JeusMainDescriptorJB.getJeusMainDescriptor(nodeName);
		} catch (Exception e) {
			throw new JeusServerException(JeusMessage_Manager._238, e);
		}
		logger.log(JeusMessage_Manager._239_LEVEL, JeusMessage_Manager._239);
		return desc;
	}

	public void backup(String lnode) {
		LoginUtil.checkPermissionWithCodeSubject(backupPermission);
		if (logger.isLoggable(JeusMessage_Manager._258_LEVEL)) {
			logger.log(JeusMessage_Manager._258_LEVEL, JeusMessage_Manager._258, lnode);
		}
		try {
			// sendMail
			try {
				String msg = ErrorMsgManager.getLocalizedString(JeusMessage_Manager._274,
				                                                new String[] { lnode, getServerName() });
				logger.sendEmailNotification(Level.SEVERE, msg);
			} catch (Throwable ex) {
				logger.log(JeusMessage_Manager._257_LEVEL, JeusMessage_Manager._257, ex);
			}

			// backup the node
			synchronized (runsync) {
				// The notification email above is sent before this check, so it goes out even when
				// the server is already running and no backup boot happens.
				if (!isDowned()) {
					logger.log(JeusMessage_Manager._256_LEVEL, JeusMessage_Manager._256);
					return;
				}
				// Set under the lock, but boot runs outside it and checks the state again. If that
				// boot fails, backupRunning stays true until down clears it.
				backupRunning = true;
			}

			// boot
			boot();
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	public boolean down() {
		LoginUtil.checkPermissionWithCodeSubject(downPermission);
		try {
			synchronized (runsync) {
				if (!isBooted()) {
					return false;
				}

				serverState = DOWNING;

				backupRunning = false;

				logger.log(JeusMessage_Manager._261_LEVEL, JeusMessage_Manager._261);

				// Clears the calling thread's interrupt flag so that an earlier interrupt does not
				// cut short blocking calls made while the services stop.
				Thread.interrupted();

				try {
					jeusManager.sendNotificationByLIFO("jeus.server.stopping", "", null);

					stopJeusService(bootServiceList);

					jeusManager.sendNotificationByLIFO("jeus.server.stopped", "", null);

					logger.log(JeusMessage_Manager._262_LEVEL, JeusMessage_Manager._262);
					logger.flush();
					serverState = NOT_BOOTED;
					return true;
				} catch (Throwable ex) {
					logger.log(JeusMessage_Manager._263_LEVEL, JeusMessage_Manager._263, ex);
					// A failed stop puts the state back to BOOTED, so down can be retried and boot
					// stays refused.
					serverState = BOOTED;
				}
			}
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
		return false;
	}

	/**
	 * Turn off the JEUS server and let <code> System.exit</code> be called.
	 *
	 * @see #internalExit
	 */
	public void exit()
			throws JeusServerException {
		LoginUtil.checkPermissionWithCodeSubject(exitPermission);
		try {
			internalExit();
			// Reached only when internalExit returns; if the server is not down, the exception
			// propagates and the JVM keeps running.
			System.exit(0);
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * System.exit runs with the system code subject logged in. The finally block only runs when
	 * exit throws instead of ending the JVM.
	 */
	public static void systemExit(int exitCode) {
		LoginUtil.loginCodeSubjectWithRuntimeException();
		try {
			System.exit(exitCode);
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * Stop the manager services, security, the socket dispatcher and JMX without exiting the JVM.
	 * The server must be down before calling this method.
	 */
	public void internalExit()
			throws JeusServerException {
		LoginUtil.checkPermissionWithCodeSubject(exitPermission);
		try {
			synchronized (runsync) {
				// Requires NOT_BOOTED; call down first.
				if (!isDowned()) {
					// need to stop the server before calling this method
					throw new JeusServerException(JeusMessage_Manager._264);
				}
				try {
					stopJeusService(managerServiceList);
				} catch (JeusServerException e) {
					logger.log(JeusMessage_Manager1._501_LEVEL, JeusMessage_Manager1._501, e);
				}

				// Cancels every scheduled task, including the configuration file monitor set up in
				// start.
				ScheduledExecutor.getInstance().cancelAll();

				try {
					SecurityInstaller.uninstallSecurity();
					logger.log(JeusMessage_Manager._186_LEVEL, JeusMessage_Manager._186);
				} catch (Exception e) {
					logger.log(JeusMessage_Manager._187_LEVEL, JeusMessage_Manager._187, e);
				}

				JeusIOComponentCreator.getDefaultselector().destroySelector();
				JeusSocketDispatcher.destroySocketDispatcher();

				try {
					JMXManager.stop();
				} catch (JeusServerException e) {
					logger.log(JeusMessage_Manager1._501_LEVEL, JeusMessage_Manager1._501, e);
				}
				// after the exports it holds are unbound
				JNSServer.stop();

				if (logger.isLoggable(JeusMessage_Manager._265_LEVEL)) {
					logger.log(JeusMessage_Manager._265_LEVEL, JeusMessage_Manager._265);
				}

				// Pairs with disableReset in main; the logger is closed last so the steps above
				// can still log.
				JeusLogManager.enableReset();
				logger.close();
			}
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * @return the list of alive nodenames
	 */
	public Vector<String> getAliveNodeList() {
		Vector<String> v = new Vector<String>();
		synchronized (primarys) {
			NodeEntry nodeEntry;
			for (Iterator iter = primarys.values().iterator(); iter.hasNext(); ) {
				nodeEntry = (NodeEntry) iter.next();
				// status 1 means the node is alive
				if (nodeEntry.getStatus() == NodeEntry.ALIVE) {
					v.add(nodeEntry.getTargetNodeName());
				}
			}
		}
		return v;
	}

	/**
	 * Return the state of the server.
	 *
	 * @return the string expression of the state.
	 */
	public String getServerState() {
		switch (serverState) {
			case NOT_BOOTED:
				return "not booted";
			case BOOTING:
				return "booting";
			case BOOTED:
				return "booted";
			case DOWNING:
				return "downing";
			// An unknown state value is reported as not booted.
			default:
				return "not booted";
		}
	}

	/**
	 * Check if the server is running normally now.
	 */
	public boolean isBooted() {
		return serverState == BOOTED;
	}

	/**
	 * Check if the server is down
	 */
	public boolean isDowned() {
		return serverState == NOT_BOOTED;
	}

	/**
	 * Check if the node is in the cluster.
	 *
	 * @param nodeName the name of the node
	 */
	public boolean isInCluster(String nodeName) {
		synchronized (primarys) {
			return primarys.containsKey(nodeName);
		}
	}

	/**
	 * Check if the node is started and in the cluster. Unknown nodes are treated as working.
	 *
	 * @param nodeName the name of the node
	 */
	public boolean isInWorkingCluster(String nodeName) {
		synchronized (primarys) {
			NodeEntry entry = primarys.get(nodeName);

			if (entry == null) {
				return true;
			}

			return entry.getStatus() == NodeEntry.ALIVE;
		}
	}

	public static void main(String[] args) {
		JeusConsole jeusConsole = new JeusConsole("jeus", "start JEUS Server");
		if (! jeusConsole.checkArguments(args)) {
			// console option error
			if (!jeusConsole.isHelpRequested())
				System.exit(1);
			return;
		}
		JeusPrintStream.setJeusStream();

		PooledExecutorFactory.setPooledExecutorFactory(new JeusPooledExecutorFactory());

		try {
			// Pairs with enableReset in internalExit.
			JeusLogManager.disableReset();
			JeusLoggerConfiguration.setDefaultFilePath();
			logger = JeusLogger.getLogger("jeus");
			Logger.createLogger("", 0);
			Logger.setLogLevel(1);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		//set default classloader
		JeusRootClassLoader.loader = JeusServer.class.getClassLoader();
		//set in server mode
		JeusRootClassLoader.inServer = true;

		logger.log(JeusMessage_Manager1._411_LEVEL, JeusMessage_Manager1._411, VirtualDNS.LOCAL_VIRTUALNAME);

		if (!Runner.checkBoot()) {
			//JeusServer runner problem
			logger.log(JeusMessage_Manager1._510_LEVEL, JeusMessage_Manager1._510);
			return;
		}


		if (Runner.getLicenseType() == Runner.LIC_TYPE_ACADEMIC ||
		    Runner.getLicenseType() == Runner.LIC_TYPE_DEVELOPER) {
			printLicenseInfo();
		}

		// Whole days left, truncated by integer division. Example: 1,209,599,999 ms left gives 13
		// and a warning; 1,296,000,000 ms gives 15 and none. A past due date gives a negative
		// count, which is also warned about.
		long due = Runner.getLicenseDue();
		if (due > 0) {
			long timeleft = due - System.currentTimeMillis();
			timeleft /= 86400000L;

			if (timeleft <= 14) {
				logger.log(JeusMessage_Manager1._500_LEVEL, JeusMessage_Manager1._500, Long.toString(timeleft));
			}
		}

		//-Dorg.omg.CORBA.ORBClass
		defaultORBClassName = System.getProperty("org.omg.CORBA.ORBClass");
		// An ORB class other than JORB in org.omg.CORBA.ORBClass is moved to jeus.CORBA.ORBClass
		// and JORB is forced. If org.omg.CORBA.ORBClass is unset, a non-JORB value in
		// jeus.CORBA.ORBClass also forces JORB. If it is already JORB, defaultORBClassName holds
		// the JORB name.
		if (defaultORBClassName != null && !defaultORBClassName.equals("jeus.transaction.ots.JORB")) {
			// use the JEUS ORB and keep the configured ORB class in jeus.CORBA.ORBClass
			System.setProperty("org.omg.CORBA.ORBClass", "jeus.transaction.ots.JORB");
			System.setProperty("jeus.CORBA.ORBClass", defaultORBClassName);
		} else if (defaultORBClassName == null) {
			defaultORBClassName = System.getProperty("jeus.CORBA.ORBClass");
			if (defaultORBClassName == null || defaultORBClassName.equals("jeus.transaction.ots.JORB")) {
				//Do nothing
			} else {
				System.setProperty("org.omg.CORBA.ORBClass", "jeus.transaction.ots.JORB");
			}
		}

		try {
			CommonProcessInitializer.init();

			// register EJBRootClassLoader
			if (!(JeusRootClassLoader.loader instanceof RootClassLoader)) {
				// startJeusService loads service classes through this loader, so it must be in
				// place before start runs.
				JeusRootClassLoader.loader =
						new RootClassLoader(new java.net.URL[0], JeusRootClassLoader.class.getClassLoader());
			}

			((RootClassLoader) JeusRootClassLoader.loader).registerEJBRootClassLoader(new EJBRootClassLoader(
					new java.net.URL[0], JeusRootClassLoader.loader, JeusNetPropertyValues.LOCAL_FULL_HOSTNAME + "_default"));

			// create JeusServer instance
			server = new JeusServer();
			MEJBUtility.setClusterChecker(server);
			server.start(jeusConsole);
		} catch (Throwable ex) {
			ex.printStackTrace();
			systemExit(1);
		}
	}

	public static void printLicenseInfo() {
		System.out.println("================ JEUS LICENSE INFORMATION ================");

		if (Runner.getLicenseType() == Runner.LIC_TYPE_ACADEMIC) {
			System.out.println("=== EDITION: Enterprise (Academic License)");
		} else if (Runner.getLicenseType() == Runner.LIC_TYPE_DEVELOPER) {
			System.out.println("=== EDITION: Enterprise (Trial License)");
		}

		System.out.println("=== NOTICE: This license restricts the number of allowed clients.");
		System.out.println("=== Max. Number of Clients: " + Runner.getNumOfLicensedClient());
		System.out.println("==========================================================");
	}

	public String getServerName() {
		return VirtualDNS.LOCAL_VIRTUALNAME;
	}

	/**
	 * Valid only after start has created the JEUSManager MBean.
	 */
	public static ObjectName getObjectName() {
		return jeusManager.getObjectName();
	}

	public void setContainerManagerServiceName(ObjectName objectName) {
		containerManagerServiceName = objectName;
	}

	public ObjectName getContainerManagerServiceName() {
		return containerManagerServiceName;
	}

	public boolean dumpThreads(String containerName) {
		return false;
	}

	/**
	 * Returns the live table. Iterate it while holding its monitor, as getAliveNodeList does.
	 */
	public Map<String, NodeEntry> getPrimarys() {
		return primarys;
	}

	private void installConfigModifyInfo() {
		try {
			String jeusMain_xml = JeusProperties.JEUS_CONFIG_HOME + fs + getServerName() + fs + "JEUSMain.xml";
			File f = new File(jeusMain_xml);
			// Date.toString has only second resolution, so two changes within the same second
			// compare as unchanged. A missing file gives lastModified 0 and is recorded as that
			// date.
			Date cal = new Date(f.lastModified());
			configModifyDayList.put(jeusMain_xml, cal.toString());

			Vector list = (Vector) JMXManager.getMbeanServer()
			                                 .getAttribute(containerManagerServiceName, "BootedContainerList");
			if (list == null) {
				return;
			}

			for (int c = 0; c < list.size(); c++) {
				Vector engineList =
						(Vector) JMXManager.getMbeanServer().invoke(containerManagerServiceName, "getEngineList",
				                                                    new String[] { getServerName(),
				                                                                   (String) list.get(c) },
				                                                    new String[] { String.class.getName(),
				                                                                   String.class.getName() });
				String[] engineMain_xmls = new String[engineList.size()];
				for (int i = 0; i < engineList.size(); i++) {
					String engine_xml = getXmlName((String) engineList.get(i));
					if (engine_xml == null) {
						continue;
					}
					engineMain_xmls[i] = JeusProperties.JEUS_CONFIG_HOME + fs + getServerName()
					                                    + fs
					                                    + engineList.get(i)
					                                    + fs
					                                    + engine_xml;

					File engineFile = new File(engineMain_xmls[i]);
					Date engineDate = new Date(engineFile.lastModified());
					configModifyDayList.put(engineMain_xmls[i], engineDate.toString());
				}
			}
		} catch (Exception e) {
			if (logger.isLoggable(JeusMessage_Manager1._508_LEVEL)) {
				logger.log(JeusMessage_Manager1._508_LEVEL, JeusMessage_Manager1._508, e);
			}
		}
	}

	public String getConfigModifyInfo() {
		StringBuffer result = new StringBuffer();

		String jeusMain_xml = JeusProperties.JEUS_CONFIG_HOME + fs + getServerName() + fs + "JEUSMain.xml";
		setConfigModifyInfo(jeusMain_xml, result);

		try {
			Vector conList = (Vector) JMXManager.getMbeanServer().getAttribute(containerManagerServiceName,
			                                                                   "BootedContainerList");
			for (int i = 0; i < conList.size(); i++) {
				Vector engineList =
						(Vector) JMXManager.getMbeanServer().invoke(containerManagerServiceName, "getEngineList",
				                                                    new String[] { getServerName(),
				                                                                   (String) conList.get(i) },
				                                                    new String[] { String.class.getName(),
				                                                                   String.class.getName() });

				String[] engineMain_xmls = new String[engineList.size()];
				for (int j = 0; j < engineList.size(); j++) {
					String engine_xml = getXmlName((String) engineList.get(j));
					// Engines without a known marker are skipped and leave a null slot in
					// engineMain_xmls.
					if (engine_xml == null) {
						continue;
					}
					engineMain_xmls[j] = JeusProperties.JEUS_CONFIG_HOME + fs + getServerName() + fs + engineList.get(
							j) + fs + engine_xml;

					setConfigModifyInfo(engineMain_xmls[j], result);
				}
			}
		} catch (Exception e) {
			if (logger.isLoggable(JeusMessage_Manager1._509_LEVEL)) {
				logger.log(JeusMessage_Manager1._509_LEVEL, JeusMessage_Manager1._509, e);
			}
		}
		return result.toString();
	}

	private void setConfigModifyInfo(String xml, StringBuffer result) {
		File f = new File(xml);
		Date cal = new Date(f.lastModified());
		String modifyDay = cal.toString();
		String premodifyDay = (String) configModifyDayList.get(xml);

		// A path seen for the first time is reported as MODIFY and recorded. Each call stores the
		// new date, so a second call with no file change reports NOT MODIFY.
		if (premodifyDay == null) {
			result.append(xml + " : MODIFY [" + modifyDay + "]");
			configModifyDayList.put(xml, modifyDay);
		} else if (modifyDay.equals(premodifyDay)) {
			result.append(xml + " : NOT MODIFY [" + modifyDay + "]");
		} else {
			result.append(xml + " : MODIFY [" + modifyDay + "]");
			configModifyDayList.put(xml, modifyDay);
		}
		result.append("\n");
	}

	private String getXmlName(String engName) {
		// The marker must appear after the first character (index > 0) and is checked in the order
		// ejb, servlet, jms. Example: "node1_ejb_e1" gives EJBMain.xml; "_ejb_e1" gives null.
		if ((engName.indexOf("_ejb_")) > 0) {
			return "EJBMain.xml";
		} else if ((engName.indexOf("_servlet_")) > 0) {
			return "WEBMain.xml";
		} else if ((engName.indexOf("_jms_")) > 0) {
			return "JMSMain.xml";
		} else {
			return null;
		}
	}

	public void fileChanged(File f) {
		String path = f.getAbsolutePath();
		// Matches by path suffix. Reloads the node list and restarts the cluster service under the
		// system code subject; failures are rethrown as RuntimeException into the monitoring task.
		if (path.endsWith(VirtualDNS.LOCAL_VIRTUALNAME + File.separator + "JEUSMain.xml")
		    || path.endsWith("vhost.properties")) {
			// login with the system code subject.
			LoginUtil.loginCodeSubjectWithRuntimeException();
			try {
				initNodeList();
				clusterService.restartService();
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				LoginUtil.logoutWithRuntimeException();
			}
		}
	}

	public boolean isBackupRunning() {
		return backupRunning;
	}

	/**
	 * initNodeList only ever assigns backupNodeName, so once set it stays set across later calls.
	 */
	public boolean isBackupNode() {
		return backupNodeName != null;
	}

	public String getNodeName() {
		return VirtualDNS.LOCAL_VIRTUALNAME;
	}

	public String getContainerName() {
		return VirtualDNS.LOCAL_VIRTUALNAME + "_default";
	}
}
