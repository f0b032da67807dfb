package jeus.servlet.jsp.el;

/**
 * The JSP 2.0 expression evaluator of page contexts; the evaluation itself is the one of Apache
 * commons-el.
 */
public class ExpressionEvaluatorImpl extends org.apache.commons.el.ExpressionEvaluatorImpl {

	/**
	 * @param bypassCache true to parse every expression anew instead of caching parsed ones
	 */
	public ExpressionEvaluatorImpl(boolean bypassCache) {
		super(bypassCache);
	}
}
