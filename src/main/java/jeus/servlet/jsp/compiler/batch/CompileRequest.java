package jeus.servlet.jsp.compiler.batch;

import jeus.servlet.engine.Context;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.HttpServletRequestImpl;

/**
 * A request made up by the batch compiler, with no connection behind it: it only carries a page's
 * URI through the context's servlet mapping, which fills in its servlet path.
 */
public class CompileRequest extends HttpServletRequestImpl {

	public CompileRequest(ContextGroup contextGroup, Context context, String requestURI) {
		super(contextGroup, null);
		setContext(context);
		setRequestURI(requestURI);
	}
}
