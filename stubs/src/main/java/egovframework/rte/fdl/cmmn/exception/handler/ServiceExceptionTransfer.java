/*
 * Stand-in for the e-government framework runtime's exception transfer and handler managers,
 * which no registry serves: a Spring AOP interceptor put around the services (see the context)
 * that hands every exception leaving a service, with the service's package name, to the
 * handlers - business exceptions to one list, all others to the other - and rethrows it.
 */
package egovframework.rte.fdl.cmmn.exception.handler;

import egovframework.rte.fdl.cmmn.exception.EgovBizException;

import java.util.ArrayList;
import java.util.List;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class ServiceExceptionTransfer implements MethodInterceptor {

	private List<ExceptionHandler> bizHandlers = new ArrayList<ExceptionHandler>();

	private List<ExceptionHandler> otherHandlers = new ArrayList<ExceptionHandler>();

	public void setBizHandlers(List<ExceptionHandler> bizHandlers) {
		this.bizHandlers = bizHandlers;
	}

	public void setOtherHandlers(List<ExceptionHandler> otherHandlers) {
		this.otherHandlers = otherHandlers;
	}

	public Object invoke(MethodInvocation invocation) throws Throwable {
		try {
			return invocation.proceed();
		} catch (Exception ex) {
			String packageName = invocation.getThis().getClass().getPackage().getName();
			for (ExceptionHandler handler : ex instanceof EgovBizException ? bizHandlers : otherHandlers) {
				handler.occur(ex, packageName);
			}
			throw ex;
		}
	}
}
