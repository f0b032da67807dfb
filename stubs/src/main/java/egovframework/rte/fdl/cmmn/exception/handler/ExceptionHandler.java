/*
 * Stand-in for egovframework.rte.fdl.cmmn.exception.handler.ExceptionHandler of the
 * e-government framework runtime, which no registry serves: what an application's exception
 * handler implements; ServiceExceptionTransfer calls it.
 */
package egovframework.rte.fdl.cmmn.exception.handler;

public interface ExceptionHandler {

	/**
	 * Called with an exception that left a service and the package name of that service.
	 */
	void occur(Exception exception, String packageName);
}
