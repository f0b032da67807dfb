package jeus.ejb.baseimpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import jeus.ejb.container3.SessionContainer;

/**
 * The server side of a session bean's business object: the invocation handler of the proxies
 * local clients call, and the target of the calls remote clients make through the business home.
 * A call goes to the container with the bean method of the called interface method.
 */
public class BusinessObjectHandler implements InvocationHandler, EJBSessionIfObject {
	private final SessionContainer container;
	private final String key;

	public BusinessObjectHandler(SessionContainer container, String key) {
		this.container = container;
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getDeclaringClass() == Object.class) {
			String name = method.getName();
			if (name.equals("equals")) {
				return args[0] != null && Proxy.isProxyClass(args[0].getClass())
						&& Proxy.getInvocationHandler(args[0]) == this;
			} else if (name.equals("hashCode")) {
				return key.hashCode();
			}
			return container.getEJBId() + "[" + key + "]";
		}
		BusinessInterfaceInfo info = container.getBusinessInterfaceInfoForProxy(proxy);
		return container.invoke(this, info, container.getBeanMethodWithInterfaceMethod(method), args);
	}

	/** a call made through the business home, with the bean method already known */
	public Object invoke(BusinessInterfaceInfo info, Method beanMethod, Object[] args) throws Exception {
		return container.invoke(this, info, beanMethod, args);
	}
}
