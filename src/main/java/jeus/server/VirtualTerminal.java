package jeus.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import jeus.descriptor.jeusserver.EngineContainerDescriptor;
import jeus.server.service.ContainerManagerService;
import jeus.server.util.EngineSync;
import jeus.util.logging.JeusLogger;
import jeus.util.properties.JeusNetProperties;

/**
 * The node manager's terminal to an engine container it forked. It passes the container's output
 * on to the node manager's own, and reads from the container's standard error the status line the
 * container prints when its boot ends: "973630ok(pid)[engine1,engine2]973630", or
 * "973630error". It then reports the container to the sync and registers it with the container
 * manager service (or reports the failure). When the process ends without being taken down, the
 * container is removed from the service.
 */
public class VirtualTerminal extends Thread {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.manager");

	static final String MARK = "973630";

	private final Process process;
	private final String nodeName;
	private final String containerName;
	private final EngineSync sync;
	private final ContainerManagerService service;

	private int pid = -1;
	private boolean reported;
	private volatile boolean downing;

	public VirtualTerminal(Process process, String nodeName, EngineContainerDescriptor ecdesc, EngineSync sync,
			ContainerManagerService service) {
		this(process, nodeName, ecdesc.getName(), sync, service);
	}

	/**
	 * For a container without a process of its own.
	 */
	protected VirtualTerminal(Process process, String nodeName, String containerName, EngineSync sync,
			ContainerManagerService service) {
		super("VirtualTerminal-" + containerName);
		setDaemon(true);
		this.process = process;
		this.nodeName = nodeName;
		this.containerName = containerName;
		this.sync = sync;
		this.service = service;
	}

	public void run() {
		Thread out = new Thread("VirtualTerminal-out-" + containerName) {
			public void run() {
				pump(process.getInputStream(), System.out);
			}
		};
		out.setDaemon(true);
		out.start();

		BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()));
		try {
			String line;
			while ((line = err.readLine()) != null) {
				int start = line.indexOf(MARK);
				if (!reported && start >= 0) {
					statusLine(line.substring(start + MARK.length()));
				} else {
					System.err.println(line);
				}
			}
		} catch (IOException e) {
			// the process is gone
		}
		try {
			process.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (!reported) {
			report(false, null);
		} else if (!downing) {
			logger.log(Level.WARNING, "the container " + containerName + " ended with exit code " + process.exitValue());
			service.removeVirtualTerminal(nodeName, containerName);
		}
	}

	/**
	 * @param status what follows the first marker: "ok(pid)[e1,e2]973630" or "error"
	 */
	private void statusLine(String status) {
		if (!status.startsWith("ok(")) {
			report(false, null);
			return;
		}
		int close = status.indexOf(')');
		pid = Integer.parseInt(status.substring(3, close));
		Vector engines = new Vector();
		String list = status.substring(status.indexOf('[', close) + 1, status.indexOf(']', close));
		for (StringTokenizer t = new StringTokenizer(list, ","); t.hasMoreTokens();) {
			engines.add(t.nextToken().trim());
		}
		report(true, engines);
	}

	protected void report(boolean ok, Vector engines) {
		reported = true;
		if (ok) {
			service.registerContainer(nodeName, containerName, engines, this);
			sync.success(containerName);
		} else {
			service.containerFailure(this);
			sync.fail();
		}
	}

	private static void pump(InputStream in, PrintStream to) {
		byte[] buffer = new byte[4096];
		try {
			int n;
			while ((n = in.read(buffer)) > 0) {
				to.write(buffer, 0, n);
				to.flush();
			}
		} catch (IOException e) {
			// the process is gone
		}
	}

	public String getContainerName() {
		return containerName;
	}

	/** the process id the container reported, -1 before it did */
	public int getPID() {
		return pid;
	}

	/**
	 * Marks the container as being taken down, so that its end is not a failure.
	 */
	public void down() {
		downing = true;
	}

	/**
	 * Ends the container's process at once.
	 */
	public void kill() {
		downing = true;
		process.destroyForcibly();
	}

	/**
	 * Runs what takes the container down and waits for its process to end; a process still there
	 * after {@link JeusNetProperties#CHECK_TIMEOUT} ms is killed.
	 */
	public void waitForContainerDown(Runnable down) {
		downing = true;
		down.run();
		try {
			if (!process.waitFor(JeusNetProperties.CHECK_TIMEOUT, TimeUnit.MILLISECONDS)) {
				kill();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
