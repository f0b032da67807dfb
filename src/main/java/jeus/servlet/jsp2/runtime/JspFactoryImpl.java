package jeus.servlet.jsp2.runtime;

import javax.servlet.ServletContext;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspEngineInfo;
import javax.servlet.jsp.JspFactory;

/**
 * The default JspFactory of the container (JSP 2.1): page contexts as the classic factory makes
 * them, and one application context per web application.
 */
public class JspFactoryImpl extends jeus.servlet.jsp.JspFactoryImpl {

	private static final JspEngineInfo INFO = new JspEngineInfo() {
		public String getSpecificationVersion() {
			return "2.1";
		}
	};

	public JspEngineInfo getEngineInfo() {
		return INFO;
	}

	public JspApplicationContext getJspApplicationContext(ServletContext context) {
		return JspApplicationContextImpl.getApplicationContext(context);
	}
}
