package jeus.jms.common.pool;

import javax.jms.ServerSessionPool;

/**
 * A server session pool for application server facilities (message-driven consumers) whose
 * sessions run on a JMSPooledExecutor. The executor tells the pool each time one of its worker
 * threads ends, so the pool can keep its count of running sessions right.
 */
public interface ManagedServerSessionPool extends ServerSessionPool {
	void threadRemoved();
}
