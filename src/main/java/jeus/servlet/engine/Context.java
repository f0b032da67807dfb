package jeus.servlet.engine;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.ServerException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.naming.NamingException;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextAttributeEvent;
import javax.servlet.ServletException;
import javax.xml.bind.JAXBException;

import jeus.container.namingenv.EnvironmentContext;
import jeus.container.namingenv.EnvironmentDescriptorProcessor;
import jeus.container.namingenv.EnvironmentException;
import jeus.container.namingenv.JndiEnvironmentMappingGroup;
import jeus.container.namingenv.JndiEnvironmentRefsGroup;
import jeus.container.namingenv.NamingEnvManager;
import jeus.container.namingenv.NamingEnvironment;
import jeus.deploy.InvalidDescriptorException;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.deploy.io.runtime.WebRuntimeDDFile;
import jeus.descriptor.sessionmanager.CentralSessionManagerDescriptor;
import jeus.descriptor.sessionmanager.DistributedSessionManagerDescriptor;
import jeus.management.j2ee.WebModule;
import jeus.management.j2ee.servlet.ServletInfo;
import jeus.security.base.Domain;
import jeus.security.base.Policy;
import jeus.security.container.web.ServletSecurity;
import jeus.servlet.deployment.ConfigUtil;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.servlet.deployment.descriptor.ContextParamDescriptor;
import jeus.servlet.deployment.descriptor.ServletDescriptor;
import jeus.servlet.deployment.descriptor.SessionCookieDescriptor;
import jeus.servlet.deployment.descriptor.SessionDescriptor;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.servlet.deployment.descriptor.WebCommonDescriptor;
import jeus.servlet.deployment.descriptor.bind.ContextDescriptorJB;
import jeus.servlet.jsp.JspConfig;
import jeus.servlet.jsp.JspEngine;
import jeus.servlet.jsp.compiler.JavaCompiler;
import jeus.servlet.jsp.compiler.JspCompileException;
import jeus.servlet.jsp.compiler.batch.CompileContext;
import jeus.servlet.jsp.resource.JspResourceProvider;
import jeus.servlet.jsp2.EmbeddedServletOptions;
import jeus.servlet.jsp2.Jsp2EngineException;
import jeus.servlet.jsp2.JspCompilationContext;
import jeus.servlet.jsp2.Options;
import jeus.servlet.jsp2.compiler.JspRuntimeContext;
import jeus.servlet.jsp2.runtime.JspApplicationContextImpl;
import jeus.servlet.listener.ListenerManager;
import jeus.servlet.loader.ClassLoadManager;
import jeus.servlet.loader.ContextLoader;
import jeus.servlet.loader.JspReloader;
import jeus.servlet.loader.ResourceCache;
import jeus.servlet.loader.WebAppContextSwitch;
import jeus.servlet.property.ContextProperties;
import jeus.servlet.property.PropertyUtil;
import jeus.servlet.property.WebProperties;
import jeus.servlet.util.FileUtil;
import jeus.servlet.util.MimeMap;
import jeus.servlet.util.URLResolver;
import jeus.sessionmanager.JkRouter;
import jeus.sessionmanager.LifeCycle;
import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.SessionManager;
import jeus.sessionmanager.SessionManagerFactory;
import jeus.sessionmanager.WebSessionConfigImpl;
import jeus.sessionmanager.central.CentralSessionManager;
import jeus.sessionmanager.central.CentralWebSessionFactory;
import jeus.sessionmanager.distributed.DistributableWebSessionFactory;
import jeus.sessionmanager.distributed.DistributedJkRouter;
import jeus.sessionmanager.distributed.DistributedSessionManager;
import jeus.sessionmanager.util.SecureSessionIdGenerator;
import jeus.sessionmanager.util.SerializedObjectTable;
import jeus.util.ErrorMsgManager;
import jeus.util.ExecutionContext;
import jeus.util.JeusBootstrapProperties;
import jeus.util.JeusRootClassLoader;
import jeus.util.Runner;
import jeus.util.file.FileUtils;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer2;
import jeus.util.message.JeusMessage_WebContainer5_4;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.util.properties.JeusPropertyValues;
import jeus.webservices.spi.EWSProvider;
import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.j2ee.LocaleEncodingMappingListType;
import jeus.xml.binding.j2ee.LocaleEncodingMappingType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.SessionConfigType;
import jeus.xml.binding.jeusDD.UserLogType;
import jeus.xml.binding.jeusDD.WebComponentType;

/**
 * This class represents Java Servlet Application and is used when referencing
 * servlet application information.
 */
public class Context implements ServletContext {

	// This is the logger used for logging of all the servlet engine classes.
	public static final JeusLogger logger = JeusLogger
			.getLogger("jeus.servlet.engine");

	// An empty Enumeration for return by getServlets and getServletNames
	public static final Enumeration EMPTY_VECTOR_ENUMERATION = Collections
			.enumeration(Collections.EMPTY_LIST);

	/**
	 * Must equal the directory name init0 checks under WEB-INF, where it is spelled as a literal.
	 */
	public static final String WAR_JSPWORK = ".warjspwork";

	// Servlet 2.3 implementation supports the ServletContext attribute
	// "javax.servlet.context.tempdir"
	// which must refer to a temporary directory, accessible via
	// java.io.File,
	// which must be provided by the container.
	public static final String TMP_DIR = "javax.servlet.context.tempdir";

	// Timeout in milliseconds for acquiring the write lock.
	public static final long WRITE_LOCK_TIMEOUT = 30 * 1000L;

	// ***************************************************
	// ************* Service information *****************
	// ***************************************************

	/**
	 * The value of the information returned by the getServerInfo method.
	 */
	private static final String SERVLET_ENGINE_INFO = "Jeus Web Container";

	/**
	 * The major version returned by getMajorVersion.
	 */
	private static final int SERVLET_MAJOR_VERSION = 2;

	/**
	 * The minor version returned by getMinorVersion.
	 */
	private static final int SERVLET_MINOR_VERSION = 5;

	/**
	 * Generated once per class load, so every context using a non-default session configuration
	 * shares this one scope name within the JVM.
	 */
	private static final String DEFAULT_SESSION_MANAGER_SCOPE = "servlet-"
			+ SecureSessionIdGenerator.generateId();

	private boolean isWebAdmin = false;

	/**
	 * Counts only requests to non-resource servlets. clearStatistic resets it.
	 */
	public int currentRequestNum = 0;

	private final Object requestCountLock = new Object();

	public long processingTime = 0;

	// ***************************************************
	// ******** variables of private part ****************
	// ***************************************************

	private ServletManager servletManager;

	private ListenerManager listenerManager;

	private SessionManager sessionManager;

	private NamingEnvManager namingEnvManager;

	private ContextDescriptor contextDesc;

	private ContextType webDD;

	private WebAppDescriptor webAppDesc;

	private WebAppDescriptor preConfiguredWebDesc;

	private SessionDescriptor sessionDesc;

	private NamingEnvironment namingEnvironment;

	private EnvironmentContext envContext;

	private ContextEnvironment environment;

	/**
	 * Fair mode: once a lifecycle operation is waiting for the write lock, new requests calling
	 * increaseExecutionThread queue behind it and cannot starve it.
	 */
	private final ReentrantReadWriteLock rRWlock = new ReentrantReadWriteLock(
			true);

	private final Lock readLock = rRWlock.readLock();

	private final Lock writeLock = rRWlock.writeLock();

	private boolean shutdown;

	private WebModule webModule;

	private ClassLoader parentClassLoader;

	private ContextLoader contextLoader;

	private Policy thisPolicy;

	private Aliasing aliasing;

	private JspResourceProvider resourceProvider;

	private ContextProperties contextProperties;

	// User Log
	private JeusLogger userLogger = null;

	private VirtualHost virtualHost = null;

	private URL ctxDocBase = null;

	private MimeMap mimeMap = new MimeMap();

	private Hashtable contextParams = null;

	private Hashtable tagLibs = null;

	private Hashtable errorPages = null;

	private Hashtable jspConfigParams = null; // Valid JSP Config Parameters

	private Hashtable attributes = new Hashtable();

	private HashMap localeEncodingMapCache;

	private HashMap execContextParamMap = new HashMap();

	private Map serviceEndpointInterfaceMap;

	// *****************************************************************
	// ******** variables of compatibility (with context.desc) *********
	// *****************************************************************

	private Vector welcomeFiles = null;

	private Vector addedClassPath = null;

	private Vector<String> libraries = null;

	// this is null if a context attribute doesn't need to persist between
	// context reload
	private SerializedObjectTable serAttributes;

	private String sessionManagerLifeCycle = DEFAULT_SESSION_MANAGER_SCOPE;

	private String servletContextName = null;

	private String bindingName;

	private String policyID;

	// This is the context name and must be unique within a context group.
	private String contextName;

	// This is the request URI used to determine if a servlet belongs to
	// the servlet group.
	private String contextPath;

	// This is the document base directory for the context. All relative
	// paths are calculated from it.
	private String docBase;

	private int age = 0;

	private boolean isFastDeploy = false;

	private boolean isJsfApplication = false;

	// *********************************************************************
	// ******** public final methods ***************************************
	// *********************************************************************

	public Context(VirtualHost virtualHost, ContextDescriptor desc)
			throws StartingException {
		this.contextDesc = desc;
		this.virtualHost = virtualHost;

		// Properties start from the virtual host's and are overlaid with those of this context's
		// descriptor.
		if (virtualHost.getVirtualHostProperties() != null) {
			contextProperties = new ContextProperties(virtualHost
					.getVirtualHostProperties().properties);
			contextProperties.init(contextDesc.getProperties());
		}

		isWebAdmin = false;
		// Initializes the Context with all the values from the descriptor.
		initParameters(isWebAdmin);
	}

	/**
	 * Used for the web admin context. isWebAdmin lets its JSP work directory sit directly under
	 * the virtual host directory when it is mounted at the root.
	 */
	protected Context(VirtualHost virtualHost, ContextDescriptor desc,
			boolean isWebAdmin) throws StartingException {
		this.contextDesc = desc;
		this.virtualHost = virtualHost;

		if (virtualHost.getVirtualHostProperties() != null) {
			contextProperties = new ContextProperties(virtualHost
					.getVirtualHostProperties().properties);
			contextProperties.init(contextDesc.getProperties());
		}

		this.isWebAdmin = isWebAdmin;
		initParameters(isWebAdmin);
	}

	// Initializes the Context with all the values from the descriptor.
	private void initParameters(boolean isWebAdmin) throws StartingException {

		// 2. Check if the context descriptor is valid.
		if (this.contextDesc == null) {
			throw new StartingException(JeusMessage_WebContainer2._3390);
		}

		// With persistent attributes, serAttributes keeps attribute values across reloads. Null
		// means attributes are dropped on reload.
		if (contextProperties != null
				&& contextProperties.PERSISTENT_CONTEXT_ATTRIBUTE.value) {
			serAttributes = SerializedObjectTable
					.getSerializedObjectTable(true);
		} else {
			serAttributes = null;
		}

		// 3. Sets various attributes of the context.
		this.contextName = this.contextDesc.getContextName();

		this.contextPath = this.contextDesc.getContextPath();
		// Strips one trailing slash but keeps the root path "/", for example "/shop/" becomes
		// "/shop".
		if (this.contextPath != null && this.contextPath.length() > 1
				&& this.contextPath.endsWith("/")) {
			this.contextPath = this.contextPath.substring(0,
					this.contextPath.length() - 1);
		}

		this.docBase = this.contextDesc.getDocBase();
		if (null == this.docBase || this.docBase.equals("")) {
			throw new StartingException("Docbase must be set with a absolute path:"
					+ this.docBase);
		}

		// Same rule for docBase with the platform separator. Later code appends File.separator
		// itself.
		if (this.docBase != null && this.docBase.length() > 1
				&& this.docBase.endsWith(File.separator)) {
			this.docBase = this.docBase.substring(0, this.docBase.length() - 1);
		}

		this.addedClassPath = this.contextDesc.getAddedClassPath();
		this.libraries = this.contextDesc.getLibraries();
		// Cloned so that per-context entries never reach the virtual host's shared table.
		this.jspConfigParams = (Hashtable) this.virtualHost.getJSPConfig()
				.clone();

		// JNDI binding prefix, for example group "g1" and context "shop" give "_g1/shop". init0
		// also publishes it as the ENC prefix.
		this.bindingName = "_" + this.virtualHost.getContextGroup().getGroupName() + "/" + contextName;

		this.shutdown = false;
	}

	/**
	 * Initializes JSP parameters required by the context. Following
	 * configuration order is set from the high priority: 1. Read JSP
	 * configuration from WebDD. 2. Read JSP configuration from parent.
	 * 3.Read JSP configuration from Container Essential Config. 4.Put the JSP
	 * configuration parameters in jspConfigParams.
	 */
	private void initJspConfigParameter(boolean isWebAdmin) {
		/////////////////////////
		// 1. read JSP config params from WebDD
		/////////////////////////
		Hashtable localJspConf = this.contextDesc.getJspConfig();

		// Precedence per key: web DD, then context group, then container default. The two
		// directory keys get the container name and context path appended.
		String jspWorkDirOfWebDd = null;
		String compileOutputDirOfWebDd = null;
		if (localJspConf != null) {
			Enumeration keys = localJspConf.keys();
			while (keys.hasMoreElements()) {
				String attr = (String) keys.nextElement();
				String value = (String) localJspConf.get(attr);
				// Only non-empty JspWorkDir and CompileOutputDir values are rewritten. Empty
				// values and all other keys are copied unchanged, so an empty directory value
				// still counts as unset in the fallback below.
				if ((value.equals("") == false)
						&& (attr.equals("JspWorkDir")
								|| attr.equals("CompileOutputDir"))) {
					if (value.endsWith(File.separator) == false) {
						value += File.separator;
					}

					// Example with container "c1" and context path "/shop": relative "work" under
					// docBase "/apps/shop" yields "/apps/shop/work/c1/shop/", and absolute
					// "/var/jsp" yields "/var/jsp/c1/shop/".
					if (FileUtil.isAbsolutePath(value)) {
						value += getJspWorkDir();
					} else {
						value = docBase + File.separator + value
								+ getJspWorkDir();
					}

					jspConfigParams.put(attr, value);

					if (attr.equals("JspWorkDir")) {
						jspWorkDirOfWebDd = value;
					} else {
						compileOutputDirOfWebDd = value;
					}
				} else {
					jspConfigParams.put(attr, value);
				}
			}

			// Both directories came from the web DD, so no fallback applies.
			if ((jspWorkDirOfWebDd != null)
					&& (compileOutputDirOfWebDd != null)) {
				return;
			}
		}

		/////////////////////////
		// read JSP config params from parent (web & ejb)
		// get values of jspWorkDir and compileOutputDir
		/////////////////////////
		String jspWorkDirOfContextGroup = null;
		String defaultJspWorkDir = null;
		// Falls back to the context group's value, otherwise to the container default.
		if (jspWorkDirOfWebDd == null) {
			jspWorkDirOfContextGroup = getJspDirParamFromContextGroup("JspWorkDir");

			// null means constant jspWorkDirOfContextGroup is not set.
			if (jspWorkDirOfContextGroup == null) {
				defaultJspWorkDir = getDefaultJspDirParam(
						"JspWorkDir", isWebAdmin);
				jspConfigParams.put("JspWorkDir",
						defaultJspWorkDir);
			} else {
				jspConfigParams.put("JspWorkDir",
						jspWorkDirOfContextGroup);
			}
		}

		// when jspWorkDir has been set and compileOutput hasn't been set in
		// WebDd,
		// compileOutputDir must be same with jspWorkDir.
		String compileOutputDirOfContextGroup = null;
		// When not set itself, the compile output follows this order: the web DD work dir, then
		// the group output dir, then the group work dir, then the container default work dir.
		if (compileOutputDirOfWebDd == null) {
			if (jspWorkDirOfWebDd != null) {
				jspConfigParams.put("CompileOutputDir",
						jspWorkDirOfWebDd);
			} else {
				compileOutputDirOfContextGroup = getJspDirParamFromContextGroup("CompileOutputDir");
				// null means compileOutputDir is not set
				if (compileOutputDirOfContextGroup != null) {
					jspConfigParams.put("CompileOutputDir",
							compileOutputDirOfContextGroup);

					// marks that the output directory comes from the
					// context group configuration
					jspConfigParams.put("useContextGroupDir",
							new Boolean(true));

				} else {
					// "useContextGroupDir" is set whenever the output directory comes from the
					// context group, whether from its output or its work directory.
					if (jspWorkDirOfContextGroup != null) {
						jspConfigParams.put(
								"CompileOutputDir",
								jspWorkDirOfContextGroup);
						jspConfigParams.put("useContextGroupDir",
								new Boolean(true));
					} else {
						jspConfigParams.put(
								"CompileOutputDir",
								defaultJspWorkDir);
					}
				}
			}
		}

	}

	/**
	 * Find out the jspworkdir or compileOutputdir or jspworkdir in the deployed
	 * context group.
	 */
	private String getJspDirParamFromContextGroup(String key) {
		// Returns the group's value with the container name and context path appended, for example
		// "/grp/work" becomes "/grp/work/c1/shop/". Returns null when the group does not set the
		// key.
		Hashtable jspConfigOfWebMain = this.virtualHost.getContextGroup()
				.getContextGroupDescriptor().getJspConfig();
		if (jspConfigOfWebMain != null) {
			String value = (String) jspConfigOfWebMain.get(key);
			if (value != null) {
				if (value.endsWith(File.separator) == false) {
					value += File.separator;
				}

				value += getJspWorkDir();

				return value;
			}
		}

		return null;
	}

	/**
	 * Get default jsp directory parameters in the container system.
	 */
	private String getDefaultJspDirParam(String key, boolean isWebAdmin) {
		// WAR deployments always use the module's generation directory, whatever the key. Other
		// deployments use the virtual host's value plus a subdirectory named after the converted
		// context name.
		if (this.contextDesc.isWarDeploy()) {
			return getDefaultJspWorkDir();
		} else {
			Hashtable jspConfigOfVirutualHost = virtualHost.getJSPConfig();
			String value = (String) jspConfigOfVirutualHost.get(key);
			if (value == null) {
				return value;
			}

			String base = ContextGroup
					.convertSpecialCharacter(this.contextName);
			base += File.separator;

			// return web-admin directory only when this is web-admin.
			// Otherwise, any other context path can't be placed under "/".
			if ((this.contextPath.equals("") || this.contextPath.equals("/"))
					&& (isWebAdmin == true)) {
				// Only the web admin context mounted at "" or "/" gets the bare virtual host
				// directory.
				base = "";
			}

			value += base;
			return value;
		}
	}

	// Initializes the user logger
	private void initLogger() {
		// CompileContext is extned from Context. So it doesn't need to init
		// logger of each context.
		if (this instanceof CompileContext) {
			return;
		}

		// Create a JeusLogger with the specified section for this context
		// and add it to the logger list.
		UserLogType ulog = contextDesc.getLogging();
		try {
			// On failure userLogger stays null, so log() writes nothing for this context.
			userLogger = ConfigUtil.configureWebDDUserLog(ulog, virtualHost
					.getContextGroup().getGroupName(), this.contextName);
		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_WebContainer2._3853_LEVEL)) {
				logger.log(JeusMessage_WebContainer2._3853_LEVEL,
						JeusMessage_WebContainer2._3853, contextName, t);
			}
		}

	}

	private void initSessionDescriptor() {
		ContextGroup contextGroup = this.virtualHost.getContextGroup();
		SessionConfigType ctxSessionDescType = null;
		if (contextDesc instanceof ContextDescriptorJB) {
			ctxSessionDescType = ((ContextDescriptorJB) contextDesc)
					.getSessionDescType();
		}
		SessionConfigType ctxGroupSessionDescType = contextGroup
				.getContextGroupDescriptor().getSessionDescType();
		SessionConfigType webContainerSessionDescType = contextGroup
				.getContainerManager().getWebContainerDescriptor()
				.getSessionDescType();

		// Merged from the context, context group and web container descriptors. configureWebCommon
		// and doStart may still override the timeout.
		this.sessionDesc = SessionDescriptor.getSessionDescriptor(
				ctxSessionDescType, ctxGroupSessionDescType,
				webContainerSessionDescType);

		if (logger.isLoggable(JeusMessage_WebContainer2._3857_LEVEL)) {
			logger.log(JeusMessage_WebContainer2._3857_LEVEL,
					JeusMessage_WebContainer2._3857, new String[] {
							contextName, sessionDesc.toString() });
		}
	}

	/**
	 * Initializes the context from the specified descriptor.
	 */
	public void init(boolean configByXML, WebAppDescriptor webDesc,
			Policy appPolicy, ClassLoader classloader, WebModule webModule)
			throws StartingException {
		this.thisPolicy = appPolicy;
		this.webModule = webModule;

		// These run before init0, because init0 reads the JSP directories and doStart relies on
		// sessionDesc.
		initJspConfigParameter(isWebAdmin);
		initLogger();
		initSessionDescriptor();
		if (this.webModule != null) {
			this.webModule.setContext(this);
		}

		this.parentClassLoader = classloader;

		this.preConfiguredWebDesc = webDesc;

		// Change docBase from relative path to absolute path.
		try {
			// init0 needs the resolved URL to create the context loader. An unresolvable docBase
			// aborts the start.
			this.ctxDocBase = URLResolver.resolve(this.docBase);
		} catch (Exception ex) {
			if (logger.isLoggable(JeusMessage_WebContainer2._3391_LEVEL)) {
				logger.log(JeusMessage_WebContainer2._3391_LEVEL,
						JeusMessage_WebContainer2._3391, new String[] {
								contextName, this.docBase }, ex);
			}
			throw new StartingException(JeusMessage_WebContainer2._3391,
					new String[] { contextName, docBase });
		}

		init0();

		if (logger.isLoggable(JeusMessage_WebContainer2._3406_LEVEL)) {
			logger.log(JeusMessage_WebContainer2._3406_LEVEL,
					JeusMessage_WebContainer2._3406, this.contextName);
		}
	}

	/**
	 * Initializes the Context with all the values from the descriptor.
	 */
	private void init0() throws StartingException {
		// init0 reruns on every reload, after doStop has cleared this map.
		this.execContextParamMap.put("jeus.app.name",
				this.contextName);

		// Put enc jndi prefix name to ContextParamMap
		this.execContextParamMap.put("jeus.jndi.enc.prefix",
				this.bindingName);

		AbstractArchive archive = null;
		try {
			archive = FileArchiveFactory.openArchiveStatic(this.docBase);
			if (archive instanceof FileArchive && webModule != null) {
				webModule.setRootArchive((FileArchive) archive);
			}
		} catch (IOException ex) {
			throw new StartingException(ex);
		}

		try {
		// Creates the tempdir for the specified App.
		// The javax.servlet.context.tempdir attribute for a context has been
		// supported.
		File tmpDir = new File((docBase + File.separator + "WEB-INF"
				+ File.separator + "tempdir"));
		if (tmpDir.exists() == false) {
			tmpDir.mkdirs();
		}
		// The temp dir is published as the standard servlet context attribute.
		// backupAttributesOnReload keeps this entry when attributes are not persisted.
		synchronized (attributes) {
			attributes.put(TMP_DIR, tmpDir);
		}

		// create temporary classes directory to compile the jsps
		File classesDir = new File((docBase + File.separator + "WEB-INF"
				+ File.separator + "classes"));
		if (classesDir.exists() == false) {
			classesDir.mkdirs();
		}

		File warjspworkDir = new File((docBase + File.separator + "WEB-INF"
				+ File.separator + ".warjspwork"));
		// A WAR may carry generated sources and classes in WEB-INF/.warjspwork. The .java files go
		// to the JSP work dir and the .class files to the compile output dir. Copy failures do not
		// stop the start.
		if (warjspworkDir.exists() == true) {
			File workDir = new File((String) this.jspConfigParams
					.get("JspWorkDir"));
			File outputDir = new File((String) this.jspConfigParams
					.get("CompileOutputDir"));

			if (workDir.exists() == false) {
				workDir.mkdirs();
			}

			try {
				FileUtils.copyDirectoryWithExtension(warjspworkDir, workDir,
						".java");
			} catch (IOException e1) {
			}
			if (outputDir.exists() == false) {
				outputDir.mkdirs();
			}
			try {
				FileUtils.copyDirectoryWithExtension(warjspworkDir, outputDir,
						".class");
			} catch (IOException e2) {
			}
		}

		// Creates URLClassLoader for reading resource from the application
		// directory.
		ClassLoadManager loadManager = this.virtualHost.getContextGroup()
				.getContainerManager().getClassLoadManager();
		if (this.parentClassLoader == null) {
			contextLoader = loadManager.createContextLoader(this.ctxDocBase,
					this);
		} else {
			contextLoader = loadManager.createContextLoader(this.ctxDocBase,
					this, parentClassLoader);
		}

		// A descriptor handed to init wins. Otherwise web.xml is read from WEB-INF or from the
		// container config directory.
		if (this.preConfiguredWebDesc != null) {
			this.webAppDesc = preConfiguredWebDesc;
		} else {
			try {
				this.webAppDesc = readWebConfigByXML();
			} catch (Exception e) {
				if (e instanceof StartingException) {
					throw (StartingException) e;
				} else {
					throw new StartingException(e);
				}
			}
		}

		// detect a JSF application by its FacesServlet
		Hashtable table = this.webAppDesc.getServletDescriptors();
		if (table != null) {
			Iterator iter = table.values().iterator();
			while (iter.hasNext()) {
				ServletDescriptor servletDesc = (ServletDescriptor) iter.next();
				String servletClass = servletDesc.getServletClass();
				if ("javax.faces.webapp.FacesServlet".equals(servletClass)) {
					this.isJsfApplication = true;
					break;
				}
			}
		}

		// get ContextDescriptor boudnly with JAXB type
		this.contextDesc = getBindedDescriptor(this.contextDesc);

		// initialize aliasing
		aliasing = new Aliasing(contextDesc);

		// Must run after getBindedDescriptor, which sets webDD. Precedence is a true flag on the
		// web module, then an explicit runtime DD setting, then the context descriptor, and false
		// otherwise. A false module flag does not override the later sources.
		if (webModule != null && webModule.isFastDeploy()) {
			isFastDeploy = true;
		} else if (webDD != null && webDD.isSetFastDeploy()) {
			isFastDeploy = webDD.isFastDeploy();
		} else if (contextDesc.isFastDeploy() != null) {
			isFastDeploy = contextDesc.isFastDeploy();
		}

		boolean isKeepGenerated = false;
		// Same precedence as fast deploy.
		if (webModule != null && webModule.isKeepGenerated()) {
			isKeepGenerated = true;
		} else if (webDD != null && webDD.isSetKeepGenerated()) {
			isKeepGenerated = webDD.isKeepGenerated();
		} else if (contextDesc.isKeepGenerated() != null) {
			isKeepGenerated = contextDesc.isKeepGenerated();
		}

		if (contextDesc.getJspResource() != null
				&& contextDesc.getJspResource().isSetProviderClass()) {
			String providerClassName = contextDesc.getJspResource()
					.getProviderClass();
			try {
				// Loaded through the context loader so the class may come from the application.
				// Any failure aborts the start.
				if (this.contextLoader != null) {
					Class providerClass = this.contextLoader
							.loadClass(providerClassName);
					this.resourceProvider = (JspResourceProvider) providerClass
							.newInstance();
					if (logger
							.isLoggable(JeusMessage_WebContainer5_4._5693_LEVEL)) {
						logger.log(JeusMessage_WebContainer5_4._5693_LEVEL,
								JeusMessage_WebContainer5_4._5693,
								providerClassName);
					}
				}
			} catch (Exception e) {
				this.resourceProvider = null;
				if (logger.isLoggable(JeusMessage_WebContainer5_4._5694_LEVEL)) {
					logger.log(JeusMessage_WebContainer5_4._5694_LEVEL,
							JeusMessage_WebContainer5_4._5694,
							providerClassName, e);
				}
				throw new StartingException(
						JeusMessage_WebContainer5_4._5694, e);
			}
		}
		// Must run after webAppDesc is set. getEncoding relies on the cache it creates.
		initLocaleEncoding();

		if (webModule != null) {
			try {
				webModule.initPersistenceUnits();
			} catch (Exception ex) {
				throw new StartingException(
						"Exception occurred during initializing persistence units",
						ex);
			}
		}
		
		try 
		{
			EWSProvider provider = EWSProvider.getProvider();
			if (null != provider)
				provider.preDeploy(webModule, this, isFastDeploy, isKeepGenerated);
		}
		catch (Exception e) 
		{
			throw new StartingException(e.getMessage(), e);
		}

		// initNamingEnvManager reads the ENC root from the current ExecutionContext, so it runs
		// inside this context's switch. The finally restores the previous state even on failure.
		WebAppContextSwitch.preContextSwitch(this.contextLoader);
		try {
			// Creates and initializes the Naming Environment Attachment Map.
			initNamingEnvManager();
		} finally {
			WebAppContextSwitch.postContextSwitch();
		}
		// Built after the naming manager. configureWebApp later takes the login filter definitions
		// from it.
		this.environment = new ContextEnvironment(this.webAppDesc, this);

		// initSecurityEnvironment needs webDD and the environment built above.
		if ((JeusPropertyValues.JEUS_CATEGORY == JeusPropertyValues.JEUS_SERVER)
				|| JeusPropertyValues.JEUS_CATEGORY == JeusPropertyValues.JEUS_CONTAINER) {
			initSecurityEnvironment(this.thisPolicy);
		}

		// deploy web service references
		try 
		{
			EWSProvider provider = EWSProvider.getProvider();
			if (null != provider)
				provider.processServiceRefs(webModule, isFastDeploy, isKeepGenerated,  webDD, this);
		}
		catch (Throwable t) 
		{
			t.printStackTrace();
			// Any failure, errors included, aborts the start.
			throw new StartingException("cannot deploy service-refs in context '"
					+ contextName + "'", t);
		}

		} finally {
			try {
				if (archive != null) {
					archive.close();
				}
			} catch (IOException e) {
			}
		}
	}

	private WebAppDescriptor readWebConfigByXML() throws Exception {
		File configFile;
		boolean isSystemConfig = false;
		// Resolution order is WEB-INF/web.xml under docBase, then web.xml in the container config
		// directory, parsed as a system config. With neither, an empty descriptor is returned.
		String myConfigPath = (this.docBase);
		String systemConfigPath = this.virtualHost.getContextGroup()
				.getContainerManager().CONFIG_DIR;

		// for traling "/" or "\"
		if (myConfigPath != null && !myConfigPath.endsWith(File.separator)) {
			myConfigPath += File.separator;
		}
		if (systemConfigPath != null
				&& !systemConfigPath.endsWith(File.separator)) {
			systemConfigPath += File.separator;
		}

		// strip a leading "file:" protocol
		if (myConfigPath != null && myConfigPath.startsWith("file:")) {
			// Drops the five characters of "file:", for example "file:/apps/shop/" becomes
			// "/apps/shop/".
			myConfigPath = myConfigPath.substring(5);
		}
		if (systemConfigPath != null && systemConfigPath.startsWith("file:")) {
			systemConfigPath = systemConfigPath.substring(5);
		}

		File myConfigFile = new File(myConfigPath + "WEB-INF" + File.separator
				+ "web.xml");
		File systemConfigFile = new File(systemConfigPath + "web.xml");
		String configPath;
		if (myConfigFile.exists()) {
			configPath = myConfigPath;
			configFile = myConfigFile;
			isSystemConfig = false;
		} else {
			configPath = systemConfigPath;
			configFile = systemConfigFile;
			isSystemConfig = true;

			// if user's web.xml file is not found, use system default web.xml or
			// no need to parse default web.xml file

			if (!configFile.exists()) {
				if (logger.isLoggable(JeusMessage_WebContainer2._3467_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3467_LEVEL,
							JeusMessage_WebContainer2._3467, contextName);
				}
				return new WebAppDescriptor(); // for no "web.xml"
			}
		}

		WebAppDescriptor desc = ConfigUtil.readWebAppDescriptor(configPath,
				isSystemConfig);

		if (logger.isLoggable(JeusMessage_WebContainer2._3392_LEVEL)) {
			logger.log(JeusMessage_WebContainer2._3392_LEVEL,
					JeusMessage_WebContainer2._3392, new String[] {
							contextName, configPath });
		}

		return desc;
	}

	private ContextDescriptor getBindedDescriptor(ContextDescriptor _contextDesc) {
		// An already bound descriptor only supplies webDD. Otherwise the runtime DD is read from
		// docBase and wrapped together with the plain descriptor. Every failure leaves the plain
		// descriptor, and webDD may stay null.
		if (_contextDesc instanceof ContextDescriptorJB) {
			this.webDD = ((ContextDescriptorJB) _contextDesc).getElement();
			return _contextDesc;
		} else {
			AbstractArchive docArchive = null;
			try {
				docArchive = FileArchiveFactory.openArchiveStatic(docBase);
				WebRuntimeDDFile webDDFile = new WebRuntimeDDFile(contextName);
				if (webDDFile.existsDescriptorFile(docArchive)) {
					webDD = (ContextType) webDDFile.getDeploymentDescriptor(docArchive);
				}
			} catch (IOException e) {
				// if file is not found,, then set no contextType.xml
			} catch (JAXBException e) {
				// set no contextType.xml
			} finally {
				closeArchive(docArchive);
			}
			// Second attempt, with failures logged. A missing runtime DD is not an error.
			if (webDD == null) {
				docArchive = null;
				try {
					docArchive = FileArchiveFactory.openArchiveStatic(docBase);
					WebRuntimeDDFile webDDFile = new WebRuntimeDDFile(contextName);
					if (webDDFile.existsDescriptorFile(docArchive)) {
						webDD = (ContextType) webDDFile.getDeploymentDescriptor(docArchive);
					}
				} catch (IOException e) {
					if (logger.isLoggable(JeusMessage_WebContainer2._3700_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3700_LEVEL,
								JeusMessage_WebContainer2._3700, e);
					}
					return _contextDesc;
				} catch (JAXBException e) {
					if (logger.isLoggable(JeusMessage_WebContainer2._3700_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3700_LEVEL,
								JeusMessage_WebContainer2._3700, e);
					}
					return _contextDesc;
				} finally {
					closeArchive(docArchive);
				}
				if (webDD == null) {
					// no context.xml in web app root directory
					return _contextDesc;
				}
			}

			try {
				ContextDescriptorJB contextDescJB = new ContextDescriptorJB();
				contextDescJB.setDescritpor(_contextDesc);
				contextDescJB.setElement(webDD);
				return contextDescJB;
			} catch (Exception e) {
				// cannot read jaxb
				if (logger.isLoggable(JeusMessage_WebContainer2._3700_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3700_LEVEL,
							JeusMessage_WebContainer2._3700, e);
				}
				e.printStackTrace();
				return _contextDesc;
			}
		}
	}

	private static void closeArchive(AbstractArchive archive) {
		if (archive != null) {
			try {
				archive.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Initializes Locale / Encoding Information Structure APIs for this
	 * context, using initialization information in the web.xml deployment
	 * descriptor for this context.
	 */
	private void initLocaleEncoding() {
		// Created even when web.xml has no mapping, so getEncoding can be called after init0.
		if (this.localeEncodingMapCache == null) {
			this.localeEncodingMapCache = new HashMap();
		}

		WebAppType _webApp = webAppDesc.getWebApp();
		if (_webApp == null) {
			return; // No web application descriptor
		}

		// read valid resource path of "locale-encoding-mapping-list"
		Object _obj = BindingHelper.getSubFirstElement(_webApp
				.getDescriptionAndDisplayNameAndIcon(),
				LocaleEncodingMappingListType.class);
		if (_obj == null) {

			return;
		}

		LocaleEncodingMappingListType leMapList = (LocaleEncodingMappingListType) _obj;

		List _localList = leMapList.getLocaleEncodingMapping();
		if (_localList == null) {
			return; // No locale-encoding-mapping-list.locale-encoding-mapping defined
		}

		Iterator iter = _localList.iterator();
		while (iter.hasNext()) {
			Object item = iter.next();
			LocaleEncodingMappingType _locale = (LocaleEncodingMappingType) item;
			if (_locale == null) {
				continue;
			}
			// A later mapping for the same locale replaces an earlier one.
			this.localeEncodingMapCache.put(_locale.getLocale(), _locale
					.getEncoding());
		}
	}

	/**
	 * Initialize naming environment attachment map for this context.
	 */
	private void initNamingEnvManager() {
		NamingEnvManager namingEnvManager = new NamingEnvManager();
		namingEnvManager.setEnvRoot(ExecutionContext.getExecutionContext()
				.getENCJndiPrefix());

		NamingEnvironment namingEnvironment = new NamingEnvironment();
		namingEnvManager.setNamingEnvironment(namingEnvironment);

		// Set only after both objects are built. doStop unbinds through namingEnvManager and then
		// clears it.
		this.namingEnvManager = namingEnvManager;
		this.namingEnvironment = namingEnvironment;
	}

	/**
	 * Registers the servlet security policy of this context, either into the
	 * given application policy or into the default application domain.
	 */
	private void initSecurityEnvironment(Policy appPolicy) {
		String _policy = this.bindingName;
		try {
			WebAppType webApp = webAppDesc.getWebApp();
			if (webApp == null || webDD == null) {
				if (logger.isLoggable(JeusMessage_WebContainer2._3713_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3713_LEVEL,
							JeusMessage_WebContainer2._3713, _policy);
				}
			} else {
				// policyID is set only when both web.xml and the runtime DD are present.
				// execTerminate removes the policy only when it went into the default domain here.
				policyID = contextName;
				// With an application policy, the servlet policy joins it under the module's
				// domain. Otherwise it goes to the default application domain.
				if (appPolicy != null) {
					ServletSecurity.addServletPolicyToApp(policyID, webApp,
							webDD, appPolicy, webModule.getDomainName());
				} else {
					ServletSecurity.addServletPolicy(policyID, webApp, webDD,
							Domain.DEFAULT_APPLICATION_DOMAIN_NAME);
				}
			}
			if (environment != null) {
				environment.initSecurityEnvironment();
			}
		} catch (Exception e) {
			// Failures are reported but not rethrown, so the context still starts.
			e.printStackTrace();
			if (logger.isLoggable(JeusMessage_WebContainer2._3712_LEVEL)) {
				logger.log(JeusMessage_WebContainer2._3712_LEVEL,
						JeusMessage_WebContainer2._3712, _policy);
			}
		}
	}

	/**
	 * API called by the VH when it is trying to start the context.
	 * 
	 * @return True if the context is successfully started.
	 */
	public boolean execStart() throws StartingException {
		boolean acquired = false;
		try {
			// Waits for in-flight requests, which hold the read lock, to finish. After 30 s the
			// start fails instead of blocking.
			acquired = writeLock.tryLock(WRITE_LOCK_TIMEOUT,
					TimeUnit.MILLISECONDS);
			if (acquired == false) {
				throw new StartingException(
						"failed to execStart() because of timeout");
			}
			try {
				// A terminated context is never started again. Any failure is logged and surfaced
				// as StartingException.
				return !shutdown && doStart();
			} catch (Throwable t) {
				if (logger.isLoggable(JeusMessage_WebContainer2._3481_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3481_LEVEL,
							JeusMessage_WebContainer2._3481,
							contextName, t);
				}
				if (t instanceof StartingException) {
					throw (StartingException)t;
				} else {
					throw new StartingException(t.getMessage(),t);
				}
			} finally {
				writeLock.unlock();
			}
		} catch (InterruptedException e) {
			throw new StartingException(e.getMessage(), e);
		}
	}

	/**
	 * API to resume the servlets of the context.
	 * 
	 * @return True if the context has its servlets successfully resumed.
	 */
	public boolean execResume() {
		boolean acquired = false;
		try {
			// Unlike execStart, a timeout or interrupt yields false instead of an exception.
			acquired = writeLock.tryLock(WRITE_LOCK_TIMEOUT,
					TimeUnit.MILLISECONDS);
			if (acquired == false) {
				return false;
			}
			try {
				return !shutdown && contextLoader.resumeServlets();
			} finally {
				writeLock.unlock();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * API to suspend the servlets of the context.
	 * 
	 * @return True if the context has its servlets successfully suspended.
	 */
	public boolean execSuspend() {
		boolean acquired = false;
		try {
			acquired = writeLock.tryLock(WRITE_LOCK_TIMEOUT,
					TimeUnit.MILLISECONDS);
			if (acquired == false) {
				return false;
			}
			try {
				// Same locking and shutdown rules as execResume.
				return !shutdown && contextLoader.suspendServlets();
			} finally {
				writeLock.unlock();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * API to reload a context.
	 */
	public boolean execReload() {
		// Returns true also when doReload skipped the reload because the context was shut down or
		// already reloaded by a concurrent caller.
		try {
			doReload();
		} catch (StartingException e) {
			if (logger.isLoggable(JeusMessage_WebContainer2._3483_LEVEL)) {
				logger.log(JeusMessage_WebContainer2._3483_LEVEL,
						JeusMessage_WebContainer2._3483, contextName, e);
			}
			return false;
		}

		if (logger.isLoggable(JeusMessage_WebContainer2._3482_LEVEL)) {
			logger.log(JeusMessage_WebContainer2._3482_LEVEL,
					JeusMessage_WebContainer2._3482, contextName);
		}
		return true;
	}

	/**
	 * API called by the VH when it is trying to stop the context.
	 */
	public void execTerminate() {
		long shutdownTimeout = virtualHost.getContextGroup()
				.getContainerManager().getWebContainerDescriptor()
				.getShutdownTimeout();
		// A negative configured timeout falls back to the 30 s write lock timeout.
		if (shutdownTimeout < 0) {
			shutdownTimeout = WRITE_LOCK_TIMEOUT;
		}

		boolean acquired = false;
		try {
			acquired = writeLock.tryLock(shutdownTimeout,
					TimeUnit.MILLISECONDS);
			// If in-flight requests do not finish in time, the context is left running and nothing
			// is reported.
			if (acquired == false) {
				return;
			}
			try {
				// The flag is set before stopping, so a second terminate and any later start,
				// reload, resume or suspend do nothing.
				if (shutdown) {
					return;
				}

				shutdown = true;
				doStop(false);

				if (policyID != null && thisPolicy == null) {
					try {
						ServletSecurity
								.removeServletPolicy(policyID,
										Domain.DEFAULT_APPLICATION_DOMAIN_NAME);
					} catch (Exception ex) {
						if (logger
								.isLoggable(JeusMessage_WebContainer2._3714_LEVEL)) {
							logger.log(JeusMessage_WebContainer2._3714_LEVEL,
									JeusMessage_WebContainer2._3714, policyID,
									ex);
						}
					}
				}

				this.virtualHost.removeContext(this.contextPath);

				if (this.userLogger != null) {
					userLogger.close();
				}

				if (this.webModule != null) {
					try {
						this.webModule.destroyMBean();
					} catch (Exception e) {
						if (logger.isLoggable(JeusMessage_WebContainer2._3704_LEVEL)) {
							logger.log(JeusMessage_WebContainer2._3704_LEVEL,
									JeusMessage_WebContainer2._3704, e);

						}
					}
					// Cleared so getMBean returns null after termination.
					this.webModule = null;
				}

				if (logger.isLoggable(JeusMessage_WebContainer2._3402_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3402_LEVEL,
							JeusMessage_WebContainer2._3402, contextName);
				}
			} finally {
				writeLock.unlock();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called with the write lock held, from execStart or reload.
	 */
	private boolean doStart() throws StartingException {

		// checks whether this context is powered by CompileContext or not.
		boolean batch = this instanceof CompileContext;

		// Everything up to the filter start runs under the switch made with contextLoader. The
		// finally always switches back.
		WebAppContextSwitch.preContextSwitch(this.contextLoader);
		try {
			// Both managers are recreated on every start, since doStop drops them. They must exist
			// before configureWebCommon and configureWebApp.
			this.listenerManager = new ListenerManager(this, this.contextLoader);

			// Starts the servlets.
			this.servletManager = new ServletManager(this, this.contextLoader);
			this.servletManager.init();
			if (this.resourceProvider != null) {
				this.resourceProvider.addJspResourceListener(this.servletManager);
			}

			// 1. Sets the constrains for the various context(Overall session.
			// timeout, mime, welcome files, and error pages).
			this.configureWebCommon(virtualHost.getContextGroup()
					.getWebCommonDescriptor());

			// 1. check whether there is something to override for the config
			this.configureWebCommon(this.webAppDesc.getWebCommonDescriptor());

			// 2. Sets the other parameters(DisplayName, Context Parameters,
			// listeners, filters, servlets).
			this.configureWebApp(webModule);

			// The web module's session timeout is applied last, so it overrides the group and
			// application values set above.
			if (webModule != null) {
				Object componentType = webModule.getComponentType();
				if (componentType instanceof WebComponentType) {
					WebComponentType webComponentType = (WebComponentType) componentType;
					if (webComponentType.isSetSessionTimeout()
							&& this.sessionDesc != null) {
						this.sessionDesc.setTimeout(webComponentType
								.getSessionTimeout());
					}
				}
			}

			// batch mode
			if (batch) {
				if (logger.isLoggable(JeusMessage_WebContainer2._3480_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3480_LEVEL,
							JeusMessage_WebContainer2._3480, contextName);
				}
				// CompileContext stops here, with no JNDI binding, listener start, filter start,
				// session manager or servlet preload.
				return true;
			}

			// for System Application
			if (!this.webAppDesc.isSystemApp()) {

				// 3. JndiEnvRefsGroup initialization
				initJndiEnvRefsGroup();

				// 4. initialize EnvironmentContext to initialize EnvEntry
				initEnvironmentContext();
			}

			// 5. Bind all the jndi entries.
			bindAllEntries();

			// 6. Fires the servlet context initialized event for the configured
			// context listeners
			listenerManager.start();

			// 8.Start Filters
			servletManager.filterStart();
		} finally {
			// 9.Switch back environment to last
			WebAppContextSwitch.postContextSwitch();
		}

		// 10. Start session manager
		try {
			// Kept across reloads with reload-persistent (doStop(true) does not destroy it), so
			// only the first start creates one.
			if (this.sessionManager == null) {
				this.sessionManager = createSessionManager();
			}
			// The timeout is reapplied on each start, so a changed descriptor takes effect on
			// reload.
			setSessionManagerTimeout(sessionManager);
			((LifeCycle) this.sessionManager).start();
		} catch (Throwable t) {
			throw new StartingException(t);
		}

		// 7.Start Servlets
		preloadServlets();

		if (logger.isLoggable(JeusMessage_WebContainer2._3480_LEVEL)) {
			logger.log(JeusMessage_WebContainer2._3480_LEVEL,
					JeusMessage_WebContainer2._3480, contextName);
		}
		return true;
	}

	private SessionManager createSessionManager() throws StartingException {
		boolean lightVersion = false;
		{
			// Editions other than BASEPLUS and ENTERPRISE always get the default distributed
			// manager in light mode.
			int edition = Runner.getLicenseEdition();
			if ((edition != Runner.LIC_EDITION_BASEPLUS)
					&& (edition != Runner.LIC_EDITION_ENTERPRISE)) {
				lightVersion = true;
			}
		}

		SessionManager manager = null;
		ContextGroup contextGroup = virtualHost.getContextGroup();
		if (lightVersion) {
			// default non-central session manager
			manager = getDistributedSessionManager(contextGroup, true, true);
		} else {
			// Distributable apps try the central manager first, then a configured distributed one,
			// then the default distributed one. Non-distributable apps go straight to the default.
			if (!isSessionDistributable()) {
				// return the default distributed-session manager when
				// distributable option is false
				manager = getDistributedSessionManager(contextGroup, true, false);
			} else {
				// Central session strategy.
				manager = getCentralSessionManager(contextGroup);
				if (manager == null) {
					// try if the distributed configuration is available
					manager = getDistributedSessionManager(contextGroup, false, false);
				}
				if (manager == null) {
					// create the default session manager
					// when the distributable option is true but cannot find
					// both session manager configurations.
					manager = getDistributedSessionManager(contextGroup, true, false);
				}
			}
		}

		if (manager != null) {
			return manager;
		}

		// Reached only when every candidate returned null, for example without a context group.
		throw new StartingException("failed to create a session manager in "
				+ this.contextName);
	}

	/**
	 * Returns a central session manager
	 * 
	 * @param contextGroup
	 * @return Central session manager. Or null if no central session
	 *         configuration is available.
	 */
	private SessionManager getCentralSessionManager(ContextGroup contextGroup) {
		if (contextGroup == null) {
			return null;
		}

		// Central session manager
		CentralSessionManagerDescriptor managerConfig = CentralSessionManagerDescriptor
				.getJeusManagerConfig(contextGroup.getContainerManager()
						.getWebContainerDescriptor());
		// The web container's own central configuration wins over the global one.
		if (managerConfig == null) {
			managerConfig = CentralSessionManagerDescriptor
					.getJeusManagerConfig();
		}

		if (managerConfig == null) {
			// Centralized session is not configured.
			return null;
		}
		// Central managers always use the per-JVM default scope.
		this.sessionManagerLifeCycle = DEFAULT_SESSION_MANAGER_SCOPE;
		managerConfig.printDescriptor();

		SessionConfig contextConfig = null;
		boolean stickySession = PropertyUtil.getContainerProperties().STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER.value;
		// With sticky sessions the router is tied to the group's routing engine name, which
		// getDistributedSessionManager sets.
		if (stickySession) {
			contextConfig = new WebSessionConfigImpl(new JkRouter(
					contextGroup.getSessionRoutingEngineName()));
		} else {
			contextConfig = new WebSessionConfigImpl();
		}

		CentralSessionManager manager = (CentralSessionManager) SessionManagerFactory
				.createSessionManager(this.sessionManagerLifeCycle,
						new CentralWebSessionFactory(), contextConfig,
						managerConfig, 2);

		contextGroup.getContainerManager().registerSessionManagerMBean(manager,
				sessionManagerLifeCycle);
		return manager;
	}

	/**
	 * Returns a Distributed session manager
	 * 
	 * @param contextGroup
	 *            ContextGroup
	 * @param isDefault
	 *            Whether the returned session manager uses the default
	 *            configuration of distributed session manager.
	 * @param lightVersion
	 *            If set true, the basic distribution strategy is
	 *            assigned to return the session manager
	 * @return Distributed session manager. Or null if no distributed
	 *         configuration is available.
	 */
	private SessionManager getDistributedSessionManager(
			ContextGroup contextGroup, boolean isDefault, boolean lightVersion) {
		if (contextGroup == null) {
			return null;
		}

		DistributedSessionManagerDescriptor managerConfig = null;
		String engineName = contextGroup.getContainerManager().ENGINE_NAME;
		try {
			// isDefault selects the default configuration. Otherwise only a user-provided one is
			// used, and its absence yields null.
			if (isDefault) {
				managerConfig = DistributedSessionManagerDescriptor
						.getJeusDefaultManagerConfig(engineName, false);
			} else {
				managerConfig = DistributedSessionManagerDescriptor
						.getJeusManagerConfig(engineName);
			}
		} catch (IOException e) {
			// A read failure is treated as having no configuration.
			e.printStackTrace();
			managerConfig = null;
		}
		if (managerConfig == null) {
			return null;
		}

		if (managerConfig.isDefaultConfiguration()) {
			// decide session manager scope based on whether sessions are shared
			if (isSessionShared()) {
				this.sessionManagerLifeCycle = webModule.getApplicationName();
			} else {
				this.sessionManagerLifeCycle = contextName + "_"
						+ contextPath;
			}
			String serverName = engineName + '-'
					+ DistributedSessionManagerDescriptor
							.normalizeSessionName(this.sessionManagerLifeCycle);
			managerConfig.setServerName(serverName, null);
		} else {
			this.sessionManagerLifeCycle = DEFAULT_SESSION_MANAGER_SCOPE;
		}

		managerConfig.printDescriptor();
		SessionConfig contextConfig = new WebSessionConfigImpl(
				new DistributedJkRouter());

		DistributedSessionManager manager = (DistributedSessionManager) SessionManagerFactory
				.createSessionManager(this.sessionManagerLifeCycle,
						new DistributableWebSessionFactory(), contextConfig,
						managerConfig,
						lightVersion ? 4 : 3);

		// set session routing engine name for jk router used for assigning sticky session
		contextGroup.setSessionRoutingEngineName(manager.getLocalId()
				.getSessionRoutingId());

		if (managerConfig.isDefaultConfiguration()) {
			// When default configuration is used, Session manager is
			// registered to the context group instead of the container
			contextGroup.registerSessionManagerMBean(manager,
					sessionManagerLifeCycle);
		} else {
			// When user-provided configuration is used, Session manager
			// is registered to the container
			contextGroup.getContainerManager().registerSessionManagerMBean(
					manager, sessionManagerLifeCycle);
		}

		return manager;
	}

	private void configureWebCommon(WebCommonDescriptor webCommonDesc) {
		if (webCommonDesc != null) {
			int tmpSessionTimeout = webCommonDesc.getSessionTimeout();
			// Integer.MIN_VALUE means that it is not set.
			// It means that the timeout set in ContextGroup and Engine is
			// used.
			if (tmpSessionTimeout != Integer.MIN_VALUE && sessionDesc != null) {
				sessionDesc.setTimeout(tmpSessionTimeout);
			}

			/* check whether there is something to override for the mime-mapping */
			Hashtable mimeMappings = webCommonDesc.getMimeMappings();
			if (mimeMappings != null) {
				Enumeration keys = mimeMappings.keys();
				while (keys.hasMoreElements()) {
					String extension = (String) keys.nextElement();
					String mimeType = (String) mimeMappings.get(extension);
					// Mime mappings accumulate across the group and application passes. Welcome
					// files, error pages and tag libraries are replaced as whole tables.
					mimeMap.addContentType(extension, mimeType);
				}
			}

			/* check whether there is something to override for the welcomeFiles */
			Vector tmpWelcomeFiles = webCommonDesc.getWelcomeFileList();
			if (tmpWelcomeFiles != null) {
				welcomeFiles = tmpWelcomeFiles;
			}
			// Called on every pass, so the servlet manager sees the current list, which may still
			// be null.
			servletManager.setWelcomeFiles(welcomeFiles);

			/* check whether there is something to override for the error pages */
			Hashtable tmpErrorPages = webCommonDesc.getErrorPages();
			if (tmpErrorPages != null) {
				errorPages = tmpErrorPages;
			}

			/* check whether there is something to override for the taglibs */
			Hashtable tmpTagLibs = webCommonDesc.getTagLibs();
			if (tmpTagLibs != null) {
				tagLibs = tmpTagLibs;
			}
		}
	}

	private void configureWebApp(WebModule webModule) {
		this.servletContextName = this.webAppDesc.getServletContextName();

		/* check whether there is something to override for the Context Params */
		Vector params = this.webAppDesc.getContextParams();
		if (params != null) {
			if (contextParams == null) {
				contextParams = new Hashtable();
			}

			for (int i = 0; i < params.size(); i++) {
				ContextParamDescriptor paramDesc = (ContextParamDescriptor) params
						.elementAt(i);
				String name = paramDesc.getParamName();
				String value = paramDesc.getParamValue();
				// A later param with the same name wins. Values from an earlier start stay in the
				// table.
				contextParams.put(name, value);
			}
		}

		// add listener
		WebAppDescriptor commonWebAppDesc = virtualHost.getContextGroup()
				.getCommonWebAppDescriptor();
		// Listeners from the group's common web.xml are added before the application's own.
		listenerManager
				.addListeners(commonWebAppDesc == null ? null : commonWebAppDesc
						.getListenerDescriptors());

		ArrayList listenerDescs = this.webAppDesc.getListenerDescriptors();
		listenerManager.addListeners(listenerDescs);

		// check that this application use jsf or not
		listenerManager.checkJsfListeners();

		HashMap filterDefs = this.webAppDesc.getFilterDefs();
		ArrayList filterMaps = this.webAppDesc.getFilterMappings();

		// Common filter and servlet definitions come first, then the application's. The login
		// filter comes from the environment built in init0.
		this.servletManager.initFilters(
				commonWebAppDesc == null ? null : commonWebAppDesc
						.getFilterDefs(),
				commonWebAppDesc == null ? null : commonWebAppDesc
						.getFilterMappings(), filterDefs, filterMaps,
				this.environment.getLoginFilterDef(), this.environment
						.getLoginFilterMaps());
		// check whether there is something to override for the Servlet Definitions
		servletManager.initServlets(
				commonWebAppDesc == null ? null : commonWebAppDesc
						.getServletDescriptors(),
				commonWebAppDesc == null ? null : commonWebAppDesc
						.getServletMappings(),
				this.webAppDesc.getServletDescriptors(), this.webAppDesc
						.getServletMappings(),
				webModule);
		servletManager.addJspMappings();

	}

	private void initJndiEnvRefsGroup() throws StartingException {

		WebAppDescriptor webAppDesc = this.getWebAppDesc();

		JndiEnvironmentRefsGroup envRefs = new JndiEnvironmentRefsGroup();

		// descriptor tag name : env-entry
		envRefs.simpleEnvEntryList = webAppDesc.getEnvEntryTypes();

		// descriptor tag name : ejb-ref
		envRefs.ejbRefList = webAppDesc.getEjbRefTypes();

		// descriptor tag name : ejb-local-ref
		envRefs.ejbLocalRefList = webAppDesc.getEjbLocalRefTypes();

		// descriptor tag name : service-ref
		boolean isJaxWsServiceRef = webAppDesc.isWebApp_2_5();
		// service-ref entries are processed only for a 2.5 web.xml.
		if (isJaxWsServiceRef) {
			envRefs.serviceRefList = webAppDesc.getServiceRefTypes();
		}

		// descriptor tag name : resource-ref
		envRefs.resourceRefList = webAppDesc.getResourceRefTypes();

		// descriptor tag name : resource-env-ref
		envRefs.resourceEnvRefList = webAppDesc.getResourceEnvRefTypes();

		// descritpor tag name : message-destination-ref
		envRefs.messageDestinationRefList = webAppDesc
				.getMessageDestinationRefTypes();

		// descritpor tag name : persistence-context-ref
		envRefs.persistenceContextRefList = webAppDesc
				.getPersistenceContextRefTypes();
		// descritpor tag name : persistence-unit-ref
		envRefs.persistenceUnitRefList = webAppDesc
				.getPersistenceUnitRefTypes();

		// descriptor tag name : post-construct
		envRefs.postConstructList = webAppDesc.getPostConstructTypes();

		// descriptor tag name : pre-destroy
		envRefs.preDestroyList = webAppDesc.getPreDestoryTypes();

		// An invalid reference aborts the start.
		EnvironmentDescriptorProcessor envDescProcessor = new EnvironmentDescriptorProcessor(
				namingEnvironment, this.contextLoader);
		try {
			envDescProcessor.process(envRefs);
		} catch (InvalidDescriptorException e) {
			throw new StartingException(
					"Exception occurred during initializing JndiEnvRefsGroup", e);
		}

	}

	/**
	 * Initialize EnvironmentContext for external namespace definition.
	 */
	private void initEnvironmentContext() {
		// context descriptor includes various namespace definition
		JndiEnvironmentMappingGroup mapping = new JndiEnvironmentMappingGroup();

		// descritpor tag name : env-entry
		mapping.setSimpleEnvMapping(contextDesc.getEnvType());

		// descritpor tag name : ejb-ref
		mapping.setEjbRefMapping(contextDesc.getEjbRefType());

		// descritpor tag name : resource-ref
		mapping.setResRefMapping(contextDesc.getResRefType());

		// descritpor tag name : resource-env-ref
		mapping.setResEnvMapping(contextDesc.getResEnvRefType());

		// descritpor tag name : message-destination-ref
		mapping.setMessageDistinationMapping(contextDesc
				.getMessageDestRefType());

		// descriptor tag name : service-ref
		boolean isJaxWsServiceRef = webAppDesc.isWebApp_2_5();
		if (isJaxWsServiceRef) {
			mapping.setServiceRefMapping(contextDesc.getServiceRefType());
		}

		// create EnenvironmentContext object with the mapping object.
		this.envContext = new EnvironmentContext(webModule, mapping);

	}

	/**
	 * Binds all the naming entries of this context using the environment
	 * context.
	 */
	private void bindAllEntries() {
		if (this.namingEnvManager == null) {
			return;
		}

		// Binding failures are printed and ignored, and the start continues.
		try {
			this.namingEnvManager.bindAllEntries(this.envContext);
		} catch (NamingException e) {
			e.printStackTrace();
		} catch (EnvironmentException e) {
			e.printStackTrace();
		}
	}

	private void setSessionManagerTimeout(SessionManager manager) {
		if (manager == null) {
			return;
		}

		// The context timeout is in minutes and the manager timeout in seconds: 30 min gives 1800.
		int contextTimeoutSec = getSessionTimeoutMin() * 60;
		int managerTimeoutSec = manager.getMaxInactiveInterval();
		// for shared sessions, limit the timeout only when the context
		// timeout is smaller than the manager timeout
		if (managerTimeoutSec == Integer.MAX_VALUE || !isSessionShared()) {
			// Unshared sessions always take the context value. Integer.MAX_VALUE on the manager is
			// treated as unset.
			manager.setMaxInactiveInterval(contextTimeoutSec);
		} else {
			// Shared sessions only shorten a positive manager timeout. For example, manager 3600
			// with context 1800 gives 1800, while manager 1200 keeps 1200. A context value of zero
			// or less replaces any positive manager value.
			if (managerTimeoutSec > 0
					&& (contextTimeoutSec <= 0 || managerTimeoutSec > contextTimeoutSec)) {
				manager.setMaxInactiveInterval(contextTimeoutSec);
			}
		}
	}

	// Preload servlets those with load-on-startup flag defined in the
	// descriptor.
	private void preloadServlets() {

		// sessionManager is needed to preloadServlets
		if (this.sessionManager != null) {
			servletManager.preloadServlets();
		}
	}

	private void parseAndCompile(String uriRoot) throws IOException,
			Jsp2EngineException {
		// Two phases: each outdated JSP is translated to Java, then all sources are compiled in
		// one compiler run through an "@" argument file listing them. Per-JSP failures are logged
		// and skipped.
		JspEngine jspEngine = this.servletManager.getJspEngine();
		JspConfig jspConfig = jspEngine.getJspConfig();
		String outputDir = jspConfig.getCompileOutputDir();
		String jspWorkDir = jspConfig.getJspWorkDir().getCanonicalPath();
		String argfile = outputDir + File.separator + "__argfile__";

		int parsedJspCount = 0;
		Collection jspFiles = scanFiles(uriRoot);

		if (logger.isLoggable(JeusMessage_WebContainer5_4._5697_LEVEL)) {
			logger.log(JeusMessage_WebContainer5_4._5697_LEVEL,
					JeusMessage_WebContainer5_4._5697, String
							.valueOf(jspFiles.size()));
		}

		ServletConfigImpl servletConfig = new ServletConfigImpl(this);

		Options options = new EmbeddedServletOptions(servletConfig,
				servletConfig.getServletContext());
		JspRuntimeContext runtimeContext = new JspRuntimeContext(servletConfig
				.getServletContext(), options);
		JspCompilationContext compCtx = new JspCompilationContext("", false,
				options, this, null, runtimeContext);

		jeus.servlet.jsp2.compiler.Compiler jspCompiler = null;
		Iterator iter = jspFiles.iterator();
		StringBuffer listBuffer = new StringBuffer();
		while (iter.hasNext()) {
			String jspUri = (String) iter.next();
			jspUri = jspUri.replace('\\', '/');

			// The class name decides the source path, for example "a.b.Index" gives
			// workDir/a/b/Index.java. Package and class are split at the last dot.
			String className = JspReloader.generateClassName(this, jspUri,
					false);
			String javaFileName = jspWorkDir + File.separatorChar
					+ className.replace('.', File.separatorChar) + ".java";
			new File(javaFileName).getParentFile().mkdirs();

			servletConfig.setServletName(jspUri);
			servletConfig.setServletClassName(className);

			compCtx.resetJspUri(jspUri);

			try {
				compCtx.setClassLoader(contextLoader);
				compCtx.setClassPath(contextLoader.getClassPath());

				compCtx.setJspConfig(jspConfig);
				int index = className.lastIndexOf('.');
				compCtx.setServletClassName(className.substring(index + 1));
				compCtx.setServletJavaFileName(javaFileName);
				compCtx.setServletPackageName(className.substring(0, index));

				compCtx.disableDerivedPackageName();

				jspCompiler = compCtx.createCompiler();
				if (jspCompiler.isOutDated(true)) {
					// parse and generate servlet
					jspCompiler.compile(false, true);
					listBuffer.append(javaFileName);
					listBuffer.append('\n');
					parsedJspCount++;
				}
			} catch (Exception e) {
				if (logger.isLoggable(JeusMessage_WebContainer5_4._5702_LEVEL)) {
					logger.log(JeusMessage_WebContainer5_4._5702_LEVEL,
							JeusMessage_WebContainer5_4._5702, jspUri, e);
				}
			}
		}

		// With nothing regenerated, no argument file is written and no compiler runs.
		if (parsedJspCount > 0) {
			if (logger.isLoggable(JeusMessage_WebContainer5_4._5698_LEVEL)) {
				logger.log(JeusMessage_WebContainer5_4._5698_LEVEL,
						JeusMessage_WebContainer5_4._5698, String
								.valueOf(parsedJspCount));
			}

			Writer writer = new FileWriter(argfile);
			writer.write(listBuffer.toString());
			writer.close();

			// Reuses the compiler object of the last JSP processed to set up the Java compiler.
			jspCompiler.initJavaCompiler(false);
			// compilation
			JavaCompiler javaCompiler = jspCompiler.getCompiler(
					getCompileClassPath(contextLoader.getClassPath()), "UTF8",
					outputDir, jspConfig.getCompileOption(), "@" + argfile);

			try {
				javaCompiler.compile();
				if (logger.isLoggable(JeusMessage_WebContainer5_4._5696_LEVEL)) {
					logger.log(JeusMessage_WebContainer5_4._5696_LEVEL,
							JeusMessage_WebContainer5_4._5696, String
									.valueOf(parsedJspCount));
				}

			} catch (JspCompileException e) {
				if (logger.isLoggable(JeusMessage_WebContainer5_4._5699_LEVEL)) {
					logger.log(JeusMessage_WebContainer5_4._5699_LEVEL,
							JeusMessage_WebContainer5_4._5699, e);
				}

			}
		}
	}

	/**
	 * Returns jsp files names under web module.
	 */
	private Collection scanFiles(String uriRoot) {

		// Iterative depth-first walk with an explicit stack. Each URI is the file path minus the
		// uriRoot prefix, so uriRoot must be spelled exactly as the listed paths begin.
		File base = new File(uriRoot);
		Vector pages = new Vector();

		Vector extensions = new Vector(); // extensions of jsp
		extensions.addElement("jsp");
		extensions.addElement("jspx");

		Stack dirs = new Stack();
		dirs.push(base);

		while (!dirs.isEmpty()) {
			// scanning starts from root directory of context

			String s = dirs.pop().toString();

			File f = new File(s);
			if (f.exists() && f.isDirectory()) {
				String[] files = f.list();

				for (int i = 0; ((files != null) && (i < files.length)); i++) {
					File entry = new File(s, files[i]);

					if (entry.isDirectory()) {
						dirs.push(entry.getPath());
					} else {
						String path = entry.getPath();
						String uri = path.substring(uriRoot.length());

						String ext = files[i].substring(files[i]
								.lastIndexOf('.') + 1);

						// The extension match is case-sensitive.
						if (extensions.contains(ext))
							pages.addElement(uri);
					}
				}
			}
		}

		return pages;
	}

	private String getCompileClassPath(String classpath) {
		String systemClassPath = null;
		try {
			// Falls back to javaee.jar and jeus.jar under JEUS_HOME/lib/system when the root class
			// paths cannot be read.
			systemClassPath = JeusRootClassLoader
					.getRootClassPaths(this.contextLoader
							.getParentClassLoader());
		} catch (Exception e) {
			systemClassPath = JeusBootstrapProperties.JEUS_HOME + File.separator
					+ "lib" + File.separator + "system" + File.separator
					+ "javaee.jar";
			systemClassPath += File.pathSeparator + JeusBootstrapProperties.JEUS_HOME
					+ File.separator + "lib" + File.separator + "system"
					+ File.separator + "jeus.jar";
		}

		return systemClassPath + System.getProperty("path.separator")
				+ classpath;
	}

	/**
	 * Reloads the context by redeploying all the servlets and reloading the
	 * application objects.
	 */
	private void doReload() throws StartingException {
		int selfAge;
		boolean acquired = false;

		try {
			// The age is read before waiting for the lock. If another reload finishes in the
			// meantime, the age differs and this call returns without reloading again, so
			// concurrent reload requests collapse into one.
			selfAge = age;
			acquired = writeLock.tryLock(WRITE_LOCK_TIMEOUT,
					TimeUnit.MILLISECONDS);
			if (acquired == false) {
				throw new StartingException(
						"failed to doReload() because of timeout");
			}
			try {
				if (shutdown || selfAge != age) {
					return;
				}
				reload();
				age++;
				// Wraps back to 0 before the int can overflow.
				if (age >= Integer.MAX_VALUE) {
					age = 0;
				}
			} finally {
				writeLock.unlock();
			}
		} catch (InterruptedException e) {
			throw new StartingException(e.getMessage(), e);
		}
	}

	/**
	 * Order matters. Attributes and sessions are saved while the listeners and session manager
	 * still exist. doStop(true) keeps the session manager, init0 re-reads the descriptors and
	 * builds a new class loader, and doStart restarts everything around the kept manager.
	 */
	private void reload() throws StartingException {

		// 2. Backup sessions

		try {
			// Backup failures are printed and do not stop the reload.
			backupAttributesOnReload();

			if (sessionManager != null) {
				if (isSessionReloadPersistent()) {
					// keep local sessions across the reload
					sessionManager.backupLocalSessions(false);
				} else {
					// destroy local sessions without backup to storage: the start makes a new manager
					SessionManagerFactory
							.destroySessionManager(this.sessionManagerLifeCycle);
					this.sessionManager = null;
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		// 3. Context stop
		doStop(true);

		// 4. Reload docbase, redeploy servlets
		init0();

		// 5. Starts the context.
		doStart();
	}

	// called on reload to persist context attribute
	private void backupAttributesOnReload() {
		// With persistence, values are serialized into serAttributes. Values that cannot be
		// serialized are dropped, and listeners get removal events for them.
		if (serAttributes != null) {
			List notSerialized;
			synchronized (attributes) {
				notSerialized = serAttributes.serialize(attributes);
			}
			if (notSerialized != null) {
				Iterator iter = notSerialized.iterator();
				while (iter.hasNext()) {
					String name = (String) iter.next();
					Object value = attributes.remove(name);
					if (value != null) {
						// fire attribute removed to notify context attribute
						// removed
						ServletContextAttributeEvent event = new ServletContextAttributeEvent(
								this, name, value);
						if (this.listenerManager != null) {
							this.listenerManager
									.fireContextAttributeRemovedEvent(event);
						}
					}
				}
			}
		} else {
			/*
			 * keep only TMP_DIR across reloads(to recreate the tmp-dir
			 * attribute)
			 */
			Object file = attributes.get(TMP_DIR);
			// Without persistence every attribute is removed, with events fired, and only the temp
			// dir entry is put back.
			removeAttributes(false);
			synchronized (attributes) {
				attributes.put(TMP_DIR, file);
			}
		}
	}

	/**
	 * Actually stops the context operation by killing the servlets and stopping
	 * the ObjectManager etc)
	 */
	private void doStop(boolean reload) {
		// detach the servlet manager from the jsp resource provider
		if (this.resourceProvider != null && this.servletManager != null) {
			// Detached first so the provider no longer holds the servlet manager about to be
			// destroyed.
			this.resourceProvider.removeJspResourceListener(this.servletManager);
			this.resourceProvider = null;
		}

		// remove bean manager on this context
		JspApplicationContextImpl.removeApplicationContext(this);

		// Unbind all registered JNDI entries
		try {
			if (this.namingEnvManager != null) {
				this.namingEnvManager.unbindAllEntries();
				this.namingEnvManager = null;
			}
		} catch (NamingException e) {
			e.printStackTrace();
		}

		this.envContext = null;
		this.namingEnvironment = null;
		if (environment != null) {
			environment.destroySecurityEnvironment();
			environment = null;
		}

		// Context Switch for ListenerManager, ServletManager
		WebAppContextSwitch.preContextSwitch(this.contextLoader);
		try {
			// A reload keeps the session manager and its sessions. Only a final stop destroys its
			// scope.
			if ((reload == false) && (this.sessionManager != null)) {
				SessionManagerFactory
						.destroySessionManager(this.sessionManagerLifeCycle);
				this.sessionManager = null;
			}

			if (this.servletManager != null) {
				// Servlets are destroyed before filters are stopped.
				this.servletManager.destroy();

				// Stop Filters
				this.servletManager.filterStop();
				this.servletManager = null;
			}

			// Attributes are removed while the listener manager still exists, so listeners receive
			// the removal events before they are stopped.
			removeAttributes(reload);

			if (this.listenerManager != null) {
				this.listenerManager.stop();
				this.listenerManager = null;
			}

		} finally {
			// Rollback to original execution environment
			WebAppContextSwitch.postContextSwitchAndClear();
		}

		// destroy context loader ...
		if (this.contextLoader != null) {
			// The class loader is destroyed last, after everything that might load through it has
			// been stopped.
			virtualHost.getContextGroup().getContainerManager()
					.getClassLoadManager().destroyContextLoader(
							this.contextLoader);
			this.contextLoader = null;
		}

		// init0 repopulates this map on reload.
		this.execContextParamMap.clear();
		this.aliasing = null;
	}

	private void removeAttributes(boolean reload) {
		// Removal events fire while the attributes lock is held, so listeners run inside that
		// lock.
		synchronized (attributes) {
			Iterator it = attributes.keySet().iterator();
			while (it.hasNext()) {
				String name = (String) it.next();
				Object value = attributes.get(name);
				if (value != null) {
					/*
					 * fire attribute removed to notify context attribute
					 * removal
					 */
					ServletContextAttributeEvent event = new ServletContextAttributeEvent(
							this, name, value);
					if (this.listenerManager != null) {
						this.listenerManager
								.fireContextAttributeRemovedEvent(event);
					}
				}
			}
			attributes.clear();

			// On reload the serialized copies are left for the next start to read back.
			if (reload) {
				return;
			}

			// On a final stop, attributes held only in serialized form are deserialized just to
			// report their removal. The serialized table itself is not cleared here.
			if (this.serAttributes != null) {
				Enumeration keys = this.serAttributes.keys();
				while (keys.hasMoreElements()) {
					String name = (String) keys.nextElement();
					Object value = this.serAttributes.deserialize(name);
					if (value != null) {
						/*
						 * fire attribute removed to notify context attribute
						 * removal
						 */
						ServletContextAttributeEvent event = new ServletContextAttributeEvent(
								this, name, value);
						if (this.listenerManager != null) {
							this.listenerManager
									.fireContextAttributeRemovedEvent(event);
						}
					}
				}
			}
		}
	}

	/**
	 * Re-initializes just the servlet with the given name, so that other
	 * servlets of the context keep processing requests.
	 */
	public boolean restartServlet(String servName) throws ServerException {
		boolean acquired = false;
		try {
			acquired = writeLock.tryLock(WRITE_LOCK_TIMEOUT,
					TimeUnit.MILLISECONDS);
			if (acquired == false) {
				throw new ServerException(
						"failed to restartServlet() because of timeout");
			}
			try {
				if (shutdown) {
					return false;
				}

				// Reinitializes from the descriptor loaded at the last start. An unknown servlet
				// name is an error, and any failure is logged and rethrown as
				// java.rmi.ServerException.
				ServletDescriptor servletDesc = this.webAppDesc
						.getServletDescriptor(servName);

				if (servletManager == null) {
					throw new ServerException(
							"the servlet manager must be initialized");
				} else if (servletDesc == null) {
					throw new ServerException(ErrorMsgManager
							.getLocalizedString(JeusMessage_WebContainer2._3395,
									contextName));
				} else {
					servletManager.initServlet(servletDesc, this.webAppDesc
							.getServletMappings(), webModule);
				}
			} catch (Exception se) {
				String msg = ErrorMsgManager.getLocalizedString(
						JeusMessage_WebContainer2._3396, new String[] {
								this.contextName, servName });
				logger.log(JeusMessage_WebContainer2._3396_LEVEL, msg, se);
				if (se instanceof ServerException) {
					throw (ServerException) se;
				} else {
					throw new ServerException(msg, se);
				}
			} finally {
				writeLock.unlock();
			}
			return true;
		} catch (InterruptedException e) {
			throw new ServerException(e.getMessage(), e);
		}
	}

	/**
	 * Stop servlet with the given name
	 */
	public boolean terminateServlet(String servName) {
		boolean acquired = false;
		try {
			acquired = writeLock.tryLock(WRITE_LOCK_TIMEOUT,
					TimeUnit.MILLISECONDS);
			if (acquired == false) {
				return false;
			}
			try {
				// Also false when the manager reports failure.
				return !shutdown && servletManager != null
						&& servletManager.terminateServlet(servName);
			} finally {
				writeLock.unlock();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the context path for servlets which consists of several elements,
	 * such as servlets, context parameters etc.(Does not return a trailing
	 * slash)
	 */
	public String getContextPath() {
		// The root path "/" and an unset path both read as "".
		if ((contextPath == null) || contextPath.equals("/")) {
			return "";
		} else
			return contextPath;
	}

	/**
	 * Returns the standard servlet name of the application.
	 */
	public String getServletContextName() {
		return servletContextName;
	}

	/**
	 * Returns a set of the pathnames of all the resources that are contained in
	 * a web application. This method returns null if there no resources in the
	 * web application. The returned Set contains only the resources contained
	 * in the root of the web application and doesn't contain exploded pathnames
	 * of it's subdirectories. Returns the pathnames of the resourcessuch as the
	 * following example:[/index.htm, /store/index.htm]If a resource is path is
	 * a directory, then a complete pathname to the node along with a trailing
	 * slash is returned. e.g. /catalog/images/
	 * 
	 * @param path
	 *            The partial path.
	 * @return A set containing the pathnames of the resources.
	 */
	public Set getResourcePaths(String path) {
		if (path == null) {
			return null;
		}

		// get url of this path.
		// If url is null, return null too, because it is seemed to
		// be a invalid path.
		URL url;
		try {
			// A plain file yields a set holding just the given path. A directory yields its
			// immediate entries, sorted, for example path "/store" over "/apps/shop/store/" gives
			// "/store/index.htm".
			url = getResource(path);
			if (url == null) {
				return null;
			}
		} catch (MalformedURLException mue) {
			return null;
		}

		// if url is not directory, return itself after insert into Set.
		String realpath = url.getFile();
		if (new File(realpath).isDirectory() == false) {
			HashSet set = new HashSet();
			set.add(path);

			return set;
		}
		if (realpath.endsWith("/") || realpath.endsWith("\\")) {
		}
		else {
			realpath += File.separator;
		}

		// add "/" at the end of path.
		if (path.endsWith("/")) {
		}
		else {
			path += "/";
		}

		// get real file path under this directory
		ArrayList list = new ArrayList();
		FileUtil.listFiles(realpath, list);

		// compose pathname of list elements such as above example.
		TreeSet set = new TreeSet();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			String item = (String) list.get(i);

			// get relative path of realpath.
			item = item.substring(realpath.length());

			// add path + all slash("/") string after replacing all file
			// separator into slash("/") sign.
			set.add(path + item.replace(File.separatorChar, '/'));
		}

		return set;
	}

	/**
	 * Gets the servlet container attribute with the given name.
	 */
	public Object getAttribute(String name) {
		if (name == null) {
			return null;
		}

		if (serAttributes != null) {
			// Unlocked fast path first, since Hashtable reads are synchronized. The locked
			// re-check then ensures only one thread deserializes a value and caches it in
			// attributes.
			Object obj = attributes.get(name);
			if (obj != null) {
				return obj;
			}
			synchronized (attributes) {
				obj = attributes.get(name);
				if (obj != null) {
					return obj;
				}
				obj = serAttributes.deserialize(name);
				if (obj != null) {
					attributes.put(name, obj);
				}
				return obj;
			}
		} else {
			return (attributes.get(name));
		}
	}

	/**
	 * Returns the attribute names for the servlet container.
	 */
	public Enumeration getAttributeNames() {
		if (serAttributes != null) {
			Enumeration enumeration;
			synchronized (attributes) {
				// Pulls every serialized value into attributes, then returns the keys of a copy so
				// later changes do not affect the enumeration.
				serAttributes.deserialize(attributes);
				enumeration = new Hashtable(attributes).keys();
			}
			return enumeration;
		} else {
			return (new Hashtable(attributes).keys());
		}
	}

	/**
	 * Sets an object attribute with the servlet context. This method puts the
	 * new parameter into the attributes Hashtable and fires the
	 * servletContextAttributeAdded to all the listeners registered with the
	 * context on success.
	 */
	public void setAttribute(String name, Object object) {
		if (name == null) {
			return;
		}

		// A null value removes the attribute, as the Servlet API requires.
		if (object == null) {
			// If object is null, call removeAttribute();
			this.removeAttribute(name);
			return;
		}

		Object prev;
		synchronized (attributes) {
			prev = attributes.put(name, object);
			if (serAttributes != null) {
				// A value held only in serialized form still counts as previous, so a replaced
				// event fires instead of an added one.
				if (prev == null) {
					// needed getAttribute operation
					prev = serAttributes.deserialize(name);
				}
			}
		}

		// Events fire outside the lock. A replaced event carries the old value.
		if (prev == null) {
			ServletContextAttributeEvent e = new ServletContextAttributeEvent(
					this, name, object);
			if (this.listenerManager != null) {
				this.listenerManager.fireContextAttributeAddedEvent(e);
			}
		} else {
			ServletContextAttributeEvent e = new ServletContextAttributeEvent(
					this, name, prev);
			if (this.listenerManager != null) {
				this.listenerManager.fireContextAttributeReplacedEvent(e);
			}
		}
	}

	/**
	 * The API in Servlet spec which removes the given attribute with attribute
	 * name from context.
	 */
	public void removeAttribute(String name) {
		if (name == null) {
			return;
		}

		Object o;
		synchronized (attributes) {
			o = attributes.remove(name);
			if (serAttributes != null) {
				// A value held only in serialized form is also reported as removed.
				if (o == null) {
					// needed getAttribute operation
					o = serAttributes.deserialize(name);
				}
			}
		}

		if (o != null) {
			ServletContextAttributeEvent e = new ServletContextAttributeEvent(
					this, name, o);
			if (this.listenerManager != null) {
				this.listenerManager.fireContextAttributeRemovedEvent(e);
			}
		}
	}

	/**
	 * The API in Servlet spec which will return the context object
	 * corresponding to a given path on the server. So just return pointer to
	 * registered servletContext or 'null'.
	 */
	public ServletContext getContext(String path) {

		// the path must be absolute
		if (!path.startsWith("/")) {
			throw new IllegalArgumentException(ErrorMsgManager
					.getLocalizedString(JeusMessage_WebContainer2._3397, path));
		}

		// Return context if the same as its context path.
		if (contextPath.equals(path)) {
			// Exact match only, so "/shop" matches but not "/shop/x". Other paths go to the
			// virtual host unless J2EE-compatible mode is on, which returns null.
			return this;
		}

		if (WebProperties.J2EE_COMPATIBLE.value) {
			return null;
		}

		return (virtualHost.getContextByPathFromVirtualHost(path));
	}

	/**
	 * The major version of the web Servlet spec
	 */
	public int getMajorVersion() {
		return SERVLET_MAJOR_VERSION;
	}

	/**
	 * Retrieves the minor version spec
	 */
	public int getMinorVersion() {
		return SERVLET_MINOR_VERSION;
	}

	/**
	 * The API in the servlet spec which returns the mime type of the specified
	 * file.
	 */
	public String getMimeType(String filename) {
		return (mimeMap.getContentTypeFor(filename));
	}

	/**
	 * Returns the real path of the specified virtual path.
	 */
	public String getRealPath(String path) {
		String realPath = null;
		if (path == null) {
			return null;
		}

		path = normPath(path);
		URL url = getAliasedPath(path);
		// An alias whose target does not exist on disk falls back to docBase.
		if (url == null || !new File(url.getFile()).exists()) { // If not
			// aliased.
			try {
				url = new URL(this.ctxDocBase.getProtocol(),
						this.ctxDocBase.getHost(), this.ctxDocBase.getPort(),
						ctxDocBase.getFile() + path);
			} catch (MalformedURLException mue) {
			}
		}

		try {
			if (url != null) {
				// Only file URLs yield a path. Other protocols and any error give null.
				if (url.getProtocol().equalsIgnoreCase("file")) {
					realPath = FileUtil.patch(url.getFile());
				} else if (url.getProtocol().equalsIgnoreCase("http")) {
				}
			}
		} catch (Exception ignore) {
		}
		return realPath;
	}

	/**
	 * Returns the resource located at the named path as an InputStream object.
	 */
	public InputStream getResourceAsStream(String path) {

		InputStream is = null;
		if (path == null) {
			return null;
		}

		try {
			URL url = getResource(path);

			if (url == null) {
				return null;
			}

			URLConnection con = url.openConnection();
			con.connect();
			is = con.getInputStream();
		} catch (Exception ignore) {
		}

		return is;
	}

	/**
	 * Returns the URL of the resource that is mapped to a specified path.the
	 * path specifies must begin with a "/" and is interpreted as relative to the
	 * current context root.
	 */
	public URL getResource(String path) throws MalformedURLException {
		if (path == null) {
			return null;
		}

		// in J2EE compatible mode the path must start with "/"
		if (WebProperties.J2EE_COMPATIBLE.value && !path.startsWith("/")) {
			// Outside J2EE-compatible mode, normPath adds the missing leading "/".
			throw new MalformedURLException(ErrorMsgManager.getLocalizedString(
					JeusMessage_WebContainer2._3711));
		}

		path = normPath(path); // just to be safe
		URL url = null;

		url = getAliasedPath(path);
		// An alias wins only if its target exists.
		if (url != null && new File(url.getFile()).exists()) {
			return url;
		}

		String urlpath = ctxDocBase.getFile() + path;
		if (!urlpath.startsWith("/")) {
			urlpath = '/' + urlpath;
		}

		url = new URL(ctxDocBase.getProtocol(), ctxDocBase.getHost(),
				ctxDocBase.getPort(), urlpath);
		File file = new File(url.getFile());
		// Returns a file URL built from the File, or null when nothing exists there.
		return file.exists() ? file.toURI().toURL() : null;
	}

	private URL getAliasedPath(String pathInfo) {
		if (this.aliasing != null) {
			return this.aliasing.getRealPath(pathInfo);
		}
		return null;
	}

	/**
	 * Convenience method. Ensures that the path has a leading "/" and uses
	 * slashes
	 */
	public static String normPath(String path) {
		// The path must not be null. For example, "img\a.gif" becomes "/img/a.gif".
		if (path.indexOf('\\') >= 0) {
			path = path.replace('\\', '/');
		}

		if (!path.startsWith("/")) {
			path = "/" + path;
		}

		return path;
	}

	/**
	 * The API in Servlet spec which creates a request dispatcher with the
	 * specified context path.
	 */
	public RequestDispatcher getRequestDispatcher(String path) {
		// a new dispatcher is created for each call

		if (path == null) {
			return null;
		}

		if (!path.startsWith("/")) {
			path = "/" + path;
		}

		// The path is not checked, so a dispatcher is returned for any path.
		RequestDispatcherImpl rd = new RequestDispatcherImpl(this);

		rd.setPath(path);

		return rd;
	}

	/**
	 * The API in Servlet spec which creates a request dispatcher with the
	 * specified servlet name.
	 */
	public RequestDispatcher getNamedDispatcher(String name) {
		if (name == null) {
			return null;
		}

		ServletWrapper wrapper = null;
		// Returns null unless a servlet with that name is registered.
		if (this.servletManager != null) {
			wrapper = this.servletManager.getServletByName(name);
		}

		if (wrapper == null) {
			return null;
		}

		RequestDispatcherImpl rd = new RequestDispatcherImpl(this);
		rd.setName(name);

		return rd;
	}

	/**
	 * Returns the version information of the servlet container.
	 */
	public String getServerInfo() {
		return SERVLET_ENGINE_INFO;
	}

	/**
	 * Logs a message to the servlet log file.
	 */
	public void log(String msg) {
		String tid = "unknown";
		Thread t = Thread.currentThread();
		if (t instanceof RequestProcessor) {
			RequestProcessor rp = (RequestProcessor) t;
			tid = rp.getThreadId();
		}
		// Gated by the engine logger's level but written to the user logger. Nothing is written
		// when no user logger was configured.
		if (logger.isLoggable(JeusMessage_WebContainer2._3000_LEVEL)
				&& this.userLogger != null) {
			userLogger.log(JeusMessage_WebContainer2._3000_LEVEL,
					JeusMessage_WebContainer2._3000, new Object[] { tid, msg });
		}
	}

	/**
	 * Returns a String containing the value of the named context parameter, or
	 * null if the parameter does not exist.
	 */
	public String getInitParameter(String name) {
		if (contextParams != null) {
			return (String) contextParams.get(name);
		} else {
			return null;
		}
	}

	/**
	 * Returns the names of the context's initialization parameters as an
	 * Enumeration of String objects, or an empty Enumeration if the context has
	 * no initialization parameters.
	 */
	public Enumeration getInitParameterNames() {
		if (contextParams != null) {
			return (contextParams.keys());
		} else {
			return (new Hashtable().keys());
		}
	}

	/**
	 * Logs a message and the given throwable to the servlet log file.
	 */
	public void log(String msg, Throwable t) {
		String tid = "unknown";
		Thread th = Thread.currentThread();
		if (th instanceof RequestProcessor) {
			RequestProcessor rp = (RequestProcessor) th;
			tid = rp.getThreadId();
		}
		if (logger.isLoggable(JeusMessage_WebContainer2._3000_LEVEL)
				&& this.userLogger != null) {
			userLogger.log(JeusMessage_WebContainer2._3000_LEVEL,
					JeusMessage_WebContainer2._3000, new Object[] { tid, msg }, t);
		}
	}

	/**
	 * Write the given throwable and an explanatory message to the servlet log
	 * file.
	 * 
	 * @deprecated use log(String message, Throwable throwable) instead.
	 */
	public void log(Exception e, String msg) {
		log(msg, e);
	}

	/**
	 * Always returns null.
	 * 
	 * @deprecated
	 */
	public Servlet getServlet(String name) throws ServletException {
		return null;
	}

	/**
	 * Returns an empty enumeration.
	 * 
	 * @deprecated
	 */
	public Enumeration getServlets() {
		return EMPTY_VECTOR_ENUMERATION;
	}

	/**
	 * Returns an empty enumeration.
	 * 
	 * @deprecated
	 */
	public Enumeration getServletNames() {
		return EMPTY_VECTOR_ENUMERATION;
	}

	/**
	 * Returns the current value defined for this context for forcing request
	 * Character encoding. Returns <code>null</code> if no value has been
	 * defined.
	 */
	public String getForcedRequestEncoding() {
		return (this.contextDesc.getForcedRequestEncoding());
	}

	/**
	 * Returns the current value defined for this context for the default (if
	 * not specified in the request) character encoding for requests. Returns
	 * <code>null</code> if no value has been defined.
	 */
	public String getDefaultRequestEncoding() {
		return (this.contextDesc.getDefaultRequestEncoding());
	}

	/**
	 * Returns the current value defined for this context for forcing response
	 * Character encoding. Returns <code>null</code> if no value has been
	 * defined.
	 */
	public String getForcedResponseEncoding() {
		return (this.contextDesc.getForcedResponseEncoding());
	}

	/**
	 * Returns the current value defined for this context for the default (if
	 * not specified in the response) character encoding. Returns
	 * <code>null</code> if no value has been defined.
	 */
	public String getDefaultResponseEncoding() {
		return (this.contextDesc.getDefaultResponseEncoding());
	}

	/**
	 * called by RequestProcessors before its processing
	 */
	public void increaseExecutionThread() {
		// Request threads hold the read lock for the whole request, so every lifecycle operation
		// that takes the write lock waits for them. Each call must be paired with
		// decreaseExecutionThread on the same thread, because releasing a read lock the current
		// thread does not hold throws IllegalMonitorStateException.
		readLock.lock();
	}

	/**
	 * called by RequestProcessors after its processing
	 */
	public void decreaseExecutionThread() {
		this.readLock.unlock();
	}

	public ContextDescriptor getContextDescriptor() {
		return this.contextDesc;
	}

	public VirtualHost getVirtualHost() {
		return this.virtualHost;
	}

	public String getContextName() {
		return this.contextName;
	}

	public final String getBindingName() {
		return this.bindingName;
	}

	public String getDocBase() {
		return this.docBase;
	}

	public URL getCtxDocBase() {
		return this.ctxDocBase;
	}

	public ContextLoader getContextLoader() {
		return this.contextLoader;
	}

	public boolean isIsolatedStandalone() {
		return (webModule != null && webModule.isIsolatedStandalone());
	}

	public String getWebServiceURL() {
		return (this.contextDesc.getWebServiceURL());
	}

	public ContextEnvironment getContextEnvironment() {
		return this.environment;
	}

	/**
	 * Returns a set of the pathnames of all the resources that are contained in
	 * a web application, including those of its subdirectories. This method
	 * returns null if there no resources in the web application. If a resource
	 * path is a directory, then a complete pathname to the node along with a
	 * trailing slash is returned. e.g. /catalog/images/
	 * 
	 * @param path
	 *            The partial path.
	 * @return A set containing the pathnames of the resources.
	 */
	public Set getResourcePathsAll(String path) {
		if (path == null) {
			return null;
		}

		// get url of this path.
		// If url is null, return null too, because it is seemed to
		// be a invalid path.
		URL url;
		try {
			url = getResource(path);
			if (url == null) {
				return null;
			}
		} catch (MalformedURLException mue) {
			return null;
		}

		// if url is not directory, return itself after insert into Set.
		String realpath = url.getFile();
		if (new File(realpath).isDirectory() == false) {
			HashSet set = new HashSet();
			set.add(path);

			return set;
		}
		if (realpath.endsWith("/") || realpath.endsWith("\\")) {
		}
		else {
			realpath += File.separator;
		}

		// add "/" at the end of path.
		if (path.endsWith("/")) {
		}
		else {
			path += "/";
		}

		// get real file path under this directory
		ArrayList list = new ArrayList();
		// Recursive variant. The directory itself is removed from the listing.
		FileUtil.listFilesRecursively(realpath, list);

		// remove top directory
		list.remove(realpath);

		// compose pathname of list elements such as above example.
		TreeSet set = new TreeSet();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			String item = (String) list.get(i);

			// get relative path of realpath.
			item = item.substring(realpath.length());

			// add path + all slash("/") string after replacing all file
			// separator into slash("/") sign.
			set.add(path + item.replace(File.separatorChar, '/'));
		}

		return set;
	}

	public final String getErrorPage(String errorCode, Throwable t) {
		if (errorPages == null) {
			return null;
		}

		// 1st, search for an error code
		if (errorCode != null) {
			// Lookup order is status code, exact exception class, superclasses up to but excluding
			// Object, then the root cause of a ServletException. For example, a
			// FileNotFoundException tries its own name, then java.io.IOException,
			// java.lang.Exception and java.lang.Throwable.
			String page = (String) errorPages.get(errorCode);
			if (page != null) {

				return page;
			}
		}

		// cannot search for Throwable
		if (t == null)
			return null;

		// 2nd, exact match for the Throwable
		Class klass = t.getClass();
		String exceptionClassName = klass.getName();

		String page = (String) errorPages.get(exceptionClassName);
		if (page != null) {

			return page;
		}

		// no need to find out on Throwable class
		if (exceptionClassName.equals("java.lang.Throwable"))
			return null;

		// 3rd, look up the class hierarchy
		while ((klass = klass.getSuperclass()) != null) {
			exceptionClassName = klass.getName();
			if (exceptionClassName.equals("java.lang.Object")) {
				break;
			}

			page = (String) errorPages.get(exceptionClassName);
			if (page != null) {

				return page;
			}
		}

		// matched error page is not found yet..
		// try to use page descripter of the root cause
		if (t instanceof ServletException) {
			Throwable t2 = ((ServletException) t).getRootCause();
			if (t2 != null) {

				// The root cause is searched by type only, without the status code.
				return getErrorPage(null, t2);
			}
		}

		// cannot find page descriptor
		return null;
	}

	public Vector getWelcomeFiles() {
		return welcomeFiles;
	}

	public boolean enableJSP() {
		return contextDesc.isJspEnable();
	}

	public Hashtable getJSPConfig() {
		return jspConfigParams;
	}

	public Hashtable getTaglibConfigs() {
		return tagLibs;
	}

	public Vector getAddedClassPath() {
		return addedClassPath;
	}

	public Vector<String> getLibraries() {
		return libraries;
	}

	public ResourceCache getResourceCache() {
		return null;
	}

	public int getMaxInstancePoolSize() {
		return contextDesc.getMaxInstancePoolSize();
	}

	public boolean isEarDeploy() {
		return contextDesc.isEarDeploy();
	}

	/**
	 * Returns if this context loaded from external file.
	 */
	public boolean isWarDeploy() {
		return contextDesc.isWarDeploy();
	}

	public WebModule getMBean() {
		return this.webModule;
	}

	public WebAppDescriptor getWebAppDesc() {
		return this.webAppDesc;
	}

	/**
	 * Get ServletInfo[] from ServletManager
	 */
	public ServletInfo[] getAllServletInfo() {
		if (this.servletManager != null) {
			return this.servletManager.getAllServletInfo();
		} else {
			return new ServletInfo[0];
		}
	}

	/**
	 * Get ServletMapper for Path_value
	 */
	public ServletMapper getServletByPath(String path) {
		if (this.servletManager != null) {
			return this.servletManager.lookupServlet(path);
		} else {
			return null;
		}
	}

	/**
	 * Get Servlet for execution
	 */
	public ExecutionWrapper getServletByPath(HttpServletRequestImpl request)
			throws ServletException, FileNotFoundException {
		ExecutionWrapper wrapper = null;
		if (servletManager != null) {
			wrapper = servletManager.lookupServlet(request);
		}
		if (wrapper == null) {
			// A missing mapping is reported as FileNotFoundException with the request URI.
			throw new FileNotFoundException("File Not Found: "
					+ request.getRequestURI());
		}

		// Resource servlets are not counted.
		if (!wrapper.isResourceServlet()) {
			synchronized (requestCountLock) {
				currentRequestNum++;
			}
		}

		return wrapper;
	}

	/**
	 * Get Servlet for Name_value
	 */
	public ServletWrapper getServletByName(String name) {
		if (this.servletManager != null) {
			return this.servletManager.getServletByName(name);
		} else {
			return null;
		}
	}

	public void clearStatistic() {
		this.currentRequestNum = 0;
		this.processingTime = 0;
	}

	public final String getEncoding(String _languageName, String _localeFullName) {
		// The language name wins over the full locale name, for example "ja" before "ja_JP". The
		// cache exists only after init0.
		Object _found = this.localeEncodingMapCache.get(_languageName);
		if (_found != null) {
			return (String) _found;
		}

		_found = this.localeEncodingMapCache.get(_localeFullName);
		if (_found != null) {
			return (String) _found;
		}

		return null;
	}

	public boolean isWebApp_2_3() {
		return this.webAppDesc.isWebApp_2_3();
	}

	public String getAppPolicyID() {
		return policyID;
	}

	public Policy getApplicationPolicy() {
		return thisPolicy;
	}

	public String getDomainName() {
		// A domain is reported only for contexts deployed under an application policy.
		if (thisPolicy != null && webModule != null) {
			return webModule.getDomainName();
		}

		return null;
	}

	public JspResourceProvider getJspResourceProvider() {
		return resourceProvider;
	}

	public boolean isJsfApplication() {
		return isJsfApplication;
	}

	public ContextProperties getContextProperties() {
		return contextProperties;
	}

	public Map getExecutionContextMap() {
		return this.execContextParamMap;
	}

	public EnvironmentContext getEnvContext() {
		return envContext;
	}

	public boolean isMetadataComplete() {
		return webAppDesc.isMetadataComplete();
	}

	public Map getServiceEndpointInterfaceMap() {
		if (serviceEndpointInterfaceMap == null) {
			serviceEndpointInterfaceMap = new HashMap();
		}
		return serviceEndpointInterfaceMap;
	}

	public NamingEnvManager getNamingEnvManager() {
		return this.namingEnvManager;
	}

	public ServletManager getServletManager() {
		return servletManager;
	}

	public ListenerManager getListenerManager() {
		return this.listenerManager;
	}

	public SessionManager getSessionManager() {
		return this.sessionManager;
	}

	// removes expired sessions to reclaim resources
	public void scavengeSessions(long timeStamp) {
		if (this.sessionManager != null) {
			sessionManager.scavenge(timeStamp);
		}
	}

	/**
	 * Returns true if this application need distributed session
	 */
	private boolean isSessionDistributable() {

		if (this.sessionDesc != null) {
			return this.sessionDesc.isDistributable();
		}
		return false;
	}

	public boolean isSessionShared() {
		if (this.sessionDesc != null) {
			return this.sessionDesc.isShared();
		}

		// default is false
		return false;
	}

	/**
	 * Returns session timeout time for this application in minutes
	 */
	public int getSessionTimeoutMin() {
		if (this.sessionDesc != null) {
			// Timeout in minutes, 30 when there is no session descriptor.
			return this.sessionDesc.getTimeout();
		}

		// default is 30 min
		return 30;
	}

	private boolean isSessionReloadPersistent() {
		if (sessionDesc != null) {
			return sessionDesc.isReloadPersistent();
		}

		// default is false
		return false;
	}

	public boolean isSessionUrlRewriting() {
		if (this.sessionDesc != null) {
			return this.sessionDesc.isUrlRewriting();
		}

		return false;
	}
	
	public SessionCookieDescriptor getSessionCookieDescriptor() {
		if (this.sessionDesc != null) {
			return this.sessionDesc.getSessionCookie();
		}

		// default is null
		return null;
	}

	@Override
	public String toString() {
		return super.toString() + " Context(name=" + contextName + ", path = "
				+ this.contextPath + ")";
	}

	/**
	 * Maps URL prefixes to other directories. The key "//" maps the whole context to one base and
	 * then overrides every other alias.
	 */
	private final class Aliasing {
		private String docBasePath;

		private String[] aliasNames;

		private String[] realPaths;

		Aliasing(ContextDescriptor contextDesc) {
			Hashtable aliasList = contextDesc.getAliasing();
			if (aliasList != null && !aliasList.isEmpty()) {
				int size = aliasList.size();
				int i = 0;

				aliasNames = new String[size];
				realPaths = new String[size];

				// Joined with the path minus its leading "/", so it needs a trailing separator,
				// for example "/data/site/" plus "a.gif".
				docBasePath = (String) aliasList.get("//");

				Enumeration e = aliasList.keys();
				while (e.hasMoreElements()) {
					aliasNames[i] = (String) e.nextElement();
					realPaths[i] = (String) aliasList.get(aliasNames[i]);
					i++;
				}
			}
		}

		URL getRealPath(String pathInfo) {
			if (pathInfo == null) {
				return null;
			}
			if (aliasNames == null) {
				return null;
			}

			URL url = null;
			if (docBasePath == null) {

				// The first prefix in Hashtable enumeration order wins, and that order is
				// unspecified, so overlapping prefixes such as "/img" and "/img/big" have no
				// defined winner. For example, alias "/img" to "/data/images" resolves
				// "/img/a.gif" through "/data/images/a.gif".
				for (int i = 0; i < aliasNames.length; i++) {

					if (pathInfo.startsWith(aliasNames[i])) {

						String remainPath = pathInfo.substring(aliasNames[i]
								.length());
						try {
							url = URLResolver.resolve(realPaths[i]
									+ remainPath);

						} catch (Exception e) {
							// A resolution failure is printed and yields null, so callers fall
							// back to docBase.
							e.printStackTrace();
						}

						break;
					}
				}

			} else {
				try {
					String remainPath = pathInfo.substring(1);
					url = URLResolver.resolve(docBasePath + remainPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return url;
		}
	}

	public boolean isAttachStacktrace() {
		return contextDesc.isAttachStacktrace();
	}
	
	private String getJspWorkDir() {
		// For example, container "c1" and context path "/shop" give "c1/shop/", and the root path
		// "/" gives "c1//".
		return JeusManagerPropertyValues.containerName + File.separator
			+ (contextPath.length() > 0 ? contextPath.substring(1) : "")
			+ File.separator;
	}

	private String getDefaultJspWorkDir() {
		if (webModule == null)
			return null;

		// Returns null without a web module, otherwise the module's generation directory with a
		// trailing separator.
		return webModule.getModuleGenerationDirectory().getAbsolutePath()
				+ File.separator;
	}

}
