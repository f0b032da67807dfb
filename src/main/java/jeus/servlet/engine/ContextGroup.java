/*
 * Manages one configured group of web contexts inside a servlet engine. It is built from a
 * ContextGroupDescriptor, copies the group's encoding and header settings, prepares the JSP
 * work-directory table, builds the default and named virtual hosts, and later starts the group's
 * connectors. Contexts are kept by context name and virtual hosts by host name; request lookup
 * resolves the host first and then the path, falling back to the default host. The expected order
 * is constructor, init, then connector start, which outside the system engine is driven by
 * engine-container notifications arriving at handleNotification. Terminate and shutdown stop the
 * connectors, then the contexts, then the loggers, then the hosts.
 */
package jeus.servlet.engine;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.rmi.ServerException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.servlet.http.HttpSession;

import jeus.deploy.io.WebDeploymentDescriptorFile;
import jeus.management.j2ee.WebModule;
import jeus.management.j2ee.servlet.ContextGroupMo;
import jeus.management.j2ee.servlet.WebModuleDeployInfo;
import jeus.security.base.Policy;
import jeus.security.util.LoginUtil;
import jeus.server.enginecontainer.EngineContainer;
import jeus.server.service.NodeListServiceMBean;
import jeus.servlet.common.ThreadStateInfo;
import jeus.servlet.common.WebContainerControlException;
import jeus.servlet.common.WebContainerManager;
import jeus.servlet.connection.Connector;
import jeus.servlet.connection.ConnectorFactory;
import jeus.servlet.connection.TmaxConnector;
import jeus.servlet.deployment.ConfigUtil;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.WebConfiguration;
import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.servlet.deployment.descriptor.ContextGroupDescriptor;
import jeus.servlet.deployment.descriptor.DescriptorException;
import jeus.servlet.deployment.descriptor.ResponseHeaderDescriptor;
import jeus.servlet.deployment.descriptor.VirtualHostDescriptor;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.servlet.deployment.descriptor.WebCommonDescriptor;
import jeus.servlet.jsp.JspServletWrapper;
import jeus.servlet.jsp.compiler.batch.CompileContextGroup;
import jeus.servlet.jsp.compiler.batch.CompileManager;
import jeus.servlet.loader.ResourceCache;
import jeus.servlet.property.ContextGroupProperties;
import jeus.servlet.property.PropertyUtil;
import jeus.servlet.util.SimpleTimer;
import jeus.sessionmanager.SessionMonitoring;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusProperties;
import jeus.util.JeusRuntimeException;
import jeus.util.StringUtil;
import jeus.util.logging.AccessLogger;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer0;
import jeus.util.message.JeusMessage_WebContainer2;
import jeus.util.properties.JeusManagerProperties;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.jeusDD.AccessLogType;
import jeus.xml.binding.jeusDD.LoggingType;
import jeus.xml.binding.jeusDD.SessionConfigType;
import jeus.xml.binding.jeusDD.UserLogType;

/**
 * Implementing NotificationListener lets the constructor register this group for container boot
 * and stop events. containerManager is transient, so a deserialized instance has no manager until
 * something sets one.
 */
public class ContextGroup implements Serializable , NotificationListener {
	
	/**
	 * Logger
	 */
	protected final static JeusLogger logger = JeusLogger.getLogger("jeus.servlet.engine");
	/**
	 * Stays null for the system engine, for a CompileManager, or when ConfigUtil fails in
	 * initLogger; every use checks for null first.
	 */
	private JeusLogger userLogger = null;
	/**
	 * Built by initLogger and closed by execTerminate and shutdown; it is null under the same
	 * conditions as userLogger.
	 */
	private AccessLogger accessLogger = null;
	
	/**
	 * Sticky Session Routing Name
	 */
	protected String sessionRoutingEngineName;
	
	/**
	 * Source of every copied setting below; setContextGroupDescriptor replaces it, and
	 * restartContext replaces it when the configuration file has changed.
	 */
	protected ContextGroupDescriptor contextGroupDesc;
	protected String groupName;
	
	// Encoding
	private String forcedRequestUrlEncoding = null;
	/**
	 * These encoding fields are snapshots taken by initParameters, so they change only when that
	 * method runs again, not when the descriptor is edited in place.
	 */
	private String forcedRequestEncoding = null;
	private String forcedResponseEncoding = null;
	private String defaultRequestUrlEncoding = null;
	private String defaultRequestEncoding = null;
	private String defaultResponseEncoding = null;
	private boolean strictPostDataEncoding = false;
	
	// JSP Specific
	private Hashtable jspConfig = null;
	
	// Internal Use
	protected boolean configByXML = true;
	/**
	 * Filled from webcommon.xml, or from webcommon.conf by the serialized reader; it stays null
	 * when neither read succeeds, which is why getWebCommonDescriptor returns null in that case.
	 */
	private WebAppDescriptor commonWebAppDesc;
	/**
	 * Created lazily by the first startConnector and set back to null by stopConnector, so each
	 * start after a stop builds a fresh set; getConnectorNum treats null as zero.
	 */
	private HashMap connectors;
	/**
	 * Created only in init, so the thread-pool accessors and startConnector need init to have run
	 * first; add, get and remove lock on the map itself.
	 */
	private HashMap threadPools; 
	/**
	 * Set by mapVirtualHost when a host reports itself as the default; getContextByPath and
	 * deployContext fall back to it.
	 */
	protected VirtualHost defaultHost = null;
	/**
	 * Host name to VirtualHost; one host may be stored under several names, but each name maps to
	 * only one host.
	 */
	protected HashMap virtualHosts = new HashMap();
	/**
	 * Context name to Context; registerContextName keeps names unique, and terminate, shutdown and
	 * undeploy remove entries from here.
	 */
	protected Hashtable contextNames = new Hashtable();
	private transient WebContainerManager containerManager = null;
	/**
	 * Built in the constructor as log home, engine name and group name; getLogFile uses it for
	 * default and relative log file names.
	 */
	private String logDir = null;
	private boolean securityOn;
	String customHeader;
	Vector customHeaderVector;
	public ContextGroupMo contextGroupMo;
	private boolean isBackupNode;
	/**
	 * Set and cleared by the postboot success and fail notifications; the container poststart
	 * event starts connectors only while it is true.
	 */
	private boolean isEnginePostBootSuccess = false;

	//check JspWrapper
	private int maxJspLoaderCount = 0;
	/**
	 * Each entry is one servlet table handed in by addContextServlets; checkJspWrapperCount walks
	 * all of them.
	 */
	private Vector contextServlets = new Vector();
	/**
	 * Switches checkJspWrapperCount between its counting phase (false) and its sweeping phase
	 * (true).
	 */
	private boolean checkJspWrapper = false;
	//jspWrapperUsedFlag
	private int  currentUsedFlag = 1;
	
	/**
	 * Container-level properties overlaid with the group descriptor's own properties in the
	 * constructor; MAX_JSPCOUNT is read from it.
	 */
	private ContextGroupProperties contextGroupProperties;

	/**
	 * Always 0 or 1; it starts at 1 and flips at the end of each sweep in checkJspWrapperCount.
	 */
	public int getCurrentUsedFlag() {
		return currentUsedFlag;
	}

	public void addContextServlets(Hashtable servlets) {
		this.contextServlets.add(servlets);
	}

	public boolean getCheckJspWrapper() {
		return this.checkJspWrapper;
	}

	/**
	 * Works in two phases across successive calls. While unarmed, it counts JspServletWrapper
	 * instances in every registered table and arms the sweep once the total exceeds
	 * maxJspLoaderCount. The next call removes every JSP wrapper whose used flag differs from
	 * currentUsedFlag, then flips the flag and disarms. For example, with a maximum of 100 and 120
	 * JSP wrappers, the first call arms; the second call drops wrappers not flagged 1 and sets the
	 * flag to 0.
	 */
	public void checkJspWrapperCount() {
		int totalCount =0 ;

		if(checkJspWrapper == false)  {
			for(int i=0; i < contextServlets.size(); i++) {
				Hashtable servlets = (Hashtable)contextServlets.elementAt(i);
				Enumeration wrappers = servlets.elements();
				// The loop is bounded by the table size rather than by hasMoreElements, and this
				// counting pass takes no lock on the table.
				for(int j=0; j < servlets.size(); j++) {
					ServletWrapper wrapper = (ServletWrapper)wrappers.nextElement();
					if(wrapper instanceof JspServletWrapper) {
						totalCount++;
					}
				}
			}

			// Only a strict excess arms the sweep, so a total exactly equal to the maximum leaves
			// it unarmed.
			if(totalCount > this.maxJspLoaderCount)
				checkJspWrapper = true;
			
			if (logger.isLoggable(JeusMessage_WebContainer2._3418_LEVEL)) {
				logger.log(JeusMessage_WebContainer2._3418_LEVEL, JeusMessage_WebContainer2._3418, new Integer(totalCount).toString());
			}
		} 
		else {
			for(int i=0; i < contextServlets.size(); i++) {
				// Keys are gathered first and removed afterwards, so the table is not changed
				// while its key enumeration is still being walked.
				Vector removeList = new Vector();
				Hashtable servlets = (Hashtable)contextServlets.elementAt(i);
				// Holding the table's monitor keeps other code that locks the same table from
				// seeing it half swept.
				synchronized(servlets) {
					Enumeration wrappers = servlets.keys();
					
					while(wrappers.hasMoreElements()) {
						Object key = wrappers.nextElement();			
						ServletWrapper wrapper = (ServletWrapper)servlets.get(key);
						if(wrapper instanceof JspServletWrapper) {
							if(((JspServletWrapper)wrapper).getUsedFlag() != currentUsedFlag) {
								if (logger.isLoggable(JeusMessage_WebContainer2._3417_LEVEL)) {
									logger.log(JeusMessage_WebContainer2._3417_LEVEL, JeusMessage_WebContainer2._3417, key);
								}
								removeList.add(key);
							}
						}
					}
					
					for(int k=0; k < removeList.size(); k++) {
						Object removeKey = removeList.elementAt(k);
						// Each stale wrapper leaves the table, then its servlet manager, and only
						// then is its servlet destroyed.
						ServletWrapper wrapper = (ServletWrapper)servlets.remove(removeKey);
						wrapper.getServletManager().removeServlet(wrapper);
						wrapper.destroyServlet();
					}
				
					if (logger.isLoggable(JeusMessage_WebContainer2._3419_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3419_LEVEL, JeusMessage_WebContainer2._3419, new Integer(removeList.size()).toString());
					}
				}
			}

			// Flipping the flag means wrappers still carrying the old value at the next sweep
			// count as stale.
			if(this.currentUsedFlag == 0)
				currentUsedFlag = 1;
			else
				currentUsedFlag = 0;

			this.checkJspWrapper = false;

			// Requests collection and finalization so memory held by the destroyed wrappers can be
			// reclaimed; the JVM treats both calls as hints.
			System.gc();
			System.runFinalization();
		}
	}

	/**
	 *  @param desc  ContextGroupDescriptor
	 *  @param containerManager    WebContainerManager
	 */
	public ContextGroup(ContextGroupDescriptor desc, 
						WebContainerManager containerManager) {
		this.containerManager = containerManager;
		// A null or blank routing-name property falls back to the engine name.
		this.sessionRoutingEngineName = PropertyUtil
			.getContainerProperties().STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER.value;
		if(this.sessionRoutingEngineName == null || this.sessionRoutingEngineName.trim().length() == 0) {
			this.sessionRoutingEngineName = containerManager.ENGINE_NAME;
		}
	
		contextGroupDesc = desc;
		// Must run before logDir is built, because it sets groupName.
		initParameters();

		// For example, log home /log, engine e1 and group g1 give /log/e1/g1.
		logDir = JeusProperties.JEUS_LOG_HOME + File.separator 
			+ containerManager.ENGINE_NAME  + File.separator 
			+ groupName ;
		securityOn = containerManager
		.getWebContainerDescriptor().getSecuritySwitch();
		
		// Only regular engines, and never a CompileContextGroup, read the backup-node flag and
		// subscribe to boot notifications; the flag is read once and never refreshed.
		if(!containerManager.isSYSTEM_ENGINE && !(this instanceof CompileContextGroup)) {
			isBackupNode = EngineContainer.nodeListServiceMBean.isBackupNode();
			containerManager.addContainerBootEndListener(this);
		}
		
		// Both branches overlay the group descriptor's properties; they differ only in whether the
		// base comes from the container manager or from the global container properties.
		if (containerManager.getContainerProperties() != null) {
			contextGroupProperties = new ContextGroupProperties(containerManager.getContainerProperties().properties);
			contextGroupProperties.init(contextGroupDesc.getProperties());
		}else {
			contextGroupProperties = new ContextGroupProperties(PropertyUtil
					.getContainerProperties().properties);
			contextGroupProperties.init(contextGroupDesc.getProperties());
		}
		
		//get MAX_JSPCOUNT value		
		this.maxJspLoaderCount = contextGroupProperties.MAX_JSPCOUNT.value;
	}
 
	/**
	 * Recopies the group name, all encoding fields and the custom headers; the constructor and
	 * setContextGroupDescriptor call it.
	 */
	private void initParameters() {
		groupName = contextGroupDesc.getGroupName();
		this.forcedRequestUrlEncoding = contextGroupDesc.getForcedRequestUrlEncoding();
		this.forcedRequestEncoding = contextGroupDesc.getForcedRequestEncoding();
		this.forcedResponseEncoding = contextGroupDesc.getForcedResponseEncoding();
		this.defaultRequestUrlEncoding = contextGroupDesc.getDefaultRequestUrlEncoding();
		this.defaultRequestEncoding = contextGroupDesc.getDefaultRequestEncoding();
		this.defaultResponseEncoding = contextGroupDesc.getDefaultResponseEncoding();
		this.strictPostDataEncoding = contextGroupDesc.getStrictPostDataEncoding();
		initCustomHeader();
	}

	/**
	 * Concatenates every custom header string in order with no separator, so ["x","y"] gives "xy".
	 * customHeader stays null when the vector is empty or joins to an empty string.
	 * customHeaderVector always receives the descriptor's vector, even an empty one.
	 */
	private void initCustomHeader() {
		customHeader = null;
		
		ResponseHeaderDescriptor rhDesc = contextGroupDesc.getResponseHeaderDescriptor();
		customHeader = null;
        
		Vector v = rhDesc.getCustomHeader() ;
        if(v.size() > 0) {
        		StringBuffer sb = new StringBuffer();
       		Enumeration e = v.elements();
			while(e.hasMoreElements()) {
				String s = (String)e.nextElement();
				sb.append(s);				
			}
			String hdrs = sb.toString();			
			if(hdrs != null && hdrs.length() > 0) {
				customHeader = hdrs;
			}			
        }
        customHeaderVector = v;
	}

	protected void initJSP() throws StartingException {
		// The descriptor's table is cloned so the directory and encoding entries added below never
		// leak back into it.
		Hashtable jspconf = contextGroupDesc.getJspConfig();
		if (jspconf == null) {
			jspconf = new Hashtable();
		} else {
			jspconf = (Hashtable) jspconf.clone();
		}
		
		String jspwork = (String) jspconf.get("JspWorkDir");
		String outdir = (String) jspconf.get("CompileOutputDir");
		// Only the presence of this key matters: when it is non-null, the configured directories
		// are used as given, without the engine and group suffix.
		Object webadminPrecompile = jspconf.get("jeus.servlet.jsp.precompile.webadmin");

		// Root : [JEUS_HOME]/webhome/(container name)/__jspwork/(engine name)/
		// [jspwork] == null : [Root]/(context group name, escaped)
		// [jspwork] != null : [jspwork]/(engine name)/(context group name, escaped), unless precompiled by webadmin
		// CompileOutputDir follows the same rule, defaulting to JspWorkDir

		String base = convertSpecialCharacter(groupName);
		// base is the escaped group name plus a separator; it ends every derived directory.
		base += File.separator;
		
		String jeusHome = JeusProperties.JEUS_HOME;
		// Ensures one trailing separator so the concatenations below never run two names together.
		if (!jeusHome.endsWith(File.separator)) {
			jeusHome += File.separator;
		}
		// With group web-a and engine e1, an unset JspWorkDir becomes
		// JEUS_HOME/webhome/<container>/__jspwork/e1/web+2da/.
		String rootdir = jeusHome + "webhome" + File.separator + JeusManagerPropertyValues.containerName
						+ File.separator + "__jspwork" + File.separator + containerManager.ENGINE_NAME + File.separator;		
		if (jspwork == null) {
			jspwork = rootdir + base;
		} else {
			if (!jspwork.endsWith(File.separator)) {
				jspwork += File.separator;
			}
			// A configured /jsp becomes /jsp/e1/web+2da/ in the same example, or just /jsp/ when
			// the webadmin precompile key is present.
			if (webadminPrecompile == null) {
				jspwork += containerManager.ENGINE_NAME + File.separator + base;
			}
		}
		if (outdir != null) {
			if (!outdir.endsWith(File.separator)) {
				outdir += File.separator;
			}
			if (webadminPrecompile == null) {
				outdir += containerManager.ENGINE_NAME + File.separator + base;
			}
		}

		jspconf.put("JspWorkDir",      jspwork);
		// CompileOutputDir falls back to the final JspWorkDir, so compiled output sits beside the
		// work files unless a separate directory is configured.
		if (outdir == null){
			jspconf.put("CompileOutputDir", jspwork);
		} else {
	        jspconf.put("CompileOutputDir", outdir);
        }
        
		String encoding;

		// DefaultPageEncoding
		encoding = contextGroupDesc.getDefaultResponseEncoding();
		// Page encodings are set only when the group defines the matching response encoding;
		// otherwise any value already in the cloned table stays.
		if (encoding != null) {
			jspconf.put("DefaultPageEncoding", encoding);
		}
		
		// ForcedPageEncoding
		encoding = contextGroupDesc.getForcedResponseEncoding();
		if (encoding != null) {
			jspconf.put("ForcedPageEncoding", encoding);
		}		
		jspConfig = jspconf;
	}

	// 현재 영문자, 숫자 및 '_'("0～9", "A～Z", "a～z", "_") 문자만 변환하지 않고 나머지 문자는 모두 16진수 문자로 변환한다.
	public static String convertSpecialCharacter(String input) {
		// Null and empty input come back unchanged.
		if (input == null || input.equals("")) {
			return input;
		}

		// input의 길이만큼 StringBuffer 생성 (append()하면서 capacity가 증가되는것에 대한 overhead 제거)
		int len = input.length();
		StringBuffer output = new StringBuffer(len);

		for (int i = 0; i < len; i++) {
			char ch = input.charAt (i);
			// Hex digits are lowercase and unpadded, so "a b" gives "a+20b", while a character
			// such as U+AC00 gives "+ac00".
			if ((ch >= '0' && ch <= '9') || ch == 0x5f || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
				output.append(ch);
			} else {
				int code = (int) ch;
				String hex = Integer.toHexString(code);
				output.append("+").append(hex);
			}
		}
		return output.toString();
	}

	/**
	 * JSP configuration and the common web descriptor are prepared before any virtual host is
	 * built, so they exist while the hosts initialise.
	 */
	public void init() throws StartingException {
		// Initialize JSP
		initJSP();

		// Load common configuration
		readWebCommonByXML();

		VirtualHost vhost;
		// Now launching default virtual host
		vhost= new VirtualHost(this, contextGroupDesc.getDefaultVirtualHostDescriptor());
		// The second argument is true unless the group disables its default context; every named
		// host gets the same setting.
		vhost.init(configByXML, !contextGroupDesc.isDisableDefaultContext(),contextGroupMo);

		// Now launching specific virtual hosts
		VirtualHostDescriptor vhostDesc;
		Enumeration vhostDescs = contextGroupDesc.getVirtualHostDescriptors().elements();
		while (vhostDescs.hasMoreElements()) {
			vhostDesc = (VirtualHostDescriptor) vhostDescs.nextElement();
			vhost= new VirtualHost(this, vhostDesc);
			vhost.init(configByXML, !contextGroupDesc.isDisableDefaultContext(), contextGroupMo);
		}		

		//Now Initialize ThreadPools
		threadPools = new HashMap();					
		
		if (logger.isLoggable(JeusMessage_WebContainer2._3415_LEVEL)) {
			logger.log(JeusMessage_WebContainer2._3415_LEVEL, JeusMessage_WebContainer2._3415, groupName); 
		}
	}
	
	/**
	 * The first registration of a name wins; a second one throws StartingException and leaves the
	 * existing entry untouched.
	 */
	final void registerContextName(String name, Context ctx)
		throws StartingException {

		Object dup = contextNames.get(name);
		if (dup != null) 
			throw new StartingException(JeusMessage_WebContainer0._1344, name);
		
		contextNames.put(name, ctx);
	}
	
	/**
	 * Returns null for a null name or an unknown name; callers use the returned Context to tear it
	 * down.
	 */
	public Context unregisterContextName(String name) {
		if(name == null || contextNames == null){
			return null;
		}
		return (Context)contextNames.remove(name);
	}

	/**
	 * A default host replaces any earlier defaultHost and its host names are never put in the map.
	 * For other hosts, each name must be free; on a duplicate, the names processed earlier in the
	 * same call stay mapped.
	 */
	final void mapVirtualHost(Vector hostnames, VirtualHost vhost)
		throws StartingException {

		if(vhost.isDefaultVirtualHost()) {			
			defaultHost = vhost;
			return;
		}
		
		Enumeration hostnameEnum = hostnames.elements();
		while (hostnameEnum.hasMoreElements()) {
			String hostname = (String) hostnameEnum.nextElement();
			Object dup = virtualHosts.get(hostname);
			if (dup != null)
				throw new StartingException(JeusMessage_WebContainer0._1345, hostname);
			
			virtualHosts.put(hostname, vhost);
		}
	}

	/**
	 * Skipped for the system engine and for a CompileManager. Each logger is configured on its
	 * own, and a failure is logged rather than thrown, leaving that logger null.
	 */
	public void initLogger() throws StartingException {		
		if(this.containerManager.isSYSTEM_ENGINE  ) return;
		if(containerManager instanceof CompileManager) return;
		
		AccessLogType alog;
		LoggingType logging = contextGroupDesc.getLogging();
		alog = (logging == null) ? null : logging.getAccessLog();
		
		try {							
			accessLogger = ConfigUtil.configureAccessLog(alog, groupName);
		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_WebContainer2._3851_LEVEL)) {
				logger.log(JeusMessage_WebContainer2._3851_LEVEL, JeusMessage_WebContainer2._3851, groupName, t);
			}
		}
		
		UserLogType ulog;		
		ulog = (logging == null)?null:logging.getUserLog();
		
		try {				
			this.userLogger = ConfigUtil.configureUserLog(ulog, this.groupName);
		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_WebContainer2._3852_LEVEL)) {
				logger.log(JeusMessage_WebContainer2._3852_LEVEL, JeusMessage_WebContainer2._3852, groupName, t);
			}
		}		
	}	
	
	/**
	 * Non-Tmax connectors start as soon as they are met, in map iteration order. TmaxConnectors
	 * are insertion-sorted by ascending listener id and started last; ids "b", "a", "c" start as
	 * a, b, c. An existing connectors map is reused rather than rebuilt.
	 */
	public void startConnector() throws StartingException {
		if(connectors == null) {
			connectors = ConnectorFactory.getConnectors(this, contextGroupDesc, threadPools, contextGroupMo);	
		}
	
		Iterator iterator = connectors.values().iterator();
		Vector vector = new Vector();
		while(iterator.hasNext()) {
			Connector connector = (Connector) iterator.next();
			String listenerId = connector.getListenerId();
			if (connector instanceof TmaxConnector) {				
				// TmaxConnectors are collected in listener id order
				// and started after all other connectors.
				boolean flag = false;
				for (int j = 0; j < vector.size(); j++) {
					TmaxConnector existing = (TmaxConnector) vector.elementAt(j);
					String existingListenerId = existing.getListenerId();
					// A strictly smaller id is required to insert before an entry, so equal ids
					// keep their arrival order.
					if (listenerId.compareTo(existingListenerId) < 0) {
						vector.add(j, connector);
						flag = true;
						break;
					}
				}				
			
				if (!flag) vector.add(connector);
			} else {
				connector.startConnector();
			}
		}
		
		for (int i = 0; i < vector.size(); i++) {
			Connector connector = (Connector) vector.elementAt(i);
			connector.startConnector();
		}
		
		if (logger.isLoggable(JeusMessage_WebContainer2._3413_LEVEL)) {
			logger.log(JeusMessage_WebContainer2._3413_LEVEL, JeusMessage_WebContainer2._3413, groupName);
		}
	}
	
	/**
	 * Each connector is destroyed before its MBean is unregistered; a null map makes this a no-op,
	 * and clearing it lets the next startConnector build new connectors.
	 */
	private void stopConnector(SimpleTimer timer) {		
	    synchronized(this) {
			if(connectors == null) return;
				
			Iterator conns = connectors.values().iterator();
			Connector connector;
			while (conns.hasNext()) {
				connector = (Connector) conns.next();
				connector.destroy(timer);
		
				//terminate mbean
				connector.unregisterMBean();
			}	
		
			connectors = null;	
		}
	}

    // read webcommon.xml
    protected void readWebCommonByXML() throws StartingException {
		// Reads CONFIG_DIR/webcommon.xml. Any config path containing system_engine is skipped, and
		// a read failure only logs (with the exception at FINE) and leaves commonWebAppDesc
		// unchanged.
		String configPath = containerManager.CONFIG_DIR;

		// skip system engine
		if(configPath.lastIndexOf("system_engine") != -1) {
			return;
		}
		
		WebDeploymentDescriptorFile file;
		WebAppType webApp;

		file = new WebDeploymentDescriptorFile();
		String webCommonPath = configPath + File.separator + "webcommon.xml";
		try {
			webApp = (WebAppType) file.getDeploymentDescriptor(new FileInputStream(webCommonPath));
		} catch ( Exception e) {
			if(logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, "fail to read webcommon.xml from the path " + webCommonPath, e);
			} else {
				if (logger.isLoggable(JeusMessage_WebContainer2._3967_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3967_LEVEL, JeusMessage_WebContainer2._3967, webCommonPath); 
				}
			}
			return;
		}
		commonWebAppDesc = WebConfiguration.configureWeb(webApp);
	}

    /**
     * Deserializes a WebAppDescriptor from CONFIG_DIR/webcommon.conf; any failure, including a
     * missing file or an incompatible class, leaves commonWebAppDesc as it was. The finally block
     * closes the file stream even when reading fails.
     */
    protected void readWebCommonBySer() {
        try {
			String configPath = containerManager.CONFIG_DIR;          
			FileInputStream fin = new FileInputStream(new File(configPath, "webcommon.conf"));
			try {
            ObjectInputStream oin = new ObjectInputStream(fin);
            commonWebAppDesc = (WebAppDescriptor) oin.readObject();
			oin.close();
			} finally {
				fin.close();
			}
        } catch (Exception e) {
			// ignore: 무시 해야 할 부분 
        }
    }
    
    /**
     * Returns null unless logTarget is exactly "file". A null, blank or "default" name maps to
     * logDir/defaultLogFile. An absolute name is used as given, and its parent directories are
     * created when the file is missing. A relative name such as access.log maps to
     * logDir/access.log. Null is also returned when logDir cannot be created.
     */
    public File getLogFile(String logTarget, String logFileName, String defaultLogFile) {
		File logFile = null;
		
		if (logTarget != null && logTarget.equals("file")) {
			if (logFileName != null) logFileName = logFileName.trim();
			
		  	if (logFileName == null || logFileName.equals("") || logFileName.equalsIgnoreCase("default")) {
				File logDirPath = new File(logDir);
				if (logDirPath.exists() || logDirPath.mkdirs()) { 
			   		logFile = new File(logDirPath, defaultLogFile);
				}
			} else {
				if (new File(logFileName).isAbsolute()) {
					logFile = new File(logFileName);
					if (!logFile.exists()) {
				  		int pos = logFileName.lastIndexOf(File.separator);
				  		// pos > 0 skips directory creation when the only separator is the leading
				  		// root.
				  		if (pos > 0) { 
				  			String dirName = logFileName.substring(0, pos);
				  			new File(dirName).mkdirs();
				  		}
				  	}
				} else {
				  	File logDirPath = new File(logDir);
				  	if (logDirPath.exists() || logDirPath.mkdirs()) {
						logFile = new File(logDirPath, logFileName);
				  	}
				}
		  	}
		}
		return logFile;
    }
    
   /**
    * internal use
    */
    public void setContextGroupDescriptor(ContextGroupDescriptor desc) {
		// Only initParameters reruns; the JSP table, properties and logDir keep the values from
		// the first descriptor.
		contextGroupDesc = desc;
		initParameters();
	}
	
    /**
     * internal use
     */
    public void setConfigByXML(boolean xml) {
		configByXML = xml;
	}
    
	
	/**
	 * setSessionTimeout
	 *
	 * @param timeout
	 */
	public void setSessionTimeout(String timeout) throws WebContainerControlException {
		// Does nothing when the group has no session configuration; a non-numeric timeout is
		// silently ignored.
		SessionConfigType sessionDescType = contextGroupDesc.getSessionDescType();
		if (sessionDescType != null) {
			try {
				sessionDescType.setTimeout(Integer.parseInt(timeout));
			} catch (NumberFormatException e) {}
		}
	}
	public boolean isSecurityOn() {
		return securityOn;
	}
	public final String getCustomHeader() {
		return customHeader;
	}
	public final Vector getCustomHeaderVector(){
		return customHeaderVector;
	}
	
	public WebContainerManager getContainerManager(){
		return this.containerManager;
	}
	
	public HashMap getConnectors() {
		return connectors;
	}
	
	/**
	 * Returns the stored array itself, looked up by the same id used in addThreadPoolManager.
	 */
	public ThreadPoolManager[] getThreadPoolManager(String port) {
		synchronized(threadPools) {
			return (ThreadPoolManager[]) threadPools.get(port);		
		}			
	}
	
	public void removeThreadPoolManager(String id) {
		synchronized(threadPools) {
			threadPools.remove(id);
		}
	}
	
	public void addThreadPoolManager(String id, ThreadPoolManager[] pool) {
		synchronized(threadPools) {
			threadPools.put(id, pool);
		}
	}

	/**
	 * Returns the live map; iterating it outside a lock on the map can overlap add and remove
	 * calls.
	 */
	public HashMap getThreadPoolManagers() {
		return threadPools;
	}

	public String getSessionRoutingEngineName() {
		return sessionRoutingEngineName;
	}
	
	public String getGroupName() { return groupName; }
	
	public Context getContextByName(String name) { return (Context) contextNames.get(name); }

	public Enumeration getContexts() { return contextNames.elements(); }
	
	public int getContextNum() { return contextNames.size(); }

	public int getConnectorNum(){ 
		if(connectors == null) return 0;
		else 	return connectors.size(); 
	}

	public void setSessionRoutingEngineName(String routerInfo) { 
	    this.sessionRoutingEngineName = routerInfo; 
	}

	public AccessLogger getAccessLogger() { return accessLogger; }
	public ContextGroupDescriptor getContextGroupDescriptor() { return contextGroupDesc; }

	public WebAppDescriptor getCommonWebAppDescriptor() { return commonWebAppDesc; }

	public WebCommonDescriptor getWebCommonDescriptor() {
		if(commonWebAppDesc == null) {
			return null;
		}
		return commonWebAppDesc.getWebCommonDescriptor(); 
	}

	public boolean getConfigByXML() { return configByXML; }
	public Hashtable getJSPConfig() { return jspConfig; }
	
	/**
	 * Encoding
	 */
	public String getForcedRequestUrlEncoding() { return forcedRequestUrlEncoding; }
	public String getForcedRequestEncoding() { return forcedRequestEncoding; }
	public String getForcedResponseEncoding() { return forcedResponseEncoding; }
	public String getDefaultRequestUrlEncoding() { return defaultRequestUrlEncoding; }
	public String getDefaultRequestEncoding() { return defaultRequestEncoding; }
	public String getDefaultResponseEncoding() { return defaultResponseEncoding; }
	public boolean getStrictPostDataEncoding() { return strictPostDataEncoding; }
	public boolean isAttachStacktraceOnError() { return contextGroupDesc.isAttachStacktraceOnError(); }
	
	/**
	 * Session Pool
	 */
	public Enumeration getSessionIds() {
		// Always empty at this level.
		return Context.EMPTY_VECTOR_ENUMERATION;
	}

	/**
	 * Find Wrapper
	 */
	public final Context getContextByPath(String hostname, String path) {
		// A null host name is looked up as "". An unknown host goes straight to the default host.
		// A known host is tried first, and a miss there falls back to the default host; for
		// example, /app absent on host a.com is then looked up on the default host.
		if (hostname == null) hostname = "";
		
	    VirtualHost vhost = (VirtualHost) virtualHosts.get(hostname);
	    if (vhost == null) {
	    	vhost = defaultHost;		    
			return vhost.getContextByPath(path);
	    }
	    
	    Context ctx = vhost.getContextByPath(path);
	    if (ctx != null) {
	    	return ctx;
	    }
	    
		return defaultHost.getContextByPath(path);
	}
	
	/**
	 * Same fallback as getContextByPath, but for a host the caller already holds.
	 */
	public final Context getContextByPathFromVirtualHost(VirtualHost vhost, String path) {
		Context ctx = vhost.getContextByPath(path);
		if (ctx != null) {
			return ctx;
		}
		return defaultHost.getContextByPath(path);
	}

	// Check Routines
    public void checkThreadPools() {
		// Each manager checks its own pool; thread states are dumped to the user log only when
		// FINE logging is on and a user logger exists.
		Iterator pools = threadPools.values().iterator();
		ThreadPoolManager[] poolManager;
		while (pools.hasNext()) {
			poolManager = (ThreadPoolManager[])pools.next();
		    if (poolManager != null) {
				for (int i=0; i<poolManager.length; i++) {
		    		poolManager[i].checkThreadPool();
			    	if (logger.isLoggable(Level.FINE) && this.userLogger != null) {
			    		String threadPoolId = poolManager[i].getThreadPoolId();
			    		Vector threadStates = poolManager[i].getThreadState(ThreadStateInfo.GET_ALL_INFO);
		    			this.userLogger.directLog("[" + threadPoolId + "] " + threadStates);
			    	}
			    }
		    }
		}
    }

	/**
	 * Contexts without a resource cache are skipped.
	 */
	public void checkFileCache() {
		Enumeration ctxs = contextNames.elements();
		Context ctx;	    
		while (ctxs.hasMoreElements()) {
		    ctx = (Context) ctxs.nextElement();
			ResourceCache rc = ctx.getResourceCache();
			if (rc != null) rc.checkIdleResources();
		}
    }

	public void checkSessionContainer(boolean first) { }
	    

	// Manual Control
	
	public boolean execSuspend() {
	  // Returns false when no MBean is registered or when its stop throws; the failure is logged.
	  synchronized(this) {
		if(contextGroupMo != null) {
			try {
				contextGroupMo.stop();
				return true;
			} catch (Exception e) {
				if (logger.isLoggable(JeusMessage_WebContainer2._3856_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3856_LEVEL, JeusMessage_WebContainer2._3856, groupName, e); 
				}
			}
		}
		return false;
	  }
	}

	/**
	 * Restarts through start(), which delegates to the MBean, so it needs registerMBean to have
	 * succeeded.
	 */
	public boolean execResume() {
	  synchronized(this) {
		if(contextGroupMo != null) {
			try{
				start();
				return true;
			} catch (Exception e) {
				if (logger.isLoggable(JeusMessage_WebContainer2._3855_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3855_LEVEL, JeusMessage_WebContainer2._3855, groupName, e); 
				}
			}
		}			
		return false;
	  }
	}
	
	/**
	 * Every context is reloaded even after one fails; the result is true only when all succeed,
	 * and an empty group gives true.
	 */
	public boolean execReload() throws StartingException {		
	  synchronized(this) {
		boolean result = true;
		Enumeration ctxs = contextNames.elements();
		Context ctx;
		while (ctxs.hasMoreElements()) {
			ctx = (Context) ctxs.nextElement();
			result &= ctx.execReload();
		}
		return result;
	  }
	}

	/**
	 * The context is unregistered first. A WAR-deployed context is put back and false is returned,
	 * because it has no MBean entry. Otherwise it is terminated and removed from its host by path
	 * and from the host descriptor by name, and the MBean marks its deploy info terminated; that
	 * deploy info must exist.
	 */
	public boolean terminateContext(String ctxName) { 
		Context context = unregisterContextName(ctxName);
		if(context == null) 	return false;
		
		//in case of war deploy, since it is run time, mo doesn't exsit.
		if(context.isWarDeploy()) {
			contextNames.put(ctxName, context);
			return false;
		}
		
		VirtualHost vh = context.getVirtualHost();
		VirtualHostDescriptor vdesc = vh.getDescriptor();
		context.execTerminate();
		vh.removeContext(context.getContextPath());
		vdesc.removeContextDescriptor(ctxName);
		
		if (contextGroupMo != null) {
			contextGroupMo.removeWebModule(ctxName);
			//change deploy state	
			WebModuleDeployInfo obj = contextGroupMo.getDeployObject(context.getContextName()) ;
			obj.setTerminated(true);
			contextGroupMo.updateWebModuleDeployInfo(context.getContextName(), obj);			
		}	
		return true;
	}
	
	/**
	 * Refused, returning false, while runtime-deployed modules exist. Connectors stop first so no
	 * new requests arrive while contexts are marked terminated in the MBean and shut down. Then
	 * the tables are cleared, the loggers closed, and each mapped host destroyed and removed.
	 */
	public boolean execTerminate() {

	  synchronized(this) {

		//if there are applications deployed via webadmin, then can  not stop web contianer.
		if(contextGroupMo != null && contextGroupMo.isExistRuntimeDeplyModule()) {
			return false;
		}
	
		stopConnector(null);
		
		Enumeration ctxs = contextNames.elements();
		Context context;
		WebModuleDeployInfo obj ;
		while (ctxs.hasMoreElements()) {
			context = (Context) ctxs.nextElement();
			
			//change deploy state	
			obj = (contextGroupMo == null) ? null : contextGroupMo.getDeployObject(context.getContextName()) ;
			if(obj != null) {
				obj.setTerminated(true);
				contextGroupMo.updateWebModuleDeployInfo(context.getContextName(), obj);
			}
		
			context.execTerminate();
		}	
		contextNames.clear();
		if (contextGroupMo != null) {
			contextGroupMo.clearDeployTable();
		}
		
		if (accessLogger != null) accessLogger.close();
		if (userLogger != null) {
			userLogger.close();
		}
		
		if (logger != null) logger.close();

		for(Iterator it=virtualHosts.values().iterator();it.hasNext();) {
			VirtualHost vh = (VirtualHost)it.next();
			vh.destroy();
			it.remove();
		}
		
		return true;
	  }
	}
        
    /**
     * Needs contextGroupMo, which only registerMBean sets.
     */
    public void start() throws Exception {   
		contextGroupMo.startRecursive();
    }
    
	/**
	 * Unlike execTerminate, it neither checks for runtime deployments nor marks deploy info
	 * terminated, and it clears the deploy table only after closing the loggers.
	 */
	public void shutdown() {
	  synchronized(this) {
		stopConnectorWithTimer();

	    Enumeration ctxs = contextNames.elements();	    
		Context context;

	    while (ctxs.hasMoreElements()) {
			context = (Context) ctxs.nextElement();
			context.execTerminate();
	    }

	    contextNames.clear();

	    if (accessLogger != null) accessLogger.close();
	    if (userLogger != null) {
	    	userLogger.close();
	    }
	    
	    if (logger != null) logger.close();

	    if(contextGroupMo != null) {
	    	contextGroupMo.clearDeployTable();
	    }
	    
		for(Iterator it=virtualHosts.values().iterator();it.hasNext();) {
			VirtualHost vh = (VirtualHost)it.next();
			vh.destroy();
			it.remove();
		}
	  }
	}

	/**
	 * The old context's parent class loader and policy are kept so the replacement is built with
	 * them. The descriptor is searched in the default host first and then in each named host. A
	 * named host is found by its first host name. Any failure is logged and rethrown as
	 * ServerException.
	 */
	public boolean restartContext(String contextName)
		throws ServerException {
	  synchronized(this) {

		ClassLoader parent = null;
		Policy ctxPolicy = null;
		// old
		Context ctx = unregisterContextName(contextName);
		if(ctx != null) {
			parent = ctx.getContextLoader().getParentClassLoader();
			ctxPolicy = ctx.getApplicationPolicy();
		}

		// Find ContextDescriptor
		try {
			// Reread configuration file in case of modification
			boolean modified = containerManager.reReadConfigIfModified();
			if (modified) {
				contextGroupDesc = containerManager.getContextGroupDescriptor(groupName);
			}
			
			ContextDescriptor ctxDesc = null;
			boolean found = false;
			
			VirtualHostDescriptor vhDesc = contextGroupDesc.getDefaultVirtualHostDescriptor();
			Enumeration vhostEnum = vhDesc.getContextDescriptors().elements();
			while (vhostEnum.hasMoreElements()) {
				ctxDesc = (ContextDescriptor) vhostEnum.nextElement();
				if (ctxDesc.getContextName().equals(contextName)) {
					found = true;
					break;
				}
			}

			if (!found) {
				Enumeration vhostDescs = contextGroupDesc.getVirtualHostDescriptors().elements();
				while (vhostDescs.hasMoreElements()) {
					vhDesc = (VirtualHostDescriptor) vhostDescs.nextElement();
					vhostEnum = vhDesc.getContextDescriptors().elements();
					while (vhostEnum.hasMoreElements()) {
						ctxDesc = (ContextDescriptor) vhostEnum.nextElement();
						if (ctxDesc.getContextName().equals(contextName)) {
							found = true;
							break;
						}
					}
					if (found) break;
				}
			}	

			// An unknown name returns false, and the old context stays unregistered.
			if (vhDesc == null || !found) return false;

			VirtualHost vhost ;
			if(vhDesc.isDefaultVirtualHost()) {
				vhost = defaultHost;
			} else {
				vhost = (VirtualHost) virtualHosts.get(vhDesc.getHostNames().firstElement());					
			}
			
			vhost.addContext(configByXML, contextGroupMo, ctxDesc, ctxPolicy, parent, null);				
			ctxDesc.printDescriptor(new PrintWriter(System.out, true));
											
		} catch (StartingException se) {
			String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3410,
				    new String[] {groupName, contextName});					    
			logger.log(JeusMessage_WebContainer2._3410_LEVEL, msg, se);
			throw new ServerException(msg, se);				    
		} catch (Exception e) {
			String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3410,
				    new String[] {groupName, contextName});					    
			logger.log(JeusMessage_WebContainer2._3410_LEVEL, msg, e);
			throw new ServerException(msg, e);
		}
		return true;
	  }
	}
	
	/**
	 * Runs under the code subject login, released in finally. The first name in the list picks the
	 * primary host by virtual host name, falling back to the default host when it is absent or
	 * unknown. Each further name attaches the same Context object, and unknown extra names are
	 * skipped. Returns the context MBean's TargetModuleID.
	 */
	public TargetModuleID deployContext(List vhostNameList, ContextDescriptor ctxDesc, Policy appPolicy, 
																					ClassLoader classloader, WebModule webModule) throws ServerException {
		
		LoginUtil.loginCodeSubjectWithRuntimeException();
		
		String vhostName = null;
		if(vhostNameList != null && vhostNameList.size() > 0) { 
			vhostName = (String)vhostNameList.get(0);
		}
		TargetModuleID targetModuleID;

		try {

			VirtualHost vhost = null;
			if(vhostName != null) { 
				for(Iterator it=virtualHosts.values().iterator();it.hasNext();) {
					VirtualHost vh = (VirtualHost)it.next();
					if(vh.getVirtualHostName().equals(vhostName)) {
						vhost = vh;
						break;
					}
				}
				if(vhost == null) {
					vhost = defaultHost;
				}
			} else {
				vhost = defaultHost;
			}

	    try {
				Context context = null;
				// Adding the context and registering its descriptor under one lock keeps the host
				// and its descriptor consistent with other synchronized lifecycle calls.
				synchronized(this) {
					context = vhost.addContext(true, contextGroupMo, ctxDesc, appPolicy, classloader, webModule);				
					vhost.getDescriptor().addContextDescriptor(ctxDesc);
				}
				ctxDesc.printDescriptor(new PrintWriter(System.out, true));				

				if(vhostNameList != null && vhostNameList.size() > 1) {
					for(int i=1; i < vhostNameList.size(); i++) {
						vhostName = (String)vhostNameList.get(i);
						vhost = null;

						for(Iterator it=virtualHosts.values().iterator();it.hasNext();) {
							VirtualHost vh = (VirtualHost)it.next();
							if(vh.getVirtualHostName().equals(vhostName)) {
								vhost = vh;
								break;
							}
						}
			
						if(vhost != null) {
							vhost.addContext(ctxDesc,context);
						}
					}
				}
				
				targetModuleID = context.getMBean().getTargetModuleID();
								
	    } catch (DescriptorException de) {
				String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3411,
					    new String[] {groupName, ctxDesc.getContextName()});
				logger.log(JeusMessage_WebContainer2._3411_LEVEL, msg, de);
				throw new ServerException(msg, de);			    
	    } catch (StartingException se) {
				String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3411,
					    new String[] {groupName, ctxDesc.getContextName()});
				logger.log(JeusMessage_WebContainer2._3410_LEVEL, msg, se);
				throw new ServerException(msg, se);
	    }
		} finally {
			LoginUtil.logoutWithRuntimeException();		
		}
		return targetModuleID;
	}

	/**
	 * Returns the removed context MBean's ObjectName, or null when there is no MBean. An unknown
	 * name changes nothing and returns null. Unlike terminateContext, deploy info is removed
	 * rather than marked terminated.
	 */
	public ObjectName undeployContext(String ctxName) {
		Context context = unregisterContextName(ctxName);
		ObjectName oname = null;
		
		if (context != null) {
			WebModule webModule;
		
			webModule = context.getMBean();
			oname = (webModule==null) ? null : webModule.getObjectName();
		
			VirtualHost vh = context.getVirtualHost();
			VirtualHostDescriptor vdesc = vh.getDescriptor();
		
			context.execTerminate();
			vh.removeContext(context.getContextPath());
			vdesc.removeContextDescriptor(ctxName);
			
			if (contextGroupMo != null) {
				contextGroupMo.removeWebModule(ctxName);
				contextGroupMo.removeWebModuleDeployInfo(ctxName);
			}			
		}
		
		return oname;
	}

	/**
	 * Check Sessions
	 */
	public HttpSession findSession(Context ctx, String id) { return null; }
	public void removeSession(Context ctx, String id) { }

	public void checkSessions(boolean first) {
		// One timestamp is shared by every context, so all contexts judge expiry against the same
		// moment.
		long timeStamp = System.currentTimeMillis();
		// Copying the values first means contexts added or removed during scavenging do not
		// disturb this loop.
		List sessionList = new CopyOnWriteArrayList(contextNames.values());
		for (Iterator i = sessionList.iterator(); i.hasNext();) {
			((Context) i.next()).scavengeSessions(timeStamp);
		}
	}

	/**
	 * This and the three size methods below return 0 when the context has no session manager.
	 */
	public int getAllSessionsSize(Context ctx) {
	    SessionMonitoring manager = (SessionMonitoring) ctx.getSessionManager();
	    if (manager != null)
		return manager.getAllSessionsSize();
	    else return 0;    
	}

	public int getActiveSessionsSize(Context ctx) {
	    SessionMonitoring manager = (SessionMonitoring) ctx.getSessionManager();
	    if (manager != null)
		return manager.getActiveSessionsSize();
	    else return 0;
	}


	public int getPassivateSessionsSize(Context ctx) {
	    SessionMonitoring manager = (SessionMonitoring) ctx.getSessionManager();
	    if (manager != null)
		return manager.getPassivateSessionsSize();
	    else return 0;
	}

	public int getLocalSessionsSize(Context ctx) {
	    SessionMonitoring manager = (SessionMonitoring) ctx.getSessionManager();
	    if (manager != null)
		return manager.getLocalSessionsSize();
	    else return 0;
	}

	public void registerMBean(ObjectName parent) {
		try {
			// If creation throws, contextGroupMo keeps its earlier value. If start throws instead,
			// the MBean stays assigned but not started; either failure is only logged.
			contextGroupMo = (ContextGroupMo) ContextGroupMo.createMBean(groupName, parent, this);				
			this.contextGroupMo.start();
		} catch (Exception e) {
			if (logger.isLoggable(JeusMessage_WebContainer2._3854_LEVEL)) {
				logger.log(JeusMessage_WebContainer2._3854_LEVEL, JeusMessage_WebContainer2._3854, groupName, e);
			}
		}
	}	
	
	/**
	 * Implements NotificationListener
	 */
	public void handleNotification(Notification notification, Object handback) {
		// Engine-level events act only when the engine name resolves to the servlet type. Both
		// prestop events stop the connectors and unsubscribe. Container poststart starts
		// connectors only on a non-backup node after a recorded postboot success, while servlet
		// engine poststart skips that check. A failed backup cluster starts the backup node's
		// connectors, and a resurrected one stops them when DOWN_FOR_PRIMARY_BOOT is set.
		// Exceptions are rethrown wrapped in JeusRuntimeException.
		try {
			LoginUtil.loginCodeSubjectWithRuntimeException();

			String type = notification.getType();
			if(type.equals("jeus.enginecontainer.prestop")) {
				this.stopConnectorWithTimer();
				this.containerManager.removeContainerBootEndListener(this);
			} else if(type.equals("jeus.enginecontainer.engine.prestop")) {
				String engineType = StringUtil.getEngineTypeFromEngineName((String)notification.getUserData());
				if(engineType.equals("servlet")) {
					this.stopConnectorWithTimer();
					this.containerManager.removeContainerBootEndListener(this);
				}
			} else if(type.equals("jeus.enginecontainer.poststart")) {
				if(!this.isBackupNode && this.isEnginePostBootSuccess) {
					this.startConnector();
				}
			} else if(type.equals("jeus.engine.postboot.success")) {
				String engineType = StringUtil.getEngineTypeFromEngineName((String)notification.getUserData());
				if(engineType.equals("servlet")) {
					this.isEnginePostBootSuccess = true;
				}
			} else if(type.equals("jeus.engine.postboot.fail")) {
				// For the fail event, the user data is an array whose first element is the engine
				// name, unlike the other events, which carry the name directly.
				Object[] userData = (Object[])notification.getUserData();
				String engineType = StringUtil.getEngineTypeFromEngineName((String)userData[0]);
				if(engineType.equals("servlet")) {
					this.isEnginePostBootSuccess = false;
				}
			} else if(type.equals("jeus.enginecontainer.engine.poststart")) {
				if(!this.isBackupNode) {
					String engineType = StringUtil.getEngineTypeFromEngineName((String)notification.getUserData());
					if(engineType.equals("servlet")) {
						this.startConnector();
					}
				}
			} else if(type.equals(NodeListServiceMBean.JEUSMANAGER_BACKUP_CLUSTER_FAILED)) {
				if(this.isBackupNode) {
					this.startConnector();
				}
			} else if(type.equals(NodeListServiceMBean.JEUSMANAGER_BACKUP_CLUSTER_RESURRECTED)) {
				if(this.isBackupNode && JeusManagerProperties.DOWN_FOR_PRIMARY_BOOT) {
					this.stopConnectorWithTimer();
				}
			}
		} catch(Exception e) {
			throw new JeusRuntimeException(e);
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
		
	}
	
	/**
	 * Passes no timer, and prints rather than propagates any exception, so callers such as the
	 * notification handler go on.
	 */
	private void stopConnectorWithTimer() {
		try {
			stopConnector(null);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public ContextGroupMo getContextGroupMBean() {
		return contextGroupMo;
	}

	public ContextGroupProperties getContextGroupProperties() {
		return this.contextGroupProperties;
	}
	
	public void registerSessionManagerMBean(SessionMonitoring manager, String scope) {
		
		// Does nothing without both a manager and a group MBean; a null scope becomes the group
		// name, so group g1 gives the MBean name g1-session.
		if(manager != null && contextGroupMo != null) {
			 
			if(scope == null)
				scope = groupName;
			
			manager.createMBean(contextGroupMo.getObjectName(), scope+"-session");
		}
	}
}
