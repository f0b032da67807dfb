package jeus.servlet.jsp.compiler;

import jeus.servlet.jsp.JspEngineException;

/**
 * The Java compiler rejected the source generated from a page or tag file; the message carries
 * the compiler's output.
 */
public class JspCompileException extends JspEngineException {

	public JspCompileException(String msg) {
		super(msg);
	}

	public JspCompileException(String msg, Throwable rootCause) {
		super(msg, rootCause);
	}
}
