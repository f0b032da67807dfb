package jeus.ejb.bean.rmi;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jeus.ejb.BeanContainer;
import jeus.ejb.util.MethodUtils;
import jeus.security.base.AnonymousSubject;
import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.resource.SystemPassword;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;

/**
 * The server side of the RMI calls into one bean container: the RMI runtime hands each call
 * entering the container's remote objects to it. One per container, made on first use.
 * <p>
 * What the runtime exports for a remote object is its entrance (entrance), and what a client
 * gets is a stub of the object's remote interfaces (stub) whose calls go to the entrance with
 * the client's caller; the call runs as that caller, a call without one as anonymous.
 */
public class EJBServerInterceptor {
	private final BeanContainer container;
	private final Map<Remote, Entrance> entrances = new IdentityHashMap<Remote, Entrance>();

	public EJBServerInterceptor(BeanContainer container) {
		this.container = container;
	}

	/** the remote object through which the calls of a client enter: a method (by its signature), its arguments, the caller */
	public interface Entrance extends Remote {
		Object invoke(String signature, Object[] args, Subject caller) throws Exception;
	}

	/** the entrance of the object, to be exported in its place */
	public synchronized Remote entrance(final Remote target) {
		Entrance entrance = new Entrance() {
			public Object invoke(String signature, Object[] args, Subject caller) throws Exception {
				return EJBServerInterceptor.this.invoke(target, signature, args, caller);
			}
		};
		entrances.put(target, entrance);
		return entrance;
	}

	/** the entrance of the object, no longer kept (the object itself when it has none), to be unexported */
	public synchronized Remote removeEntrance(Remote target) {
		Entrance entrance = entrances.remove(target);
		return entrance != null ? entrance : target;
	}

	/** the clients' stub of the object: its remote interfaces, calling the stub of its entrance */
	public static Remote stub(Remote target, Remote entranceStub) {
		Set<Class> interfaces = new LinkedHashSet<Class>();
		for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Class i : c.getInterfaces()) {
				if (Remote.class.isAssignableFrom(i))
					interfaces.add(i);
			}
		}
		return (Remote) Proxy.newProxyInstance(target.getClass().getClassLoader(), interfaces.toArray(new Class[0]),
				new Stub((Entrance) entranceStub));
	}

	/** a call of the object: run as the caller, else as anonymous */
	public Object invoke(Remote target, String signature, Object[] args, Subject caller) throws Exception {
		Method method = null;
		for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Class i : c.getInterfaces()) {
				if (!Remote.class.isAssignableFrom(i))
					continue;
				for (Method m : i.getMethods()) {
					if (MethodUtils.getSignature(m).equals(signature))
						method = m;
				}
			}
		}
		if (method == null)
			throw new java.rmi.NoSuchObjectException("no method " + signature + " in the remote object of " + container.getEJBId());
		boolean loggedIn = loginCaller(caller);
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			if (t instanceof Error)
				throw (Error) t;
			throw (Exception) t;
		} finally {
			if (loggedIn)
				LoginService.logout();
		}
	}

	/**
	 * Logs the caller in (authenticated unless a process vouched for it, as for a run-as identity:
	 * as the node controller takes the code subject of another process, the processes sharing no secret),
	 * one who gives no identity or is anonymous as the anonymous subject, when security is on:
	 * true when a logout is due.
	 */
	public static boolean loginCaller(Subject caller) throws SecurityException {
		if (SecurityInstaller.isSecurityOff())
			return false;
		if (caller != null && !AnonymousSubject.isAnonymous(caller)) {
			LoginService.login(caller, SystemPassword.isVouched(caller));
		} else {
			LoginService.login(AnonymousSubject.singleton, true);
		}
		return true;
	}

	/** the client side of a remote object: each call goes to its entrance with the thread's latest user */
	private static class Stub implements InvocationHandler, Serializable {
		private static final long serialVersionUID = 1L;

		private final Entrance entrance;

		Stub(Entrance entrance) {
			this.entrance = entrance;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (method.getDeclaringClass() == Object.class) {
				String name = method.getName();
				if (name.equals("equals"))
					return args[0] != null && Proxy.isProxyClass(args[0].getClass())
							&& equals(Proxy.getInvocationHandler(args[0]));
				return name.equals("hashCode") ? (Object) entrance.hashCode() : "Stub[" + entrance + "]";
			}
			Subject caller = SecurityInstaller.isSecurityOff() ? null : LoginService.getLatestUserSubject();
			return entrance.invoke(MethodUtils.getSignature(method), args, caller);
		}

		public boolean equals(Object o) {
			return o instanceof Stub && entrance.equals(((Stub) o).entrance);
		}

		public int hashCode() {
			return entrance.hashCode();
		}
	}
}
