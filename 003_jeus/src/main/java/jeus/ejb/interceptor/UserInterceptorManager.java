package jeus.ejb.interceptor;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.interceptor.InvocationContext;

import jeus.ejb.EJBServerUtils;
import jeus.ejb.baseimpl.EJBContextImpl;
import jeus.ejb.container.AbstractContainer;
import jeus.ejb.metadata.BeanInfo;
import jeus.security.container.ejb.EJBSecurity;

/**
 * Runs a bean method the way the bean asks for it: through the around-invoke methods of the bean
 * class (superclass ones first), each going on with InvocationContext.proceed, and then the
 * method itself, on the instance of the context, with that context as the thread's EJB context.
 * Interceptor classes are not run.
 */
public class UserInterceptorManager {
	private final List<Method> aroundInvokeMethods;

	public UserInterceptorManager(BeanInfo beanInfo) {
		aroundInvokeMethods = beanInfo.getBeanClassInterceptorInfo().getOrderedAroundInvokeMethods();
		for (Method m : aroundInvokeMethods) {
			m.setAccessible(true);
		}
	}

	/** the method's result; what the method or an around-invoke method throws comes out as it is */
	public Object invoke(EJBContextImpl context, Method method, Object[] args) throws Throwable {
		AbstractContainer.pushEJBContext(context);
		EJBServerUtils.setCurrentEJBContext(context);
		try {
			return new Invocation(context.getBean(), method, args).next();
		} finally {
			AbstractContainer.popEJBContext();
			EJBServerUtils.setCurrentEJBContext(AbstractContainer.getCurrentEJBContext());
		}
	}

	private class Invocation implements InvocationContext {
		private final Object bean;
		private final Method method;
		private Object[] args;
		private final Map<String, Object> contextData = new HashMap<String, Object>();
		private int position;

		Invocation(Object bean, Method method, Object[] args) {
			this.bean = bean;
			this.method = method;
			this.args = args;
		}

		Object next() throws Throwable {
			if (position < aroundInvokeMethods.size()) {
				return EJBSecurity.runEJBBusinessCode(bean, aroundInvokeMethods.get(position++), new Object[] {this});
			}
			return EJBSecurity.runEJBBusinessCode(bean, method, args);
		}

		public Object proceed() throws Exception {
			try {
				return next();
			} catch (Exception e) {
				throw e;
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new Exception(t);
			}
		}

		public Object getTarget() {
			return bean;
		}

		public Method getMethod() {
			return method;
		}

		public Object[] getParameters() {
			return args;
		}

		public void setParameters(Object[] params) {
			args = params;
		}

		public Map<String, Object> getContextData() {
			return contextData;
		}
	}
}
