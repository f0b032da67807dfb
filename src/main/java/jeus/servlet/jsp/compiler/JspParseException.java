package jeus.servlet.jsp.compiler;

import jeus.servlet.jsp.JspEngineException;

/**
 * A page or tag file that is not valid JSP: an element left open, a directive the engine does not
 * know or lacking an attribute it needs.
 */
public class JspParseException extends JspEngineException {

	public JspParseException(String msg) {
		super(msg);
	}

	public JspParseException(String msg, Throwable rootCause) {
		super(msg, rootCause);
	}
}
