package jeus.servlet.jsp.el;

import javax.servlet.jsp.PageContext;

/**
 * Resolves EL variables of one page: the implicit objects (pageScope, param, header, cookie,
 * initParam, ...) and then the page, request, session and application attributes, through
 * Apache commons-el.
 */
public class VariableResolverImpl extends org.apache.commons.el.VariableResolverImpl {

	public VariableResolverImpl(PageContext pageContext) {
		super(pageContext);
	}
}
