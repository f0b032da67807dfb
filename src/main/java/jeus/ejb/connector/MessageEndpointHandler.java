/*
 * Serves as the invocation handler behind each endpoint proxy. java.lang.Object methods are
 * answered by the handler itself. MessageEndpoint methods drive beforeDelivery, afterDelivery and
 * release on the wrapped EJBMessageEndpoint, and any other method is a delivery through onMessage.
 * A compare-and-set guard rejects concurrent calls, and calls after release are refused. Without
 * an explicit beforeDelivery, each delivery gets its own implicit before/after pair.
 */
package jeus.ejb.connector;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_EJB12;

public class MessageEndpointHandler implements InvocationHandler {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.ejb.connector.message");

	/**
	 * Set to null on release; the isReleased check keeps it from being used afterwards.
	 */
	private EJBMessageEndpoint mep;

	private volatile boolean isReleased;
	private final AtomicBoolean isRunning = new AtomicBoolean(false);
	/**
	 * Set by an explicit beforeDelivery and cleared by afterDelivery; touched only while isRunning
	 * is held.
	 */
	private boolean beforeDeliveryCalled = false;

	public MessageEndpointHandler(EJBMessageEndpoint me) {
		this.mep = me;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		Object returnValue = null;

		try {
			String methodClassName = method.getDeclaringClass().getName();
			String methodName = method.getName();

			if (methodClassName.equals(EJBMessageEndpointFactory.JAVA_LANG_OBJECT)) {
				// Object methods skip the concurrency and release checks, so equals, hashCode and
				// toString still work after release.
				return invokeJavaObjectMethod(this, method, args);
			}
			if (logger.isLoggable(JeusMessage_EJB12._9014_LEVEL))
				logger.log(JeusMessage_EJB12._9014_LEVEL, JeusMessage_EJB12._9014,
						new Object[] { Integer.valueOf(hashCode()), methodName, Thread.currentThread() });

			// The method called through this MessageEndpoint object may not be
			// concurrently executed.
			if (!isRunning.compareAndSet(false, true)) {
				throw new IllegalStateException("Concurrent access to MessageEndpoint is not allowed");
			}
			try {
				if (isReleased) {
					throw new IllegalStateException("This MessageEndpoint was released and is not available anymore");
				}
				if (methodClassName.equals(EJBMessageEndpointFactory.MESSAGE_ENDPOINT)) {
					if (methodName.equals(EJBMessageEndpointFactory.BEFORE_DELIVERY)) {
						// Repeated beforeDelivery calls are ignored until afterDelivery is called.
						if (!beforeDeliveryCalled) {
							// The adapter passes the listener method, kept by the endpoint so
							// afterDelivery reports the same method.
							Method onMessageMethod = (Method) args[0];
							mep.beforeDelivery(onMessageMethod);
						}
						beforeDeliveryCalled = true;

					} else if (methodName.equals(EJBMessageEndpointFactory.AFTER_DELIVERY)) {
						try {
							if (beforeDeliveryCalled) {
								// afterDelivery without a prior beforeDelivery does nothing, but
								// the flag is still cleared.
								mep.afterDelivery();
							}
						} finally {
							beforeDeliveryCalled = false;
						}
					} else if (methodName.equals(EJBMessageEndpointFactory.RELEASE)) {
						try {
							mep.release();
						} finally {
							// The handler counts as released even if returning the endpoint to the
							// pool throws.
							isReleased = true;
							mep = null;
						}
					} else {
						throw new RuntimeException(methodName);
					}
				} else {
					// Without an explicit beforeDelivery, the delivery is wrapped in an
					// implicit beforeDelivery/afterDelivery pair.
					if (!beforeDeliveryCalled) {
						mep.beforeDelivery(method);
					}
					try {
						returnValue = mep.onMessage(method, args);
					} finally {
						// Only an implicit pair is closed here. Example: beforeDelivery(m), two
						// onMessage calls, then afterDelivery reach the container as one
						// beforeDelivery and one afterDelivery.
						if (!beforeDeliveryCalled) {
							mep.afterDelivery();
						}
					}
				}
			} finally {
				// The guard is released in the finally, so a failing call does not lock the
				// endpoint.
				isRunning.set(false);
			}

			return returnValue;

		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_EJB12._9015_LEVEL))
				logger.log(JeusMessage_EJB12._9015_LEVEL, JeusMessage_EJB12._9015, t);

			throw t;
		}
	}

	private Object invokeJavaObjectMethod(InvocationHandler handler, Method method, Object[] args) throws RuntimeException {
		Object returnValue = null;

		switch (method.getName().charAt(0)) {
		case 'e':
			// A proxy argument is replaced by its handler; the handler does not override equals,
			// so two proxies are equal only when they share the same handler.
			Object other = (args[0] != null && Proxy.isProxyClass(args[0].getClass()) ? Proxy.getInvocationHandler(args[0]) : args[0]);
			returnValue = new Boolean(handler.equals(other));
			break;

		case 'h':
			returnValue = new Integer(handler.hashCode());
			break;

		case 't':
			returnValue = handler.toString();
			break;

		default:
			throw new RuntimeException(method.getName());
		}
		return returnValue;
	}
}
