package jeus.servlet.servlets;

import jeus.servlet.engine.Context;
import jeus.servlet.engine.ServletManager;

/**
 * The servlet every "*.jsp" request (and every jsp-property-group URL pattern) is mapped to: the
 * page at the request's servlet path is served through its JSP wrapper, as UserJspServlet does
 * for an extension mapping.
 */
public class JspServlet extends UserJspServlet {

	public JspServlet(Context context, ServletManager manager) {
		super(context, manager, false);
	}

	public String getName() {
		return "jeus.servlet.servlets.JspServlet";
	}
}
