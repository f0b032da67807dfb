/*
 * Wraps a request so a resource servlet can report its own request URI, servlet path and path
 * info, set through the package-private setters, instead of the wrapped request's values. Relative
 * dispatcher paths are resolved against the stored lookup path before the call is passed to the
 * wrapped request.
 */
package jeus.servlet.servlets;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import jeus.servlet.util.FileUtil;

class ResourceServletRequestWrapper extends HttpServletRequestWrapper {

  // full lookup path, used to resolve relative dispatcher paths
  private String lookupPath = null;

  /**
   * Each getter below returns its field as set, or null if its setter was never called; the
   * wrapped request's values are not consulted.
   */
  private String requestURI = null;
  private String servletPath = null;
  private String pathInfo = null;

  ResourceServletRequestWrapper(HttpServletRequest request) {
	super(request);
	this.setRequest(request);
  }

  void setRequestURI(String r) {
	requestURI = r;
  }

  void setServletPath(String p) {
	servletPath = p;
  }

  void setLookupPath(String l) {
	lookupPath = l;
  }

  void setPathInfo(String pathInfo) {
	this.pathInfo = pathInfo;
  }

  /**
   * @see javax.servlet.http.HttpServletRequestWrapper#getRequestURI()
   */
  public String getRequestURI() {
	return requestURI;
  }

  /**
   * @see javax.servlet.http.HttpServletRequestWrapper#getServletPath()
   */
  public String getServletPath() {
	return servletPath;
  }

  /**
   * @see javax.servlet.http.HttpServletRequestWrapper#getPathInfo()
   */
  public String getPathInfo() {
	return pathInfo;
  }
  
  /**
   * @see ServletRequest#getRequestDispatcher()
   */
  public RequestDispatcher getRequestDispatcher(String path) {
	
	// return null for null path
	if (path==null) return null;
	
	// check if the given path is relative
	if (!path.startsWith("/")) {
	  // A path such as "b.jsp" is joined to the lookup path by FileUtil.catPath; a null result
	  // from that join means no dispatcher is returned.
	  path = FileUtil.catPath(lookupPath, path);
	  if (path==null) return null;
	}

	return getRequest().getRequestDispatcher(path);
  }
}
