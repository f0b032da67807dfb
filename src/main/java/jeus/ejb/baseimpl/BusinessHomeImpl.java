package jeus.ejb.baseimpl;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.NoSuchEJBException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

import jeus.ejb.bean.rmi.EJBServerInterceptor;
import jeus.ejb.client.BusinessHome;
import jeus.ejb.client.BusinessObjectFactory;
import jeus.ejb.client.RemoteBusinessHomeClientHandler;
import jeus.ejb.container3.SessionContainer;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.transaction.ContextSenderReceiver;
import jeus.transaction.ServerContextSenderReceiver;
import jeus.transaction.TMServer;
import jeus.workarea.WorkAreaPropagationContext;
import jeus.workarea.WorkAreaServiceHelper;

/**
 * The business home of one view (remote or local) of a session bean, bound under the view's home
 * JNDI name. Each business interface of the view is bound as a reference to this home, which
 * makes the interface's business objects; a remote view's home is exported and its calls come in
 * over RMI.
 */
public class BusinessHomeImpl implements BusinessHome, BusinessObjectFactory.LocalBusinessHome {
	private final SessionContainer container;
	private final boolean remote;
	private final String jndiName;

	public BusinessHomeImpl(SessionContainer container, boolean remote, String jndiName) {
		this.container = container;
		this.remote = remote;
		this.jndiName = jndiName;
	}

	public String getJndiName() {
		return jndiName;
	}

	/** exports the home; what clients get to call it with */
	public Object export() throws RemoteException {
		return new RemoteBusinessHomeClientHandler((BusinessHome) container.export(this));
	}

	public void unexport() throws NoSuchObjectException {
		container.unexport(this, true);
	}

	/** the reference bound for a business interface: resolved through this home's JNDI name */
	public Reference getReference(String interfaceName) {
		Reference ref = new Reference(interfaceName, BusinessObjectFactory.class.getName(), null);
		ref.add(new StringRefAddr("home", jndiName));
		return ref;
	}

	public String create(String interfaceName) throws RemoteException {
		try {
			return ((EJBSessionIfObject) container.createObject(EJBIfObjectType.BUSINESS_OBJECT, null, null)).getKey();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("cannot create a business object of " + container.getEJBId(), e);
		}
	}

	public Object[] invoke(String key, String interfaceName, String signature, Object[] args, Subject caller,
			Map contexts) throws Exception {
		// the caller is authenticated; one who gives no identity calls as the anonymous subject
		boolean loggedIn = EJBServerInterceptor.loginCaller(caller);
		Object workArea = contexts == null ? null : contexts.get(WorkAreaPropagationContext.CONTEXT_NAME);
		if (workArea != null) {
			WorkAreaServiceHelper.setPropagatedContext(workArea);
		}
		byte[] tx = contexts == null ? null : (byte[]) contexts.get(TX_CONTEXT);
		boolean checkRegistration = tx != null && ContextSenderReceiver.contextPropagated(tx, null);
		try {
			BusinessObjectHandler handler = container.getBusinessObjectHandler(key);
			BusinessInterfaceInfo info = container.getBusinessInterfaceInfo(
					Class.forName(interfaceName, false, container.getClassLoader()));
			Method beanMethod = container.getBeanMethodWithSignature(signature);
			if (handler == null || info == null || beanMethod == null) {
				throw new NoSuchEJBException("no " + interfaceName + "." + signature + " in " + container.getEJBId());
			}
			// admitted only while the container runs (not while its module is stopped)
			RemoteInvocationManager admission = container.getRemoteInvocationManager();
			admission.beforeInvoke();
			Object result;
			try {
				result = handler.invoke(info, beanMethod, args);
			} finally {
				admission.afterInvoke();
			}
			if (tx == null) {
				return new Object[] {result, null};
			}
			if (checkRegistration) {
				ServerContextSenderReceiver.checkRegistration();
			}
			return new Object[] {result, ContextSenderReceiver.getPropagationContext()};
		} finally {
			if (loggedIn) {
				LoginService.logout();
			}
			if (workArea != null) {
				WorkAreaServiceHelper.clearUserWorkArea();
			}
			if (tx != null) {
				TMServer.disconnectContext();
			}
		}
	}

	/** a business object for a client of this JVM: a proxy calling the container directly */
	public Object createBusinessObject(String interfaceName) throws Exception {
		if (remote) {
			throw new EJBException("the remote business home of " + container.getEJBId() + " is used through its stub");
		}
		String key = create(interfaceName);
		Class intf = Class.forName(interfaceName, false, container.getClassLoader());
		return Proxy.newProxyInstance(container.getClassLoader(), new Class[] {intf},
				container.getBusinessObjectHandler(key));
	}
}
