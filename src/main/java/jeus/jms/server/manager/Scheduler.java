package jeus.jms.server.manager;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import jeus.jms.server.message.ServerMessage;

/**
 * The engine's timer: transaction timeouts, the delayed shutdown of entries whose client went
 * away, and messages scheduled for a later time. One daemon thread, made on first use and ended
 * by shutdown.
 */
public class Scheduler {
	private static Timer timer;

	private static synchronized Timer getTimer() {
		if (timer == null)
			timer = new Timer("JMS-Scheduler", true);
		return timer;
	}

	/**
	 * @param delay milliseconds from now
	 */
	public static void scheduleTask(TimerTask task, long delay) {
		Timer t = getTimer();
		try {
			t.schedule(task, Math.max(0, delay));
		} catch (IllegalStateException e) {
			renewTimer(t, e).schedule(task, Math.max(0, delay));
		}
	}

	private static synchronized Timer renewTimer(Timer used, IllegalStateException e) {
		if (timer == used) {
			try {
				used.schedule(new TimerTask() {
					public void run() {
					}
				}, 0);
			} catch (IllegalStateException dead) {
				timer = null;
				return getTimer();
			}
			throw e;
		}
		return getTimer();
	}

	/**
	 * At the given time (milliseconds, as System.currentTimeMillis) the message gets the event;
	 * a time already past gives it at once.
	 */
	public static void scheduleMessageEventTo(final ServerMessage message, final byte event, long time) {
		TimerTask task = new TimerTask() {
			public void run() {
				message.messageEvent(event);
			}
		};
		Timer t = getTimer();
		try {
			t.schedule(task, new Date(time));
		} catch (IllegalStateException e) {
			renewTimer(t, e).schedule(task, new Date(time));
		}
	}

	public static synchronized void shutdown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
