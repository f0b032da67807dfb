package jeus.servlet.jsp.compiler.batch;

import java.util.Vector;

/**
 * A batch compile run ended with pages that did not compile.
 */
public class CompileFailedException extends Exception {

	private Vector failed;

	public CompileFailedException(Vector failed) {
		super(failed.size() + " JSP file(s) failed to compile: " + failed);
		this.failed = failed;
	}

}
