package jeus.server.enginecontainer;

import java.util.logging.Level;

import jeus.management.j2ee.J2EEServer;
import jeus.util.logging.JeusLogger;

/**
 * Stops one engine that a {@link StartThread} started, on its own thread, and then notifies the
 * given lock; {@link #isDowned()} tells whether it is done and {@link #isSuccessful()} whether the
 * engine stopped.
 */
public class DownThread extends Thread {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.manager");

	private final String engineName;
	private final Object sync;
	private final J2EEServer serverMBean;

	private boolean downed;
	private boolean successful;

	public DownThread(String engineName, Object sync, J2EEServer serverMBean) {
		super("DownThread-" + engineName);
		this.engineName = engineName;
		this.sync = sync;
		this.serverMBean = serverMBean;
	}

	public void run() {
		boolean ok = false;
		try {
			Runnable stopper = (Runnable) StartThread.runningEngines.remove(engineName);
			if (stopper == null) {
				logger.log(Level.WARNING, "the engine " + engineName + " is not running");
			} else {
				stopper.run();
				if (engineName.equals(StartThread.webContainer)) {
					StartThread.webContainer = null;
				}
				serverMBean.sendNotification("jeus.enginecontainer.engine.down", "engine down", engineName);
				ok = true;
			}
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "cannot stop the engine " + engineName, t);
		} finally {
			synchronized (sync) {
				successful = ok;
				downed = true;
				sync.notifyAll();
			}
		}
	}

	public boolean isDowned() {
		synchronized (sync) {
			return downed;
		}
	}

	public boolean isSuccessful() {
		synchronized (sync) {
			return successful;
		}
	}
}
