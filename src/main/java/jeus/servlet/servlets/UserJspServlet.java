/*
 * Runs JSP pages as an execution wrapper: the request's servlet path, plus its path info under
 * prefix mapping, becomes the JSP URI, which the servlet manager turns through addJsp into a
 * wrapper that runs the page. execute handles a direct request: it switches to the context's class
 * loader, marks the request as a REQUEST dispatch and runs any filter chain before the JSP lookup.
 * executeServlet reads the dispatcher type attribute so that includes use the included URI. Both
 * rewrite the container's own request so the JSP sees the full URI as its servlet path.
 */
package jeus.servlet.servlets;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jeus.servlet.engine.Context;
import jeus.servlet.engine.ExecutionWrapper;
import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;
import jeus.servlet.engine.RequestUtil;
import jeus.servlet.engine.ServletManager;
import jeus.servlet.filter.FilterChainImpl;
import jeus.servlet.filter.FilterFactory;
import jeus.servlet.filter.FilterMap;
import jeus.servlet.jsp.JspServletWrapper;
import jeus.servlet.loader.WebAppContextSwitch;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_WebContainer8;

/**
 * <code>UserJspServlet</code> serves JSP pages
 * with servlet interface. It looks up the JSP wrapper for the requested
 * URI through the servlet manager and executes it.
 */
public class UserJspServlet implements ExecutionWrapper {

	/**
	 * Set by the constructor and replaced in init by the manager taken from the servlet context;
	 * init fails if that manager is null.
	 */
	private ServletManager servletManager = null;
    private Context context;
    /**
     * When true, path info is part of the JSP URI rather than extra data after it.
     */
    private boolean prefixMapping;

    public UserJspServlet(Context context, ServletManager manager,
			  boolean prefixMapping) {
		this.context = context;
		this.servletManager = manager;
		this.prefixMapping = prefixMapping;
    }

    public void init(ServletConfig config) throws ServletException {

		Context context = (Context) config.getServletContext();
		servletManager = context.getServletManager();
		if (servletManager == null)
	  		throw new ServletException("the servlet manager must be initialized");
    }

    public String getName() {
		return "jeus.servlet.servlets.UserJspServlet";
    }

    public String getClassName() {
    	return getName();
    }

    public boolean isResourceServlet() {
		return false;
    }

    public void execute(HttpServletRequestImpl request,
			HttpServletResponseImpl response)
		throws ServletException, IOException {

		// The class loader switch and enterContext are undone in the outer finally, so they stay
		// paired even when a filter or the JSP throws.
		WebAppContextSwitch.preContextSwitch(context.getContextLoader());
		request.enterContext();
	
		try {
	  		// The dispatcher type is set before the chain is built; executeServlet reads it to
	  		// choose between include and normal handling.
	  		request.setAttribute("jeus.web.DISPATCHER_TYPE", FilterFactory.REQUEST_INTEGER);
	  		request.setAttribute("jeus.web.DISPATCHER_REQUEST_PATH", request.getLookupPath());
			FilterFactory factory = FilterFactory.getInstance();
			FilterChainImpl filterChain =
			  factory.createFilterChain(request, this);
			
	  		try {
		    	// With a filter chain the method returns right after doFilter, so the JSP lookup
		    	// below runs only when no chain was created; the inner finally still releases the
		    	// chain.
		    	if ( filterChain != null ) {
		      		filterChain.doFilter(request, response);
		      		return;
		    	}
	
		    	if ( context.enableJSP() ) {
	
		      		String jspUri = null;
		      		String pathInfo = request.getPathInfo();
		      		String servletPath = request.getServletPath();
	
		      		// Example: servlet path "/jsp" and path info "/a/b.jsp" give the URI
		      		// "/jsp/a/b.jsp", and the container request then reports that as its servlet
		      		// path with null path info.
		      		if (prefixMapping && pathInfo != null) {
			    
						jspUri = servletPath + pathInfo;
			
						HttpServletRequestImpl orgreq =
			  			getOriginalRequest((HttpServletRequest)request);
	
		      		  	if (orgreq != null){
							orgreq.setServletPath(jspUri);
		      				orgreq.setPathInfo(null);
						}
		    		}
		    		else {
		      			jspUri = servletPath;
		    		}

					String jspName = null;
					// With case-insensitive file names, "/JSP/Index.jsp" is registered under the
					// name "/jsp/index.jsp" while the URI as written is still passed to addJsp.
					if (JspServletWrapper.FILENAME_IGNORECASE) {
		    			jspName = jspUri.toLowerCase();
					}
					else {
		    			jspName = jspUri;
					}

					ExecutionWrapper wrapper = servletManager.addJsp(jspName, jspUri, null);
					if ( wrapper != null ) {
		      			wrapper.executeServlet(request, response);
		    		}
		  		}
		  		else { // context.enableJSP() 
	      			response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE,
				  		ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer8._8401));
			
		  		}
	  		}
	  		finally {
		    	if ( filterChain != null ) {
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

		if (!context.enableJSP()) {
	  		response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE,
	    		ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer8._8404));
	  		return;
		}
	
		String jspUri = null;
		String pathInfo = request.getPathInfo();
		String servletPath = request.getServletPath();
	
		//
		// check dispatch type
		//
		int dispatchType = FilterMap.REQUEST;
		// A missing attribute leaves the dispatch type as REQUEST.
		Integer disInt = (Integer)req.getAttribute("jeus.web.DISPATCHER_TYPE");
		if(disInt != null) {
			dispatchType = disInt.intValue();
		}
	
		// 4: include dispatch
		if (dispatchType == FilterMap.INCLUDE) {
	  		// For an include the page to run is the included URI, with the include context path
	  		// removed by RequestUtil, not this request's own servlet path; a null result ends in a
	  		// ServletException.
	  		String includeUri = (String)request.getAttribute("javax.servlet.include.request_uri");
	  		String _cpath = (String)request.getAttribute("javax.servlet.include.context_path");
	  		includeUri = RequestUtil.removeContextPathFromRequestURI(_cpath, includeUri);
	  		if (includeUri == null) {
	    		throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer8._8407));
			}
			jspUri = includeUri;

			// Under prefix mapping the include servlet path attribute becomes the combined path
			// and the include path info is cleared, in step with the normal branch below.
			if (prefixMapping && pathInfo != null) {
	    		HttpServletRequestImpl orgreq =
				  getOriginalRequest(request);

				orgreq.setAttribute("javax.servlet.include.servlet_path", servletPath + pathInfo);
				orgreq.setAttribute("javax.servlet.include.path_info", null);
			} 
		} 
		else {
			if (prefixMapping && pathInfo != null) {
			
				jspUri = servletPath + pathInfo;
			
				HttpServletRequestImpl orgreq =
			  		getOriginalRequest(request);

		      	if (orgreq != null){
					orgreq.setServletPath(jspUri);
		      		orgreq.setPathInfo(null);
				}
			}
			else {
				jspUri = servletPath;
			}
		}

		String jspName = null;
		if (JspServletWrapper.FILENAME_IGNORECASE) {
	  		jspName = jspUri.toLowerCase();
		}
		else {
	  		jspName = jspUri;
		}

		ExecutionWrapper wrapper = servletManager.addJsp(jspName, jspUri, null);

		// ServletException and IOException pass through unchanged; any other throwable is wrapped
		// in a ServletException whose message names the JSP URI.
		try {
			wrapper.executeServlet(request, response);
		}
		catch (ServletException se) {
			throw se;
		}
		catch(IOException ioe) {
			throw ioe;
		}
		catch (Throwable t) {
		  throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer8._8402, jspUri), t);
		}
    }

    public ServletManager getServletManager() {
  		return servletManager;
    }

    /**
     * Walks the wrapper chain down to the container's own request so its paths can be changed.
     * Returns null when the request is neither that type nor a wrapper, or when a wrapper yields
     * null; a chain ending in any other request type throws.
     */
    private HttpServletRequestImpl getOriginalRequest(HttpServletRequest request)
		throws ServletException {
		if (request instanceof HttpServletRequestImpl) {
			return (HttpServletRequestImpl) request;
		}
		else if (request instanceof ServletRequestWrapper) {
	
			ServletRequest tmp = ((ServletRequestWrapper)request).getRequest();
			while (tmp != null) {
		  		if (tmp instanceof HttpServletRequestImpl) {
		    		return (HttpServletRequestImpl)tmp;
				}
		  		else if (tmp instanceof ServletRequestWrapper) {
		    		tmp = ((ServletRequestWrapper)tmp).getRequest();
				}
		  		else {
					throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer8._8408));
				}
			}
		}
		return null;
    }
}
