package jeus.ejb.container3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.ejb.ConcurrentAccessException;
import javax.ejb.EJBException;
import javax.ejb.Handle;
import javax.ejb.NoSuchEJBException;
import javax.ejb.Remove;

import jeus.ejb.EJBDeploymentException;
import jeus.ejb.baseimpl.BusinessInterfaceInfo;
import jeus.ejb.baseimpl.BusinessObjectHandler;
import jeus.ejb.baseimpl.EJBIfObject;
import jeus.ejb.baseimpl.EJBIfObjectType;
import jeus.ejb.baseimpl.EJBSessionIfObject;
import jeus.ejb.baseimpl.EJBStatefulSessionObjectBase;
import jeus.ejb.baseimpl.SessionContextImpl;
import jeus.ejb.container.ContainerException;
import jeus.ejb.container.TimerContainer;
import jeus.ejb.container.TimerState;
import jeus.ejb.metadata.SessionBeanInfo;
import jeus.service.archive.ArchiveArrayClassLoader;

/**
 * The container of a stateful session bean: every business object (or EJB 2.x object) a client
 * gets is a session of its own, with its own bean instance, kept until a remove method of the bean
 * (annotated Remove, or the EJB 2.x object's remove) returns, a system exception ends it or it is
 * idle past the bean's disconnect timeout. A session takes one call at a time.
 */
public class StatefulSessionContainer extends SessionContainer {
	private final Map<String, SessionContextImpl> sessions = new HashMap<String, SessionContextImpl>();
	/** ends the sessions idle past the disconnect timeout, when the bean has one */
	private Timer idleSessionRemover;

	public StatefulSessionContainer(SessionBeanInfo beanInfo, ArchiveArrayClassLoader loader, String securityDomain)
			throws EJBDeploymentException, ContainerException {
		super(beanInfo, loader, securityDomain);
	}

	public boolean isStateful() {
		return true;
	}

	protected boolean isStateless() {
		return false;
	}

	@Override
	protected void initializePool() throws ContainerException {
		bizObjectPool = new SessionIfObjectPool() {
			protected EJBSessionIfObject create(String key) {
				return new BusinessObjectHandler(StatefulSessionContainer.this, key);
			}
		};
		if (ejbObjectImplClass != null) {
			ejbSessionObjectPool = new SessionIfObjectPool() {
				protected EJBSessionIfObject create(String key) {
					try {
						EJBStatefulSessionObjectBase object = (EJBStatefulSessionObjectBase) ejbObjectImplClass.newInstance();
						object.setKey(key);
						object._setContainer(StatefulSessionContainer.this);
						return object;
					} catch (Exception e) {
						throw new EJBException(e);
					}
				}
			};
		}
	}

	@Override
	protected void startService() throws ContainerException {
		super.startService();
		final Long timeout = beanInfo.getDisconnectTimeout();
		if (timeout != null && timeout > 0) {
			idleSessionRemover = new Timer("disconnect timeout of " + ejbId, true);
			idleSessionRemover.schedule(new TimerTask() {
				public void run() {
					removeIdleSessions(timeout);
				}
			}, timeout, Math.max(timeout / 2, 1));
		}
	}

	/** drops the sessions not called for longer than the timeout (ms) */
	private void removeIdleSessions(long timeout) {
		List<SessionContextImpl> idle = new ArrayList<SessionContextImpl>();
		synchronized (sessions) {
			for (Iterator<SessionContextImpl> it = sessions.values().iterator(); it.hasNext();) {
				SessionContextImpl context = it.next();
				if (!context.isInCall() && System.currentTimeMillis() - context.getLastUsed() > timeout) {
					it.remove();
					idle.add(context);
				}
			}
		}
		for (SessionContextImpl context : idle) {
			discardObject(context);
		}
	}

	/** a new session, with a new bean instance (for an EJB 2.x object, begun by its ejbCreate method when it has one) */
	public EJBIfObject createObject(EJBIfObjectType objType, Method ejbCreateMethod, Object[] args) throws Exception {
		if (objType != EJBIfObjectType.BUSINESS_OBJECT && (objType != EJBIfObjectType.EJB_OBJECT || ejbSessionObjectPool == null)) {
			throw new EJBException("the bean " + ejbId + " has no " + objType + " view");
		}
		String key = UUID.randomUUID().toString();
		SessionContextImpl context = newBeanContext();
		context.setKey(key);
		if (ejbCreateMethod != null) {
			pushExecutionContext(context);
			try {
				ejbCreateMethod.invoke(context.getBean(), args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException() instanceof Exception ? (Exception) e.getTargetException() : e;
			} finally {
				popExecutionContext();
			}
		}
		synchronized (sessions) {
			sessions.put(key, context);
		}
		methodReadyCount.increase();
		createCount.increase();
		return objType == EJBIfObjectType.EJB_OBJECT ? getEJBObjectHandler(key) : getBusinessObjectHandler(key);
	}

	protected SessionContextImpl getSessionContext(EJBSessionIfObject ejbObject) throws NoSuchEJBException,
			ConcurrentAccessException {
		synchronized (sessions) {
			SessionContextImpl context = sessions.get(ejbObject.getKey());
			if (context == null) {
				throw new NoSuchEJBException("the session " + ejbObject.getKey() + " of " + ejbId + " does not exist");
			}
			if (context.isInCall()) {
				throw new ConcurrentAccessException("the session " + ejbObject.getKey() + " of " + ejbId + " is in a call");
			}
			context.setInCall(true);
			return context;
		}
	}

	protected void putSessionContext(SessionContextImpl context) {
		synchronized (sessions) {
			context.setInCall(false);
		}
	}

	/** after a call of a remove method the session ends, unless it is to be kept on an application exception */
	public Object invoke(EJBSessionIfObject object, BusinessInterfaceInfo info, Method beanMethod, Object[] args)
			throws Exception {
		Remove remove = beanMethod.getAnnotation(Remove.class);
		Object result;
		try {
			result = super.invoke(object, info, beanMethod, args);
		} catch (EJBException e) {
			throw e;
		} catch (Exception e) {
			if (remove != null && !remove.retainIfException()) {
				removeObject(object);
			}
			throw e;
		}
		if (remove != null) {
			removeObject(object);
		}
		return result;
	}

	/** ends the session of the object: its instance gets its pre-destroy callbacks */
	public void removeObject(EJBIfObject ejbObject) {
		String key = ((EJBSessionIfObject) ejbObject).getKey();
		SessionContextImpl context;
		synchronized (sessions) {
			context = sessions.remove(key);
		}
		if (context == null) {
			throw new NoSuchEJBException("the session " + key + " of " + ejbId + " does not exist");
		}
		bizObjectPool.remove(key);
		dropEJBObject(key);
		try {
			removeBean(context);
		} finally {
			methodReadyCount.decrease();
		}
	}

	public void removeObjectWithHandle(Handle handle) throws Exception {
		handle.getEJBObject().remove();
	}

	/** drops the session of an instance a system exception came out of */
	protected void discardObject(SessionContextImpl context) {
		String key = context.getKey();
		synchronized (sessions) {
			sessions.remove(key);
		}
		bizObjectPool.remove(key);
		dropEJBObject(key);
		super.discardObject(context);
	}

	/** the session's EJB 2.x object, no longer kept nor exported */
	private void dropEJBObject(String key) {
		EJBSessionIfObject object = ejbSessionObjectPool == null ? null : ejbSessionObjectPool.remove(key);
		if (object != null) {
			try {
				unexport((Remote) object, true);
			} catch (NoSuchObjectException notExported) {
			}
		}
	}

	/** a stateful session bean has no timers */
	public boolean invokeEJBTimeout(TimerState timerState, TimerContainer timerContainer) {
		throw new IllegalStateException("a stateful session bean has no timers: " + ejbId);
	}

	protected void undeploy() {
		if (idleSessionRemover != null) {
			idleSessionRemover.cancel();
		}
		SessionContextImpl[] all;
		synchronized (sessions) {
			all = sessions.values().toArray(new SessionContextImpl[sessions.size()]);
			sessions.clear();
		}
		for (SessionContextImpl context : all) {
			try {
				removeBean(context);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		super.undeploy();
	}
}
