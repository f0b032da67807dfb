package jeus.servlet.jsp2.compiler;

import javax.servlet.ServletContext;

import jeus.servlet.jsp2.Options;

/**
 * What the compilations of one web application share: its servlet context and options.
 */
public class JspRuntimeContext {

	private ServletContext context;
	private Options options;

	public JspRuntimeContext(ServletContext context, Options options) {
		this.context = context;
		this.options = options;
	}

	public ServletContext getServletContext() {
		return context;
	}

	public Options getOptions() {
		return options;
	}
}
