package jeus.server.service;

import java.lang.management.ManagementFactory;

import jeus.util.ScheduleTask;
import jeus.util.ScheduledExecutor;

/**
 * Samples the CPU usage of the host while an engine container runs, every
 * {@link #SAMPLE_INTERVAL} ms, for the parts that adapt to the load (the web engine's thread
 * pools read {@link CPUMonitor#getHostCPUUsageRate()}).
 */
public class CPUMonitorService {
	public static final long SAMPLE_INTERVAL = 5000;

	private static final CPUMonitorService instance = new CPUMonitorService();

	private final CPUMonitor monitor = new CPUMonitor();

	private ScheduleTask task;

	public static CPUMonitorService getInstance() {
		return instance;
	}

	/**
	 * Starts sampling; the container and its descriptor (EngineContainerDescriptor) set nothing of
	 * it.
	 */
	public synchronized void startService(Object desc, Object container) {
		if (task != null) {
			return;
		}
		task = new ScheduleTask() {
			public void run() {
				monitor.sample();
			}
		};
		ScheduledExecutor.getInstance().scheduleWithFixedDelay(task, 0, SAMPLE_INTERVAL);
	}

	public synchronized boolean isStarted() {
		return task != null;
	}

	public synchronized void stopService() {
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	public CPUMonitor getCPUMonitor() {
		return monitor;
	}

	/**
	 * The latest sample of the host's CPU usage.
	 */
	public static class CPUMonitor {
		private volatile double hostRate = -1;

		void sample() {
			java.lang.management.OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
			if (os instanceof com.sun.management.OperatingSystemMXBean) {
				hostRate = ((com.sun.management.OperatingSystemMXBean) os).getCpuLoad();
			}
		}

		/**
		 * @return the host's CPU usage as a fraction (0.73 for 73%), or a negative value when no
		 *         sample was taken or the platform gives none
		 */
		public double getHostCPUUsageRate() {
			return hostRate;
		}
	}
}
