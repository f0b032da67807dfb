package jeus.ejb.container;

import java.util.Date;

/**
 * One scheduled expiration of an EJB timer: the timer's state and the time at which it is due.
 * A timer that is rescheduled gets a new task.
 */
public class EJBTimerTask {
	private final TimerState timerState;
	private final Date timeout;

	public EJBTimerTask(TimerState timerState, Date timeout) {
		this.timerState = timerState;
		this.timeout = timeout;
	}

	public Date getTimeout() {
		return timeout;
	}

	public String toString() {
		return "EJBTimerTask[timer " + timerState.getTimerId() + " at " + timeout + "]";
	}
}
