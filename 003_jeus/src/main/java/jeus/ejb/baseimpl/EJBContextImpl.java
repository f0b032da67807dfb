package jeus.ejb.baseimpl;

import javax.ejb.EJBContext;

import jeus.ejb.BeanContainer;
import jeus.ejb.EJBLoggers;
import jeus.util.logging.JeusLogger;

/**
 * The part of a bean's EJBContext common to every kind of bean: the container the bean lives in
 * and the bean instance. The kinds of bean add the rest of EJBContext.
 */
public abstract class EJBContextImpl implements EJBContext {
	protected static final JeusLogger logger = EJBLoggers.logger;

	protected transient BeanContainer container;
	private transient Object bean;

	protected EJBContextImpl() {
	}

	protected EJBContextImpl(BeanContainer container) {
		this.container = container;
	}

	protected void setBean(Object bean) {
		this.bean = bean;
	}
}
