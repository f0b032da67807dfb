package jeus.ejb.interceptor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.interceptor.InvocationContext;

import jeus.ejb.EJBServerUtils;
import jeus.ejb.baseimpl.EJBContextImpl;
import jeus.ejb.container.AbstractContainer;
import jeus.ejb.metadata.BeanInfo;
import jeus.ejb.metadata.InterceptorBindingInfo;
import jeus.ejb.metadata.InterceptorInfo;
import jeus.security.container.ejb.EJBSecurity;

/**
 * Runs a bean method the way the bean asks for it: through the around-invoke methods of its
 * interceptor classes (the module's default ones, the bean's class-level ones, then the method's,
 * as interceptor-order and the exclude flags leave them), then through those of the bean class
 * (superclass ones first), each going on with InvocationContext.proceed, and then the method
 * itself, on the instance of the context, with that context as the thread's EJB context. The
 * interceptor instances are made with the bean instance; the life-cycle callbacks of the
 * class-level ones run before the bean's.
 */
public class UserInterceptorManager {
	private final BeanInfo beanInfo;
	private final List<Method> aroundInvokeMethods;
	/** the interceptors of the bean's life-cycle callbacks and of a method bound to none of its own */
	private final List<InterceptorInfo> classInterceptors;
	private final Map<Method, List<InterceptorInfo>> methodInterceptors = new HashMap<Method, List<InterceptorInfo>>();
	/** every interceptor class a bean instance has an instance of */
	private final Set<InterceptorInfo> interceptors = new LinkedHashSet<InterceptorInfo>();

	public UserInterceptorManager(BeanInfo beanInfo) {
		this.beanInfo = beanInfo;
		aroundInvokeMethods = beanInfo.getBeanClassInterceptorInfo().getOrderedAroundInvokeMethods();
		classInterceptors = interceptorsOf(null);
		interceptors.addAll(classInterceptors);
		for (Map.Entry<Method, InterceptorBindingInfo> binding : beanInfo.getMethodInterceptorBindingMap().entrySet()) {
			List<InterceptorInfo> list = interceptorsOf(binding.getValue());
			methodInterceptors.put(binding.getKey(), list);
			interceptors.addAll(list);
		}
	}

	/** the interceptors of a method with the binding (null for none), in the order they run */
	private List<InterceptorInfo> interceptorsOf(InterceptorBindingInfo method) {
		List<InterceptorInfo> list = new ArrayList<InterceptorInfo>();
		if (method != null && method.isFullOrder()) {
			list.addAll(method.getInterceptors());
			return list;
		}
		InterceptorBindingInfo defaults = beanInfo.getModuleInfo().getDefaultInterceptorBinding();
		InterceptorBindingInfo cls = beanInfo.getClassInterceptorBinding();
		boolean noClass = method != null && method.isExcludeClassInterceptors();
		// an interceptor-order of the class orders the default interceptors it names too
		boolean noDefault = method != null && method.isExcludeDefaultInterceptors()
				|| cls != null && (cls.isExcludeDefaultInterceptors() || cls.isFullOrder() && !noClass);
		if (defaults != null && !noDefault)
			list.addAll(defaults.getInterceptors());
		if (cls != null && !noClass)
			list.addAll(cls.getInterceptors());
		if (method != null)
			list.addAll(method.getInterceptors());
		return list;
	}

	/** every interceptor class a bean instance has an instance of */
	public Set<InterceptorInfo> getInterceptorInfos() {
		return interceptors;
	}

	/** new instances of the bean's interceptor classes, by class, for a new bean instance */
	public Map<Class, Object> newInterceptors() throws ReflectiveOperationException {
		Map<Class, Object> instances = new HashMap<Class, Object>();
		for (InterceptorInfo info : interceptors) {
			instances.put(info.getInterceptorClass(), info.getInterceptorClass().getDeclaredConstructor().newInstance());
		}
		return instances;
	}

	/** the method's result; what the method or an around-invoke method throws comes out as it is */
	public Object invoke(EJBContextImpl context, Method method, Object[] args) throws Throwable {
		List<InterceptorInfo> chain = methodInterceptors.get(method);
		List<Object[]> steps = steps(chain == null ? classInterceptors : chain, null, context);
		for (Method m : aroundInvokeMethods) {
			steps.add(new Object[] {context.getBean(), accessible(m)});
		}
		AbstractContainer.pushEJBContext(context);
		EJBServerUtils.setCurrentEJBContext(context);
		try {
			return new Invocation(context.getBean(), method, args, steps).next();
		} finally {
			AbstractContainer.popEJBContext();
			EJBServerUtils.setCurrentEJBContext(AbstractContainer.getCurrentEJBContext());
		}
	}

	/**
	 * Runs the class-level interceptors' callbacks of the type, each going on with
	 * InvocationContext.proceed, and then the bean class's own, superclass ones first.
	 */
	public void invokeCallback(CallbackType type, EJBContextImpl context) throws Throwable {
		final List<Method> beanCallbacks = beanInfo.getBeanClassInterceptorInfo().getOrderedCallbackMethods(type);
		new Invocation(context.getBean(), null, null, steps(classInterceptors, type, context)) {
			Object end() throws Throwable {
				for (Method m : beanCallbacks) {
					EJBSecurity.runEJBBusinessCode(getTarget(), accessible(m), EJBServerUtils.null_objects);
				}
				return null;
			}
		}.next();
	}

	/** the interceptor instances of the context with their around-invoke methods, or their callbacks of the type */
	private static List<Object[]> steps(List<InterceptorInfo> chain, CallbackType type, EJBContextImpl context) {
		List<Object[]> steps = new ArrayList<Object[]>();
		for (InterceptorInfo info : chain) {
			for (Method m : type == null ? info.getOrderedAroundInvokeMethods() : info.getOrderedCallbackMethods(type)) {
				steps.add(new Object[] {context.getInterceptors().get(info.getInterceptorClass()), accessible(m)});
			}
		}
		return steps;
	}

	private static Method accessible(Method method) {
		method.setAccessible(true);
		return method;
	}

	private static class Invocation implements InvocationContext {
		private final Object bean;
		private final Method method;
		private Object[] args;
		/** the instances and the methods that run before the end, in order */
		private final List<Object[]> steps;
		private final Map<String, Object> contextData = new HashMap<String, Object>();
		private int position;

		Invocation(Object bean, Method method, Object[] args, List<Object[]> steps) {
			this.bean = bean;
			this.method = method;
			this.args = args;
			this.steps = steps;
		}

		Object next() throws Throwable {
			if (position < steps.size()) {
				Object[] step = steps.get(position++);
				return EJBSecurity.runEJBBusinessCode(step[0], (Method) step[1], new Object[] {this});
			}
			return end();
		}

		Object end() throws Throwable {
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
