package jeus.ejb.baseimpl;

import java.security.Identity;
import java.security.Principal;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBContext;
import javax.ejb.TimerService;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.jacc.EJBRoleRefPermission;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import jeus.ejb.BeanContainer;
import jeus.ejb.EJBLoggers;
import jeus.ejb.container.AbstractContainer;
import jeus.ejb.container.TimerServiceImpl;
import jeus.security.container.ejb.EJBSecurity;
import jeus.transaction.TxHelper;
import jeus.util.logging.JeusLogger;

/**
 * The part of a bean's EJBContext common to every kind of bean: the container the bean lives in
 * and the bean instance. The kinds of bean add the rest of EJBContext.
 */
public abstract class EJBContextImpl implements EJBContext {
	protected static final JeusLogger logger = EJBLoggers.logger;

	protected transient BeanContainer container;
	private transient Object bean;
	/** the instances of the bean's interceptor classes, by class, made with the bean */
	private transient Map<Class, Object> interceptors;

	protected EJBContextImpl() {
	}

	protected EJBContextImpl(BeanContainer container) {
		this.container = container;
	}

	public Object getBean() {
		return bean;
	}

	public void setBean(Object bean) {
		this.bean = bean;
	}

	public Map<Class, Object> getInterceptors() {
		return interceptors;
	}

	public void setInterceptors(Map<Class, Object> interceptors) {
		this.interceptors = interceptors;
	}

	/**
	 * An entry of the bean's environment: a name relative to java:comp/env, or a whole java:
	 * name. The bean's environment is the one of the call in progress.
	 */
	public Object lookup(String name) {
		try {
			return new InitialContext().lookup(name.startsWith("java:") ? name : "java:comp/env/" + name);
		} catch (NamingException e) {
			IllegalArgumentException iae = new IllegalArgumentException(name + " is not in the environment of the bean");
			iae.initCause(e);
			throw iae;
		}
	}

	/** whether the bean demarcates its transactions itself */
	protected abstract boolean isBeanManagedTx();

	public UserTransaction getUserTransaction() {
		if (!isBeanManagedTx())
			throw new IllegalStateException("the bean " + container.getEJBId() + " has container-managed transactions");
		return TxHelper.getUserTransaction();
	}

	public void setRollbackOnly() {
		checkContainerManagedTx();
		try {
			TxHelper.getTransactionManager().setRollbackOnly();
		} catch (SystemException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean getRollbackOnly() {
		checkContainerManagedTx();
		try {
			int status = TxHelper.getTransactionManager().getStatus();
			if (status == Status.STATUS_NO_TRANSACTION)
				throw new IllegalStateException("no transaction");
			return status == Status.STATUS_MARKED_ROLLBACK;
		} catch (SystemException e) {
			throw new IllegalStateException(e);
		}
	}

	private void checkContainerManagedTx() {
		if (isBeanManagedTx())
			throw new IllegalStateException("the bean " + container.getEJBId() + " has bean-managed transactions");
	}

	/** @deprecated the environment is read with lookup */
	public Properties getEnvironment() {
		throw new UnsupportedOperationException("use lookup or java:comp/env");
	}

	/** @deprecated */
	public Identity getCallerIdentity() {
		throw new UnsupportedOperationException("use getCallerPrincipal");
	}

	/** @deprecated */
	public boolean isCallerInRole(Identity role) {
		throw new UnsupportedOperationException("use isCallerInRole(String)");
	}

	public Principal getCallerPrincipal() {
		return EJBSecurity.getEJBCallerPrincipal();
	}

	/** whether the caller has the role, by the security-role-refs and role mapping of the bean */
	public boolean isCallerInRole(String roleName) {
		try {
			EJBSecurity.checkEJBCallerInRole(new EJBRoleRefPermission(((AbstractContainer) container).getBeanName(),
					roleName));
			return true;
		} catch (jeus.security.base.SecurityException e) {
			return false;
		} catch (Exception e) {
			throw new IllegalStateException("cannot check the role " + roleName, e);
		}
	}

	/** the timers of the bean */
	public TimerService getTimerService() {
		return new TimerServiceImpl(container, null);
	}
}
