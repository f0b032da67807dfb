package jeus.servlet.jsp2.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.el.CompositeELResolver;
import javax.el.ELContextListener;
import javax.el.ELResolver;
import javax.el.ExpressionFactory;
import javax.servlet.ServletContext;
import javax.servlet.jsp.JspApplicationContext;

/**
 * The JSP application context of one web application: the EL resolvers and EL context listeners
 * the application registered. One per servlet context, dropped when the context stops.
 */
public class JspApplicationContextImpl implements JspApplicationContext {

	private static final Map contexts = new WeakHashMap();

	private final CompositeELResolver resolvers = new CompositeELResolver();
	private final List listeners = new ArrayList();

	public static JspApplicationContextImpl getApplicationContext(ServletContext context) {
		synchronized (contexts) {
			JspApplicationContextImpl impl = (JspApplicationContextImpl) contexts.get(context);
			if (impl == null) {
				impl = new JspApplicationContextImpl();
				contexts.put(context, impl);
			}
			return impl;
		}
	}

	public static void removeApplicationContext(ServletContext context) {
		synchronized (contexts) {
			contexts.remove(context);
		}
	}

	public void addELResolver(ELResolver resolver) {
		resolvers.add(resolver);
	}

	public ELResolver getELResolver() {
		return resolvers;
	}

	public void addELContextListener(ELContextListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public List getELContextListeners() {
		return listeners;
	}

	/**
	 * Pages are translated without the unified EL, so there is no expression factory to give.
	 */
	public ExpressionFactory getExpressionFactory() {
		throw new UnsupportedOperationException("the unified expression language is not supported by this JSP engine");
	}
}
