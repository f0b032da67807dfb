package jeus.servlet.jsp;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspEngineInfo;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/**
 * A new PageContextImpl is created on every call and never pooled; releasePageContext only calls
 * release().
 */
public class JspFactoryImpl extends JspFactory {

	public JspFactoryImpl() {
	}

	public PageContext getPageContext(Servlet servlet, ServletRequest request, ServletResponse response, String errorPageURL, boolean needsSession,
			int bufferSize, boolean autoflush) {
		// An exception from initialize is printed to stdout, and the caller gets null instead of
		// an exception.
		try {
			PageContext pc = new PageContextImpl(this);
			pc.initialize(servlet, request, response, errorPageURL, needsSession, bufferSize, autoflush);
			return pc;
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
			return null;
		}
	}

	public void releasePageContext(PageContext pc) {
		pc.release();
	}

	static class JspEngineInfoImpl extends JspEngineInfo {

		public String getSpecificationVersion() {
			return "1.2";
		}
	}

	static JspEngineInfo info = new JspEngineInfoImpl();

	public JspEngineInfo getEngineInfo() {
		return info;
	}

	@Override
	public JspApplicationContext getJspApplicationContext(ServletContext context) {
		return null;
	}


}
