package jeus.server.enginecontainer;

import java.util.Timer;

/**
 * The timer an engine container's resources share for their timed work (e.g. connection pool
 * checks): one daemon thread, made when the container boots and cancelled when it goes down.
 */
public class ResourceManager {
	private static Timer timer;

	public static synchronized void startTimer() {
		if (timer == null) {
			timer = new Timer("ResourceManager-Timer", true);
		}
	}

	public static synchronized void destroyTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
