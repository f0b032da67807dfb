package jeus.jms.server.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jeus.jms.server.util.JaxbUtil;
import jeus.util.concurrent50.concurrent.ThreadPoolExecutor;
import jeus.xml.binding.jeusDD.JmsThreadPoolType;

/**
 * The one thread pool of the JMS engine (the jms-server's thread-pool setting). Destinations,
 * cluster links and the broker run their serial executors on it.
 */
public class ThreadPoolManager {
	private static ThreadPoolExecutor threadPool;

	/**
	 * Unset values take the descriptor's defaults: min 1, max 300, keep-alive 300000 ms.
	 */
	public static synchronized void init(JmsThreadPoolType config) {
		int min = config == null ? 1 : JaxbUtil.getWithDefault(config.getMin(), 1);
		int max = Math.max(min, config == null ? 300 : JaxbUtil.getWithDefault(config.getMax(), 300));
		long keepAlive = config == null ? 300000 : JaxbUtil.getWithDefault(config.getKeepAliveTime(), 300000);
		// Every thread is a core thread that ends after keep-alive idle, so up to max threads
		// run before work waits in the queue; min of them are started at once.
		threadPool = new ThreadPoolExecutor(max, max, keepAlive, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new JMSThreadFactory());
		threadPool.allowCoreThreadTimeOut(keepAlive > 0);
		for (int i = 0; i < min; i++)
			threadPool.prestartCoreThread();
	}

	public static synchronized ThreadPoolExecutor getThreadPool() {
		if (threadPool == null)
			throw new IllegalStateException("the JMS thread pool is not initialized");
		return threadPool;
	}

	public static synchronized void shutdown() {
		if (threadPool != null) {
			threadPool.shutdown();
			threadPool = null;
		}
	}

	private static class JMSThreadFactory implements java.util.concurrent.ThreadFactory {
		private int count;

		public synchronized Thread newThread(Runnable r) {
			Thread t = new Thread(r, "JMS-Worker-" + (++count));
			t.setDaemon(true);
			return t;
		}
	}
}
