/*
 * Adapts one pooled message-driven bean to the resource adapter's endpoint contract. Each delivery
 * runs in order: beforeDelivery asks the container to open it with the wrapped XA resource and
 * keeps the returned transaction and method. onMessage runs the call through the bean's
 * interceptors under a run-as identity and the container's execution context, and records whether
 * it succeeded. afterDelivery gives that outcome back to the container and resets the per-delivery
 * state. release detaches the resource and returns the endpoint to its factory's pool.
 */
package jeus.ejb.connector;

import java.lang.reflect.Method;

import javax.ejb.EJBException;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.transaction.Transaction;
import javax.transaction.xa.XAResource;

import jeus.ejb.baseimpl.MessageDrivenContextImpl;
import jeus.ejb.container.ContainerException;
import jeus.ejb.container3.MessageDrivenContainer;
import jeus.ejb.ejbserver.ActiveManager;
import jeus.ejb.interceptor.UserInterceptorManager;
import jeus.security.base.AnonymousSubject;
import jeus.security.base.Subject;
import jeus.security.container.ejb.EJBSecurity;
import jeus.security.spi.SecurityInstaller;
import jeus.util.ExecutionContext;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_EJB11;

/**
 * @see	MessageEndpoint
 */
public class EJBMessageEndpoint implements MessageEndpoint {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.ejb.connector.message");

	private final MessageDrivenContextImpl beanContext;
	private final EJBMessageEndpointFactory factory;
	private final MessageDrivenContainer container;

	/**
	 * Stays null until setResource gets a non-null resource, and is cleared again by release, so
	 * an endpoint reused from the pool does not keep an earlier resource.
	 */
	private XAResource resource;
	private Transaction inflowTx;
	/**
	 * Set by onMessage and read by afterDelivery, which resets it, so each delivery reports only
	 * its own outcome.
	 */
	private boolean isSucceeded;

	// Holds method passed to the beforeDelivery, so that it can be given to the afterDelivery.
	private Method callingMethod;

	EJBMessageEndpoint(MessageDrivenContextImpl context, MessageDrivenContainer container, EJBMessageEndpointFactory factory) {
		this.beanContext = context;
		this.factory = factory;
		this.container = container;
	}

	void setResource(XAResource xaresource) {
		// A null resource leaves the field as it was, which is null after release.
		if (xaresource != null) {
			resource = new InflowMessageResource(xaresource);
		}
	}

	public Object onMessage(Method method, Object[] args) throws Exception {
		Object returnValue = null;

		// The check comes before the context push and ticket, so nothing needs undoing when it
		// throws.
		if (container.isSuspended()) {
			throw new EJBException("the container is undeployed");
		}

		// a delivery runs as the bean's run-as identity, else as anonymous
		Subject runAsName = container.getRunAsSubject();
		// With security off and no run-as subject, runAsName stays null and no identity is set or
		// cleared below.
		if (runAsName == null && !SecurityInstaller.isSecurityOff()) {
			runAsName = AnonymousSubject.singleton;
		}

		// Pushed outside the try so the pop in the inner finally always pairs with a successful
		// push.
		ExecutionContext.push(container.getExecutionContext());

		try {
			ActiveManager activeManager = ActiveManager.currentActiveManager();
			if (activeManager != null) {
				activeManager.getTicket();
			}

			if (runAsName != null) {
				EJBSecurity.setEJBRunAsIdentity(runAsName);
			}

			container.messageCount.increase();

			UserInterceptorManager interceptor = container.getUserInterceptorManager();
			returnValue = interceptor.invoke(beanContext, method, args);

			isSucceeded = true;
		} catch (Exception t) {
			Exception cause = null;
			// Exceptions declared by the listener method reach the caller unchanged; any other
			// exception is wrapped in an EJBException with the original as cause.
			if (ofInvocationException(method, t)) {
				cause = t;
			} else {
				cause = new EJBException(t.getMessage());
				cause.initCause(t);
			}
			container.leaveUserLog(cause);

			isSucceeded = false;

			throw cause;
		} catch (Throwable t) {
			Exception cause = null;
			if (ofInvocationException(method, t)) {
				cause = (Exception) t;
			} else {
				cause = new EJBException(t.getMessage());
				cause.initCause(t);
			}
			container.leaveUserLog(cause);

			isSucceeded = false;

			throw cause;
		} finally {
			// The nested finally pops the execution context and returns the ticket even when
			// clearing the run-as identity fails; that failure also marks the delivery as failed.
			try {
				if (runAsName != null) {
					EJBSecurity.clearEJBRunAsIdentity();
				}
			} catch (Exception e) {
				isSucceeded = false;
				throw new EJBException(e);
			} finally {
				ExecutionContext.pop();

				ActiveManager activeManager = ActiveManager.currentActiveManager();
				if (activeManager != null) {
					activeManager.returnTicket();
				}
			}
		}
		return returnValue;
	}

	/**
	 * 
	 * Check if Exception comes from user layer
	 * 
	 * @param method
	 * @param exception
	 * @return true if Exception is defined in the method signature
	 */
	private boolean ofInvocationException(Method method, Throwable exception) {
		// Matches exact class names only, so a subclass of a declared type does not count: a
		// FileNotFoundException thrown from a method declaring IOException gives false and is
		// wrapped.
		Class[] exceptions = method.getExceptionTypes();
		for (int i = 0; i < exceptions.length; i++) {
			String name = exception.getClass().getName();
			if (name.equals(exceptions[i].getName())) {
				return true;
			}
		}
		return false;
	}

	public void beforeDelivery(Method method) throws EJBException {
		try {
			// The container starts the delivery and returns its transaction, kept so afterDelivery
			// can finish the same one.
			inflowTx = container.beforeDelivery(resource, method);
			callingMethod = method;
			
		} catch (ContainerException ex) {
			if (logger.isLoggable(JeusMessage_EJB11._7178_LEVEL))
				logger.log(JeusMessage_EJB11._7178_LEVEL, JeusMessage_EJB11._7178, ex);

			throw new EJBException(ex);
		}
	}

	public void afterDelivery() {
		try {
			container.afterDelivery(resource, callingMethod, isSucceeded, inflowTx);
		} finally {
			callingMethod = null;
			inflowTx = null;
			isSucceeded = false;
		}
	}

	public void release() {
		resource = null;
		factory.release(this);
	}
}
