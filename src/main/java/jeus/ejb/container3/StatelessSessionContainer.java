package jeus.ejb.container3;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.Handle;

import jeus.ejb.EJBDeploymentException;
import jeus.ejb.MethodInterfaceType;
import jeus.ejb.baseimpl.BusinessInterfaceInfo;
import jeus.ejb.baseimpl.BusinessObjectHandler;
import jeus.ejb.baseimpl.EJBIfObject;
import jeus.ejb.baseimpl.EJBIfObjectType;
import jeus.ejb.baseimpl.EJBSessionIfObject;
import jeus.ejb.baseimpl.EJBStatelessSessionObjectBase;
import jeus.ejb.baseimpl.SessionContextImpl;
import jeus.ejb.bean.objectbase.TimerImpl;
import jeus.ejb.container.ContainerException;
import jeus.ejb.container.TimerContainer;
import jeus.ejb.container.TimerState;
import jeus.ejb.metadata.SessionBeanInfo;
import jeus.ejb.util.InstancePool;
import jeus.jndi.objectfactory.CosNamingResourceFactory;
import jeus.security.base.AnonymousSubject;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.service.archive.ArchiveArrayClassLoader;

/**
 * The container of a stateless session bean: its instances are pooled (at most the bean pool's
 * maximum kept idle, the pool's minimum made at start) and each call takes one; every client
 * shares one business object. Its timers expire into its timeout method. With export-iiop its
 * RMI-IIOP business interfaces are also served over IIOP, found in CosNaming.
 */
public class StatelessSessionContainer extends SessionContainer {

	/** how the name of a thread serving an IIOP call starts (isIIOP) */
	private static final String IIOP_THREAD = "jeus.corba.iiop_";

	/** the CosNaming names the bean's IIOP references are bound under */
	private final List<String> iiopNames = new ArrayList<String>();

	public StatelessSessionContainer(SessionBeanInfo beanInfo, ArchiveArrayClassLoader loader, String securityDomain)
			throws EJBDeploymentException, ContainerException {
		super(beanInfo, loader, securityDomain);
	}

	public boolean isStateful() {
		return false;
	}

	protected boolean isStateless() {
		return true;
	}

	/** whether the bean is also a web service endpoint */
	public boolean isWebserviceProvider() {
		return beanInfo.getServiceEndpointClassName() != null;
	}

	@Override
	protected void initializePool() throws ContainerException {
		beanContextPool = new InstancePool<SessionContextImpl>(beanInfo.getEJBBeanPoolMax());
		bizObjectPool = new SessionIfObjectPool() {
			protected EJBSessionIfObject create(String key) {
				return new BusinessObjectHandler(StatelessSessionContainer.this, key);
			}
		};
		if (ejbObjectImplClass != null) {
			ejbSessionObjectPool = new SessionIfObjectPool() {
				protected EJBSessionIfObject create(String key) {
					try {
						EJBStatelessSessionObjectBase object = (EJBStatelessSessionObjectBase) ejbObjectImplClass.newInstance();
						object.setKey(key);
						object._setContainer(StatelessSessionContainer.this);
						return object;
					} catch (Exception e) {
						throw new EJBException(e);
					}
				}
			};
		}
		try {
			for (int i = beanInfo.getEJBBeanPoolSize(); i > 0; i--) {
				putSessionContext(newContext());
			}
		} catch (Exception e) {
			throw new ContainerException("cannot make the instances of " + ejbId, e);
		}
	}

	private SessionContextImpl newContext() throws Exception {
		SessionContextImpl context = newBeanContext();
		methodReadyCount.increase();
		return context;
	}

	protected SessionContextImpl getSessionContext(EJBSessionIfObject ejbObject) {
		SessionContextImpl context = beanContextPool.get();
		if (context == null) {
			try {
				context = newContext();
			} catch (EJBException e) {
				throw e;
			} catch (Exception e) {
				throw new EJBException("cannot make an instance of " + ejbId, e);
			}
		}
		return context;
	}

	protected void putSessionContext(SessionContextImpl context) {
		if (!beanContextPool.put(context)) {
			try {
				removeBean(context);
			} finally {
				methodReadyCount.decrease();
			}
		}
	}

	public EJBIfObject createObject(EJBIfObjectType objType, Method ejbCreateMethod, Object[] args) throws Exception {
		createCount.increase();
		switch (objType) {
		case BUSINESS_OBJECT:
			return getBusinessObjectHandler(STATELESS_KEY);
		case EJB_OBJECT:
			if (ejbSessionObjectPool != null)
				return getEJBObjectHandler(STATELESS_KEY);
			break;
		default:
			break;
		}
		throw new EJBException("the bean " + ejbId + " has no " + objType + " view");
	}

	/** a stateless bean's object has no state to remove */
	public void removeObject(EJBIfObject ejbObject) {
		removeCount.increase();
	}

	public void removeObjectWithHandle(Handle handle) {
		removeCount.increase();
	}

	/**
	 * Delivers the timer to the bean's timeout method on a pooled instance, in the transaction
	 * its attribute asks for; a failed delivery is to be repeated.
	 */
	public boolean invokeEJBTimeout(TimerState timerState, TimerContainer timerContainer) throws Throwable {
		Method timeoutMethod = beanInfo.getTimeoutMethod();
		if (timeoutMethod == null) {
			throw new IllegalStateException("the bean " + ejbId + " has no timeout method");
		}
		timeoutMethod.setAccessible(true);
		Object[] args = timeoutMethod.getParameterTypes().length == 0 ? new Object[0]
				: new Object[] {new TimerImpl(timerState.getTimerId(), timerContainer)};
		SessionContextImpl context = getSessionContext(null);
		boolean redeliver = false;
		boolean discard = false;
		try {
			invokeBeanMethod(context, timeoutMethod, args, MethodInterfaceType.Timer);
		} catch (Exception e) {
			logger.log(java.util.logging.Level.WARNING, "the timeout of " + ejbId + " failed", e);
			redeliver = true;
			discard = e instanceof EJBException;
		} finally {
			if (discard) {
				discardObject(context);
			} else {
				putSessionContext(context);
			}
		}
		timerContainer.setLastExpiration(timerState, redeliver);
		return redeliver;
	}

	@Override
	protected void startService() throws ContainerException {
		super.startService();
		if (exportIIOP) {
			exportIIOP();
		}
	}

	/**
	 * Serves each remote business interface that is an RMI-IIOP interface (extends Remote) on the
	 * bean's POA, through a tie over a proxy that calls the bean's business object, and binds its
	 * reference in the CosNaming service under the interface's remote JNDI name (the bean's export
	 * name when it has one remote interface).
	 */
	private void exportIIOP() throws ContainerException {
		try {
			for (Class iface : beanInfo.getRemoteBusinessInterfaces()) {
				if (!Remote.class.isAssignableFrom(iface)) {
					continue;
				}
				final BusinessInterfaceInfo info = getBusinessInterfaceInfo(iface);
				Remote target = (Remote) Proxy.newProxyInstance(loader, new Class[] {iface}, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(this, args);
						}
						boolean anonymous = enterIIOP();
						try {
							return getBusinessObjectHandler(STATELESS_KEY).invoke(info, getBeanMethodWithInterfaceMethod(method), args);
						} finally {
							leaveIIOP(anonymous);
						}
					}
				});
				org.omg.CORBA.Object ref = serveOverIIOP(target);
				String name = beanInfo.hasSingleRemoteBusinessView() ? beanInfo.getRemoteBusinessBaseJndiName()
						: beanInfo.getRemoteBusinessJndiName(iface.getName());
				CosNamingResourceFactory.getCNCtx().rebind(name, ref);
				iiopNames.add(name);
			}
		} catch (Exception e) {
			throw new ContainerException("cannot export " + ejbId + " over IIOP", e);
		}
	}

	/**
	 * Before a call over IIOP: the thread is marked as serving IIOP (isIIOP, so the bean's IIOP
	 * metadata and home handle are given); a caller the CSIv2 interceptor logged in calls as
	 * itself, any other as anonymous (then true, to be given to leaveIIOP after the call).
	 */
	public static boolean enterIIOP() throws Exception {
		boolean anonymous = !SecurityInstaller.isSecurityOff() && LoginService.getCurrentSubject() == null;
		if (anonymous) {
			LoginService.login(AnonymousSubject.singleton, true);
		}
		Thread thread = Thread.currentThread();
		thread.setName(IIOP_THREAD + thread.getName());
		return anonymous;
	}

	public static void leaveIIOP(boolean anonymous) throws Exception {
		Thread thread = Thread.currentThread();
		if (isIIOP()) {
			thread.setName(thread.getName().substring(IIOP_THREAD.length()));
		}
		if (anonymous) {
			LoginService.logout();
		}
	}

	@Override
	protected void stopService() {
		for (String name : iiopNames) {
			try {
				CosNamingResourceFactory.getCNCtx().unbind(name);
			} catch (Exception e) {
				logger.log(java.util.logging.Level.FINE, "cannot unbind " + name + " from CosNaming", e);
			}
		}
		iiopNames.clear();
		super.stopService();
	}

	protected void undeploy() {
		try {
			if (beanContextPool != null) {
				for (SessionContextImpl context : beanContextPool.clear()) {
					removeBean(context);
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		super.undeploy();
	}
}
