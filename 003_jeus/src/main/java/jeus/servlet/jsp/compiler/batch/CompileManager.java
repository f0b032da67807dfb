package jeus.servlet.jsp.compiler.batch;

import jeus.servlet.common.WebContainerManager;

/**
 * The web container manager of a batch JSP compile run. Context groups of such a run do not
 * start their session and reload machinery (see ContextGroup).
 */
public class CompileManager extends WebContainerManager {

	private String compileOption;

	/**
	 * @param compileOption extra Java compiler options for every page; may be null
	 */
	public CompileManager(String compileOption) {
		super();
		this.compileOption = compileOption;
	}

	public String getCompileOption() {
		return compileOption;
	}
}
