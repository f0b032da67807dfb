/*
 * Keeps a pool of worker threads, each holding a connection registered with one WebtoB handler
 * process, and keeps the pool between the descriptor's minimum and maximum sizes. The constructor
 * works out the handler port, the pipe directory, the IPC base port and the optional CPU-adaptive
 * settings. createPool starts the minimum number of workers. checkThreadPool runs periodically: it
 * reaps dead, overlong and idle workers and then refills the pool to the minimum, while
 * createThreads and checkCpuRate add workers. Removed workers leave their WebtobSocketInfo in
 * idleSocketInfos for the next new worker to reuse. registryConnection opens a socket and runs
 * registerWebtob, whose reply also records whether queue-size reporting and suspend are supported.
 */
package jeus.servlet.engine;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import jeus.server.service.CPUMonitorService;
import jeus.servlet.common.WebContainerManager;
import jeus.servlet.connection.WebtobConnector;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.deployment.descriptor.DescriptorException;
import jeus.servlet.engine.io.WebtobHeader;
import jeus.servlet.property.PropertyUtil;
import jeus.servlet.property.WebProperties;
import jeus.util.CUtility;
import jeus.util.ErrorMsgManager;
import jeus.util.cnet.NetUtil;
import jeus.util.message.JeusMessage_WebContainer2;
import jeus.util.net.JeusNetUtil;
import jeus.util.net.PipeSocket;
import jeus.util.net.WinIPCSocket;

/**
 * WebtobThreadPool is implementation of ThreadPool for Webtob connection
 * 
 */

public class WebtobThreadPoolManager extends ThreadPoolManager implements WebtobHeader {
	/**
	 * Fallback IPC base port, used when neither the descriptor nor the WEBTOB_IPCBASEPORT
	 * environment variable gives a positive value.
	 */
	private static final int DFLT_IPC_BASE_PORT = 6666;

	/** WebtobConnector */
	private WebtobConnector connector;
	/** Hth Id */
	private int hthId = 0;
	/** Hth Port */
	private int hthPort = 9900;
	/** host address of Webtob */
	private String webtobAddress = "127.0.0.1";
	/** used at server registration */
	private String registerId;
	/** get enhanced hth request queueing mode */
	private boolean requestQueueing = true;
	/** disable webtob pipe */
	private boolean disablePipe = false;
	/** webtob path dir for pipe */
	private String webtobPathDir = null;

	/** true when doing createPool */
	private boolean processingCreatePool = false;

	/** idle socket informations */
	private ArrayList idleSocketInfos;

	/** is q size supported */
	private boolean qsizeAvailable = false;
	/** is suspend mode supported */
	private boolean suspendSupported = false;

	/** current server side queue count */
	private int queueCount = 0;

	/* set while a queue size triggered thread creation is running */
	private boolean qsizeCheckScheduled = false;

	/**
	 * Set when the connectivity alarm fires, so alarmReconnectFail raises it only once. A
	 * successful non-resume registerWebtob clears it again.
	 */
	private AtomicBoolean connectionUnavailable = new AtomicBoolean(false);
	/**
	 * Passed to JeusNetUtil.getWebtobSocket. The constructor takes the descriptor value first,
	 * then the environment value, then DFLT_IPC_BASE_PORT.
	 */
	private int webtobIpcbaseport = DFLT_IPC_BASE_PORT;

	// CPU adaptive pool management
	private boolean useWtbpoolManagement = false;
	/**
	 * CPU-adjusted worker ceiling. The constructor or the first checkThreadPool run replaces the
	 * -2 with the descriptor maximum, after which checkCpuRate lowers or raises it. isBusy
	 * compares the pool size against it.
	 */
	private int maxThreadNum = -2; // -2 is not yet initialized
	/**
	 * Any rate above this percentage sets the ceiling to zero. The three rates are read from
	 * jeus.wtbpool.proberates in the order safe, warning, fatal.
	 */
	private int cpuFatalRate = 80;
	/**
	 * Any rate above this percentage (and not above the fatal rate) scales the ceiling by
	 * changingRatio.
	 */
	private int cpuWarningRate = 70;
	/**
	 * Any rate below this percentage grows the ceiling and adds workers. A rate from this value up
	 * to the warning rate, both ends included, leaves the ceiling unchanged.
	 */
	private int cpuSafeRate = 30;
	/**
	 * Percentage used both to shrink the ceiling under warning load and to size each growth step
	 * under safe load.
	 */
	private int changingRatio = 70;
	/**
	 * Milliseconds the checker thread waits between calls to checkCpuRate.
	 */
	private long checkInterval = 1000l;
	/**
	 * Daemon thread that calls checkCpuRate. It is created only when all three jeus.wtbpool system
	 * properties are set, and stays null otherwise.
	 */
	private Thread checkCpuThread = null;
	/**
	 * The checker waits on this monitor and keeps holding it during checkCpuRate, which also takes
	 * this pool's own lock.
	 */
	private Object checkCpuLock = new Object();
	/**
	 * Descriptor minimum captured when CPU management starts. Recovery after the ceiling hits zero
	 * restores a minimum no larger than this value.
	 */
	private int orginalMinThreadNum = -1;

	/** constructor */
	public WebtobThreadPoolManager(ContextGroup ctxgrp, WebtobConnector connector, ConnectionDescriptor desc, int hthId) {
		super(ctxgrp, desc);

		this.connector = connector;
		this.hthId = hthId;
		// Each handler gets its own port offset from the descriptor port. For example, port 9900
		// with hthId 2 gives 9902.
		hthPort = desc.getPort() + hthId;
		webtobAddress = desc.getWebServerAddress();
		registerId = desc.getRegistrationId();
		// A missing or "default" registration id falls back to the context group name, which
		// registerWebtob then sends as the server name.
		if (registerId == null || registerId.equalsIgnoreCase("default")) {
			registerId = contextGroup.getGroupName();
		}
		threadPoolId = desc.getListenerId() + "-hth" + hthId + "(" + webtobAddress + ":" + hthPort + ")";
		requestQueueing = desc.getRequestPrefetch();
		disablePipe = desc.getDisablePipe();

		String webtobHome = desc.getWebtobHome();
		// A trailing separator is not doubled. With "/" as the separator, both "/wt" and "/wt/"
		// become "/wt/path/". No home means no pipe directory is passed to the socket factory.
		if (webtobHome != null && webtobHome.length() > 0) {
			if (webtobHome.endsWith(File.separator)) {
				webtobPathDir = webtobHome + "path" + File.separator;
			} else {
				webtobPathDir = webtobHome + File.separator + "path" + File.separator;
			}
		} else {
			webtobPathDir = null;
		}

		int descPort = desc.getWebtobIpcbasePort();
		// initialize webtobIpcbaseport
		String envPortStr = CUtility.getenv("WEBTOB_IPCBASEPORT");
		int envPort = -1;
		if (envPortStr != null) {
			try {
				// An unparsable environment value is ignored, leaving envPort at -1 so it loses to
				// the default.
				envPort = Integer.parseInt(envPortStr);
			} catch (Exception ex) {
			}
		}
		// Descriptor 0 with environment 7000 gives 7000, and descriptor 8000 wins over any
		// environment value. Non-positive values from both sources keep 6666.
		if (descPort > 0) {
			this.webtobIpcbaseport = descPort;
		} else if (envPort > 0) {
			this.webtobIpcbaseport = envPort;
		}

		idleSocketInfos = new ArrayList();

		String probeRates = System.getProperty("jeus.wtbpool.proberates"); // safe,warning,fatal
		String changeRate = System.getProperty("jeus.wtbpool.changerate");
		String checkIntervalString = System.getProperty("jeus.wtbpool.checkinterval"); // msec

		// CPU management turns on only when all three properties are present. The probe rates must
		// be three comma-separated integers; otherwise a NumberFormatException or
		// NoSuchElementException leaves the constructor.
		if ((probeRates != null) && (changeRate != null) && (checkIntervalString != null)) {
			StringTokenizer st = new StringTokenizer(probeRates.trim(), ",");
			cpuSafeRate = Integer.parseInt(st.nextToken());
			cpuWarningRate = Integer.parseInt(st.nextToken());
			cpuFatalRate = Integer.parseInt(st.nextToken());
			changingRatio = Integer.parseInt(changeRate.trim());
			checkInterval = Long.parseLong(checkIntervalString.trim());
			// Seeding the ceiling here means checkThreadPool's -2 initialisation never runs when
			// CPU management is on.
			maxThreadNum = tpoolDesc.getMaxThreadNum();
			useWtbpoolManagement = true;
		} else {
			useWtbpoolManagement = false;
		}

		if (useWtbpoolManagement == true) {
			Runnable r = new Runnable() {
				public void run() {
					// Each pass waits up to checkInterval under checkCpuLock and then calls
					// checkCpuRate. An interrupt exits the wait before the check, prints a line
					// and loops back to waiting. Once destroy sets isDestroyed and interrupts the
					// thread, the loop ends.
					while (!isDestroyed) {
						try {
							synchronized (checkCpuLock) {
								checkCpuLock.wait(checkInterval);
								checkCpuRate();
							}
						} catch (InterruptedException ie) {
							System.out.println("ForceCpuCheck");
						}
					}
				}
			};

			checkCpuThread = new Thread(r);
			checkCpuThread.setDaemon(true);
			checkCpuThread.start();
			orginalMinThreadNum = tpoolDesc.getMinThreadNum();
		}
	}

	/**
	 * Interrupts the checker's wait. It only acts when CPU management is on, because
	 * checkCpuThread is null otherwise.
	 */
	public void forceCpuCheck() {
		if (useWtbpoolManagement) {
			checkCpuThread.interrupt();
		}
	}

	/**
	 * create initial threads
	 */

	public synchronized void createPool() throws StartingException {
		if (isDestroyed) {
			return;
		}

		int i, minThreadNum;
		WebtobRequestProcessor proc;

		minThreadNum = tpoolDesc.getMinThreadNum();
		try {
			// checkCpuRate and checkThreadPool return at once while this flag is set. The finally
			// block clears it even if a worker fails to start.
			processingCreatePool = true;

			for (i = 0; i < minThreadNum; i++) {
				// Initial workers always get a fresh socket info with a new thread id;
				// idleSocketInfos is not consulted here.
				WebtobSocketInfo info = new WebtobSocketInfo(getAndIncrementThreadId());
				proc = new WebtobRequestProcessor(this, contextGroup, info);
				threadPool.addElement(proc);
				proc.start();
			}
		} catch (Exception ioe) {
			// Any failure is wrapped in StartingException 2363 with the cause's message. Workers
			// already started remain in threadPool.
			throw new StartingException(2363, new String[] { ioe.getMessage() });
		} finally {
			processingCreatePool = false;
		}

	}

	/**
	 * records the server side queue count and creates threads when the wait
	 * queue is full.
	 */
	void createThreads(int qcount) {
		// queueCount is always recorded, so getWaitQueueCount reports the latest value. Growth
		// happens only when qcount reaches the maximum wait queue (for example, a limit of 4 is
		// triggered by 4) and the peer advertised queue-size support. The flag skips a nested
		// trigger while one creation is running.
		queueCount = qcount;
		if (tpoolDesc.getMaxWaitQueue() <= qcount && qsizeAvailable) {
			if (!qsizeCheckScheduled) {
				try {
					qsizeCheckScheduled = true;
					createThreads();
				} finally {
					qsizeCheckScheduled = false;
				}
			}
		}
		return;
	}

	/**
	 * method to create threads, at most changing rate at a time, reusing idle
	 * socket infos.
	 * 
	 * @return the number of created threads
	 */

	public synchronized int createThreads() {
		if (isDestroyed) {
			return 0;
		}

		int diff, i, changingRate;

		// The number added is the descriptor maximum minus the pool size, capped at the changing
		// rate. For example, max 40, size 35 and rate 10 add 5, while size 20 adds 10. The ceiling
		// used here is the descriptor maximum, not the CPU-adjusted maxThreadNum. A full pool
		// returns zero or less and adds nothing.
		diff = tpoolDesc.getMaxThreadNum() - threadPool.size();
		changingRate = tpoolDesc.getChangingRate();
		if (diff > 0) {
			if (diff >= changingRate) {
				diff = changingRate;
			}
			diff = tpoolDesc.getMaxThreadNum() - threadPool.size();
			if (diff > 0) {
				if (diff >= changingRate) {
					diff = changingRate;
				}
			} else {
				return diff;
			}

			for (i = 0; i < diff; i++) {
				WebtobSocketInfo info = null;

				// Idle socket infos are reused oldest first, so ids of removed workers are
				// recycled before a new id is drawn.
				int idleCount = idleSocketInfos.size();
				if (idleCount > 0) {
					info = (WebtobSocketInfo) idleSocketInfos.remove(0);
				} else {
					info = new WebtobSocketInfo(getAndIncrementThreadId());
				}

				// The worker joins threadPool before it starts, so checkThreadPool already sees
				// it.
				WebtobRequestProcessor worker = new WebtobRequestProcessor(this, contextGroup, info);
				threadPool.addElement(worker);
				worker.start();
			}
		}

		return diff;
	}

	/**
	 * method to delete all threads. Does nothing for Webtob connections.
	 */

	public void deleteAllThreads() {
	}

	/**
	 * make a alarm that connection to webtob is unavailable
	 */
	public void alarmReconnectFail() {
		// Once the alarm has fired, calls return immediately until a registration succeeds and
		// clears the flag.
		if (connectionUnavailable.get()) {
			return;
		}
		boolean connectionAvailable = false;
		synchronized (this) {
			int size = threadPool.size();
			WebtobRequestProcessor rp = null;
			int i;

			for (i = 0; i < size; i++) {
				try {
					rp = (WebtobRequestProcessor) threadPool.get(i);
					// A worker proves the connection usable if it is not reconnecting, or if it is
					// running even while marked reconnecting. One such worker is enough.
					if (rp.reconnecting == false || rp.running) {
						// exists working thread
						connectionAvailable = true;
						break;
					}
				} catch (ArrayIndexOutOfBoundsException ae) {
					// the pool shrank while iterating
					break;
				}
			}
		} // end sync

		// compareAndSet lets only one of several concurrent callers notify the connector for this
		// hthId.
		if (!connectionAvailable && connectionUnavailable.compareAndSet(false, true)) {
			connector.alarmConnectionUnavailable(hthId);
		}
	}

	// host CPU usage in percent, or a value read from a debug file
	private int getCurrentCpuRate() {

		// -1 means no reading: either the CPU monitor is not started or the debug file could not
		// be read.
		int cpuRate = -1;

		String bogusCpuRateString = System.getProperty("eoh.debug.useboguscpurate");
		// With eoh.debug.useboguscpurate set to "true", the rate comes from the first line of the
		// file boguscpu in the jeus.home directory. For example, the line " 85 " gives 85, and a
		// missing file yields -1.
		if ("true".equalsIgnoreCase(bogusCpuRateString)) {
			BufferedReader br = null;
			int bogusCpuRate = -1;

			try {
				br = new BufferedReader(new FileReader(System.getProperty("jeus.home") + File.separator + "boguscpu"));
				String oneLine = br.readLine();
				bogusCpuRate = Integer.parseInt(oneLine.trim());
				br.close();

			} catch (FileNotFoundException fe) {
				fe.printStackTrace();
			} catch (IOException ie) {
				ie.printStackTrace();
			} finally {
				try {
					if (br != null) {
						br.close();
					}
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
			return bogusCpuRate;

		} else {
			CPUMonitorService cpuMonitorService = CPUMonitorService.getInstance();
			if (cpuMonitorService.isStarted()) {
				double usageRate = cpuMonitorService.getCPUMonitor().getHostCPUUsageRate();
				// The usage fraction is scaled to a percentage and truncated, so 0.457 gives 45.
				cpuRate = (int) (usageRate * 100);
			}
			return cpuRate;
		}
	}

	/**
	 * adjusts maxThreadNum according to the current host CPU usage.
	 * 
	 */

	public synchronized void checkCpuRate() {
		if (isDestroyed) {
			return;
		}
		if (processingCreatePool)
			return;

		if (maxThreadNum < -2)
			return;

		// 1) if CpuLoad is greater than Fatal, set maxThreadNum to 0.
		// 2) if CpuLoad is greater than Warning, scale maxThreadNum by changingRatio.
		// 3) if CpuLoad is less than Safe, grow maxThreadNum and add threads.

		int rate = getCurrentCpuRate();
		logger.log(JeusMessage_WebContainer2._3962_LEVEL, JeusMessage_WebContainer2._3962, new String[] { "" + cpuSafeRate, "" + cpuWarningRate, "" + cpuFatalRate, "" + rate, "" + maxThreadNum });

		int oldMaxThreadNum = maxThreadNum;
		// Thresholds are tested from fatal downward. A rate equal to the fatal rate takes the
		// warning branch. A -1 reading falls below any positive safe rate and takes the growth
		// branch.
		if (rate > cpuFatalRate) { // fatal.!
			maxThreadNum = 0;
			logger.log(JeusMessage_WebContainer2._3963_LEVEL, JeusMessage_WebContainer2._3963, new String[] { "Fatal", "rate>cpuFatalRate", "" + oldMaxThreadNum, "" + maxThreadNum });
			try {
				// Setting the descriptor minimum to 0 stops checkThreadPool from refilling to the
				// old minimum. Existing workers are not removed here.
				tpoolDesc.setMinThreadNum("0");
			} catch (DescriptorException de) {
				de.printStackTrace();
			}
		} else if (rate > cpuWarningRate) {
			// Integer scaling with ratio 70 turns 100 into 70, then 49 on the next warning check.
			// Small ceilings truncate to zero, for example 1*70/100 = 0.
			maxThreadNum = maxThreadNum * changingRatio / 100;
			logger.log(JeusMessage_WebContainer2._3963_LEVEL, JeusMessage_WebContainer2._3963, new String[] { "Warning", "cpuWarningRate<rate", "" + oldMaxThreadNum, "" + maxThreadNum });
		} else if (rate < cpuSafeRate) {
			if (maxThreadNum == 0) {
				// rely on thread pool's maxThreadSize.
				// initial value is 50%...
				maxThreadNum = (int) (tpoolDesc.getMaxThreadNum() * 0.5);
				int neoMin = (maxThreadNum < orginalMinThreadNum) ? maxThreadNum : orginalMinThreadNum;
				try {
					tpoolDesc.setMinThreadNum("" + neoMin);
				} catch (DescriptorException de) {
					de.printStackTrace();
				}
				logger.log(JeusMessage_WebContainer2._3963_LEVEL, JeusMessage_WebContainer2._3963, new String[] { "Init", "rate<cpuSafeRate after fatal", "" + oldMaxThreadNum, "" + maxThreadNum });
			} else {
				// Growth adds at least one worker. A ceiling of 50 with ratio 70 grows by 35 to
				// 85, and a ceiling of 1 grows to 2. The result is capped at the descriptor
				// maximum.
				maxThreadNum += Math.max(1, maxThreadNum * changingRatio / 100);
				if (maxThreadNum > tpoolDesc.getMaxThreadNum()) {
					maxThreadNum = tpoolDesc.getMaxThreadNum();
					logger.log(JeusMessage_WebContainer2._3963_LEVEL, JeusMessage_WebContainer2._3963, new String[] { "Normal", "rate<cpuSafeRate, set size to maxThreadNum ", "" + oldMaxThreadNum, "" + maxThreadNum });
				} else {
					logger.log(JeusMessage_WebContainer2._3963_LEVEL, JeusMessage_WebContainer2._3963, new String[] { "Increase", "rate<cpuSafeRate", "" + oldMaxThreadNum, "" + maxThreadNum });
				}
			}

			// add webtob connections up to maxThreadNum
			int diff = maxThreadNum - threadPool.size();

			for (int i = 0; i < diff; i++) {
				int idleCount = idleSocketInfos.size();
				try {
					WebtobSocketInfo info = null;
					if (idleCount > 0) {
						info = (WebtobSocketInfo) idleSocketInfos.remove(0);
					} else {
						info = new WebtobSocketInfo(getAndIncrementThreadId());
					}

					WebtobRequestProcessor worker = new WebtobRequestProcessor(this, contextGroup, info);
					// Here the worker starts before joining threadPool. A failure is logged with
					// hthPort and the loop continues with the next worker.
					worker.start();
					threadPool.addElement(worker);
					if (logger.isLoggable(JeusMessage_WebContainer2._3379_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3379_LEVEL, JeusMessage_WebContainer2._3379, new String[] { threadPoolId, String.valueOf(threadPool.size()), String.valueOf(blockedThreadPool.size()), worker.getThreadId() });
					}
				} catch (Throwable ioe) {
					if (logger.isLoggable(JeusMessage_WebContainer2._3380_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3380_LEVEL, JeusMessage_WebContainer2._3380, new String[] { String.valueOf(hthPort) }, ioe);
					}

				}

			}

		} // else if...

		return;
	} // checkCpuRate method !

	/**
	 * @return int maxThreadNum
	 */
	public int getMaxThreadNum() {
		return maxThreadNum;
	}

	/**
	 * @return true if CPU adaptive management is on and the pool holds more
	 *         threads than maxThreadNum
	 */
	public boolean isBusy() {
		// Returns true only with CPU management on. For example, a ceiling lowered to 70 while 100
		// workers exist makes it true.
		if (useWtbpoolManagement && threadPool.size() > maxThreadNum)
			return true;
		else
			return false;
	} // end of isBusy

	/**
	 * method to check current thread pool state. This will remove idle or timed
	 * out threads and create necessary number of threads.
	 */
	public synchronized void checkThreadPool() {
		if (isDestroyed) {
			return;
		}
		if (processingCreatePool)
			return;

		WebtobRequestProcessor worker;
		int size, i, minThreadNum, numActiveDeleted, diff, deleteCount;
		int numDead, numCreated;
		long idleTime, activeTime, maxIdleTime, maxThreadActiveTime;
		boolean moreIdleCheck;

		minThreadNum = tpoolDesc.getMinThreadNum();
		// Lazily sets the ceiling to the descriptor maximum when CPU management has not already
		// seeded it.
		if (this.maxThreadNum == -2)
			this.maxThreadNum = tpoolDesc.getMaxThreadNum();
		// deleteCount caps idle terminations per run at the changing rate. A maxIdleTime of zero
		// or less disables idle reaping entirely.
		deleteCount = tpoolDesc.getChangingRate();
		maxIdleTime = tpoolDesc.getMaxIdleTime();
		maxThreadActiveTime = (tsnDesc == null) ? 0 : tsnDesc.getMaxThreadActiveTime();
		moreIdleCheck = true;
		numActiveDeleted = 0;
		numDead = 0;
		numCreated = 0;

		size = threadPool.size();

		if (maxIdleTime <= 0) {
			moreIdleCheck = false;
		}

		if (tsnDesc != null) {
			// Scanning from the end keeps removeElementAt from shifting entries that have not been
			// visited yet.
			for (i = size - 1; i >= 0; i--) {
				worker = (WebtobRequestProcessor) threadPool.elementAt(i);
				// A dead worker not marked deleted is dropped, and its socket info is kept for
				// reuse.
				if (!worker.isAlive() && !worker.isDeleted()) {
					numDead++;
					threadPool.removeElementAt(i);
					idleSocketInfos.add(worker.removeSocketInfo());
					if (logger.isLoggable(JeusMessage_WebContainer2._3373_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3373_LEVEL, JeusMessage_WebContainer2._3373, new String[] { threadPoolId, String.valueOf(threadPool.size()), String.valueOf(blockedThreadPool.size()), worker.getThreadId(), worker.getRequestURI() });
					}
				} // if active and not reconnecting,..
				else if (worker.active && !worker.reconnecting) {
					// A positive result from checkIdleTime against the maximum active time marks
					// the worker as overlong.
					activeTime = worker.checkIdleTime(maxThreadActiveTime);
					if (activeTime > 0) {
						threadPool.removeElementAt(i);
						worker.blocked = true;
						// The overlong worker goes to the front of blockedThreadPool with blocked
						// set, and its socket info is reclaimed so a replacement can reuse it.
						// Only then is it interrupted.
						blockedThreadPool.insertElementAt(worker, 0);

						// keep the socket info for reuse
						idleSocketInfos.add(worker.removeSocketInfo());

						numActiveDeleted++;
						if (logger.isLoggable(JeusMessage_WebContainer2._3374_LEVEL)) {
							logger.log(JeusMessage_WebContainer2._3374_LEVEL, JeusMessage_WebContainer2._3374, new String[] { threadPoolId, String.valueOf(threadPool.size()), String.valueOf(blockedThreadPool.size()), worker.getThreadId(), String.valueOf(activeTime), worker.getRequestURI(), String.valueOf(worker.isAlive()) });
						}
						worker.interrupt();
					}
				} else if (!worker.active && !worker.reconnecting && (moreIdleCheck) && (threadPool.size() > minThreadNum)) {
					// Idle reaping only happens while the current size exceeds the minimum,
					// rechecked before each removal. For example, min 10, size 12 and changing
					// rate 5 remove at most 2.
					idleTime = worker.checkIdleTime(maxIdleTime);
					if (idleTime > 0) {
						threadPool.removeElementAt(i);

						// keep the socket info for reuse
						idleSocketInfos.add(worker.removeSocketInfo());

						worker.terminate();
						if (--deleteCount == 0) {
							moreIdleCheck = false;
						}
						if (logger.isLoggable(JeusMessage_WebContainer2._3383_LEVEL)) {
							logger.log(JeusMessage_WebContainer2._3383_LEVEL, JeusMessage_WebContainer2._3383, new String[] { threadPoolId, String.valueOf(threadPool.size()), String.valueOf(blockedThreadPool.size()), worker.getThreadId(), String.valueOf(idleTime) });
						}
					}
				}
			}

			String msg = "";
			int blockedThreads = 0;
			int numBlocked = blockedThreadPool.size();
			if (numBlocked > 0) {
				// Dead, undeleted blocked workers are logged and cleared, but they stay in
				// blockedThreadPool until their state check returns null.
				for (i = numBlocked - 1; i >= 0; i--) {
					worker = (WebtobRequestProcessor) blockedThreadPool.elementAt(i);
					if (worker.isDeleted() == false && worker.isAlive() == false) {
						numDead++;

						if (logger.isLoggable(JeusMessage_WebContainer2._3375_LEVEL)) {
							logger.log(JeusMessage_WebContainer2._3375_LEVEL, JeusMessage_WebContainer2._3375, new String[] { threadPoolId, String.valueOf(threadPool.size()), String.valueOf(blockedThreadPool.size()), worker.getThreadId(), worker.getRequestURI() });
						}
						worker.clearing();
					}
					// A non-null state counts as still blocked and adds its text to the message. A
					// null state resets blocked and removes the worker.
					String state = worker.checkBlockedThreadState();
					if (state != null) {
						msg += (state + "\n");
						blockedThreads++;
						if (logger.isLoggable(JeusMessage_WebContainer2._3376_LEVEL)) {
							logger.log(JeusMessage_WebContainer2._3376_LEVEL, JeusMessage_WebContainer2._3376, new String[] { threadPoolId, String.valueOf(threadPool.size()), String.valueOf(blockedThreadPool.size()), worker.getThreadId(), worker.getRequestURI(), String.valueOf(worker.isAlive()) });
						}
					} else {
						worker.blocked = false;
						blockedThreadPool.removeElement(worker);
					}
				}
			}

			// Whether to send email is decided by tsnDesc from the blocked count and the current
			// ceiling.
			if ((tsnDesc != null && tsnDesc.needNotify(blockedThreads, maxThreadNum))) {
				WebContainerManager manager = contextGroup.getContainerManager();
				String engineName = manager.ENGINE_NAME;
				if (logger.isLoggable(JeusMessage_WebContainer2._3319_LEVEL)) {
					logger.sendEmailNotification(JeusMessage_WebContainer2._3319_LEVEL, tsnDesc.getNotifySubject(), ErrorMsgManager
							.getLocalizedString(JeusMessage_WebContainer2._3319, new String[] { engineName, threadPoolId, msg }));
				}
			}

			if (tsnDesc != null && tsnDesc.needRestart(blockedThreads, maxThreadNum)) {
				WebContainerManager manager = contextGroup.getContainerManager();
				String engineName = manager.ENGINE_NAME;
				String restartMsg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3320, new String[] { engineName, threadPoolId, msg });
				logger.log(JeusMessage_WebContainer2._3320_LEVEL, restartMsg);
				if (logger.isLoggable(JeusMessage_WebContainer2._3320_LEVEL)) {
					logger.sendEmailNotification(JeusMessage_WebContainer2._3320_LEVEL, tsnDesc.getRestartSubject(), restartMsg);
				}
				// The context group's engine is restarted after the message has been logged and
				// emailed.
				manager.restartEngine(contextGroup.getGroupName());
			}
		} else {
			// Without tsnDesc, only dead and idle workers are reaped. Overlong workers are left
			// alone and no blocked-state check runs.
			for (i = size - 1; i >= 0; i--) {
				worker = (WebtobRequestProcessor) threadPool.elementAt(i);
				if (!worker.isAlive() && !worker.isDeleted()) {
					numDead++;
					threadPool.removeElementAt(i);
					idleSocketInfos.add(worker.removeSocketInfo());

					if (logger.isLoggable(JeusMessage_WebContainer2._3373_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3373_LEVEL, JeusMessage_WebContainer2._3373, new String[] { threadPoolId, String.valueOf(threadPool.size()), String.valueOf(blockedThreadPool.size()), worker.getThreadId(), worker.getRequestURI() });
					}
				} else if (!worker.active && !worker.reconnecting && (moreIdleCheck) && (threadPool.size() > minThreadNum)) {
					idleTime = worker.checkIdleTime(maxIdleTime);
					if (idleTime > 0) {
						threadPool.removeElementAt(i);

						// keep the socket info for reuse
						idleSocketInfos.add(worker.removeSocketInfo());

						worker.terminate();
						if (--deleteCount == 0) {
							moreIdleCheck = false;
						}
						if (logger.isLoggable(JeusMessage_WebContainer2._3383_LEVEL)) {
							logger.log(JeusMessage_WebContainer2._3383_LEVEL, JeusMessage_WebContainer2._3383, new String[] { threadPoolId, String.valueOf(threadPool.size()), String.valueOf(blockedThreadPool.size()), worker.getThreadId(), String.valueOf(idleTime) });
						}
					}
				}
			}
		}

		size = threadPool.size();
		// Refills up to the minimum, reusing idle infos. After a fatal CPU reading the minimum is
		// 0, so nothing is refilled.
		if (size < minThreadNum) {
			diff = minThreadNum - size;

			for (i = 0; i < diff; i++) {
				int idleCount = idleSocketInfos.size();
				try {
					WebtobSocketInfo info = null;
					if (idleCount > 0) {
						info = (WebtobSocketInfo) idleSocketInfos.remove(0);
					} else {
						info = new WebtobSocketInfo(getAndIncrementThreadId());
					}

					worker = new WebtobRequestProcessor(this, contextGroup, info);
					worker.start();
					threadPool.addElement(worker);
					numCreated++;
					if (logger.isLoggable(JeusMessage_WebContainer2._3379_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3379_LEVEL, JeusMessage_WebContainer2._3379, new String[] { threadPoolId, String.valueOf(threadPool.size()), String.valueOf(blockedThreadPool.size()), worker.getThreadId() });
					}
				} catch (Throwable ioe) {
					if (logger.isLoggable(JeusMessage_WebContainer2._3380_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3380_LEVEL, JeusMessage_WebContainer2._3380, new String[] { String.valueOf(hthPort) }, ioe);
					}
				}

			}
		}

		if (logger.isLoggable(JeusMessage_WebContainer2._3381_LEVEL)) {
			logger.log(JeusMessage_WebContainer2._3381_LEVEL, JeusMessage_WebContainer2._3381, new String[] { threadPoolId, String.valueOf(threadPool.size()), String.valueOf(blockedThreadPool.size()), String.valueOf(numActiveDeleted), String.valueOf(numDead), String.valueOf(numCreated) });
		}
	}

	/**
	 * get current active list
	 * 
	 * @return String
	 */
	public String getConnectionInfo() {
		return getThreadPoolId() + " [port: " + hthPort + "] live connections = " + threadPool.size();
	}

	/**
	 * get current waiting queue count
	 */
	public int getWaitQueueCount() {
		// -1 unless the last registration reply advertised queue-size support.
		if (qsizeAvailable) {
			return queueCount;
		} else {
			return -1;
		}
	}

	/**
	 * method to destroy Thread pool
	 */
	public synchronized void destroy() {
		// isDestroyed is set first, so later synchronized calls return early. Threads in
		// threadPool are terminated here and the CPU checker thread is stopped.
		isDestroyed = true;
		Enumeration e = threadPool.elements();
		WebtobRequestProcessor worker;

		while (e.hasMoreElements()) {
			worker = (WebtobRequestProcessor) e.nextElement();
			worker.terminate();
		}

		if (checkCpuThread != null) {
			checkCpuThread.interrupt();
		}

		threadPoolMo.destroyMBean();
	}

	public void suspend() throws IOException {
		WebProperties props = PropertyUtil.getContextProperties();
		// The timeout comes from the WEBTOB_SUSPEND_COMMAND_TIMEOUT context property.
		suspend(props.WEBTOB_SUSPEND_COMMAND_TIMEOUT.value);
	}

	/**
	 * method to suspend
	 */

	public synchronized void suspend(long timeout) throws IOException {
		// Does nothing unless the last registration reply set the suspend bit.
		if (!this.suspendSupported) {
			return;
		}

		IOException e = null;
		Enumeration elements = threadPool.elements();
		Vector suspendedThreads = new Vector();
		WebtobRequestProcessor proc;

		WebtobSuspendMonitor monitor = new WebtobSuspendMonitor();
		while (elements.hasMoreElements()) {
			proc = (WebtobRequestProcessor) elements.nextElement();
			// only workers that accepted the request are waited for
			try {
				// Every worker is asked even after an IOException. Only the last exception is
				// rethrown, and in that case no waiting happens.
				if (proc.suspendWork(monitor)) {
					suspendedThreads.add(proc);
				}
			} catch (IOException ioe) {
				e = ioe;
			}
		}

		if (e != null) {
			throw e;
		}

		// Workers still not suspended when the timeout expires are only counted and logged, not
		// reported as an error.
		int notSuspended = monitor.waitSuspended(suspendedThreads, timeout);
		if (notSuspended > 0) {
			if (logger.isLoggable(JeusMessage_WebContainer2._3706_LEVEL)) {
				logger.log(JeusMessage_WebContainer2._3706_LEVEL, JeusMessage_WebContainer2._3706, String.valueOf(notSuspended));
			}
		}
	}

	/**
	 * method to resume all threads
	 */

	public synchronized void resume() throws IOException {
		if (!this.suspendSupported) {
			return;
		}

		IOException e = null;
		Enumeration elements = threadPool.elements();
		WebtobRequestProcessor proc;

		while (elements.hasMoreElements()) {
			proc = (WebtobRequestProcessor) elements.nextElement();
			try {
				// Every worker is resumed even after a failure, and the last IOException is
				// rethrown afterwards.
				proc.resumeWork();
			} catch (IOException ioe) {
				e = ioe;
			}
		}

		if (e != null) {
			throw e;
		}
	}

	/**
	 * performing registration
	 */

	public void registryConnection(WebtobSocketInfo info) throws IOException {
		// Validates the info, then opens a new socket and performs a full registration that waits
		// for the reply.
		info.validate();

		Socket socket = connectSocket();
		registerWebtob(info, socket, false);
	}

	/**
	 * connect socket with Webtob
	 */
	private Socket connectSocket() throws IOException {
		Socket socket = null;
		// JeusNetUtil picks the socket type from the pipe directory, the disablePipe flag and the
		// IPC base port. registerWebtob then tests for PipeSocket or WinIPCSocket.
		socket = JeusNetUtil.getWebtobSocket(webtobPathDir, webtobAddress, hthPort, hthId, disablePipe, webtobIpcbaseport);
		try {
			// A failure to set TCP_NODELAY is ignored and the socket is still returned.
			socket.setTcpNoDelay(true);
		} catch (Exception ex) {
		}
		return socket;
	}

	/**
	 * Registers to Webtob
	 * 
	 * @param info
	 *            the information of worker to be registered.
	 * @param socket
	 *            socket to connect
	 * @param resumeMode
	 *            register workers to be resumed if true.
	 */
	@SuppressWarnings("deprecation")
	public void registerWebtob(WebtobSocketInfo info, Socket socket, boolean resumeMode) throws IOException {
		byte[] header = null;
		int engineNameLen;
		byte[] engineName;
		int svciflags;
		byte[] svrGroupNameBytes, svrNameBytes;
		String svrGroupName, nodeId, svrName;
		boolean isLittleEndian;
		boolean isPipeSocket = socket instanceof PipeSocket;
		boolean isWinIPCSocket = (Object) socket instanceof WinIPCSocket;
		nodeId = null;
		// Only non-resume registrations over a WinIPC socket, or over a pipe socket when
		// PipeSocket.BIG_ENDIAN is false, write little-endian.
		isLittleEndian = (isPipeSocket && !PipeSocket.BIG_ENDIAN && !resumeMode) || (isWinIPCSocket && !resumeMode);

		DataInputStream in = new DataInputStream(socket.getInputStream());
		OutputStream out = socket.getOutputStream();

		// session routing
		engineName = makeSessionRoutingEngineInfo();

		// 96: hth registration Message length
		engineNameLen = (engineName == null) ? 0 : engineName.length;
		header = new byte[WEBTOB_HEADER_SIZE + engineNameLen];

		int colonIndex;
		svrGroupName = null;
		svrName = null;
		// The id is split at the first colon. "grp:svr" gives group "grp" and server "svr",
		// "a:b:c" gives "a" and "b:c", and "svr" alone has no group.
		colonIndex = registerId.indexOf(':');
		if (colonIndex >= 0) {
			svrGroupName = registerId.substring(0, colonIndex);
			svrName = registerId.substring(colonIndex + 1);
		} else {
			svrGroupName = null;
			svrName = registerId;
		}

		NetUtil.writeInt(header, MAGIC_OFFSET, WEBTOB_MAGIC, isLittleEndian);
		NetUtil.writeInt(header, MSGTYPE_OFFSET, MSG_REGISTER, isLittleEndian);
		NetUtil.writeInt(header, ETC_OFFSET, info.getThreadId(), isLittleEndian);
		if (isPipeSocket || isWinIPCSocket) {
			NetUtil.writeInt(header, 8, 3, isLittleEndian);
		}

		svciflags = 0x0;
		// requestQueueing adds bit 2, and the other bits are always set. Bits 4, 0x20000 and
		// 0x200000 are the same ones tested in the reply for queue size, node awareness and
		// suspend.
		if (requestQueueing) {
			svciflags |= 2;
		}
		svciflags |= 4;
		svciflags |= 0x40000;
		svciflags |= 0x20000;
		svciflags |= 0x200000;

		NetUtil.writeInt(header, SVCIFLAGS_OFFSET, svciflags, isLittleEndian);

		// write svri, clid, spri
		NetUtil.writeInt(header, SVRI_OFFSET, info.getSvri(), isLittleEndian);
		NetUtil.writeInt(header, CLID_OFFSET, info.getClid(), isLittleEndian);
		NetUtil.writeInt(header, SPRI_OFFSET, info.getSpri(), isLittleEndian);

		if (svrGroupName != null) {
			svrGroupNameBytes = svrGroupName.getBytes();
			// Names are copied with the default charset and followed by a zero byte.
			System.arraycopy(svrGroupNameBytes, 0, header, SVRGRP_NAME_OFFSET, svrGroupNameBytes.length);
			header[SVRGRP_NAME_OFFSET + svrGroupNameBytes.length] = 0;
		}
		svrNameBytes = svrName.getBytes();
		System.arraycopy(svrNameBytes, 0, header, SVR_NAME_OFFSET, svrNameBytes.length);
		header[SVR_NAME_OFFSET + svrNameBytes.length] = 0;

		// The routing block follows the fixed header, and DATA_SIZE carries its length. Without a
		// block, the freshly allocated header leaves the data size at zero.
		if (engineNameLen > 0) {
			System.arraycopy(engineName, 0, header, WEBTOB_HEADER_SIZE, engineNameLen);
			NetUtil.writeInt(header, DATA_SIZE_OFFSET, engineNameLen, isLittleEndian);
		}

		// send registration request
		out.write(header, 0, WEBTOB_HEADER_SIZE + engineNameLen);
		out.flush();

		// in resume mode no response is awaited
		if (resumeMode) {
			// In resume mode no reply is read, so the socket info, timeouts and capability flags
			// stay unchanged.
			return;
		}

		// get registration response
		try {
			// The reply must arrive within 30 seconds. On failure the socket is closed and the
			// IOException is rethrown; any other exception becomes a localized IOException.
			socket.setSoTimeout(30000);
			in.readFully(header, 0, WEBTOB_HEADER_SIZE);
		} catch (Exception ex) {
			socket.close();
			if (ex instanceof IOException) {
				throw (IOException) ex;
			}
			throw new IOException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3368));
		}

		int magic, type, msize, responseFlags, svri, clid, spri;
		magic = NetUtil.readInt(header, MAGIC_OFFSET);
		type = NetUtil.readInt(header, MSGTYPE_OFFSET);
		// Reply fields are read without a byte-order flag, unlike the request fields.
		msize = NetUtil.readInt(header, DATA_SIZE_OFFSET); // data size
		svri = NetUtil.readInt(header, SVRI_OFFSET);
		clid = NetUtil.readInt(header, CLID_OFFSET);
		spri = NetUtil.readInt(header, SPRI_OFFSET);
		responseFlags = NetUtil.readInt(header, SVCIFLAGS_OFFSET); // response flags

		if (msize > 0) {
			// Any reply body is read off the socket and not kept.
			byte[] data = new byte[msize + 1];
			try {
				in.readFully(data, 0, msize);
			} catch (Exception e) {
				socket.close();
				IOException ioe = new IOException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3368));
				ioe.initCause(e);
				throw ioe;
			}
		}

		// reset initial timeout
		int readTimeout = getReadTimeout();

		try {
			if (readTimeout > 0) {
				// After the reply, the socket timeout becomes getReadTimeout, or 0 (meaning no
				// timeout) when that is not positive.
				socket.setSoTimeout(readTimeout);
			} else {
				socket.setSoTimeout(0);
			}
		} catch (Exception ex) {
		}

		// A wrong magic value or message type closes the socket and raises an IOException naming
		// the value received.
		if (magic != WEBTOB_MAGIC) {
			// magic check
			socket.close();
			throw new IOException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3369, String.valueOf(magic)));
		} else if (type != MSG_REGISTER_REPLY) {
			// type check
			socket.close();
			throw new IOException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3370, String.valueOf(type)));
		} else if ((responseFlags & 0x20000) != 0x20000) {
			// not node aware
			nodeId = null;
		} else {
			// The node number is bits 21 and up, and the handler number is bits 14 to 20. A clid
			// of (3<<21)|(5<<14) = 6373376 gives nodeId "0003005".
			int nodeNo = clid >> 21;
			int hthNo = (clid & 0x001FC000) >> 14;
			DecimalFormat nodeNoFormat = new DecimalFormat("0000");
			DecimalFormat hthNoFormat = new DecimalFormat("000");
			nodeId = nodeNoFormat.format(nodeNo) + hthNoFormat.format(hthNo);
		}
		// Capability flags are overwritten by each non-resume registration, so the latest reply
		// governs the whole pool.
		this.qsizeAvailable = ((responseFlags & 4) == 4);

		// checks if suspend supported
		this.suspendSupported = ((responseFlags & 0x200000) == 0x200000);
		String sinfo = (isPipeSocket) ? socket.toString() : "Socket[" + webtobAddress + ":" + hthPort + "]";
		if (logger.isLoggable(JeusMessage_WebContainer2._3384_LEVEL)) {
			logger.log(JeusMessage_WebContainer2._3384_LEVEL, JeusMessage_WebContainer2._3384, sinfo);
		}

		// set Information on WebtobSocketInfo
		info.setSocketInfo(socket, isPipeSocket, nodeId, svri, clid, spri, sinfo);
		connectionUnavailable.set(false);
	}

	private byte[] makeSessionRoutingEngineInfo() {
		// For engine name "eng1", the id "JENGINEID\teng1" is 14 bytes. The length "14" is copied
		// right-aligned into the leading "0000", giving "0014EJENGINEID\teng10000".
		String id = "JENGINEID\t" + contextGroup.getSessionRoutingEngineName();
		byte[] idbyte = id.getBytes();

		String result = "0000E" + id + "0000";
		int len = idbyte.length;
		byte[] lenstr = String.valueOf(len).getBytes();

		byte[] resultByte = result.getBytes();
		System.arraycopy(lenstr, 0, resultByte, 4 - lenstr.length, lenstr.length);

		// the first four bytes carry the id length, right-aligned
		return resultByte;
	}
}
