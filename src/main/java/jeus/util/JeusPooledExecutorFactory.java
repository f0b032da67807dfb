/*
 * Supplies StatisticRefinedThreadPoolExecutor instances as the pooled executors that
 * PooledExecutorFactory creates.
 */
package jeus.util;

import jeus.util.concurrent50.concurrent.Executor;

public class JeusPooledExecutorFactory extends PooledExecutorFactory {
	protected Executor createPooledExecutorInternal(String threadNamePrefix, int size, int initSize, long keepAliveTime,
	        boolean isDaemon) {
		return new StatisticRefinedThreadPoolExecutor(threadNamePrefix, initSize, size, keepAliveTime, isDaemon);
	}
}
