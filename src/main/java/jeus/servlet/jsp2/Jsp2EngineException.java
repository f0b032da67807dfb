package jeus.servlet.jsp2;

import javax.servlet.ServletException;

/**
 * Failure of the JSP 2 compilation path; the original error is the root cause.
 */
public class Jsp2EngineException extends ServletException {

	public Jsp2EngineException(String msg) {
		super(msg);
	}

	public Jsp2EngineException(String msg, Throwable rootCause) {
		super(msg, rootCause);
	}
}
