/*
 * Runs one engine-container process from start to stop. main takes the container name from args[0]
 * and sets up logging, and in protect-key mode it first reads a framed password from standard
 * input. initConfiguration then resolves the node name, the deployment-home archives and this
 * container's descriptor. The constructor's init brings up security, the JMX MBeans, the ORB, the
 * transaction service, the scheduler and the CPU monitor, binds JNDI references, starts each
 * engine named in args[1..] and deploys the registered applications. Descriptor-defined lifecycle
 * hooks run by reflection at each phase. Most state is static and init points container at this
 * instance; down() reverses startup and then releases main so the process exits.
 */
package jeus.server.enginecontainer;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.LinkRef;
import javax.naming.NamingException;
import javax.xml.bind.JAXBElement;

import jeus.deploy.JeusDeploymentException;
import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.deploy.archivist.InputJarArchive;
import jeus.deploy.io.runtime.ApplicationRuntimeDDFile;
import jeus.deploy.util.ContainerAutoDeployTask;
import jeus.descriptor.bind.JeusMainDescriptorJB;
import jeus.descriptor.jeusserver.EngineContainerDescriptor;
import jeus.descriptor.jeusserver.JeusMainDescriptor;
import jeus.ejb.ejbserver.EJBORBManager;
import jeus.ejb.ejbserver.EJBServerException;
import jeus.ejb.util.EJBRootClassLoader;
import jeus.jdbc.datasource.DBDSBinder;
import jeus.jndi.jns.local.JNSLocal;
import jeus.jndi.jns.local.Service;
import jeus.management.JMXManager;
import jeus.management.JMXUtility;
import jeus.management.enterprise.agent.ClusterChecker;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.management.j2ee.J2EEDeployedObjectMBean;
import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.J2EEServer;
import jeus.management.j2ee.JDBCResource;
import jeus.management.j2ee.JVM;
import jeus.management.j2ee.manager.JeusProcess;
import jeus.rmi.http.JEUSCheck;
import jeus.security.base.Environment;
import jeus.security.base.ServiceException;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.security.util.EncryptionUtil;
import jeus.security.util.LoginUtil;
import jeus.server.CommonProcessInitializer;
import jeus.server.JeusServerException;
import jeus.server.NodeControllerStub;
import jeus.server.RootClassLoader;
import jeus.server.service.CPUMonitorService;
import jeus.server.service.ExternalResourceHandler;
import jeus.server.service.JMXExportService;
import jeus.server.service.JMXExportServiceMBean;
import jeus.server.service.JeusLogService;
import jeus.server.service.NodeListService;
import jeus.server.service.SchedulerService;
import jeus.server.service.SchedulerServiceMBean;
import jeus.server.util.EngineSync;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.service.library.ClassPathEntry;
import jeus.service.library.LibraryManager;
import jeus.service.library.LibraryNotFoundException;
import jeus.service.library.LibraryRef;
import jeus.servlet.common.WebContainerManager;
import jeus.transaction.TMException;
import jeus.transaction.TMService;
import jeus.util.CUtility;
import jeus.util.IllegalJeusSystemNameException;
import jeus.util.JeusBootstrapProperties;
import jeus.util.JeusPooledExecutorFactory;
import jeus.util.JeusPrintStream;
import jeus.util.JeusProperties;
import jeus.util.JeusRootClassLoader;
import jeus.util.JeusRuntimeException;
import jeus.util.Logger;
import jeus.util.PooledExecutorFactory;
import jeus.util.ScheduledExecutor;
import jeus.util.StatisticRefinedThreadPoolExecutor;
import jeus.util.StringUtil;
import jeus.util.UserLogger;
import jeus.util.VirtualDNS;
import jeus.util.cnet.NetUtil;
import jeus.util.logging.JeusLogManager;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.JeusLoggerConfiguration;
import jeus.util.message.JeusMessage_EJB8;
import jeus.util.message.JeusMessage_Manager;
import jeus.util.message.JeusMessage_Manager1;
import jeus.util.net.JeusSocketDispatcher;
import jeus.util.properties.JeusManagerProperties;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.util.properties.JeusNetProperties;
import jeus.util.properties.JeusPropertyValues;
import jeus.util.properties.JeusSecurityProperties;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.AutoDeployType;
import jeus.xml.binding.jeusDD.EjbComponentType;
import jeus.xml.binding.jeusDD.EnableInteropType;
import jeus.xml.binding.jeusDD.InvocationType;
import jeus.xml.binding.jeusDD.JeusSystemType;
import jeus.xml.binding.jeusDD.JndiInfoType;
import jeus.xml.binding.jeusDD.LibraryRefType;
import jeus.xml.binding.jeusDD.LifecycleInvocationType;
import jeus.xml.binding.jeusDD.MethodParamType;
import jeus.xml.binding.jeusDD.MethodParamsType;
import jeus.xml.binding.jeusDD.SecurityDomainType;
import jeus.xml.binding.jeusDD.SecurityDomainsType;
import jeus.xml.binding.jeusDD.SecurityManagerType;
import jeus.xml.binding.jeusDD.WebComponentType;

/**
 * Besides running the container, an instance serves MEJBUtility as its cluster checker, which main
 * sets once startup succeeds.
 */
public class EngineContainer implements JeusProcess, ClusterChecker {
	/**
	 * Set by init before anything else starts, so the static helpers (restart, isDown,
	 * getFirstServletEngine) can reach the instance while startup is still running.
	 */
	public static EngineContainer container = null;
	/**
	 * Used only to build the log file paths in initConfiguration.
	 */
	private static final String fs = System.getProperty("file.separator");
	/**
	 * Derived from the container name by main and by initConfiguration. It selects which JEUSMain
	 * descriptor is loaded and whose MBean server is queried for the node manager.
	 */
	public static String nodeName;
	/**
	 * Names of the engines that reported a successful start. startEngine, downEngine and down also
	 * lock on this object to serialize engine changes. In parallel start, init replaces it with
	 * the list collected by EngineSync.
	 */
	private Vector engineList = new Vector();
	/**
	 * Becomes true only after JMXManager.init returns, so the cleanup paths stop JMX only when it
	 * was actually started.
	 */
	private boolean isJMXManagerStarted = false;
	/**
	 * This container's entry from the JEUSMain descriptor. getEngineOption can replace it with a
	 * freshly loaded copy.
	 */
	private static EngineContainerDescriptor desc;

	/**
	 * Root archive at JEUS_HOME. The deployment home below is taken from it as
	 * webhome/<containerName>.
	 */
	public static FileArchive jeusArchive;
	public static FileArchive containerModuleArchive;

	/**
	 * initConfiguration creates webhome/<containerName>/_generated_/j2ee-apps and j2ee-modules
	 * from these names.
	 */
	private static final String GENERATED_DIR = "_generated_";
	private static final String GENERATED_MODULES_DIR = "j2ee-modules";
	private static final String GENERATED_APPS_DIR = "j2ee-apps";
	private static FileArchive generatedDirArchive;
	private static FileArchive generatedAppsDirArchive;
	private static FileArchive generatedModulesDirArchive;

	/**
	 * Set by initRootClassLoader. It is the parent of the class loaders built for lifecycle
	 * classes that reference libraries.
	 */
	public static EJBRootClassLoader rootClassLoader;

	public static J2EEServer serverMBean;
	public static JDBCResource jdbcResourceMBean;
	public static SchedulerServiceMBean schedulerMBean;
	public static JMXExportServiceMBean jmxExport;
	public static String partialContainerName;
	/**
	 * The auto-deploy task created most recently. down treats a non-null value as the sign that
	 * any task was scheduled, and then cancels every task in autoDeployTasks.
	 */
	private ContainerAutoDeployTask task;
	private List autoDeployTasks = new ArrayList();
	/**
	 * Caches the result of getFirstServletEngine once a name has been found.
	 */
	private static String servletEngineName;
	protected static JeusLogger logger;
	/**
	 * Lets init run only once, and lets down run only once per successful init, through
	 * compare-and-set.
	 */
	private AtomicBoolean running = new AtomicBoolean(false);

	/**
	 * main blocks on this lock in waitForDown until notifyDown sets downNotified. The flag keeps a
	 * notification that arrives before the wait from being lost.
	 */
	public Object waitForDownLock = new Object();
	private boolean downNotified = false;

	/**
	 * Until this is set, isInWorkingCluster accepts only the local virtual node name.
	 */
	public static NodeListService nodeListServiceMBean;

	/**
	 * The local JNDI context and the list of resource refs bound by registerResourceRefs.
	 * unregisterResourceRefs needs both, and it resets both to null.
	 */
	private InitialContext initialCtx;
	private List resourceRefs;
	/**
	 * Static, so EJBORBManager.init runs at most once per process, even if a later instance
	 * starts.
	 */
	private static boolean ORBinitiated = false;

	private boolean isOverrideDeployhome;
	/**
	 * Maps each lifecycle invocation entry to the class loaded for it, so later phases reuse that
	 * class instead of loading it again.
	 */
	private Map lifecycleClassMap = new HashMap();
	private ExternalResourceHandler externalResourceHandler = new ExternalResourceHandler();

	/**
	 * Runs under the code subject and delegates to the current instance. restartEngine asks the
	 * node controller to restart the whole container, so container must already be set.
	 */
	public static void restart(final String engineName) throws EngineContainerException {
		LoginUtil.loginCodeSubjectWithRuntimeException();
		try {
			container.restartEngine(engineName);
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	public static int getPID() {
		return CUtility.thisProcessPID;
	}

	public EngineContainer(String[] args, JeusMainDescriptor mdesc) throws EngineContainerException {
		init(args, mdesc);
	}

	/**
	 * Leaves all setup to a subclass, which must call init itself.
	 */
	protected EngineContainer() {
	}

	/**
	 * Order matters here. The socket dispatcher and security come first, then the JMX MBeans, ORB,
	 * transactions, scheduler, CPU monitor, root class loader, JNDI refs, engines and
	 * applications. processedStep records how far startup got, so the catch block undoes only the
	 * steps that were done.
	 */
	protected void init(String[] args, JeusMainDescriptor mdesc) throws EngineContainerException {
		// Only the first call proceeds. A second call returns quietly, without throwing and
		// without starting anything.
		if (running.compareAndSet(false, true) == false) {
			return;
		}

		// Published before any service starts, because static callers may look up the container
		// during startup.
		container = this;

		try {
			CommonProcessInitializer.configJeusSocketDispatcher(mdesc);
			boolean useActiveDispatcher = false;

			// When each container has its own listen port, the dispatcher binds the container base
			// port and runs in active mode. Otherwise it starts passive.
			if (JeusManagerProperties.USE_LISTEN_PORT_PER_CONTAINER) {
				JeusSocketDispatcher.setListenPort(JeusManagerPropertyValues.getContainerBasePort());
				useActiveDispatcher = true;
			}
			JeusSocketDispatcher.start(useActiveDispatcher);
		} catch (Exception ex) {
			throw new EngineContainerException(JeusMessage_Manager.MGR_395, ex);
		}

		// The default container skips its own security setup. Only a standalone container installs
		// a security environment from the descriptor.
		if (JeusManagerPropertyValues.isDefaultContainer == false) {
			Environment env = Environment.getSlaveConfiguration();

			JeusSystemType system = mdesc.getJeusSystem();
			SecurityManagerType securityManagerType = system.getSecurityManager();

			if (securityManagerType != null) {
				// A missing useNio setting counts as enabled, and only an explicit false turns NIO
				// off. For example, null gives true and Boolean.FALSE gives false.
				env.enableNIO = !Boolean.FALSE.equals(securityManagerType.isUseNio());

				// do not set retries if not set.
				if (securityManagerType.isSetConnectRetries()) {
					env.setRetries(securityManagerType.getConnectRetries());
				}

				// security domains
				SecurityDomainsType securityDomainsType = securityManagerType.getSecurityDomains();
				if (securityDomainsType != null) {
					// Each domain goes into the info map by name, and into the domains array in
					// document order. With duplicate names, the map keeps the last entry while the
					// array lists the name twice.
					List domains = securityDomainsType.getSecurityDomain();
					Iterator iter = domains.iterator();
					List domainNames = new ArrayList();
					while (iter.hasNext()) {
						SecurityDomainType securityDomainType = (SecurityDomainType) iter.next();
						env.getDomainsInfoMap().put(securityDomainType.getName(), securityDomainType);
						domainNames.add(securityDomainType.getName());
					}
					env.domains = (String[]) domainNames.toArray(new String[domainNames.size()]);
				}
			}

			try {
				// Any failure, checked or not, comes out as a runtime exception, and this happens
				// before processedStep is set or the code subject is logged in.
				SecurityInstaller.installSecurity(env);
			} catch (Throwable e) {
				throw new JeusRuntimeException(e);
			}
		}

		// In sequential start each engine must finish before the next one begins. Otherwise all
		// engines start together and init waits once for all of them.
		boolean sequantialStart = desc.isSequentialStart();
		int processedStep = 0;

		// The whole startup runs as the code subject, and the finally block logs out whether
		// startup succeeded or failed.
		LoginUtil.loginCodeSubjectWithRuntimeException();
		try {
			ResourceManager.startTimer();
			InvocationManager.init(desc.getInvocationManagerAction());

			if (JeusManagerPropertyValues.isDefaultContainer == false) {
				try {
					// The property defaults to "true". Any other value, such as "yes", counts as
					// false and disables security.
					boolean securityon = Boolean.valueOf(System.getProperty("jeus.security.enable", "true"));
					if (securityon) {
						if (logger.isLoggable(JeusMessage_Manager.MGR_63_LEVEL)) {
							logger.log(JeusMessage_Manager.MGR_63_LEVEL, JeusMessage_Manager.MGR_63);
						}
					} else {
						SecurityInstaller.disableSecurity();
						if (logger.isLoggable(JeusMessage_Manager.MGR_64_LEVEL)) {
							logger.log(JeusMessage_Manager.MGR_64_LEVEL, JeusMessage_Manager.MGR_64);
						}
					}
				} catch (Exception e) {
					throw new EngineContainerException(JeusMessage_Manager.MGR_65, e);
				}

				processedStep = 1;
				J2EEManagedObject.setMEJBUtilityEnable();
				processedStep = 2;
				try {

					// The flag is set just after init returns and before export. If export fails,
					// cleanup still stops the JMX manager.
					JMXManager.init(desc.getJMXManagerDescriptor(),JeusManagerPropertyValues.containerName, false);
					isJMXManagerStarted = true;
					JMXManager.exportJMXManager(JeusManagerPropertyValues.containerName, true);
				} catch (Throwable ex) {
					throw new EngineContainerException(JeusMessage_Manager.MGR_66, ex);
				}
			}

			ObjectName jeusManagerMo = getJeusManagerMo();
			try {
				// The server MBean is created under the node manager's ObjectName. Its own name
				// becomes the parent of the JVM, log, JMX export, JDBC, scheduler and node-list
				// MBeans.
				serverMBean = (J2EEServer) J2EEServer.createMBean(JeusManagerPropertyValues.containerName, jeusManagerMo, this);
				JeusManagerPropertyValues.serverMBeanObjectName = serverMBean.getObjectName();

				JVM.createMBean(JeusManagerPropertyValues.containerName, serverMBean.getObjectName(), this);
				if (JeusManagerPropertyValues.isDefaultContainer == false) {
					JMXUtility.setNodeObjectName(serverMBean.getObjectName());
					StatisticRefinedThreadPoolExecutor.addThreadPoolMBeans();
					JeusLogService.createMBean(JeusManagerPropertyValues.containerName, serverMBean.getObjectName(), null);

					J2EEManagedObject jmxObject = JMXExportService.createMBean(JeusManagerPropertyValues.containerName,
							serverMBean.getObjectName(), this);
					((JMXExportService) jmxObject).isContainer = true;
					jmxExport = JMXUtility.getProxy(JMXManager.getMbeanServer(),
							jmxObject.getObjectName(), JMXExportServiceMBean.class, false);

					SecurityInstaller.registerMBean(serverMBean.getObjectName());
				}

				jdbcResourceMBean = (JDBCResource) JDBCResource.createMBean(JeusManagerPropertyValues.containerName,
						serverMBean.getObjectName(), this);
			} catch (Exception e) {
				// Removes a half-built server MBean before rethrowing. processedStep is still 2 or
				// lower here, so the catch block below undoes only the earlier steps.
				if (serverMBean != null) {
					serverMBean.destroyMBean();
				}
				throw new JeusRuntimeException(JeusMessage_Manager.MGR_67, e);
			}

			if (logger.isLoggable(JeusMessage_Manager.MGR_68_LEVEL)) {
				logger.log(JeusMessage_Manager.MGR_68_LEVEL, JeusMessage_Manager.MGR_68, JeusManagerPropertyValues.containerName);
			}

			nodeListServiceMBean = (NodeListService) NodeListService.createMBean(JeusManagerPropertyValues.containerName, serverMBean.getObjectName(),
					serverMBean.getParentObjectName());
			processedStep = 3;

			// The interop setting is present only when the enable-interop element exists. Its SSL
			// config is passed on, and without the element the ORB starts without interop.
			if (ORBinitiated == false) {
				final EnableInteropType enableInteropType = desc.getEnableInterop();
				boolean enableInterop = (enableInteropType != null);

				if (enableInterop)
					EJBORBManager.init(true, enableInteropType.getInteropSslConfig());
				else
					EJBORBManager.init(false, null);

				ORBinitiated = true;
			}

			try {
				if (JeusManagerPropertyValues.isDefaultContainer == false) {
					JMXManager.exportSNMPAdaptor(desc.getJMXManagerDescriptor(), true, JeusManagerPropertyValues.containerName);
				}

				TMService.init(desc.getTransactionManagerDescriptor());
			} catch (TMException ex) {
				throw new EngineContainerException(JeusMessage_Manager.MGR_69, ex);
			}

			// OTS recovery starts only after TMService.init, because the transaction manager must
			// be running first.
			EJBORBManager.startOTSRecovery();
			processedStep = 4;

			// Setting up and starting SchedulerService
			J2EEManagedObject schedulerMo = SchedulerService.createMBean(JeusManagerPropertyValues.containerName, serverMBean.getObjectName(),
					this);
			// The scheduler is driven through a JMX proxy of its own MBean, the same way the JMX
			// export service is reached above.
			schedulerMBean = JMXUtility.getProxy(JMXManager.getMbeanServer(), schedulerMo.getObjectName(),
					SchedulerServiceMBean.class, false);
			schedulerMBean.startService(desc, this);
			processedStep = 5;

			// Starting CPUMonitorService
			final CPUMonitorService cpuMonitorService = CPUMonitorService.getInstance();
			cpuMonitorService.startService(desc, this);
			processedStep = 6;

			// The root class loader has to exist before the BOOT hooks run, because library-based
			// lifecycle classes load with it as their parent.
			initRootClassLoader();
			registerResourceRefs();
			invokeMethod("BOOT");

			serverMBean.sendNotification("jeus.enginecontainer.boot", "container booted", JeusManagerPropertyValues.containerName);

			// In parallel mode one EngineSync counts every engine in args[1..]. In sequential mode
			// a fresh EngineSync of 1 is made for each engine.
			EngineSync sync = null;
			if (sequantialStart == false) {
				sync = new EngineSync(args.length - 1);
			}

			// args[0] is the container name, so engine names start at index 1.
			for (int i = 1; i < args.length; i++) {
				String engineName = args[i];
				try {
					if (sequantialStart) {
						sync = new EngineSync(1);
						innerStartEngine(engineName, sync);
						sync.waiting();
						// A list of size 1 means this engine reported success. On failure it is
						// not added, and the loop moves on.
						if (sync.getList().size() == 1) {
							engineList.add(engineName);
						}
					} else {
						innerStartEngine(engineName, sync);
					}
				} catch (Throwable t) {
					if (logger.isLoggable(JeusMessage_Manager.MGR_71_LEVEL)) {
						logger.log(JeusMessage_Manager.MGR_71_LEVEL, JeusMessage_Manager.MGR_71, engineName, t);
					}
				}
			}
			// After one wait for every engine, the list of engines that succeeded replaces
			// engineList, and that replacement also changes the object other methods lock on.
			if (sequantialStart == false) {
				sync.waiting();
				engineList = sync.getList();
			}
			if (engineList.size() == 0) {
				throw new EngineContainerException(JeusMessage_Manager._72);
			}

			// Phase order is fixed: BEFORE_DEPLOY hooks, the prestart notice, deployment,
			// AFTER_DEPLOY hooks, the poststart notice, READY hooks, and only then does the server
			// MBean report running.
			invokeMethod("BEFORE_DEPLOY");
			serverMBean.sendNotification("jeus.enginecontainer.prestart", "container starting", null);
			deployApp();
			invokeMethod("AFTER_DEPLOY");
			serverMBean.sendNotification("jeus.enginecontainer.poststart", "container started", null);
			invokeMethod("READY");
			serverMBean.setRunning(null, null);
			if (logger.isLoggable(JeusMessage_Manager._73_LEVEL)) {
				logger.log(JeusMessage_Manager._73_LEVEL, JeusMessage_Manager._73, JeusManagerPropertyValues.containerName);
			}

		} catch (Throwable ex) {
			// This container is not usable.
			// Clean up what was started and throw an exception to ManagerServer.

			invokeMethod("BEFORE_UNDEPLOY");
			undeployApp(null);
			invokeMethod("AFTER_UNDEPLOY");

			// The cases fall through. Starting at the step reached, each lower cleanup also runs.
			// For example, step 4 shuts down TMService, then destroys the server MBean and stops
			// JMX (the shared block for 1 to 3), then uninstalls security in case 0.
			switch (processedStep) {
			case 6:
				try {
					final CPUMonitorService cpuMonitorService = CPUMonitorService.getInstance();
					if (cpuMonitorService.isStarted()) {
						cpuMonitorService.stopService();
					}
				} catch (Throwable t) {
					if (logger.isLoggable(JeusMessage_Manager1._517_LEVEL)) {
						logger.log(JeusMessage_Manager1._517_LEVEL, JeusMessage_Manager1._517, t);
					}
				}
			case 5:
				try {
					if (schedulerMBean != null) {
						schedulerMBean.stopService();
					}
				} catch (Throwable t) {
					if (logger.isLoggable(JeusMessage_Manager._74_LEVEL)) {
						logger.log(JeusMessage_Manager._74_LEVEL, JeusMessage_Manager._74, t);
					}
				}
			case 4:
				try {
					TMService.shutdown();
				} catch (Throwable t) {
					if (logger.isLoggable(JeusMessage_Manager._75_LEVEL)) {
						logger.log(JeusMessage_Manager._75_LEVEL, JeusMessage_Manager._75, t);
					}
				}
			case 2:
			case 1:
			case 3:
				try {
					if (serverMBean != null) {
						serverMBean.destroyMBean();
					}
					if (isJMXManagerStarted) {
						JMXManager.stop();
					}

				} catch (Throwable t) {
					if (logger.isLoggable(JeusMessage_Manager._76_LEVEL)) {
						logger.log(JeusMessage_Manager._76_LEVEL, JeusMessage_Manager._76, t);
					}
				} finally {
					// The flag is cleared even when stopping fails, so a later cleanup does not
					// stop JMX again.
					isJMXManagerStarted = false;
				}
			case 0:
				if (JeusManagerPropertyValues.isDefaultContainer == false) {
					try {
						SecurityInstaller.uninstallSecurity();

						if (logger.isLoggable(JeusMessage_Manager._77_LEVEL)) {
							logger.log(JeusMessage_Manager._77_LEVEL, JeusMessage_Manager._77);
						}
					} catch (Exception e) {
						if (logger.isLoggable(JeusMessage_Manager._78_LEVEL)) {
							logger.log(JeusMessage_Manager._78_LEVEL, JeusMessage_Manager._78, e);
						}
					}
				}
			}
			// The original failure is wrapped together with the container name. The code subject
			// is still logged out by the finally block.
			throw new EngineContainerException(JeusMessage_Manager._79, JeusManagerPropertyValues.containerName, ex);
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * JeusManagerPropertyValues.containerName must already be set, as main does, because node and
	 * container names are derived from it. JEUS_HOME must be set; webhome/<containerName>/_generated_/{j2ee-apps,j2ee-modules}
	 * under it are made when missing. Any failure is wrapped as MGR_60.
	 */
	protected static JeusMainDescriptor initConfiguration(boolean isDefaultContainer, final String[] args) throws EngineContainerException {
		// Set first, because both the logging branch below and init read this flag.
		JeusManagerPropertyValues.isDefaultContainer = isDefaultContainer;

		try {
			JEUSCheck.isJEUS = true;
			// Throws IllegalJeusSystemNameException for a name that cannot be split. That
			// exception is caught below and reported as MGR_60.
			nodeName = StringUtil.getNodeNameFromContainerName(JeusManagerPropertyValues.containerName);
			partialContainerName = StringUtil.getEngineContainerNameFromContainerName(JeusManagerPropertyValues.containerName);

			if (JeusBootstrapProperties.JEUS_HOME == null) {
				throw new EngineContainerException(JeusMessage_Manager.MGR_2);
			}
			
			// the container's deployment home and its generated directories are made on its first start
			String generated = "webhome" + File.separator + JeusManagerPropertyValues.containerName + File.separator + GENERATED_DIR + File.separator;
			// mkdirs also creates any missing parents, and its result is ignored. Whether the
			// directory really exists is checked through the archive lookups that follow.
			new File(JeusBootstrapProperties.JEUS_HOME, generated + GENERATED_APPS_DIR).mkdirs();
			new File(JeusBootstrapProperties.JEUS_HOME, generated + GENERATED_MODULES_DIR).mkdirs();
			jeusArchive = (FileArchive) FileArchiveFactory.openArchiveStatic(JeusBootstrapProperties.JEUS_HOME);

			// The deployment home must be a directory. Any other archive type is rejected with the
			// name hint below.
			AbstractArchive archive = jeusArchive.getEmbeddedArchive("webhome" + File.separator + JeusManagerPropertyValues.containerName);
			if (!(archive instanceof FileArchive)) {
				throw new IllegalJeusSystemNameException("The file " + archive.getArchiveUri() +
						" is not directory, maybe the container name is not correct");
			} else {
				containerModuleArchive = (FileArchive) archive;
			} 

			generatedDirArchive = (FileArchive) containerModuleArchive.getEmbeddedArchive(GENERATED_DIR);
			generatedAppsDirArchive = (FileArchive) generatedDirArchive.getEmbeddedArchive(GENERATED_APPS_DIR);
			generatedModulesDirArchive = (FileArchive) generatedDirArchive.getEmbeddedArchive(GENERATED_MODULES_DIR);

		} catch (Throwable t) {
			throw new EngineContainerException(JeusMessage_Manager.MGR_60, t);
		}

		try {
			// The descriptor is looked up by the full container name. If the entry is missing,
			// desc is null, the next call throws, and the error is reported as MGR_62.
			JeusMainDescriptor mdesc = JeusMainDescriptorJB.getJeusMainDescriptor(nodeName);
			desc = (EngineContainerDescriptor) mdesc.engineContainers.get(JeusManagerPropertyValues.containerName);

			if (isDefaultContainer == false) {
				desc.initContainerLogging();

				// 0: console, 1: file, 2: console and file
				switch (desc.getLogDestination()) {
				case 0:
					Logger.createLogger("", 0);
					break;
				case 1:
					Logger.createLogger(JeusBootstrapProperties.JEUS_HOME + fs + "logs" + fs + "JeusServer" + fs + JeusManagerPropertyValues.containerName + fs
							+ JeusManagerPropertyValues.containerName, desc.getLogBufferSize());
					break;
				case 2:
					Logger.createLogger("stdout:" + JeusBootstrapProperties.JEUS_HOME + fs + "logs" + fs + "JeusServer" + fs + JeusManagerPropertyValues.containerName
							+ fs + JeusManagerPropertyValues.containerName, desc.getLogBufferSize());
					break;
				}

			} else {
				// The default container uses the shared "jeus" logger. A standalone container
				// already got its logger from main.
				logger = JeusLogger.getLogger("jeus");
			}

			desc.initUserLogging();
			if (logger.isLoggable(JeusMessage_Manager.MGR_61_LEVEL)) {
				logger.log(JeusMessage_Manager.MGR_61_LEVEL, JeusMessage_Manager.MGR_61);
			}

			return mdesc;
		} catch (Throwable ex) {
			throw new EngineContainerException(JeusMessage_Manager.MGR_62, ex);
		}
	}

	/**
	 * The first call adopts the EJB root loader that main registered and marks it initialized. A
	 * later call in the same process removes and clears the old loader, then registers a fresh
	 * empty one named after the container, so no classes from the earlier run are reused.
	 */
	private void initRootClassLoader() throws EJBServerException {
		try {
			EJBRootClassLoader loader;
			if (!EJBRootClassLoader.isInitialized()) {
				loader = (EJBRootClassLoader) ((RootClassLoader) JeusRootClassLoader.loader).getEJBRootClassLoader();
				EJBRootClassLoader.setInitialized();
			} else {
				loader = (EJBRootClassLoader) ((RootClassLoader) JeusRootClassLoader.loader).removeEJBRootClassLoader();
				loader.clear();
				loader = new EJBRootClassLoader(new URL[0], JeusRootClassLoader.loader, JeusManagerPropertyValues.containerName);
				((RootClassLoader) JeusRootClassLoader.loader).registerEJBRootClassLoader(loader);
			}
			rootClassLoader = loader;

		} catch (Throwable ex) {
			if (logger.isLoggable(JeusMessage_EJB8._5079_LEVEL)) {
				logger.logp(JeusMessage_EJB8._5079_LEVEL, "EJBServer", "initRootClassLoader", JeusMessage_EJB8._5079, ex);
			}
			throw new EJBServerException(JeusMessage_EJB8._5079, ex);
		}
	}

	/**
	 * Runs every lifecycle hook whose invocation type matches the phase name. Failures are logged
	 * per invocation and per entry, so a broken hook never stops startup or shutdown. For example,
	 * an entry with BOOT and READY invocations loads its class during BOOT and reuses the cached
	 * class for READY.
	 */
	private void invokeMethod(String invocationType) {
		List invokeList = desc.getLifecycleInvocation(); // <LifecycleInvocation>
		for (int i = 0; i < invokeList.size(); i++) {
			// <LifecycleInvocation>
			try {
				LifecycleInvocationType lifecycleInvocationType = (LifecycleInvocationType) invokeList.get(i);
				String className = lifecycleInvocationType.getClassName();
				Class appClass = (Class) lifecycleClassMap.get(lifecycleInvocationType);
				List invocationList = lifecycleInvocationType.getInvocation(); // <Invocation>
				for (int j = 0; j < invocationList.size(); j++) {
					// <Invocation>
					try {
						InvocationType type = (InvocationType) invocationList.get(j);
						// The enum value of the invocation type is compared as a string with the
						// phase name passed in, such as "BOOT".
						if (type.getInvocationType().value().equals(invocationType)) {
							// The class is loaded only on the first matching phase, and only when
							// the hook actually fires in that phase.
							if (appClass == null) {
								// if LibraryRef is set, create a class loader
								// for the libraries, otherwise use
								// RootClassLoader to load the class.
								ClassLoader loader = null;
								if (lifecycleInvocationType.isSetLibraryRef()) {
									List<LibraryRefType> list = lifecycleInvocationType.getLibraryRef();
									List<LibraryRef> libraryRefList = new ArrayList<LibraryRef>();
									for (LibraryRefType r : list) {
										libraryRefList.add(new LibraryRef(r));
									}
									loader = createClassLoaderForLibrary(libraryRefList, className);
								} else {
									loader = JeusRootClassLoader.loader;
								}

								appClass = loader.loadClass(className);
								lifecycleClassMap.put(lifecycleInvocationType, appClass);
							}

							MethodParamType method = type.getInvocationMethod();
							MethodParamsType paramsType = method.getMethodParams();
							Class[] paramClasses;
							if (paramsType != null) {
								List<String> params = paramsType.getMethodParam();
								paramClasses = new Class[params.size()];
								for (int k = 0; k < params.size(); k++) {
									String paramName = params.get(k);
									// Parameter type names are resolved through
									// JeusRootClassLoader, even when the hook class comes from a
									// library loader.
									paramClasses[k] = StringUtil.getClassFromString(paramName, JeusRootClassLoader.loader);
									// Only primitive, String and String[] parameters are supported
									if (!paramClasses[k].isPrimitive()
											&& !(paramClasses[k] == java.lang.String.class)
											&& !(paramClasses[k].isArray() && paramClasses[k].getComponentType() == java.lang.String.class)) {
										throw new EJBServerException(JeusMessage_EJB8._5087, paramClasses[k].getName());
									}
								}
							} else {
								paramClasses = new Class[0];
							}
							// getMethod finds only public methods, inherited ones included, that
							// match the name and parameter types exactly.
							Method invokeMethod = appClass.getMethod(method.getMethodName(), paramClasses);
							// The single argument string is split and converted according to
							// paramClasses. No parameters gives an empty argument array.
							Object[] args = jeus.ejb.util.StringUtil.getArgumentObjectsFromString(paramClasses, type.getInvocationArgument());
							if (Modifier.isStatic(invokeMethod.getModifiers())) {
								invokeMethod.invoke(null, args);
							} else {
								// An instance method gets a new instance for every invocation,
								// through the public no-arg constructor. Nothing is kept between
								// phases.
								invokeMethod.invoke(appClass.newInstance(), args);
							}
						}
					} catch (Exception ex) {
						if (logger.isLoggable(JeusMessage_Manager1._408_LEVEL)) {
							logger.log(JeusMessage_Manager1._408_LEVEL, JeusMessage_Manager1._408, ex);
						}
					}
				}
			} catch (Exception ex) {
				if (logger.isLoggable(JeusMessage_Manager1._408_LEVEL)) {
					logger.log(JeusMessage_Manager1._408_LEVEL, JeusMessage_Manager1._408, ex);
				}
			}
		}
	}

	/**
	 * The library manager is refreshed before use. Each reference contributes its class-path
	 * archives, and the new loader has rootClassLoader as its parent. A missing library aborts
	 * with JeusDeploymentException. A reference with no entries is skipped, and an archive that
	 * fails to open has its stack trace printed and is left out.
	 */
	private ClassLoader createClassLoaderForLibrary(List<LibraryRef> libraryRefList, String className) throws JeusDeploymentException {
		// LibraryManager manager of the container
		LibraryManager libraryManager = LibraryManager.getInstance();
		libraryManager.refresh();

		// collect archives in the libraries for the container
		ArrayList<AbstractArchive> classpathArchiveList = new ArrayList<AbstractArchive>();
		for (LibraryRef libraryRef : libraryRefList) {
			try {
				List<ClassPathEntry> entries = libraryManager.getClassPathEntries(libraryRef);
				if (entries == null) {
					continue;
				}

				for (ClassPathEntry path : entries) {
					try {
						AbstractArchive archive = path.openArchive();
						classpathArchiveList.add(archive);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (LibraryNotFoundException ex) {
				throw new JeusDeploymentException(ex.getMessage(), ex);
			}
		}

		// create a new class loader with the archives
		ClassLoader loader = ArchiveArrayClassLoader.createClassLoader(classpathArchiveList.toArray(AbstractArchive.nullArray), rootClassLoader,
				true, className);

		return loader;
	}

	/**
	 * J2EE Deployed Objects are undeployed.
	 */
	public static void undeployApp(String moduleMBeanType) {
		try {
			MBeanServer server = JMXManager.getMbeanServer();
			ObjectName[] names = JMXUtility.queryJ2EEDeployedApplications(server, null, JeusManagerPropertyValues.containerName, moduleMBeanType,
					null);
			J2EEDeployedObjectMBean[] apps = JMXUtility.getProxy(server, names, J2EEDeployedObjectMBean.class, false);
			for (int i = 0; i < apps.length; i++) {
				J2EEDeployedObjectMBean app = apps[i];
				try {
					app.undeploy(true);
				} catch (Exception ex) {
					if (logger.isLoggable(JeusMessage_Manager1._406_LEVEL)) {
						logger.log(JeusMessage_Manager1._406_LEVEL, JeusMessage_Manager1._406, names[i], ex);
					}
				}
			}
		} catch (Exception ex) {
			if (logger.isLoggable(JeusMessage_Manager1._407_LEVEL)) {
				logger.log(JeusMessage_Manager1._407_LEVEL, JeusMessage_Manager1._407, ex);
			}
		}
	}

	/**
	 * This method query JeusManager ObjectName
	 * 
	 * @return ObjectName of JeusManager
	 */
	private ObjectName getJeusManagerMo() throws jeus.security.base.SecurityException, ServiceException {
		LoginService.loginCodeSubject();
		try {
			// the node manager's MBean is on the node's MBean server, reached through its export
			return JMXUtility.queryJeusManager(MEJBUtility.getMEJBUtility().getRemoteMBeanServer(nodeName), nodeName);
		} catch (Exception ex) {
			throw new JeusRuntimeException(JeusMessage_Manager._80, ex);
		} finally {
			LoginService.logout();
		}
	}

	/**
	 * Returns as soon as the start thread is launched, and the thread reports its result to sync.
	 * If launching fails, sync.fail() is called so the waiting side is not left blocked for this
	 * engine.
	 */
	private void innerStartEngine(final String engineName, final EngineSync sync) throws EngineContainerException {
		try {
			final String engineOption = getEngineOption(engineName);
			final StartThread starter = new StartThread(engineName, engineOption, sync, desc, serverMBean);
			starter.start();

			if (logger.isLoggable(JeusMessage_Manager._81_LEVEL))
				logger.log(JeusMessage_Manager._81_LEVEL, JeusMessage_Manager._81, engineName);

		} catch (Throwable t) {
			sync.fail();
			throw new EngineContainerException(JeusMessage_Manager._82, engineName, t);
		}
	}

	/**
	 * Makes at most two passes. engineOptions is read at the same index where engineNames matched.
	 * After the first miss the descriptor is reloaded from JEUSMain and desc is replaced for good.
	 * A second miss throws _84, and a failed reload throws _83.
	 */
	private String getEngineOption(final String engineName) throws EngineContainerException {
		String engineOption = null;
		boolean retry = false;
		while (true) {
			for (int j = 0; j < desc.engineNames.size(); j++) {
				if (engineName.equals(desc.engineNames.elementAt(j))) {
					engineOption = (String) desc.engineOptions.elementAt(j);
					break;
				}
			}

			if (engineOption != null)
				break;

			if (retry) {
				// we can't find the option for engine any more.
				throw new EngineContainerException(JeusMessage_Manager._84, engineName);
			}

			try {
				JeusMainDescriptor mdesc = JeusMainDescriptorJB.getJeusMainDescriptor(nodeName);
				desc = (EngineContainerDescriptor) mdesc.engineContainers.get(JeusManagerPropertyValues.containerName);
				retry = true;
			} catch (Throwable t) {
				throw new EngineContainerException(JeusMessage_Manager._83, engineName, t);
			}
		}

		return engineOption;
	}

	/**
	 * Locks engineList so engine changes do not overlap. It starts one engine and waits for it. An
	 * empty result list means failure. For an ejb or servlet engine, it then deploys only the
	 * registered applications that fit that engine type.
	 */
	public void startEngine(final String engineName) throws EngineContainerException {
		synchronized (engineList) {
			EngineSync sync;
			try {
				sync = new EngineSync(1);
				innerStartEngine(engineName, sync);
				sync.waiting();
			} catch (Throwable t) {
				throw new EngineContainerException(JeusMessage_Manager._85, engineName, t);
			}

			if (sync.getList().size() == 0) {
				throw new EngineContainerException(JeusMessage_Manager._85, engineName);
			}

			engineList.add(engineName);

			String engineType = StringUtil.getEngineTypeFromEngineName(engineName);
			if (engineType.equals("ejb") || engineType.equals("servlet")) {
				deployRegisteredApp(engineType);
			}
		}
	}

	/**
	 * Does not restart one engine. It asks the local node controller to restart the whole
	 * container, and engineName appears only in the log and error messages. The controller is
	 * disconnected and the code subject logged out even on failure.
	 */
	public void restartEngine(String engineName) throws EngineContainerException {
		if (logger.isLoggable(JeusMessage_Manager._86_LEVEL))
			logger.log(JeusMessage_Manager._86_LEVEL, JeusMessage_Manager._86, new String[] { engineName, JeusManagerPropertyValues.containerName });

		LoginUtil.loginCodeSubjectWithRuntimeException();

		NodeControllerStub ncontroller = new NodeControllerStub();
		try {
			ncontroller.connectTo(VirtualDNS.getRealNodeName(VirtualDNS.LOCAL_VIRTUALNAME));
			ncontroller.restartContainer(JeusManagerPropertyValues.containerName);
		} catch (Throwable t) {
			throw new EngineContainerException(JeusMessage_Manager._87, engineName, t);
		} finally {
			ncontroller.disconnect();
			LoginUtil.logoutWithRuntimeException();
		}

	}

	/**
	 * The engine must be in the started list, and the EAR check must pass before any stop begins.
	 */
	public void downEngine(final String engineName) throws EngineContainerException {
		synchronized (engineList) {
			if (!engineList.contains(engineName)) {
				throw new EngineContainerException(JeusMessage_Manager._88, engineName);
			}

			checkIfEngineDown(engineName);

			innerDownEngine(engineName);
		}
	}

	/**
	 * Clears a pending interrupt first, because otherwise the timed wait below would end at once.
	 */
	private void innerDownEngine(String engineName) throws EngineContainerException {
		Thread.interrupted(); // clean up the interruption flag, otherwise the
		// main thread will not be blocked.

		Object sync = new Object();
		final DownThread stopper = new DownThread(engineName, sync, serverMBean);

		stopper.start();
		if (logger.isLoggable(JeusMessage_Manager._89_LEVEL))
			logger.log(JeusMessage_Manager._89_LEVEL, JeusMessage_Manager._89, engineName);

		try {
			// isDowned is checked under the sync monitor before waiting, so an engine that already
			// stopped needs no wait. There is only one timed wait: if the engine is still not down
			// when it ends, that counts as a timeout.
			synchronized (sync) {
				if (!stopper.isDowned()) {
					sync.wait(JeusNetProperties.CHECK_TIMEOUT);
					if (!stopper.isDowned()) {
						// engine doesn't responed in a timeout.
						throw new EngineContainerException(JeusMessage_Manager._90, engineName);
					}
				}
			}

			if (!stopper.isSuccessful()) {
				throw new EngineContainerException(JeusMessage_Manager._92, engineName);
			}
			// The engine leaves the list only after a confirmed, successful stop.
			engineList.remove(engineName);
			if (logger.isLoggable(JeusMessage_Manager._91_LEVEL))
				logger.log(JeusMessage_Manager._91_LEVEL, JeusMessage_Manager._91, engineName);
		} catch (Throwable t) {
			// Every failure, including a timeout or an unsuccessful stop, first dumps this
			// process's thread stacks and is then rethrown as _93.
			CUtility.dumpThreadStack(CUtility.thisProcessPID);
			throw new EngineContainerException(JeusMessage_Manager._93, engineName, t);
		}
	}

	/**
	 * To down one ejb/servlet container, no EAR application should called
	 * 
	 */
	private void checkIfEngineDown(String engineName) throws EngineContainerException {
		try {
			if (engineName.indexOf("ejb") > 0 || engineName.indexOf("servlet") > 0) {
				LoginService.loginCodeSubject();

				try {
					ObjectName[] objects = JMXUtility.queryJ2EEApplications(JMXManager.getMbeanServer(), JeusManagerPropertyValues.containerName);
					if (objects.length > 0) {
						String msg = "Some EAR application is deployed to this container, so that you cannot down only one ejb or servlet engine. try to down container : ";
						for (int i = 0; i < objects.length; i++) {
							ObjectName object = objects[i];
							msg += object + ",";
						}
						throw new EngineContainerException(msg);
					}
				} catch (IllegalJeusSystemNameException e) {
					throw new EngineContainerException(e.getMessage(), e);
				} finally {
					LoginService.logout();
				}
			}
		} catch (Throwable t) {
			// An EngineContainerException passes through unchanged, and anything else is wrapped
			// with its own message.
			if (t instanceof EngineContainerException)
				throw (EngineContainerException) t;
			throw new EngineContainerException(t.getMessage(), t);
		}
	}

	/**
	 * Returns the live Vector, not a copy, so callers see later changes.
	 */
	public Vector getEngineList() {
		return engineList;
	}

	/**
	 * Only the first call after a successful init tears down. Another call returns at once without
	 * waiting for that teardown. Services stop roughly in reverse start order, and the finally
	 * block releases main even if a step throws.
	 */
	public void down() {
		if (running.compareAndSet(true, false) == false) {
			return;
		}
		try {			
			// Cancelling the auto-deploy tasks first keeps them from redeploying applications
			// while they are being undeployed.
			if (task != null) {
				for (int i = 0; i < autoDeployTasks.size(); i++) {
					((ContainerAutoDeployTask) autoDeployTasks.get(i)).cancel();
				}
				autoDeployTasks.clear();
			}
			invokeMethod("BEFORE_UNDEPLOY");
			serverMBean.sendNotification("jeus.enginecontainer.prestop", "container stopping", null);
			undeployApp(null);
			invokeMethod("AFTER_UNDEPLOY");
			serverMBean.sendNotification("jeus.container.down", "container is downed", null);

			try {
				final CPUMonitorService cpuMonitorService = CPUMonitorService.getInstance();
				if (cpuMonitorService.isStarted()) {
					cpuMonitorService.stopService();
				}
			} catch (Throwable t) {
				if (logger.isLoggable(JeusMessage_Manager1._517_LEVEL)) {
					logger.log(JeusMessage_Manager1._517_LEVEL, JeusMessage_Manager1._517, t);
				}
			}

			if (schedulerMBean != null) {
				try {
					schedulerMBean.stopService();
				} catch (Throwable ex) {
					if (logger.isLoggable(JeusMessage_Manager._95_LEVEL)) {
						logger.log(JeusMessage_Manager._95_LEVEL, JeusMessage_Manager._95, ex);
					}
				}
			}

			try {
				TMService.shutdown();
			} catch (Throwable ex) {
				if (logger.isLoggable(JeusMessage_Manager._96_LEVEL)) {
					logger.log(JeusMessage_Manager._96_LEVEL, JeusMessage_Manager._96, ex);
				}
			}

			// The loop iterates over a copy, because innerDownEngine removes each stopped engine
			// from engineList. One engine failing to stop is logged and the others still go down.
			Vector list = (Vector) engineList.clone();
			synchronized (engineList) {
				for (int i = 0; i < list.size(); i++) {
					final String engineName = (String) list.elementAt(i);
					try {
						innerDownEngine(engineName);
					} catch (Throwable t) {
						if (logger.isLoggable(JeusMessage_Manager._94_LEVEL)) {
							logger.log(JeusMessage_Manager._94_LEVEL, JeusMessage_Manager._94, engineName, t);
						}
					}
				}
			}

			ResourceManager.destroyTimer();

			serverMBean.sendNotification("jeus.enginecontainer.poststop", "container stopped", null);
			if (serverMBean != null) {
				serverMBean.destroyMBean();
				serverMBean = null;
			}

			if (isJMXManagerStarted) {
				try {
					JMXManager.stop();
				} catch (Throwable t) {
					if (logger.isLoggable(JeusMessage_Manager._76_LEVEL)) {
						logger.log(JeusMessage_Manager._76_LEVEL, JeusMessage_Manager._76, t);
					}
				} finally {
					isJMXManagerStarted = false;
				}
			}

			try {
				unregisterResourceRefs();
			} catch (JeusServerException e1) {
				e1.printStackTrace();
			}

			if (JeusManagerPropertyValues.isDefaultContainer == false) {
				try {
					SecurityInstaller.uninstallSecurity();
					if (logger.isLoggable(JeusMessage_Manager._97_LEVEL)) {
						logger.log(JeusMessage_Manager._97_LEVEL, JeusMessage_Manager._97);
					}
				} catch (Exception e) {
					if (logger.isLoggable(JeusMessage_Manager._98_LEVEL)) {
						logger.log(JeusMessage_Manager._98_LEVEL, JeusMessage_Manager._98, e);
					}
				}
			}

			if (logger.isLoggable(JeusMessage_Manager._99_LEVEL)) {
				logger.log(JeusMessage_Manager._99_LEVEL, JeusMessage_Manager._99, JeusManagerPropertyValues.containerName);
			}

			UserLogger.flush();
			UserLogger.close();

			// These process-wide services are stopped only for a standalone container. The default
			// container leaves them running.
			if (JeusManagerPropertyValues.isDefaultContainer == false) {
				ScheduledExecutor.getInstance().cancelAll();
				JNSLocal.down();
				JeusSocketDispatcher.destroySocketDispatcher();

				JeusLogManager.enableReset();
				Logger.flush();
				Logger.close();
			}
		} finally {
            notifyDown();
        }
	}

	/**
	 * args[0] is the container name and the remaining args name the engines. The process prints a
	 * status line on the original standard error and then stays alive until down() runs.
	 */
	public static void main(String[] args) {
		JeusManagerPropertyValues.containerName = args[0];
		try {
			nodeName = StringUtil.getNodeNameFromContainerName(JeusManagerPropertyValues.containerName);
		} catch (IllegalJeusSystemNameException e) {
			throw new JeusRuntimeException(e);
		}
		partialContainerName = StringUtil.getEngineContainerNameFromContainerName(JeusManagerPropertyValues.containerName);

		PooledExecutorFactory.setPooledExecutorFactory(new JeusPooledExecutorFactory());
		JeusLoggerConfiguration.setDefaultFilePath();
		// Captured before setJeusStream, so the status lines below are written to this stream.
		final PrintStream stderr = System.err;
		JeusPrintStream.setJeusStream();

		try {
			// to make the ManagerServer process to be able to load a new log
			// configuration.
			JeusLogManager.disableReset();

			logger = JeusLogger.getLogger("jeus");
			// A console logger at level 1 is used until initConfiguration sets up logging from the
			// descriptor.
			Logger.createLogger("", 0);
			Logger.setLogLevel(1);
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}

		// initRootClassLoader later casts this loader to RootClassLoader.
		JeusRootClassLoader.loader = EngineContainer.class.getClassLoader();
		JeusRootClassLoader.inServer = true;

		try {

			if (JeusSecurityProperties.PROTECTKEY_MODE) {
				if (logger.isLoggable(JeusMessage_Manager1._555_LEVEL)) {
					logger.log(JeusMessage_Manager1._555_LEVEL, JeusMessage_Manager1._555);
				}
				// Standard input is polled up to 10 times, one second apart. If nothing arrives,
				// after about 10 seconds tryCount reaches 0 and startup fails.
				int tryCount = 10;
				InputStream systemIN = System.in;
				String pass = null;

				while (tryCount > 0) {
					int available = systemIN.available();
					if (available <= 0) {
						tryCount--;
						try {
							Thread.sleep(1000L);
						} catch (InterruptedException ie) {
							throw new RuntimeException(ie);
						}
						continue;
					}
					// read [magic number] [length] [read string value]
					byte[] magicBytes = new byte[4];
					new DataInputStream(systemIN).readFully(magicBytes);
					int magic = NetUtil.readInt(magicBytes, 0);
					if (magic != EncryptionUtil.ENCODED_PASS_MAGIC_NUMBER) {
						throw new IOException("invalid magic number");
					}
					byte[] lengthBytes = new byte[4];
					new DataInputStream(systemIN).readFully(lengthBytes);
					int length = NetUtil.readInt(lengthBytes, 0);
					if (length <= 0 || length > EncryptionUtil.ENCODED_PASS_MAX_LENGTH) {
						throw new IOException("invalid length");
					}
					byte[] values = new byte[length];
					new DataInputStream(systemIN).readFully(values);
					// The bytes are decoded with the platform default charset.
					pass = new String(values);
					break;
				}

				// A successful read breaks out while tryCount is still positive, so this is
				// reached only when polling ran out.
				if (tryCount <= 0) {
						throw new JeusRuntimeException("inputstream from server is not arrived.");
				}

				if (logger.isLoggable(JeusMessage_Manager1._556_LEVEL)) {
					logger.log(JeusMessage_Manager1._556_LEVEL, JeusMessage_Manager1._556);
				}

				EncryptionUtil.setPasswordForSecretKey(pass);
			}

			EncryptionUtil.cacheEncryptionInfo();

			// Registers the initial EJB root loader named after the container. The first
			// initRootClassLoader call adopts this loader.
			if (JeusRootClassLoader.loader instanceof RootClassLoader) {
				((RootClassLoader) JeusRootClassLoader.loader).registerEJBRootClassLoader(new EJBRootClassLoader(new URL[0], JeusRootClassLoader.loader, args[0]));
			}

            JeusMainDescriptor mdesc = initConfiguration(false, args);
			CommonProcessInitializer.init();

			// The constructor runs the whole startup and throws if it fails.
			final EngineContainer container = new EngineContainer(args, mdesc);

			MEJBUtility.setClusterChecker(container);

			if (logger.isLoggable(JeusMessage_Manager._100_LEVEL)) {
				logger.log(JeusMessage_Manager._100_LEVEL, JeusMessage_Manager._100, args[0]);
			}

			Vector engines = container.getEngineList();

			// Builds the bracketed, comma-separated engine list. For example, engines e1 and e2
			// give "[e1,e2]".
			String enginelist = "[";
			for (int i = 0; i < engines.size(); i++) {
				if (i != 0) {
					enginelist += ",";
				}
				enginelist += (String) engines.elementAt(i);
			}
			enginelist += "]";

			if (logger.isLoggable(JeusMessage_Manager._101_LEVEL)) {
				logger.log(JeusMessage_Manager._101_LEVEL, JeusMessage_Manager._101, new String[] { args[0], enginelist });
			}

			// The status line is the fixed marker, then "ok(", the process id, ")", the engine
			// list, then the marker again. For example, pid 1234 gives the marker,
			// ok(1234)[e1,e2], and the marker.
			String msg = "973630" + "ok(" + CUtility.thisProcessPID + ")" + enginelist + "973630";

			stderr.println(msg);

			// This main method should last until the container is downed.
			container.waitForDown();
			// Reached only after down() has called notifyDown.
			System.exit(0);
		} catch (Throwable ex) {
			// On any startup failure the error is logged, the logs are flushed and closed, the
			// marker followed by "error" goes to the original stderr, and the process exits with
			// status 1.
			if (logger.isLoggable(JeusMessage_Manager._102_LEVEL)) {
				logger.log(JeusMessage_Manager._102_LEVEL, JeusMessage_Manager._102, args[0], ex);
			}

			Logger.flush();
			Logger.close();

			stderr.println("973630" + "error");
			stderr.flush();
			System.exit(1);
		}
	}

	/**
	 * The loop guards against spurious wakeups, and the flag covers a notifyDown that happened
	 * before the wait started. If interrupted, it prints the trace and returns, and main then
	 * exits.
	 */
	private void waitForDown() {
		synchronized (waitForDownLock) {
			try {
				while (!downNotified) {
					waitForDownLock.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * notify wakes one waiter, and main is the only one waiting in this code.
	 */
	private void notifyDown() {
		synchronized (waitForDownLock) {
			downNotified = true;
			waitForDownLock.notify();
		}
	}

	/**
	 * Load and Deploy the Web,EJB,J2EE,MEJB standalone module and Web-App,EJB-App Application.
	 */
	void deployApp() throws Exception {
		// Runs as the code subject. The MEJB system application is deployed first when the
		// descriptor enables it, and then every registered application with no type filter.
		LoginUtil.loginCodeSubjectWithRuntimeException();
		try {
			if (desc.useMEJB()) {
				deploySystemApp("mejb.jar");
			}

			deployRegisteredApp(null);
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * The system application jar is read from system_app under the module archive. Its runtime
	 * descriptor is parsed, its path is recorded, it is marked as a system app, and it is deployed
	 * through the server MBean and then started over JMX. Both archives are closed in finally,
	 * whether or not deployment succeeds.
	 */
	public static void deploySystemApp(String systemAppFileName) throws Exception {
		FileArchive systemAppArchive = (FileArchive) JeusManagerPropertyValues.getModuleArchive().getEmbeddedArchive("system_app");
		InputJarArchive archive = systemAppArchive.getEmbeddedJarArchive(systemAppFileName);
		try {
			ApplicationType appType = (ApplicationType) new ApplicationRuntimeDDFile().getDeploymentDescriptor(archive);
			jeus.deploy.JeusDeploymentManager.setApplicationPath(appType, archive.getArchiveUri());
			Map map = appType.getInfoMap();
			map.put("isSystemApp", Boolean.TRUE);

			TargetModuleID moduleId = serverMBean.deploy(appType);

			JMXUtility.invokeWithTargetModuleID(JMXManager.getMbeanServer(), moduleId, "start", null, null);
		} finally {
			systemAppArchive.close();
			if (archive != null) {
				archive.close();
			}
		}
	}
	
    /**
     * Goes through the configured applications in order. An application can be skipped by the
     * engine-type filter or by an explicit deploy-when-booting of false, or handed over to an
     * auto-deploy task. Otherwise it is deployed and started, and a failure is logged for that
     * application alone.
     */
    private void deployRegisteredApp(String standaloneType) {
        final List applicationList = desc.getApplications();
        boolean isNotDeployingModule = false;
        for (Object anApplicationList : applicationList) {
            ApplicationType applicationType = (ApplicationType) anApplicationList;
            // With "ejb", any web component element marks the application to be skipped. With
            // "servlet", any EJB component element does. Elements of other kinds do not. For
            // example, standaloneType "ejb" and an application containing a WebComponentType
            // element means it is skipped.
            if (standaloneType != null) {
                final List<JAXBElement<?>> nameAndPathList = applicationType.getNameAndPathAndDeploymentType();
                for (JAXBElement<?> appList : nameAndPathList) {
                    Object obj = appList.getValue();
                    // skip modules that do not belong to the started engine type
                    if ((obj instanceof EjbComponentType || obj instanceof WebComponentType) &&
                            ((standaloneType.equals("ejb") && !(obj instanceof EjbComponentType)) || (standaloneType.equals("servlet") && !(obj instanceof WebComponentType)))) {
                        isNotDeployingModule = true;
                    }
                }
			}
			if (isNotDeployingModule) {
				// The flag is reset before continuing, so the next application starts unmarked.
				isNotDeployingModule = false;
				continue;
			}

			// An unset flag means the application is deployed at boot.
			if (applicationType.isSetDeployWhenBooting() && !applicationType.isDeployWhenBooting())
				continue;

			AutoDeployType autoDeploy = applicationType.getAutoDeploy();
			// With check-absolute-path set, a periodic task is scheduled instead of an immediate
			// deploy, using the interval as both the initial delay and the period. For example,
			// 5000 gives a first check after 5000 and then one every 5000.
			if (applicationType.getAbsolutePath() != null && autoDeploy != null) {
				if (autoDeploy.isSetCheckAbsolutePath()) {
					task = new ContainerAutoDeployTask(applicationType);
					autoDeployTasks.add(task);
					long interval = autoDeploy.getAutoDeployCheckInterval();
					ScheduledExecutor.getInstance().scheduleWithFixedDelay(task, interval, interval);
					continue;
				} else if (JeusDeploymentManager.getApplicationPath(applicationType) == null && !autoDeploy.isCheckAbsolutePath()) {
					continue;
				}
			}

			try {
				TargetModuleID moduleId = getServerMBean().deploy(applicationType);
				JMXUtility.invokeWithTargetModuleID(JMXManager.getMbeanServer(), moduleId, "start", null, null);
			} catch (Throwable t) {
				if (logger.isLoggable(JeusMessage_Manager1._405_LEVEL)) {
					logger.log(JeusMessage_Manager1._405_LEVEL, JeusMessage_Manager1._405, JeusDeploymentManager.getNameFromPath(applicationType), t);
				}
			}
		}
	}

	/**
	 * False before any container exists. It becomes true once the running flag has been cleared by
	 * down().
	 */
	public static boolean isDown() {
		return (container != null && !container.running.get());
	}

	public J2EEServer getServerMBean() {
		return serverMBean;
	}

	/**
	 * These are the engines named in the descriptor, whether or not they started.
	 */
	public String[] getEngineNamesFromDescriptor() {
		Vector engineNames = desc.getEngineNames();
		return (String[]) engineNames.toArray(new String[engineNames.size()]);
	}

	// The found servlet engine name is cached and returned on later calls.
	public static String getFirstServletEngine() {
		if (servletEngineName != null) {
			return servletEngineName;
		}
		if (container == null) {
			return (servletEngineName = WebContainerManager.ENGINE_CONTROLLER.getEngineName());
		} else {
			final List engineList = container.getEngineList();
			for (int s = 0; s < engineList.size(); s++) {
				String engineName = (String) engineList.get(s);
				if (engineName.indexOf("_servlet_") >= 0) {
					servletEngineName = engineName;
					return engineName;
				}
			}
			return null;
		}
	}

	/**
	 * Returns the ArrayList of String that contains all directories where applications are.
	 */
	public ArrayList getAppHomeList() throws IOException {
		// With no configured paths, JEUS_APP_HOME is used. Absolute paths are kept, and relative
		// ones are placed under JEUS_HOME, so "apps" becomes JEUS_HOME/apps. AUTO_DEPLOY_DIR is
		// added last in every case.
		List appPathList = desc.getEngineContainerRoot().getApplicationPath();
		ArrayList pathArchives = new java.util.ArrayList();
		if( appPathList.size() == 0 ) {
			pathArchives.add(JeusProperties.JEUS_APP_HOME);
		} else {
			for (int i = 0; i < appPathList.size(); i++) {
				String pathname = (String) appPathList.get(i);
				File pathFile = new File(pathname);
				if (pathFile.isAbsolute()) {
					pathArchives.add(pathFile.getAbsolutePath());
				} else {
					pathArchives.add(JeusBootstrapProperties.JEUS_HOME + File.separator + pathname);
				}
			}
		}
		pathArchives.add(JeusProperties.AUTO_DEPLOY_DIR);

		return pathArchives;
	}

	public String getNodeName() {
		// Returns the local virtual name, not the nodeName field.
		return VirtualDNS.LOCAL_VIRTUALNAME;
	}

	public String getContainerName() {
		return JeusManagerPropertyValues.containerName;
	}

	private void registerResourceRefs() throws NamingException, JeusServerException {
		// The local context is created once, with local and forced bindings, and then reused
		// across calls until unregisterResourceRefs clears it.
		if (initialCtx == null) {
			Hashtable envs = new Hashtable();
			envs.put("jeus.jndi.jns.localbindings", "true");
			envs.put("jeus.jndi.jns.forcedbindings", "true");

			initialCtx = new InitialContext(envs);
		}

		// The data sources of JEUSMain.xml go to the node's naming server under their export
		// names, before the ref names that link to them.
		Hashtable dsEnvs = new Hashtable();
		dsEnvs.put("jeus.jndi.jns.replicatebindings", "false");
		DBDSBinder.bind(new InitialContext(dsEnvs), JeusMainDescriptorJB.getLocalJeusMainDescriptor());

		// The ref list is taken from the descriptor only on the first call after setup or after
		// unregistration.
		if (resourceRefs == null) {
			resourceRefs = desc.getResourceRefs();
		}

		for (int i = 0; i < resourceRefs.size(); i++) {
			JndiInfoType info = (JndiInfoType) resourceRefs.get(i);
			// Each ref name is bound as a link to its export name, so lookups go through to the
			// data source or resource bound under that name.
			initialCtx.bind(info.getRefName(), new LinkRef(info.getExportName()));
		}
		externalResourceHandler.bindResources(desc.getEngineContainerRoot().getExternalResource());
	}

	private void unregisterResourceRefs() throws JeusServerException {
		// Nothing was registered, or it was already unregistered, so there is nothing to undo.
		if (initialCtx == null || resourceRefs == null) {
			return;
		}
		
		for (int i = 0; i < resourceRefs.size(); i++) {
			JndiInfoType info = (JndiInfoType) resourceRefs.get(i);
			try {
				initialCtx.unbind(info.getRefName());
			} catch (NamingException e) {
				// A failed unbind is only printed, and the remaining refs are still unbound.
				e.printStackTrace();
			}
		}
		// Cleared so the next registerResourceRefs builds a new context and reads the refs again.
		initialCtx = null;
		resourceRefs = null;
		externalResourceHandler.destroyResources();
		
		// delete the resources that is registered in the local bindings of jns service
		Service.clearLocalBindings();
	}

	/**
	 * see {@link jeus.management.enterprise.agent.ClusterChecker#isInWorkingCluster(String)}
	 */
	public boolean isInWorkingCluster(String nodeName) {
		// Before the node-list MBean exists, only the local virtual node counts as part of the
		// working cluster.
		if (nodeListServiceMBean == null) {
            return nodeName.equals(VirtualDNS.LOCAL_VIRTUALNAME);
		}
		return nodeListServiceMBean.isInWorkingCluster(nodeName);
	}
	
	public static FileArchive getDeploymentHome() {
		return containerModuleArchive;
	}
	
	public FileArchive	getGeneratedDirHome(){
		return generatedDirArchive;
	}
	
	public FileArchive	getGeneratedAppsDirHome(){
		return generatedAppsDirArchive;
	}
	
	public FileArchive	getGeneratedModulesDirHome(){
		return generatedModulesDirArchive;
	}
	
	/**
	 * The path is resolved against the deployment home, so initConfiguration must have run first.
	 */
	public static AbstractArchive getArchiveFromDeploymentHome(String path) throws IOException {
		return containerModuleArchive.getEmbeddedArchive(path);
	}

    static {
        // Runs when the class loads, before main, and points the encryption setup at the security
        // directory of the local node's config home.
        EncryptionUtil.init(JeusPropertyValues.JEUS_CONFIG_HOME + JeusPropertyValues.fs + VirtualDNS.LOCAL_VIRTUALNAME
                + JeusPropertyValues.fs + "security", CommonProcessInitializer.PROVIDER);
    }
}
