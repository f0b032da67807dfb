/*
 * Routes a web service request to an endpoint servlet of one context. execute makes the context's
 * environment current for the thread and marks the request as inside the context, then
 * executeServlet picks the endpoint from the path info and hands the request to it. Both steps are
 * undone in reverse order in a finally, so a failing endpoint still leaves the thread as it found
 * it.
 */
package jeus.servlet.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jeus.servlet.engine.Context;
import jeus.servlet.engine.ExecutionWrapper;
import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;
import jeus.servlet.engine.ServletManager;
import jeus.servlet.engine.ServletWrapper;
import jeus.servlet.loader.WebAppContextSwitch;

/**
 * Mapped to the context's web service URL. The endpoints of the context are servlets registered
 * under their endpoint names; a request "URL/name" runs the endpoint "name". A request naming no
 * registered endpoint is answered with 404.
 */
public class WebServiceServlet implements ExecutionWrapper {

	private Context context;

	public WebServiceServlet(Context context) {
		this.context = context;
	}

	public String getName() {
		return "jeus.servlet.servlets.WebServiceServlet";
	}

	/**
	 * Gives its own name as the class name, since no servlet class is loaded for it.
	 */
	public String getClassName() {
		return getName();
	}

	public boolean isResourceServlet() {
		return false;
	}

	public ServletManager getServletManager() {
		return context.getServletManager();
	}

	public void execute(HttpServletRequestImpl request, HttpServletResponseImpl response) throws ServletException, IOException {
		WebAppContextSwitch.preContextSwitch(context.getContextLoader());
		request.enterContext();
		try {
			executeServlet(request, response);
		} finally {
			request.leaveContext();
			WebAppContextSwitch.postContextSwitch();
		}
	}

	public void executeServlet(ServletRequest req, ServletResponse res) throws ServletException, IOException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) res;
		String pathInfo = request.getPathInfo();
		ServletWrapper endpoint = null;
		// A null path info, or one of just "/", names no endpoint, so the lookup is skipped; a
		// path info of "/Echo" looks up the servlet named "Echo".
		if (pathInfo != null && pathInfo.length() > 1)
			endpoint = context.getServletByName(pathInfo.substring(1));
		if (endpoint == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "no web service endpoint at " + request.getRequestURI());
			return;
		}
		endpoint.executeServlet(request, response);
	}
}
