/*
 * Builds endpoints for the resource adapter. Each createEndpoint takes an EJBMessageEndpoint from
 * an InstantRecycler pool, attaches the XA resource and wraps it in a dynamic proxy that
 * implements MessageEndpoint and the bean's listener interface. Every proxy call goes to a new
 * MessageEndpointHandler. As the pool's controller, the factory creates each pooled endpoint with
 * a fresh bean from the container, and it suspends and resumes the current transaction around
 * shrinking. Releasing an endpoint puts it back in the pool for reuse.
 */
package jeus.ejb.connector;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.resource.spi.UnavailableException;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.transaction.xa.XAResource;

import jeus.ejb.container.ContainerException;
import jeus.ejb.container.InstantRecycler;
import jeus.ejb.container.InstantRecyclerControlable;
import jeus.ejb.container3.MessageDrivenContainer;
import jeus.ejb.metadata.MessageDrivenBeanInfo;
import jeus.transaction.GTID;
import jeus.transaction.TMService;
import jeus.util.ErrorMsgManager;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_EJB11;
import jeus.util.message.JeusMessage_EJB12;

/**
 * EJBMessageEndpointFactory creates MessageEndpoint object as a proper shape
 * for each type of message driven beans. It also manages available instances.
 *
 * @see MessageEndpointFactory
 */
public class EJBMessageEndpointFactory implements MessageEndpointFactory, InstantRecyclerControlable {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.ejb.connector.message");

	/**
	 * These names are compared by MessageEndpointHandler against a called method's declaring class
	 * and name to route the call.
	 */
	public final static String MESSAGE_ENDPOINT = "javax.resource.spi.endpoint.MessageEndpoint";
	public final static String JAVA_LANG_OBJECT = "java.lang.Object";
	public final static String BEFORE_DELIVERY = "beforeDelivery";
	public final static String AFTER_DELIVERY = "afterDelivery";
	public final static String RELEASE = "release";
	public final static String HASHCODE = "hashCode";
	public final static String EQUALS = "equals";
	public final static String TO_STRING = "toString";

	/**
	 * Proxy interfaces, MessageEndpoint first, then the listener interface from the bean
	 * descriptor.
	 */
	private Class[] interfaces;
	private MessageDrivenContainer container;
	private MessageDrivenBeanInfo desc;
	private InstantRecycler beanPool;

	public EJBMessageEndpointFactory(MessageDrivenContainer con, MessageDrivenBeanInfo beanInfo) throws ContainerException {

		this.container = con;
		this.desc = beanInfo;
		// The pool is sized from the descriptor's initial size, maximum and resizing period, with
		// this factory as controller, so the pool calls createPoolElement to build new endpoints.
		this.beanPool = new InstantRecycler(beanInfo.getEJBBeanPoolSize(),
				beanInfo.getEJBBeanPoolMax(),
				beanInfo.getEJBBeanResizingPeriod(), this);

		try {
			this.interfaces = new Class[] {
					Class.forName(MESSAGE_ENDPOINT),
					beanInfo.getListenerInterface() };
		} catch (Exception e) {
			if (logger.isLoggable(JeusMessage_EJB11._7179_LEVEL))
				logger.log(JeusMessage_EJB11._7179_LEVEL, JeusMessage_EJB11._7179, e);
		}
	}

	public MessageEndpoint createEndpoint(XAResource xaresource) throws UnavailableException {

		try {
			EJBMessageEndpoint epj = (EJBMessageEndpoint) beanPool.getObject();
			epj.setResource(xaresource);

			InvocationHandler handler = new MessageEndpointHandler(epj);
			// Defined in the container's class loader, so the proxy can implement the bean's
			// listener interface.
			MessageEndpoint ep = (MessageEndpoint) Proxy.newProxyInstance(container.getClassLoader(), interfaces, handler);
			if (logger.isLoggable(JeusMessage_EJB12._9013_LEVEL))
				logger.log(JeusMessage_EJB12._9013_LEVEL, JeusMessage_EJB12._9013,
						new Object[] { Integer.valueOf(ep.hashCode()), Thread.currentThread() });

			return ep;
		} catch (Exception ex) {
			if (logger.isLoggable(JeusMessage_EJB11._7180_LEVEL))
				logger.log(JeusMessage_EJB11._7180_LEVEL, JeusMessage_EJB11._7180, ex);

			// Any exception while taking, preparing or wrapping an endpoint reaches the adapter as
			// UnavailableException.
			throw new UnavailableException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB11._7180));
		}
	}

	public void release(EJBMessageEndpoint endpoint) {
		try {
			// A failure to return the endpoint is only logged.
			beanPool.putObject(endpoint);
		} catch (Exception ex) {
			if (logger.isLoggable(JeusMessage_EJB11._7177_LEVEL))
				logger.log(JeusMessage_EJB11._7177_LEVEL, JeusMessage_EJB11._7177, ex);
		}
	}

	public boolean equals(Object another) {
		if (another == null || !(another instanceof EJBMessageEndpointFactory)) {
			return false;
		}

		EJBMessageEndpointFactory fac = (EJBMessageEndpointFactory) another;
		// Two factories are equal when their bean descriptors have the same module name and
		// they serve the same container.
		return fac.desc.getModuleName().equals(desc.getModuleName()) && fac.container == container;
	}

	public boolean isDeliveryTransacted(Method method) {
		return container.isTransactedMethod(method);
	}

	public Object createPoolElement() throws ContainerException {
		// Each pooled endpoint gets its own new bean instance from the container.
		return new EJBMessageEndpoint(container.createEJBBean(), container, this);
	}
	
	public void handleIncomingObjectAtCleared(Object obj) {
		// The current transaction is suspended around removal and resumed in the finally, even if
		// beforeRemove throws.
		Object gtid = beforeShrink();
		try {
			beforeRemove(obj);
			
		} finally {
			afterShrink(gtid);
		}
	}
	
	public Object beforeShrink() {
		// The returned transaction id is the state that afterShrink later resumes.
		return TMService.suspendCurrentTransaction();
	}
	
	public void afterShrink(Object shrinkState) {
		TMService.resumeCurrentTransaction((GTID) shrinkState);
	}
	
	public void beforeRemove(Object obj) {
	}
	
	public Exception throwException(Throwable ex) {
		return null;
	}

	public int getInstanceSize() {
		return beanPool.size();
	}

	public int getAvailableInstanceSize() {
		return beanPool.available();
	}
}
