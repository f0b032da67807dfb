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
		// An exception from initialize is printed to stdout and then rethrown to the caller
		// as an unchecked exception.
		try {
			PageContext pc = new PageContextImpl(this);
			pc.initialize(servlet, request, response, errorPageURL, needsSession, bufferSize, autoflush);
			return pc;
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
			if (ex instanceof RuntimeException) {
				throw (RuntimeException) ex;
			}
			throw new IllegalStateException(ex);
		}
	}

	public void releasePageContext(PageContext pc) {
		// null when getPageContext threw: the generated page releases in a finally block
		if (pc != null)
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
