package jeus.ejb.bean.objectbase;

import java.io.Serializable;
import java.util.Date;

import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.Timer;
import javax.ejb.TimerHandle;

import jeus.ejb.container.TimerContainer;
import jeus.ejb.container.TimerState;

/**
 * A bean's view of one of its timers, by the timer's id: every method fails with
 * NoSuchObjectLocalException once the timer has expired for the last time or was cancelled.
 */
public class TimerImpl implements Timer {
	private final Long timerId;
	private final TimerContainer timerContainer;

	public TimerImpl(Long timerId, TimerContainer timerContainer) {
		this.timerId = timerId;
		this.timerContainer = timerContainer;
	}

	private TimerState getState() {
		TimerState state = timerContainer.getTimer(timerId);
		if (state == null)
			throw new NoSuchObjectLocalException("the timer " + timerId + " does not exist any more");
		return state;
	}

	public void cancel() {
		timerContainer.cancel(getState());
	}

	public long getTimeRemaining() {
		return getState().getTimeRemaining();
	}

	public Date getNextTimeout() {
		return getState().getNextTimeout();
	}

	public Serializable getInfo() {
		return getState().getInfo();
	}

	public TimerHandle getHandle() {
		getState();
		return new Handle(timerId);
	}

	public boolean equals(Object o) {
		return o instanceof TimerImpl && timerId.equals(((TimerImpl) o).timerId);
	}

	public int hashCode() {
		return timerId.hashCode();
	}

	/** a timer's handle: the timer of the id in this process's timer container */
	private static class Handle implements TimerHandle {
		private static final long serialVersionUID = 1L;

		private final Long timerId;

		Handle(Long timerId) {
			this.timerId = timerId;
		}

		public Timer getTimer() {
			TimerImpl timer = new TimerImpl(timerId, TimerContainer.currentTimerContainer());
			timer.getState();
			return timer;
		}
	}
}
