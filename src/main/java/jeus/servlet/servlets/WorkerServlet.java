/*
 * Runs servlet classes chosen by URI: the path info after the servlet path names a class, using a
 * configurable package separator, and that class file is looked for under the configured roots.
 * init reads the roots, gives each a trailing separator and adds each non-default root's directory
 * URL to the context class loader. findWrapper reuses an already registered mapping, registers and
 * maps a class file found under a root, or otherwise falls back to the default servlet. execute
 * and executeServlet are the entry points; the HttpServlet service methods do nothing.
 */
package jeus.servlet.servlets;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jeus.servlet.engine.Context;
import jeus.servlet.engine.ExecutionWrapper;
import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;
import jeus.servlet.engine.ServletManager;
import jeus.servlet.filter.FilterChainImpl;
import jeus.servlet.filter.FilterFactory;
import jeus.servlet.filter.FilterMap;
import jeus.servlet.loader.WebAppContextSwitch;
import jeus.servlet.util.URLResolver;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_WebContainer8;

/**
 * <p>
 * This servlet maps a URI to a class file.
 * A client requests an URI, and this servlet executes the class file to which the given URI is mapped.
 * <p>
 * The ServletRoot init parameter specifies the paths to the class files to be executed;
 * the PackageSeparator init parameter specifies the package separator used in the URI.
 * 
 */
public class WorkerServlet extends HttpServlet implements ExecutionWrapper {

  private static final char DEFAULT_PKG_SEP = '/';

  /**
   * After init each entry ends with File.separator so findWrapper can append a package path
   * directly; an entry containing no separator is left unchanged.
   */
  private String[] servletRoots;
  private int numServletRoot;
  private ServletManager servletManager;
  /**
   * Fallback for extension-mapped requests and for classes found under no root.
   */
  private ExecutionWrapper defaultServlet;
  /**
   * Replaced in init by the first character of the PackageSeparator init parameter when that
   * parameter is given.
   */
  private char pkgSep = DEFAULT_PKG_SEP;

  /**
   * Initializes the servlet with its init parameters.
   * 
   * @exception ServletException
   *                if the init fails
   */
  public void init() throws ServletException {

	Context context = (Context) (this.getServletContext());

	//----- read ServletRoot parameters -----
	boolean defaultRoot = false;
	servletRoots = getServletRoot();
	if (servletRoots == null) {
	  servletRoots = new String[1];
	  // Without a ServletRoot parameter the only root is the web application's WEB-INF/classes
	  // directory; the flag keeps it from being added to the class path below.
	  servletRoots[0] = context.getDocBase() + File.separator + "WEB-INF" + File.separator + "classes";
	  defaultRoot = true;
	}

	//----- read Package Separator parameters -----
	String packageSeparator = this.getInitParameter("PackageSeparator");
	if (packageSeparator != null) {
	  pkgSep = packageSeparator.charAt(0);
	} else {
	  pkgSep = DEFAULT_PKG_SEP;
	}

	//----- get servlet manager -----
	servletManager = context.getServletManager();
	if (servletManager == null) {
	  throw new ServletException("the servlet manager must be initialized");
	}
	defaultServlet = servletManager.getDefaultServlet();

	//----- add servletRoot to the WebAppContextLoader -----
	numServletRoot = servletRoots.length;
	for (int i = 0; i < numServletRoot; i++) {
	  // Example: "/app/lib/classes/" is trimmed to "/app/lib/classes" and split into base
	  // "/app/lib" and directory "classes"; the URL resolved for the base gets a file part ending
	  // in "/classes/", and the root then regains its trailing separator.
	  if (servletRoots[i].endsWith(File.separator)) {
		servletRoots[i] = servletRoots[i].substring(0, servletRoots[i].length() - 1);
	  }

	  //convert servletRoot string into URL
	  URL servletRootURL = null;
	  try {
		int pos = servletRoots[i].lastIndexOf(File.separator);
		if (pos < 0) {
		  // A root with no separator is skipped entirely: it gets no URL, no trailing separator
		  // and no class path entry.
		  continue;
		}
		String baseDir = servletRoots[i].substring(0, pos);
		String realDir = servletRoots[i].substring(pos + 1);
		URL baseURL = URLResolver.resolve(baseDir);
		String protocol = baseURL.getProtocol();
		int port = baseURL.getPort();
		String host = baseURL.getHost();
		String classPath = baseURL.getFile() + "/" + realDir + "/";
		servletRootURL = new URL(protocol, host, port, classPath);
	  } catch (MalformedURLException mue) {
		throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer8._8410), mue);
	  }

	  servletRoots[i] += File.separator;

	  if (defaultRoot) {
		continue;
	  } else {
		context.getContextLoader().addClassPath(servletRootURL);
	  }
	}
  }

  private String[] getServletRoot() {
	
	String root = this.getInitParameter("ServletRoot");
	if (root == null) {
	  return null;
	}

	// Roots are split on semicolons and trimmed, so "a; b" yields "a" and "b"; a value with no
	// tokens, such as ";;", gives null and so the default root.
	StringTokenizer tokenizer = new StringTokenizer(root, ";");

	int count = tokenizer.countTokens();
	if (count <= 0) {
	  return null;
	}

	String[] roots = new String[count];
	// count is reused here as the fill index.
	for (count = 0; tokenizer.hasMoreTokens(); count++) {
	  roots[count] = tokenizer.nextToken();
	  roots[count] = roots[count].trim();
	}

	return roots;
  }

  /**
   * Not used; requests are handled through <code>execute</code>
   * and <code>executeServlet</code>.
   */
  public void service(HttpServletRequest request, HttpServletResponse response)
								  throws ServletException, IOException {
	// not used
  }

  /**
   * Not used; requests are handled through <code>execute</code>
   * and <code>executeServlet</code>.
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	// not used
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response)
								  throws ServletException, IOException {
	// not used
  }

  private ExecutionWrapper findWrapper(HttpServletRequest request, HttpServletResponse res)
								  throws ServletException, IOException {

	String servletPath = null;
	String pathInfo = null;

	//
	// check dispatcher type
	//
	int dispatchType = FilterMap.REQUEST;
	// A missing attribute leaves the dispatch type as REQUEST.
	Integer disInt = (Integer) request.getAttribute("jeus.web.DISPATCHER_TYPE");
	if (disInt != null) {
	  dispatchType = disInt.intValue();
	}

	// 4: include dispatch
	boolean isIncluded = (dispatchType == FilterMap.INCLUDE);

	// determine the servlet path
	if (isIncluded) {
	  // An included request keeps its own paths, so the include target's paths come from the
	  // include attributes.
	  servletPath = (String) request.getAttribute("javax.servlet.include.servlet_path");
	  pathInfo = (String) request.getAttribute("javax.servlet.include.path_info");
	} else {
	  servletPath = request.getServletPath();
	  pathInfo = request.getPathInfo();
	}

	//----- process it to servlet -----
	ExecutionWrapper wrapper = null;

	// Null path info means the servlet was reached by extension mapping, so no class name can be
	// taken from the URI.
	if (pathInfo == null) {
	  // mapped by extension
	  wrapper = defaultServlet;
	  return wrapper; // no more job
	}

	// mapped by path mapping
	char fsc = File.separatorChar;
	// Example with separator '.': servlet path "/servlet" and path info "/com.x.Foo" give package
	// path "com/x/Foo" where File.separatorChar is '/', class name "com.x.Foo" and map path
	// "/servlet/com/x/Foo"; with '/' as separator the same results come from "/com/x/Foo".
	String packagePath = pathInfo.substring(1).replace(pkgSep, fsc);
	String className = pathInfo.substring(1).replace(pkgSep, '.');
	String mapPath = null;

	if (pkgSep != '/') {
	  mapPath = servletPath + "/" + pathInfo.substring(1).replace(pkgSep, '/');
	} else {
	  mapPath = servletPath + pathInfo;
	}

	// A map path registered by an earlier request is reused without touching the file system.
	wrapper = servletManager.getServletByName(mapPath);

	if (wrapper == null) { // not registered yet; look for the class file
	  String classFilePath = null;
	  boolean found = false;
	  // Roots are tried in order and the first one holding the class file wins.
	  for (int i = 0; i < numServletRoot; i++) {
		String servletRoot = servletRoots[i];

		classFilePath = servletRoot + packagePath + ".class"; // path to the class file

		File f = new File(classFilePath);
		// The canonical-path check rejects a class file path that, through ".." segments in the
		// path info, resolves outside the root.
		if (!isUnderRoot(f, servletRoot) || !f.exists()) {
		  continue;
		}

		// Registering the servlet and its mapping under the map path lets getServletByName find it
		// on later requests.
		wrapper = servletManager.addServlet(mapPath, className, null);
		servletManager.addMapping(mapPath, wrapper);

		// The container request gets the new wrapper; a normal request's servlet path becomes the
		// map path, an include's attributes are rewritten instead, and path info is cleared in
		// both cases.
		HttpServletRequestImpl orgreq =
		  getOriginalRequest(request);
		orgreq.setExecutionWrapper(wrapper);
		if (!isIncluded) {
		  orgreq.setServletPath(mapPath);
		}
		orgreq.setPathInfo(null);
		if (isIncluded) {
		  orgreq.setAttribute("javax.servlet.include.servlet_path", mapPath);
		  orgreq.setAttribute("javax.servlet.include.path_info", null);
		}

		found = true;
		break;

	  }

	  if (!found) {
		wrapper = defaultServlet;
	  }
	}

	return wrapper;
  }

  /**
   * Appending the separator to the base keeps a sibling such as "/a/classes2" from passing as
   * under "/a/classes"; an IOException from getCanonicalPath propagates to the caller.
   */
  private static boolean isUnderRoot(File file, String root) throws IOException {
	String base = new File(root).getCanonicalPath();
	if (!base.endsWith(File.separator)) {
	  base += File.separator;
	}
	return file.getCanonicalPath().startsWith(base);
  }

  /**
   * Walks the wrapper chain to the container's own request; returns null for a request that is
   * neither that type nor a wrapper, and throws when the chain ends in another type.
   */
  private HttpServletRequestImpl getOriginalRequest(HttpServletRequest request)
								  throws ServletException {
	if (request instanceof HttpServletRequestImpl) {
	  return (HttpServletRequestImpl) request;
	} else if (request instanceof ServletRequestWrapper) {

	  ServletRequest tmp =
		((ServletRequestWrapper) request).getRequest();
	  while (tmp != null) {
		if (tmp instanceof HttpServletRequestImpl) {
		  return (HttpServletRequestImpl) tmp;
		} else if (tmp instanceof ServletRequestWrapper) {
		  tmp = ((ServletRequestWrapper) tmp).getRequest();
		} else {
		  throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer8._8408));
		}
	  }
	}
	return null;
  }

  public String getName() {
	return "jeus.servlet.servlets.WorkerServlet";
  }

  public String getClassName() {
	return getName();
  }

  public boolean isResourceServlet() {
	return false;
  }

  public void execute(HttpServletRequestImpl request, HttpServletResponseImpl response)
								  throws ServletException, IOException {

	// Both switches are undone in the outer finally; the request is marked as a REQUEST dispatch
	// before the filter chain is built.
	WebAppContextSwitch.preContextSwitch(request.getContext().getContextLoader());
	request.enterContext();

	try {

	  request.setAttribute("jeus.web.DISPATCHER_TYPE", FilterFactory.REQUEST_INTEGER);
	  request.setAttribute("jeus.web.DISPATCHER_REQUEST_PATH", request.getLookupPath());
	  FilterFactory factory = FilterFactory.getInstance();
	  FilterChainImpl filterChain =
		factory.createFilterChain(request, this);

	  try {
		// When a chain exists the method returns after doFilter, so findWrapper runs here only
		// without filters; the inner finally releases the chain either way.
		if (filterChain != null) {
		  filterChain.doFilter(request, response);
		  return;
		}

		// find the wrapper to be executed
		ExecutionWrapper wrapper = findWrapper(request, response);
		if (wrapper != null) {
		  wrapper.executeServlet(request, response);
		}
	  }
	  finally {
		if (filterChain != null) {
		  filterChain.release();
		}
	  }

	}
	finally {
	  request.leaveContext();
	  WebAppContextSwitch.postContextSwitch();
	}
  }

  public void executeServlet(ServletRequest req, ServletResponse res)
				  throws ServletException, IOException {

	HttpServletRequest request = null;
	HttpServletResponse response = null;

	try {
	  request = (HttpServletRequest) req;
	  response = (HttpServletResponse) res;
	} catch (ClassCastException e) {
	  throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer8._8403));
	}

	// find the wrapper to be executed
	ExecutionWrapper wrapper = findWrapper(request, response);
	// A null wrapper ends the call without writing a response.
	if (wrapper == null) {
	  return;
	}

	// ServletException and IOException pass through; other throwables are wrapped with a message
	// naming the request URI.
	try {
	  wrapper.executeServlet(request, response);
	} catch (ServletException se) {
	  throw se;
	} catch (IOException ioe) {
	  throw ioe;
	} catch (Throwable t) {
	  throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer8._8411, request.getRequestURI()), t);
	}
  }

  public ServletManager getServletManager() {
	return servletManager;
  }
}
