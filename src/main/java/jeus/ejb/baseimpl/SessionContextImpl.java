package jeus.ejb.baseimpl;

import java.lang.reflect.Proxy;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.SessionContext;
import javax.ejb.TimerService;
import javax.xml.rpc.handler.MessageContext;

import jeus.ejb.container3.SessionContainer;

/**
 * The SessionContext of one session bean instance. A stateless bean's context is pooled with its
 * instance and serves one call at a time; a stateful bean's belongs to its session.
 */
public class SessionContextImpl extends EJBContextImpl implements SessionContext {
	private final SessionContainer sessionContainer;
	private final boolean stateless;
	private final boolean clustered;
	/** the key of the business objects of this instance's session; null for a stateless bean */
	private String key;
	/** the interface of the call in progress */
	private BusinessInterfaceInfo invokedInterface;
	/** set while a call is in progress on a stateful bean's instance */
	private boolean inCall;
	/** when the session was made, or a call of it began or ended */
	private long lastUsed = System.currentTimeMillis();

	public SessionContextImpl(SessionContainer container, boolean stateless, boolean clustered) {
		super(container);
		this.sessionContainer = container;
		this.stateless = stateless;
		this.clustered = clustered;
	}

	/** forgets the instance, so the context holds nothing of it */
	public void reset() {
		super.setBean(null);
		key = null;
		invokedInterface = null;
		inCall = false;
	}

	public boolean isStateless() {
		return stateless;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public boolean isInCall() {
		return inCall;
	}

	public void setInCall(boolean inCall) {
		this.inCall = inCall;
		lastUsed = System.currentTimeMillis();
	}

	public long getLastUsed() {
		return lastUsed;
	}

	/** the interface of the call in progress, or null between calls */
	public void setInvokedInterface(BusinessInterfaceInfo info) {
		invokedInterface = info;
	}

	public EJBHome getEJBHome() {
		EJBHome home = sessionContainer.getEJBHome();
		if (home == null)
			throw new IllegalStateException("the bean " + sessionContainer.getEJBId() + " has no remote home");
		return home;
	}

	public EJBLocalHome getEJBLocalHome() {
		EJBLocalHome home = sessionContainer.getEJBLocalHome();
		if (home == null)
			throw new IllegalStateException("the bean " + sessionContainer.getEJBId() + " has no local home");
		return home;
	}

	protected boolean isBeanManagedTx() {
		return sessionContainer.getBeanInfo().isBeanManagedTx();
	}

	/** a stateless bean's timers; a stateful bean may have none */
	public TimerService getTimerService() {
		if (!stateless)
			throw new IllegalStateException("a stateful session bean has no timer service");
		return super.getTimerService();
	}

	public EJBLocalObject getEJBLocalObject() {
		throw new IllegalStateException("the bean " + sessionContainer.getEJBId() + " has no EJB 2.x local view");
	}

	public EJBObject getEJBObject() {
		throw new IllegalStateException("the bean " + sessionContainer.getEJBId() + " has no EJB 2.x remote view");
	}

	public MessageContext getMessageContext() {
		throw new IllegalStateException("the bean is not called as a web service endpoint");
	}

	/** a business object of a local business interface, of this instance's session */
	public <T> T getBusinessObject(Class<T> businessInterface) {
		BusinessInterfaceInfo info = sessionContainer.getBusinessInterfaceInfo(businessInterface);
		if (info == null || info.isRemote())
			throw new IllegalStateException(businessInterface + " is not a local business interface of " + sessionContainer.getEJBId());
		BusinessObjectHandler handler = sessionContainer.getBusinessObjectHandler(key != null ? key : SessionContainer.STATELESS_KEY);
		return businessInterface.cast(Proxy.newProxyInstance(sessionContainer.getClassLoader(),
				new Class[] {businessInterface}, handler));
	}

	public Class getInvokedBusinessInterface() {
		if (invokedInterface == null)
			throw new IllegalStateException("not called through a business interface");
		return invokedInterface.getBusinessInterface();
	}
}
