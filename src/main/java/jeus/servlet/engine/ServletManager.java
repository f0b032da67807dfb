/*
 * Maps request paths of one web context to servlets, runs those servlets' lifecycle, and holds the
 * context's filter definitions and mappings. init installs the fallback resource servlet and the
 * JSP mappings, then builds the JSP config and engine. initServlet and initServlets create
 * wrappers through the context loader, queue them by load-on-startup value, and file their URL
 * patterns into exact, prefix and extension tables, with a "/" pattern becoming the user default.
 * lookupServlet strips the context path and any ";" parameters, asks a ServletMapper over those
 * tables, then tries a servlet named by the path, then welcome files, the user default or the
 * resource servlet. clean and destroy null the loader, context and tables, so the instance cannot
 * serve lookups afterwards.
 */
package jeus.servlet.engine;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.jsp.JspFactory;

import jeus.management.j2ee.Servlet;
import jeus.management.j2ee.WebModule;
import jeus.management.j2ee.servlet.ServletInfo;
import jeus.servlet.deployment.descriptor.ServletDescriptor;
import jeus.servlet.filter.FilterConfigImpl;
import jeus.servlet.filter.FilterDef;
import jeus.servlet.filter.FilterMap;
import jeus.servlet.filter.util.URLPattern;
import jeus.servlet.jsp.JspConfig;
import jeus.servlet.jsp.JspEngine;
import jeus.servlet.jsp.JspPropertyMapper;
import jeus.servlet.jsp.JspServletWrapper;
import jeus.servlet.jsp.compiler.batch.CompileContext;
import jeus.servlet.jsp.resource.JspResourceListener;
import jeus.servlet.jsp.resource.JspResourceProvider;
import jeus.servlet.jsp2.runtime.JspFactoryImpl;
import jeus.servlet.loader.ContextLoader;
import jeus.servlet.loader.JspResourceJspReloader;
import jeus.servlet.servlets.JspServlet;
import jeus.servlet.servlets.ResourceServlet;
import jeus.servlet.servlets.UserJspServlet;
import jeus.servlet.servlets.WebServiceServlet;
import jeus.servlet.servlets.WorkerServlet;
import jeus.servlet.util.SecurityCheckUtil;
import jeus.util.file.FileUtils;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer2;
import jeus.util.message.JeusMessage_WebContainer5_4;
import jeus.xml.binding.j2ee.JspPropertyGroupType;
import jeus.xml.binding.j2ee.TrueFalseType;
import jeus.xml.binding.j2ee.UrlPatternType;

public class ServletManager
		implements JspResourceListener {
	/**
	 * Static, so it is shared by every ServletManager in the JVM; key and value are the same
	 * dot-prefixed extension, filled in by init.
	 */
	public static final HashMap JSP_EXTENSION = new HashMap();

	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.engine");

	private ContextLoader contextLoader;

	private JspEngine jspEngine;

	private JspConfig jspConfig;

	private Context context;

	private String contextPath;

	/**
	 * Number of leading characters cut from each request URI; stays 0 for a null or root ("/")
	 * context path, so the lookup path keeps its leading slash.
	 */
	private int ctxPathLength = 0;

	private Hashtable prefixMappedServlets = new Hashtable();

	private Hashtable extensionMappedServlets = new Hashtable();

	private Hashtable pathMappedServlets = new Hashtable();

	/**
	 * Built-in fallback created by init; used when nothing else matches and no "/" mapping exists,
	 * and also for welcome files.
	 */
	private ExecutionWrapper resourceServlet = null;

	/**
	 * Set only by addMapping for the pattern "/"; getDefaultServlet and both lookups prefer it
	 * over resourceServlet.
	 */
	private ExecutionWrapper userDefaultServlet = null;

	/**
	 * Load-on-startup value (Integer) to a Vector of ServletWrapper in registration order;
	 * doPreloadServlets walks it by ascending key.
	 */
	public Hashtable preloadServlets = new Hashtable();

	/**
	 * MBeans of servlets removed by terminateServlet, keyed by servlet name, so initServlet can
	 * destroy the old MBean when that name is created again.
	 */
	private Hashtable destroyedServletMBeanTable = new Hashtable();

	/**
	 * Include-file paths, always with a leading "/", recorded by downloadIncludeFile;
	 * resourceModified copies them again when they change.
	 */
	private Vector includeFiles = new Vector();

	private HashMap filterConfigs = new HashMap();

	private HashMap filterDefs = new HashMap();

	/**
	 * Never changed in place: addFilterMap and removeFilterMap build a new array and swap the
	 * field, so an array returned by findFilterMaps does not change under its reader.
	 */
	private FilterMap[] filterMaps = new FilterMap[0];

	ServletManager(Context context, ContextLoader contextLoader) {
		this.context = context;
		this.contextPath = context.getContextPath();

		if (contextPath != null) {
			this.ctxPathLength = contextPath.length();
			// A root context "/" would otherwise strip the slash; e.g. "/shop" gives 5, so
			// "/shop/a.jsp" becomes "/a.jsp".
			if (this.ctxPathLength == 1)
				this.ctxPathLength = 0;
		}

		this.contextLoader = contextLoader;
	}

	/**
	 * Order matters: initJspConfig must run before the property mapper is read, because jspConfig
	 * stays null until then.
	 */
	public synchronized void init() {
		// the default resource servlet
		this.resourceServlet = new ResourceServlet();
		try {
			((ResourceServlet) this.resourceServlet).init(new ServletConfigImpl(context));
		} catch (ServletException se) {
			// A failed init is only printed; the ResourceServlet is still kept as the fallback.
			se.printStackTrace();
		}

		// map *.jsp to the JspServlet class
		JspServlet jspServlet = new JspServlet(context, this);
		// One JspServlet instance serves "*.jsp" and, below, every case variant of it.
		addMapping("*.jsp", jspServlet);
		JSP_EXTENSION.put(".jsp", ".jsp");

		// map *.jspx to the UserJspServlet class
		this.addUserJspServlet("*.jspx");
		JSP_EXTENSION.put(".jspx", ".jspx");

		// With case-insensitive file names, all eight spellings of "jsp" map to the same servlet;
		// ".jspx" gets no such variants.
		if (JspServletWrapper.FILENAME_IGNORECASE) {
			addMapping("*.jsP", jspServlet);
			addMapping("*.jSp", jspServlet);
			addMapping("*.jSP", jspServlet);
			addMapping("*.Jsp", jspServlet);
			addMapping("*.JsP", jspServlet);
			addMapping("*.JSp", jspServlet);
			addMapping("*.JSP", jspServlet);
			JSP_EXTENSION.put(".jsP", ".jsP");
			JSP_EXTENSION.put(".jSp", ".jSp");
			JSP_EXTENSION.put(".jSP", ".jSP");
			JSP_EXTENSION.put(".Jsp", ".Jsp");
			JSP_EXTENSION.put(".JsP", ".JsP");
			JSP_EXTENSION.put(".JSp", ".JSp");
			JSP_EXTENSION.put(".JSP", ".JSP");
		}

		// WebService URL 등록
		String webServiceURL = context.getWebServiceURL();
		// A length above 1 keeps out "" and one-character URLs such as "/", which addMapping would
		// otherwise turn into the user default servlet.
		if (webServiceURL != null && webServiceURL.length() > 1) {
			WebServiceServlet webServiceServlet = new WebServiceServlet(context);
			this.addMapping(webServiceURL, webServiceServlet);
		}

		initJspConfig();

		JspPropertyMapper jpm = jspConfig.getJspPropertyMapper();

		// Only groups whose is-xml is true get their own UserJspServlet per URL pattern here;
		// addJspMappings later maps every group's patterns to the "*.jsp" servlet, which replaces
		// these entries for the same pattern.
		if (jpm.getPropertyGroups() != null) {
			// Add to support is-xml url patterns.
			List groups = jpm.getPropertyGroups();

			for (int i = 0; i < groups.size(); i++) {
				JspPropertyGroupType _jspProperty = (JspPropertyGroupType) groups.get(i);

				TrueFalseType isXml = _jspProperty.getIsXml();
				if (isXml != null && isXml.isValue()) {
					List urls = _jspProperty.getUrlPattern();
					for (int j = 0; j < urls.size(); j++) {
						UrlPatternType _url = (UrlPatternType) urls.get(j);
						addUserJspServlet(_url.getValue());
					}
				}
			}
		}
	}

	/**
	 * Puts the loader's classpath into the context's JSP config table, then builds JspConfig and
	 * JspEngine from a servlet config carrying those values. JspFactory.setDefaultFactory is a
	 * static, process-wide setting, so the most recent caller's factory is the one in effect.
	 */
	synchronized void initJspConfig() {
		Hashtable jspConf = context.getJSPConfig();
		jspConf.put("classpath", contextLoader.getClassPath());

		ServletConfigImpl servletConfig = new ServletConfigImpl(context);
		servletConfig.setInitParams(jspConf);

		this.jspConfig = new JspConfig(servletConfig, context);

		this.jspEngine = new JspEngine(context, jspConfig);
		this.jspEngine.init();

		JspFactory.setDefaultFactory(new JspFactoryImpl());
	}

	/**
	 * terminateServlets runs first because it enumerates servlets through contextLoader, which is
	 * nulled further down.
	 */
	public synchronized void clean() {
		terminateServlets();

		// destroy filters
		destroyFilters();

		if (this.jspEngine != null) {
			this.jspEngine.clean();
			this.jspEngine = null;
		}

		if (this.jspConfig != null) {
			this.jspConfig.clean();
			this.jspConfig = null;
		}

		this.contextLoader = null;
		this.context = null;

		// A table is nulled only when it was non-empty; an empty table stays allocated.
		if (this.prefixMappedServlets != null && !this.prefixMappedServlets.isEmpty()) {
			this.prefixMappedServlets.clear();
			this.prefixMappedServlets = null;
		}

		if (this.extensionMappedServlets != null && !this.extensionMappedServlets.isEmpty()) {
			this.extensionMappedServlets.clear();
			this.extensionMappedServlets = null;
		}

		if (this.pathMappedServlets != null && !this.pathMappedServlets.isEmpty()) {
			this.pathMappedServlets.clear();
			this.pathMappedServlets = null;
		}

		this.resourceServlet = null;
		this.userDefaultServlet = null;

		if (this.preloadServlets != null) {
			// Iterates over a clone because entries are removed from the live table inside the
			// loop.
			Hashtable preloadServletsTemp = (Hashtable) this.preloadServlets.clone();
			Iterator iter = preloadServletsTemp.keySet().iterator();
			while (iter.hasNext()) {
				Vector vectorTemp = (Vector) this.preloadServlets.remove((Integer) iter.next());

				if (vectorTemp != null)
					vectorTemp.clear();
			}
			this.preloadServlets = null;

			preloadServletsTemp.clear();
		}
	}

	/**
	 * Creates one servlet from a descriptor: a servlet class wins over a jsp-file, and a
	 * descriptor with neither is ignored. When the JSP is missing the error is logged and the
	 * wrapper stays null, so the queue is skipped and addMapping ignores the null mappings.
	 */
	public synchronized void initServlet(ServletDescriptor servletDesc, Hashtable mappings, WebModule webModule) {
		ServletWrapper servletWrapper = null;
		String servletName = servletDesc.getServletName();
		String servletClass = servletDesc.getServletClass();
		String jspFile = servletDesc.getJSPFile();
		Hashtable params = servletDesc.getInitParamValues();

		// run-as element
		String _runAs = servletDesc.getRunAs();

		if (servletClass != null) {
			servletWrapper = addServlet(servletName, servletClass, params, _runAs);
		} else if (jspFile != null) {
			// JSP paths are made absolute, e.g. "index.jsp" becomes "/index.jsp".
			if (!jspFile.startsWith("/"))
				jspFile = "/" + jspFile;

			try {
				servletWrapper = addJsp(servletName, jspFile, params);
			} catch (FileNotFoundException fnfe) {
				// log jsp missing error
				if (logger.isLoggable(JeusMessage_WebContainer2._3447_LEVEL))
					logger.log(JeusMessage_WebContainer2._3447_LEVEL, JeusMessage_WebContainer2._3447, servletName, fnfe);

				// ignore and continue...
			}
		} else {
			return;
		}

		// A servlet terminated earlier under the same name still has its saved MBean; it is
		// destroyed before the new one is registered.
		if (servletWrapper != null) {
			// 닫기 작업
			Servlet servletMBean = (Servlet) destroyedServletMBeanTable.get(servletWrapper.getServletName());
			if (servletMBean != null)
				servletMBean.destroyMBean();

			// Create MBean
			servletWrapper.registerMBean(webModule);
		}

		// Negative values mean no preload; equal values share one Vector in call order, e.g. two
		// servlets with 1 both run in the second round if keys 0 and 1 exist.
		int loadOnStartup = servletDesc.getLoadOnStartUp();
		if (loadOnStartup >= 0 && servletWrapper != null) {
			Integer key = new Integer(loadOnStartup);
			Vector vec = null;
			if (preloadServlets.containsKey(key)) {
				vec = (Vector) preloadServlets.get(key);
			} else {
				vec = new Vector();
			}
			vec.addElement(servletWrapper);
			preloadServlets.put(key, vec);
		}

		// mappings maps a servlet name to a Vector of URL-pattern strings.
		if (mappings != null) {
			Vector urlPatterns = (Vector) mappings.get(servletName);
			if (urlPatterns != null) {
				for (int i = 0; i < urlPatterns.size(); i++) {
					addMapping((String) urlPatterns.elementAt(i), servletWrapper);
				}
			}
		}
	}

	/**
	 * Merges common and application tables, putting the application ones last so that a servlet
	 * name in both takes the application descriptor and patterns. Servlets are then handled in
	 * Hashtable key order, which sets the order within one load-on-startup value and which servlet
	 * keeps a pattern mapped by two servlets.
	 */
	public synchronized void initServlets(Hashtable commonDescs, Hashtable commonMappings, Hashtable myDescs, Hashtable myMappings, WebModule webModule) {
		if (commonDescs == null && myDescs == null)
			return;

		Hashtable descs = new Hashtable();
		Hashtable mappings = new Hashtable();
		if (commonDescs != null)
			descs.putAll(commonDescs);
		if (myDescs != null)
			descs.putAll(myDescs);
		if (commonMappings != null)
			mappings.putAll(commonMappings);
		if (myMappings != null)
			mappings.putAll(myMappings);

		for (Enumeration servletNames = descs.keys(); servletNames.hasMoreElements();) {
			String servletName = (String) servletNames.nextElement();
			ServletDescriptor servletDesc = (ServletDescriptor) descs.get(servletName);
			ServletWrapper servletWrapper = null;

			Hashtable params = servletDesc.getInitParamValues();
			String servletClass = servletDesc.getServletClass();
			String jspFile = servletDesc.getJSPFile();

			// run-as element
			String _runAs = servletDesc.getRunAs();

			if (servletClass != null) {
				// map worker servlet
				if (servletClass.equals("jeus.servlet.engine.WorkerServlet")) {
					servletDesc.setServletClass("jeus.servlet.servlets.WorkerServlet");
					servletClass = "jeus.servlet.servlets.WorkerServlet";
				}

				// Worker servlets bypass the loader: they get mappings but no wrapper, MBean or
				// load-on-startup entry.
				if (servletClass.equals("jeus.servlet.servlets.WorkerServlet")) {
					this.addWorkerServlet(servletName, servletClass, params, mappings);
					continue;
				}

				// A declared JspServlet or UserJspServlet produces only a UserJspServlet per
				// mapped pattern; no wrapper or MBean is created.
				if (servletClass.equals("jeus.servlet.servlets.JspServlet") || servletClass.equals("jeus.servlet.servlets.UserJspServlet")) {
					if (mappings != null) {
						Vector urlPatterns = (Vector) mappings.get(servletName);
						if (urlPatterns != null) {
							for (int i = 0; i < urlPatterns.size(); i++)
								this.addUserJspServlet((String) urlPatterns.elementAt(i));
						}
					}
					continue;
				} else {
					servletWrapper = addServlet(servletName, servletClass, params, _runAs);
					servletWrapper.registerMBean(webModule);
				}
			} else if (jspFile != null) {
				try {
					servletWrapper = addJsp(servletName, jspFile, params);
					servletWrapper.registerMBean(webModule);
				} catch (FileNotFoundException fnfe) {
					// log jsp missing error
					if (logger.isLoggable(JeusMessage_WebContainer2._3447_LEVEL))
						logger.log(JeusMessage_WebContainer2._3447_LEVEL, JeusMessage_WebContainer2._3447, servletName, fnfe);

					// ignore and continue...
					continue;
				}
			} else {
				continue;
			}

			// Reached only with a non-null wrapper, since every failure or skip branch above
			// continues the loop.
			int loadOnStartup = servletDesc.getLoadOnStartUp();
			if (loadOnStartup >= 0) {
				Integer key = new Integer(loadOnStartup);
				Vector vec = null;
				if (preloadServlets.containsKey(key)) {
					vec = (Vector) preloadServlets.get(key);
				} else {
					vec = new Vector();
				}
				vec.addElement(servletWrapper);
				preloadServlets.put(key, vec);
			}

			// servlet mapping
			if (mappings != null) {
				Vector urlPatterns = (Vector) mappings.get(servletName);
				if (urlPatterns != null) {
					for (int i = 0; i < urlPatterns.size(); i++) {
						addMapping((String) urlPatterns.elementAt(i), servletWrapper);
					}
				}
			}
		}
	}

	/**
	 * Entry point for startup loading; does nothing when no servlet asked for it.
	 */
	synchronized void preloadServlets() {
		if (!this.preloadServlets.isEmpty())
			this.doPreloadServlets();
	}

	/**
	 * Sorts the keys by insertion into a Vector: each key goes before the first larger one, e.g.
	 * keys 5, 0, 2 give [0, 2, 5]. Then every servlet under each key is loaded in its Vector
	 * order; a ServletException is logged and loading goes on with the next servlet.
	 */
	private synchronized void doPreloadServlets() {
		Vector orderedKeys = new Vector();

		Enumeration e = this.preloadServlets.keys();
		while (e.hasMoreElements()) {
			Integer key = (Integer) e.nextElement();
			int slot = -1;
			for (int i = 0; i < orderedKeys.size(); i++) {
				if (key.intValue() < ((Integer) orderedKeys.elementAt(i)).intValue()) {
					slot = i;
					break;
				}
			}

			if (slot > -1) {
				orderedKeys.insertElementAt(key, slot);
			} else {
				orderedKeys.addElement(key);
			}
		}

		for (int i = 0; i < orderedKeys.size(); i++) {
			Integer key = (Integer) orderedKeys.elementAt(i);
			for (e = ((Vector) this.preloadServlets.get(key)).elements(); e.hasMoreElements();) {
				ServletWrapper servlet = (ServletWrapper) e.nextElement();
				try {
					servlet.loadOnStartup();
				} catch (ServletException se) {
					if (logger.isLoggable(JeusMessage_WebContainer2._3705_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3705_LEVEL, JeusMessage_WebContainer2._3705, (servlet == null ? "null" : servlet.getName()), se);
					}
				}
			}
		}
	}

	/**
	 * Before init resourceServlet is null, the instanceof test fails and the files are dropped.
	 */
	public void setWelcomeFiles(Vector files) {
		if (resourceServlet instanceof ResourceServlet) {
			((ResourceServlet) resourceServlet).setWelcomeFiles(files);
		}
	}

	public Context getContext() {
		return context;
	}

	public JspConfig getJspConfig() {
		return jspConfig;
	}

	public JspEngine getJspEngine() {
		return jspEngine;
	}

	public ContextLoader getLoader() {
		return contextLoader;
	}

	/**
	 * Servlets by name live only in the context loader; this class keeps no registry of its own.
	 */
	public ServletWrapper getServletByName(String servletName) {
		return contextLoader.getServlet(servletName);
	}

	public ServletInfo[] getAllServletInfo() {
		return contextLoader.getAllServletInfo();
	}

	/**
	 * A "/" mapping from the application replaces the built-in resource servlet as default.
	 */
	public ExecutionWrapper getDefaultServlet() {
		if (this.userDefaultServlet != null)
			return userDefaultServlet;

		return resourceServlet;
	}

	/**
	 * Same as the four-argument form with no run-as identity.
	 */
	public synchronized ServletWrapper addServlet(String servletName, String servletClass, Hashtable params) {
		return contextLoader.createServlet(servletName, servletClass, params, this, null);
	}

	public synchronized ServletWrapper addServlet(String servletName, String servletClass, Hashtable params, String _runAs) {
		return contextLoader.createServlet(servletName, servletClass, params, this, _runAs);
	}

	/**
	 * Not synchronized, and any Throwable from init or mapping is logged and swallowed; patterns
	 * mapped before the failure stay mapped.
	 */
	public void addWorkerServlet(String servletName, String servletClass, Hashtable params, Hashtable mappings) {
		try {
			WorkerServlet workerServlet = new WorkerServlet();
			ServletConfigImpl config = new ServletConfigImpl(context);
			config.setServletName(servletName);
			config.setServletClassName(servletClass);
			config.setInitParams(params);
			workerServlet.init(config);

			if (mappings != null) {
				Vector urlPatterns = (Vector) mappings.get(servletName);
				if (urlPatterns != null) {
					for (int i = 0; i < urlPatterns.size(); i++) {
						addMapping((String) urlPatterns.elementAt(i), workerServlet);
					}
				}
			}
		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_WebContainer2._3447_LEVEL))
				logger.log(JeusMessage_WebContainer2._3447_LEVEL, JeusMessage_WebContainer2._3447, "WorkerServlet", t);

			// ignore and continue...
		}
	}

	/**
	 * Same as the four-argument form with samename false.
	 */
	public synchronized JspServletWrapper addJsp(String jspName, String jspUri, Hashtable params)
			throws FileNotFoundException {
		return contextLoader.createJsp(jspName, jspUri, params, this, false);
	}

	public synchronized JspServletWrapper addJsp(String jspName, String jspUri, Hashtable params, boolean samename)
			throws FileNotFoundException {
		return contextLoader.createJsp(jspName, jspUri, params, this, samename);
	}

	private void addUserJspServlet(String path) {
		// prefix patterns ("/.../*") get a UserJspServlet created with the flag set
		if (path.startsWith("/") && path.endsWith("/*")) {
			addMapping(path, new UserJspServlet(context, this, true));
		} else {
			addMapping(path, new UserJspServlet(context, this, false));
		}
	}

	public void addMapping(String path, ExecutionWrapper wrapper) {
		path = path.trim();
		if (wrapper == null || path.length() <= 0)
			return;

		if (path.startsWith("/") && path.endsWith("/*")) {
			prefixMappedServlets.put(path, wrapper);
		} else if (path.startsWith("*.")) {
			extensionMappedServlets.put(path, wrapper);
		} else if (path.equals("/")) {
			this.userDefaultServlet = wrapper;
		} else if (!path.equals("/")) {
			pathMappedServlets.put(path, wrapper);
		}
	}

	/**
	 * Resolves the servlet for a request and stores servlet path and path info on it with
	 * setLookupResult. Only the length of the context path is used: e.g. context "/shop" and URI
	 * "/shop/a.jsp;jsessionid=1" give lookup path "/a.jsp" and extra parameter ";jsessionid=1".
	 * Returns null when the URI is shorter than the context path or names WEB-INF.
	 */
	public ExecutionWrapper lookupServlet(HttpServletRequestImpl request) {
		String requestURI = request.getRequestURI();

		String lookupPath = null;
		String extraParameter = null;

		if (requestURI.length() < ctxPathLength)
			return null; // no destination file

		lookupPath = requestURI.substring(ctxPathLength);

		// Everything from the first ';' on is kept apart so path-parameter text never takes part
		// in matching.
		int index = lookupPath.indexOf(';');

		// extra parameters for later.
		if (index > -1) {
			extraParameter = lookupPath.substring(index);
			lookupPath = lookupPath.substring(0, index);
		}

		// WEB-INF 폴더에 대한 직접 요청 차단
		if (SecurityCheckUtil.isUriWithWebInf(lookupPath, true) && !(context instanceof CompileContext)) {
			return null;
		}

		// A new mapper per call keeps the matched servlet path and path info local to this
		// request.
		ServletMapper servletMapper = new ServletMapper();
		servletMapper.setMapTables(pathMappedServlets, prefixMappedServlets, extensionMappedServlets);

		ExecutionWrapper wrapper = servletMapper.lookupServlet(lookupPath);

		// No pattern matched: try the path as a servlet name, first as is and then without the
		// leading slash, e.g. "/hello" and then "hello".
		if (wrapper == null) {
			String servletName;
			if (lookupPath.startsWith("/")) {
				servletName = lookupPath;

				wrapper = contextLoader.getServlet(servletName);

				if (wrapper == null) {
					servletName = lookupPath.substring(1);
					wrapper = contextLoader.getServlet(servletName);
				}
			} else {
				servletName = lookupPath;
				wrapper = contextLoader.getServlet(servletName);
			}

			if (wrapper == null) {
				// Welcome files are checked only when a user default exists; without one the
				// resource servlet gets the whole lookup path.
				if (this.userDefaultServlet != null) {
					String welcomePath = ((ResourceServlet) resourceServlet).checkWelcomeFile(lookupPath);

					if (welcomePath != null) {
						wrapper = resourceServlet;

						if (!welcomePath.startsWith("/"))
							welcomePath = '/' + welcomePath;

						request.setLookupResult(wrapper, contextPath, lookupPath, welcomePath, null, extraParameter);
					} else {
						wrapper = this.userDefaultServlet;
						request.setLookupResult(wrapper, contextPath, lookupPath, lookupPath, null, extraParameter);
					}
				} else {
					wrapper = resourceServlet;
					request.setLookupResult(wrapper, contextPath, lookupPath, lookupPath, null, extraParameter);
				}
			} else {
				// A name found without the slash still gets one for the servlet path, e.g. "hello"
				// becomes "/hello".
				if (!servletName.startsWith("/"))
					servletName = '/' + servletName;

				request.setLookupResult(wrapper, contextPath, lookupPath, servletName, null, extraParameter);
			}

			return wrapper;
		}

		// Pattern match: servlet path and path info come from the mapper's split of the lookup
		// path.
		request.setLookupResult(wrapper, contextPath, lookupPath, servletMapper.getServletPath(), servletMapper.getPathInfo(), extraParameter);

		return wrapper;
	}

	/**
	 * Exact-path table only; prefix and extension patterns are not consulted.
	 */
	public ExecutionWrapper lookupPathMappedServlet(String lookupPath) {
		return (ExecutionWrapper) this.pathMappedServlets.get(lookupPath);
	}

	/**
	 * Same fallback order as the request form but for a ready lookup path: no context-path cut, no
	 * ";" split and no WEB-INF check. Fallback results set path info to "" and the mapper is
	 * returned rather than a wrapper.
	 */
	public ServletMapper lookupServlet(String lookupPath) {
		// lookupPath를 따로 처리해야되는 작업을 없애야 함!!
		// 이 부분은 application dispatcher를 위한것이고
		// HttpServletRequest에 요청이 들어 왔을 때는 그 안에서 또다른 작업이 필요함
		// 하나로 처리하게 바꾸어야 한다
		ServletMapper servletMapper = new ServletMapper();
		servletMapper.setMapTables(pathMappedServlets, prefixMappedServlets, extensionMappedServlets);

		ExecutionWrapper wrapper = servletMapper.lookupServlet(lookupPath);

		if (wrapper != null)
			return servletMapper;

		wrapper = contextLoader.getServlet(lookupPath);

		if (wrapper == null && lookupPath.startsWith("/")) {
			String servletName = lookupPath.substring(1);

			wrapper = contextLoader.getServlet(servletName);

		}

		if (wrapper != null) {
			servletMapper.setDefaultServlet(wrapper, lookupPath, "");

			return servletMapper;
		}

		if (this.userDefaultServlet != null) {
			String welcomePath = ((ResourceServlet) resourceServlet).checkWelcomeFile(lookupPath);

			if (welcomePath != null)
				wrapper = resourceServlet;
			else
				wrapper = this.userDefaultServlet;
		} else {
			wrapper = resourceServlet;
		}

		servletMapper.setDefaultServlet(wrapper, lookupPath, "");

		return servletMapper;
	}

	/**
	 * contains tests values, so each table is scanned only when the wrapper is mapped there, and
	 * then every key pointing at it is removed; the loader entry goes last.
	 */
	public void removeServlet(ServletWrapper sw) {
		Enumeration keys;
		String key;

		// 매핑 테이블에서 key찾아서 지움
		if (this.prefixMappedServlets.contains(sw)) {
			keys = this.prefixMappedServlets.keys();
			while (keys.hasMoreElements()) {
				key = (String) keys.nextElement();
				if (this.prefixMappedServlets.get(key).equals(sw))
					this.prefixMappedServlets.remove(key);
			}
		}
		if (this.extensionMappedServlets.contains(sw)) {
			keys = this.extensionMappedServlets.keys();
			while (keys.hasMoreElements()) {
				key = (String) keys.nextElement();
				if (this.extensionMappedServlets.get(key).equals(sw))
					this.extensionMappedServlets.remove(key);
			}
		}
		if (this.pathMappedServlets.contains(sw)) {
			keys = this.pathMappedServlets.keys();
			while (keys.hasMoreElements()) {
				key = (String) keys.nextElement();
				if (this.pathMappedServlets.get(key).equals(sw))
					this.pathMappedServlets.remove(key);
			}
		}
		// loader에서 삭제
		contextLoader.removeServlet(sw.getServletName());
	}

	/**
	 * Returns false for an unknown name. The MBean is saved before removal so a later initServlet
	 * with the same name can destroy it.
	 */
	public synchronized boolean terminateServlet(String servName) {
		ServletWrapper wrapper = contextLoader.getServlet(servName);
		if (wrapper == null)
			return false;
		this.destroyedServletMBeanTable.put(servName, wrapper.getServletMBean());
		this.removeServlet(wrapper);
		wrapper.destroyMBean();
		return true;
	}

	/**
	 * Removes every servlet the loader knows, then drops the saved MBeans, since no re-creation
	 * follows during teardown.
	 */
	private boolean terminateServlets() {
		for (Enumeration servs = contextLoader.getServlets(); servs.hasMoreElements();) {
			ServletWrapper wrapper = (ServletWrapper) servs.nextElement();
			this.removeServlet(wrapper);
			wrapper.destroyMBean();
		}

		this.destroyedServletMBeanTable.clear();
		return true;
	}

	/**
	 * Debug dump of the three tables to standard output; the "/" default and the resource servlet
	 * are not in any table and are not printed.
	 */
	public void printMappingTables() {
		Enumeration keys = this.pathMappedServlets.keys();
		while (keys.hasMoreElements()) {
			String path = (String) keys.nextElement();
			ServletWrapper wrapper = (ServletWrapper) this.pathMappedServlets.get(path);
			System.out.println("Path : path = " + path + ", servlet = " + wrapper.getServletName());
		}
		keys = this.prefixMappedServlets.keys();
		while (keys.hasMoreElements()) {
			String path = (String) keys.nextElement();
			ServletWrapper wrapper = (ServletWrapper) this.prefixMappedServlets.get(path);
			System.out.println("Prefix : path = " + path + ", servlet = " + wrapper.getServletName());
		}
		keys = this.extensionMappedServlets.keys();
		while (keys.hasMoreElements()) {
			String path = (String) keys.nextElement();
			ServletWrapper wrapper = (ServletWrapper) this.extensionMappedServlets.get(path);
			System.out.println("Extension : path = " + path + ", servlet = " + wrapper.getServletName());
		}
	}

	/**
	 * Change callback: a JSP served through a JspResourceJspReloader is marked dirty, a recorded
	 * include file is copied again to its real path, and any other resource not ending in ".jsp"
	 * or ".jspx" (any case) is passed to the resource servlet. Other JSPs get no action here.
	 */
	public void resourceModified(String resource) {
		if (resource != null && !resource.startsWith("/")) {
			resource = "/" + resource;
		}

		ServletWrapper wrapper = getServletByName(resource);
		if (wrapper != null && wrapper.reloader instanceof JspResourceJspReloader) {
			// new jsp
			((JspResourceJspReloader) wrapper.reloader).setDirty(true);

			if (logger.isLoggable(JeusMessage_WebContainer5_4._5689_LEVEL))
				logger.log(JeusMessage_WebContainer5_4._5689_LEVEL, JeusMessage_WebContainer5_4._5689, resource);
		} else if (includeFiles.contains(resource)) {
			String realPath = context.getRealPath(resource);

			File includeFile = new File(realPath);
			try {
				// FileOutputStream does not create missing directories, so parents are made first.
				includeFile.getParentFile().mkdirs();

				JspResourceProvider jspResourceProvider = context.getJspResourceProvider();
				// A missing provider is raised as IOException so it takes the same logging path as
				// a failed copy.
				if (jspResourceProvider == null)
					throw new IOException("the jsp resource provider must be initialized");

				FileUtils.copy(jspResourceProvider.getResource(resource), new FileOutputStream(includeFile));

				if (logger.isLoggable(JeusMessage_WebContainer5_4._5690_LEVEL))
					logger.log(JeusMessage_WebContainer5_4._5690_LEVEL, JeusMessage_WebContainer5_4._5690, new String[]{resource, realPath});
			} catch (IOException e) {
				if (logger.isLoggable(JeusMessage_WebContainer5_4._5692_LEVEL))
					logger.log(JeusMessage_WebContainer5_4._5692_LEVEL, JeusMessage_WebContainer5_4._5692, resource, e);
			}
		} else if (!resource.toLowerCase().endsWith(".jsp") && !resource.toLowerCase().endsWith(".jspx")) {
			((ResourceServlet) resourceServlet).resourceModified(resource);

			if (logger.isLoggable(JeusMessage_WebContainer5_4._5689_LEVEL))
				logger.log(JeusMessage_WebContainer5_4._5689_LEVEL, JeusMessage_WebContainer5_4._5689, resource);
		}
	}

	// TODO : merge downloadIncludeFile() to resourceModified()...
	public void downloadIncludeFile(String resource) {
		if (resource != null && !resource.startsWith("/"))
			resource = "/" + resource;

		// The path is recorded even when the file already exists or the copy fails, so
		// resourceModified will still copy it later.
		if (!includeFiles.contains(resource)) {
			includeFiles.addElement(resource);
		}

		String realPath = context.getRealPath(resource);

		File includeFile = new File(realPath);
		// Copies only when no file is there; an existing copy is left as it is.
		if (!includeFile.exists()) {
			try {
				includeFile.getParentFile().mkdirs();

				JspResourceProvider jspResourceProvider = context.getJspResourceProvider();
				if (jspResourceProvider == null)
					throw new IOException("the jsp resource provider must be initialized");

				FileUtils.copy(jspResourceProvider.getResource(resource), new FileOutputStream(includeFile));

				if (logger.isLoggable(JeusMessage_WebContainer5_4._5691_LEVEL))
					logger.log(JeusMessage_WebContainer5_4._5691_LEVEL, JeusMessage_WebContainer5_4._5691, new String[]{resource, realPath});
			} catch (IOException e) {
				if (logger.isLoggable(JeusMessage_WebContainer5_4._5692_LEVEL))
					logger.log(JeusMessage_WebContainer5_4._5692_LEVEL, JeusMessage_WebContainer5_4._5692, resource, e);
			}
		}
	}

	//----------------------------------------------------------------
	// TODO Move this routine to ContextLoader.
	//----------------------------------------------------------------

	//----------------------------------------------------------
	// 1. ALERT: merging common filter definitions must be done
	// before merging my filter definitions.
	//
	// 2. ALERT*: loginFilterDef and loginFilterMaps should be
	// added first.
	//----------------------------------------------------------	
	public void initFilters(HashMap commonFilterDefs, ArrayList commonFilterMaps, HashMap myFilterDefs, ArrayList myFilterMaps,
			FilterDef loginFilterDef, ArrayList loginFilterMaps)
	{
		// Returns only when all three definition sources are null. Definitions go in before any
		// map because addFilterMap throws for a filter name with no definition; a later definition
		// with the same name replaces an earlier one, so application definitions override common
		// ones.
		if (commonFilterDefs == null && myFilterDefs == null && loginFilterDef == null) {
			return;
		}

		// ALERT*
		addFilterDef(loginFilterDef);
		addFilterDefs(commonFilterDefs);
		addFilterDefs(myFilterDefs);

		// ALERT*
		addFilterMaps(loginFilterMaps);
		addFilterMaps(commonFilterMaps);
		addFilterMaps(myFilterMaps);
	}

	/**
	 * Removes maps before definitions; filter configs are left alone, filterStop releases those.
	 */
	public void destroyFilters() {
		int i = 0;

		// remove filter mappings
		FilterMap[] filterMaps = findFilterMaps();
		for (i = 0; i < filterMaps.length; i++)
			removeFilterMap(filterMaps[i]);

		// remove filter definitions
		FilterDef[] filterDefs = findFilterDefs();
		for (i = 0; i < filterDefs.length; i++)
			removeFilterDef(filterDefs[i]);
	}

	/**
	 * Definitions with names already present are replaced.
	 */
	public void addFilterDefs(HashMap defs) {
		if (defs == null)
			return;

		synchronized (this.filterDefs) {
			this.filterDefs.putAll(defs);
		}
	}

	public void addFilterDef(FilterDef filterDef) {
		if (filterDef == null)
			return;

		synchronized (this.filterDefs) {
			this.filterDefs.put(filterDef.getFilterName(), filterDef);
		}
	}

	public void removeFilterDef(FilterDef filterDef) {
		if (filterDef == null)
			return;

		synchronized (this.filterDefs) {
			this.filterDefs.remove(filterDef.getFilterName());
		}
	}

	public FilterDef findFilterDef(String filterName) {
		synchronized (this.filterDefs) {
			return (FilterDef) this.filterDefs.get(filterName);
		}
	}

	/**
	 * Returns a new array of the current definitions, in HashMap order.
	 */
	public FilterDef[] findFilterDefs() {
		synchronized (this.filterDefs) {
			FilterDef results[] = new FilterDef[this.filterDefs.size()];
			return (FilterDef[]) this.filterDefs.values().toArray(results);
		}
	}

	/**
	 * The first invalid map throws and stops the loop; maps added before it stay.
	 */
	public void addFilterMaps(ArrayList filterMaps) {
		if (filterMaps == null)
			return;

		for (int i = 0; i < filterMaps.size(); i++) {
			FilterMap filterMap = (FilterMap) filterMaps.get(i);
			addFilterMap(filterMap);
		}
	}

	/**
	 * Rules: the filter must already be defined, and exactly one of servlet name and URL pattern
	 * must be set, e.g. both null or both given throws. A URL pattern must also pass
	 * URLPattern.isValid. Each failure is logged and then thrown as IllegalArgumentException.
	 */
	public void addFilterMap(FilterMap filterMap) {
		if (filterMap == null)
			return;

		// The filter name must be registered in the filter definitions
		String filterName = filterMap.getFilterName();
		if (this.findFilterDef(filterName) == null) {
			IllegalArgumentException ex = new IllegalArgumentException("failed to add a filter map");
			if (logger.isLoggable(JeusMessage_WebContainer2._3950_LEVEL))
				logger.log(JeusMessage_WebContainer2._3950_LEVEL, JeusMessage_WebContainer2._3950, filterName, ex);
			throw ex;
		}

		// There must be one and only one between servlet-name and url-pattern
		String servletName = filterMap.getServletName();
		String urlPattern = filterMap.getURLPattern();
		if (servletName == null && urlPattern == null) {
			IllegalArgumentException ex = new IllegalArgumentException("failed to add a filter map");
			if (logger.isLoggable(JeusMessage_WebContainer2._3951_LEVEL))
				logger.log(JeusMessage_WebContainer2._3951_LEVEL, JeusMessage_WebContainer2._3951, ex);
			throw ex;
		}
		if (servletName != null && urlPattern != null) {
			IllegalArgumentException ex = new IllegalArgumentException("failed to add a filter map");
			if (logger.isLoggable(JeusMessage_WebContainer2._3951_LEVEL))
				logger.log(JeusMessage_WebContainer2._3951_LEVEL, JeusMessage_WebContainer2._3951, ex);
			throw ex;
		}

		if (urlPattern != null && !URLPattern.isValid(urlPattern))
		{
			IllegalArgumentException ex = new IllegalArgumentException("failed to add a filter map");
			if (logger.isLoggable(JeusMessage_WebContainer2._3952_LEVEL))
				logger.log(JeusMessage_WebContainer2._3952_LEVEL, JeusMessage_WebContainer2._3952, urlPattern, ex);
			throw ex;
		}

		// Grows by one: a map of length n is copied into length n + 1 with the new entry last, so
		// maps keep the order they were added in.
		synchronized (this.filterMaps) {
			FilterMap results[] = new FilterMap[this.filterMaps.length + 1];
			System.arraycopy(this.filterMaps, 0, results, 0, this.filterMaps.length);
			results[this.filterMaps.length] = filterMap;
			this.filterMaps = results;
		}
	}

	/**
	 * Matches by identity and removes only the first hit; unknown maps are ignored. E.g. length 4
	 * with n = 1: index 0 is copied, then indexes 2 and 3 into 1 and 2.
	 */
	public void removeFilterMap(FilterMap filterMap) {
		if (filterMap == null)
			return;

		synchronized (this.filterMaps) {
			int n = -1;
			for (int i = 0; i < this.filterMaps.length; i++) {
				if (this.filterMaps[i] == filterMap) {
					n = i;
					break;
				}
			}
			if (n < 0)
				return;
			FilterMap results[] = new FilterMap[this.filterMaps.length - 1];
			System.arraycopy(this.filterMaps, 0, results, 0, n);
			System.arraycopy(this.filterMaps, n + 1, results, n, (this.filterMaps.length - 1) - n);
			this.filterMaps = results;
		}
	}

	/**
	 * Returns the current array itself, not a copy.
	 */
	public FilterMap[] findFilterMaps() {
		return this.filterMaps;
	}

	/**
	 * Rebuilds a FilterConfigImpl for every definition after clearing old configs; one failing
	 * filter is logged and skipped, the rest still start, and the result is false if any failed.
	 */
	public boolean filterStart() {
		if (logger.isLoggable(JeusMessage_WebContainer2._3957_LEVEL))
			logger.log(JeusMessage_WebContainer2._3957_LEVEL, JeusMessage_WebContainer2._3957);

		boolean ok = true;

		synchronized (this.filterConfigs) {
			// for ( error recovery )
			this.filterConfigs.clear();

			Iterator names = this.filterDefs.keySet().iterator();
			while (names.hasNext()) {
				String name = (String) names.next();
				if (logger.isLoggable(JeusMessage_WebContainer2._3953_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3953_LEVEL, JeusMessage_WebContainer2._3953, name);
				}

				FilterConfigImpl filterConfig = null;
				try {
					filterConfig = new FilterConfigImpl(context, (FilterDef) this.filterDefs.get(name));
					this.filterConfigs.put(name, filterConfig);
				} catch (Throwable t) {
					if (logger.isLoggable(JeusMessage_WebContainer2._3954_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3954_LEVEL, JeusMessage_WebContainer2._3954, name, t);
					}
					ok = false;
				}
			}
		}

		return ok;
	}

	/**
	 * Releases every config and empties the table; always returns true.
	 */
	public boolean filterStop() {
		if (logger.isLoggable(JeusMessage_WebContainer2._3955_LEVEL))
			logger.log(JeusMessage_WebContainer2._3955_LEVEL, JeusMessage_WebContainer2._3955);

		// for synchronization
		synchronized (this.filterConfigs) {
			Iterator names = this.filterConfigs.keySet().iterator();
			while (names.hasNext()) {
				String name = (String) names.next();

				if (logger.isLoggable(JeusMessage_WebContainer2._3956_LEVEL))
					logger.log(JeusMessage_WebContainer2._3956_LEVEL, JeusMessage_WebContainer2._3956, name);

				FilterConfigImpl filterConfig = (FilterConfigImpl) this.filterConfigs.get(name);
				filterConfig.release();
			}
			this.filterConfigs.clear();
		}
		return true;
	}

	/**
	 * Returns null for any name until filterStart has built its config, and again after
	 * filterStop.
	 */
	public FilterConfig findFilterConfig(String name) {
		return (FilterConfig) this.filterConfigs.get(name);
	}

	/**
	 * Same teardown as clean, except preload Vectors are cleared through the table's values and
	 * the table is emptied directly.
	 */
	public synchronized void destroy() {
		terminateServlets();

		// destroy filters
		destroyFilters();

		if (this.jspEngine != null) {
			this.jspEngine.clean();
			this.jspEngine = null;
		}

		if (this.jspConfig != null) {
			this.jspConfig.clean();
			this.jspConfig = null;
		}

		this.contextLoader = null;
		this.context = null;

		if (this.prefixMappedServlets != null && !this.prefixMappedServlets.isEmpty()) {
			this.prefixMappedServlets.clear();
			this.prefixMappedServlets = null;
		}

		if (this.extensionMappedServlets != null && !this.extensionMappedServlets.isEmpty()) {
			this.extensionMappedServlets.clear();
			this.extensionMappedServlets = null;
		}

		if (this.pathMappedServlets != null && !this.pathMappedServlets.isEmpty()) {
			this.pathMappedServlets.clear();
			this.pathMappedServlets = null;
		}

		this.resourceServlet = null;
		this.userDefaultServlet = null;

		if (this.preloadServlets != null) {
			Collection values = preloadServlets.values();
			Iterator iter = values.iterator();
			while (iter.hasNext()) {
				((Vector) iter.next()).clear();
			}
			preloadServlets.clear();
			preloadServlets = null;
		}
	}

	/**
	 * Needs init to have run, since jspConfig is null before it. Maps every URL pattern of every
	 * property group to the servlet under "*.jsp", replacing any earlier entry for the same
	 * pattern.
	 */
	public void addJspMappings() {
		JspPropertyMapper jpm = this.jspConfig.getJspPropertyMapper();

		if (jpm.getPropertyGroups() != null) {
			List groups = jpm.getPropertyGroups();
			for (int i = 0; i < groups.size(); i++) {
				JspPropertyGroupType _jspProperty = (JspPropertyGroupType) groups.get(i);
				List<UrlPatternType> urlPatternTypes = _jspProperty.getUrlPattern();
				if (urlPatternTypes != null) {
					JspServlet jspServlet = (JspServlet) this.extensionMappedServlets.get("*.jsp");
					Iterator<UrlPatternType> iter = urlPatternTypes.iterator();
					while (iter.hasNext()) {
						UrlPatternType urlPattern = iter.next();
						String urlValue = urlPattern.getValue();
						this.addMapping(urlValue, jspServlet);
					}
				}
			}
		}
	}
}
