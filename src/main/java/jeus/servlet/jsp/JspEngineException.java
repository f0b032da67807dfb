package jeus.servlet.jsp;

import javax.servlet.ServletException;

/**
 * Failure of the JSP engine while reading, translating or compiling a page, a tag file or a TLD.
 */
public class JspEngineException extends ServletException {

	public JspEngineException(String msg) {
		super(msg);
	}

	public JspEngineException(String msg, Throwable rootCause) {
		super(msg, rootCause);
	}
}
