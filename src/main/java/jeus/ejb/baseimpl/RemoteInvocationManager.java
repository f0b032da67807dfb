package jeus.ejb.baseimpl;

/**
 * Admits remote calls into a container: each admitted call is bracketed by beforeInvoke and
 * afterInvoke.
 */
public interface RemoteInvocationManager {
	/** waits for admission; throws when the call may not enter */
	void beforeInvoke() throws Exception;

	void afterInvoke();
}
