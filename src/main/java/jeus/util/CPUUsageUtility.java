package jeus.util;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

public class CPUUsageUtility
{
	private static boolean cpuUsageSupport;
	private static OperatingSystemMXBean mxBean;
	private static int cpuNum;
	private static CPUMonitorThread monitoringThread;
	private static boolean export = false;

	static
	{
		// if target jvm does not have java.lang.management.ManagementFactory and com.sun.management.OperatingSystemMXBean
		// it will throws ClassNotFoundException
		try
		{
			Class.forName("com.sun.management.OperatingSystemMXBean");
			Class.forName("java.lang.management.ManagementFactory");

			mxBean = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
			cpuNum = Runtime.getRuntime().availableProcessors();

			// Any Throwable here leaves support off. export and unexport then only flip the flag,
			// and getProcessCPUUsage throws.
			monitoringThread = new CPUMonitorThread();

			cpuUsageSupport = true;
		}
		catch(Throwable th)
		{
			mxBean = null;
			cpuUsageSupport = false;
		}
	}

	/**
	 * Repeated calls while exported are ignored, so the name and interval of a running monitor are
	 * not changed.
	 */
	public static synchronized void export(String name, int interval)
	{
		if(export == true) return;

		if(cpuUsageSupport == true)
		{
			// a monitor thread that was already started cannot be started again
			if(monitoringThread.getState() != Thread.State.NEW)
				monitoringThread = new CPUMonitorThread();
			monitoringThread.setName(name);
			monitoringThread.setMonitorInterval(interval);
			monitoringThread.setDaemon(true);
			monitoringThread.start();
		}

		export = true;
	}

	public static synchronized void unexport()
	{
		if(export == false) return;

		if(cpuUsageSupport == true)
		{
			// This only clears the loop flag. The thread exits after its current sleep, up to one
			// interval later.
			monitoringThread.cancel();
		}

		export = false;
	}

	/**
	 * This returns the latest usage calculated by <tt>CPUMonitorThread</tt>.
	 *
	 * Note: the returned value might be not valid if the underlying platform <br>
	 * does not support Sun specific extension of the OperatingSystemMXBean.
	 *
	 * @return process CPU usage in percent, averaged over the available processors.
	 * @throws IllegalStateException if not exported or CPU Usage is not supported
	 *
	 * @see java.lang.management.OperatingSystemMXBean
	 * @see com.sun.management.OperatingSystemMXBean
	 */
	public static synchronized double getProcessCPUUsage()
	{
		if(export == false)
			throw new IllegalStateException("CPUUsageUtility is not exported");

		if(cpuUsageSupport == false)
			throw new IllegalStateException("CPU Usage is not supported");

		return monitoringThread.getUsage();
	}

	public static boolean isCpuUsageSupport()
	{
		return cpuUsageSupport;
	}

	private static final class CPUUsageSnapshot
	{
		/** in milliseconds */
		public final long systemTime;
		/** in milliseconds */
		public final long cpuTime;

		private CPUUsageSnapshot(long systemTime, long cpuTime)
		{
			this.systemTime = systemTime;
			this.cpuTime = cpuTime;
		}
	}

	private static final class CPUMonitorThread extends Thread
	{
		private final int minElapsedTime = 100;

		private volatile boolean running = true;
		private int monitorInterval = 500;
		private CPUUsageSnapshot previousSnapshot = null;
		private double cpuUsage;

		public synchronized double getUsage()
		{
			return cpuUsage;
		}

		public void setMonitorInterval(int monitorInterval)
		{
			if((monitorInterval <= 0) || (monitorInterval <= minElapsedTime))
			{
				throw new IllegalArgumentException("monitorInterval must be at least " + minElapsedTime + "ms");
			}

			this.monitorInterval = monitorInterval;
		}

		public void cancel()
		{
			running = false;
		}

		private double getProcessCPUUsage(CPUUsageSnapshot start, CPUUsageSnapshot end)
		{
			if(start == null)
			{
				throw new IllegalArgumentException("null input: start");
			}
			if(end == null)
			{
				throw new IllegalArgumentException("null input: end");
			}
			// Short spans are refused, so a small wall-clock delta cannot inflate the ratio.
			if(end.systemTime < start.systemTime + minElapsedTime)
			{
				throw new IllegalArgumentException(
					"end time must be at least " + minElapsedTime + " ms later than start time");
			}

			return (double)(end.cpuTime - start.cpuTime) / (end.systemTime - start.systemTime);
		}

		@Override
		public void run()
		{
			while(running)
			{
				long currentTIme = System.currentTimeMillis();
				// Nanoseconds become milliseconds per processor. For example, 2,000,000,000 ns on
				// 4 processors gives 500 ms.
				long cpuUsage = (CPUUsageUtility.mxBean.getProcessCpuTime() / (1000000 * cpuNum));
				CPUUsageSnapshot currentSnapshot = new CPUUsageSnapshot(currentTIme, cpuUsage);
				// The first pass only records a baseline, so getUsage returns 0.0 until a second
				// sample exists.
				if(previousSnapshot != null)
				{
					synchronized(this)
					{
						// The CPU-ms delta over the wall-ms delta, as a percentage. For example,
						// 250 ms of CPU over 500 ms of wall time gives 50.0. Because the time is
						// per processor, full use of all processors reads about 100.
						this.cpuUsage = (100 * getProcessCPUUsage(previousSnapshot, currentSnapshot));
					}
				}
				previousSnapshot = currentSnapshot;

				try
				{
					Thread.sleep(monitorInterval);
				}
				catch(InterruptedException e)
				{
				}
			}
		}
	}
}
