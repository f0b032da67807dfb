package jeus.jms.server.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jeus.util.concurrent50.concurrent.ThreadPoolExecutor;
import jeus.xml.binding.jeusDD.JmsThreadPoolType;

/**
 * The one thread pool of the JMS engine (the jms-server's thread-pool setting). Destinations,
 * cluster links and the broker run their serial executors on it.
 */
public class ThreadPoolManager {
	private static ThreadPoolExecutor threadPool;

	public static synchronized void init(JmsThreadPoolType config) {
		int min = config == null || config.getMin() == null ? 0 : config.getMin().intValue();
		int max = config == null || config.getMax() == null ? 0 : config.getMax().intValue();
		long keepAlive = config == null || config.getKeepAliveTime() == null ? 60000 : config.getKeepAliveTime().longValue();
		if (max <= 0)
			max = Math.max(min, Runtime.getRuntime().availableProcessors() * 2);
		// Every thread is a core thread, so the queue takes the work once max threads are busy.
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
