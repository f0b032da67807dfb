/*
 * Creates and lists timers for one bean, and for one primary key, through the TimerContainer that
 * TimerContainer.currentTimerContainer() returns. Each createTimer overload checks its arguments
 * and turns a relative duration into an absolute Date from the current clock. It then passes that
 * expiration and an interval to create, which registers a TimerState and wraps its id in a
 * TimerImpl. The single-action overloads pass an interval of 0. getTimers wraps the states stored
 * under the same EJB id and key the same way.
 */
package jeus.ejb.container;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.ejb.Timer;
import javax.ejb.TimerService;

import jeus.ejb.BeanContainer;
import jeus.ejb.bean.objectbase.TimerImpl;

/**
 * The TimerService of a bean (of one entity, for an entity bean): timers made through it expire
 * into the bean's timeout method.
 */
public class TimerServiceImpl implements TimerService {
	private final BeanContainer container;
	/**
	 * Timers are registered and looked up under this key together with the container's EJB id.
	 */
	private final Object primaryKey;

	public TimerServiceImpl(BeanContainer container, Object primaryKey) {
		this.container = container;
		this.primaryKey = primaryKey;
	}

	public Timer createTimer(long duration, Serializable info) {
		check(duration, "duration");
		// For example, a duration of 5000 at clock 1000000 gives an expiration of 1005000.
		return create(new Date(System.currentTimeMillis() + duration), 0, info);
	}

	public Timer createTimer(long initialDuration, long intervalDuration, Serializable info) {
		check(initialDuration, "initial duration");
		// The single-action overloads pass 0 for no repetition, so a repeating timer needs an
		// interval of at least 1.
		checkInterval(intervalDuration);
		return create(new Date(System.currentTimeMillis() + initialDuration), intervalDuration, info);
	}

	public Timer createTimer(Date expiration, Serializable info) {
		check(expiration);
		return create(expiration, 0, info);
	}

	public Timer createTimer(Date initialExpiration, long intervalDuration, Serializable info) {
		check(initialExpiration);
		checkInterval(intervalDuration);
		return create(initialExpiration, intervalDuration, info);
	}

	public Collection getTimers() {
		TimerContainer timerContainer = TimerContainer.currentTimerContainer();
		Collection<Timer> list = new ArrayList<Timer>();
		// Each call builds new TimerImpl handles in a new list.
		for (TimerState state : timerContainer.getTimers(container.getEJBId(), primaryKey)) {
			list.add(new TimerImpl(state.getTimerId(), timerContainer));
		}
		return list;
	}

	private Timer create(Date initialExpiration, long interval, Serializable info) {
		TimerContainer timerContainer = TimerContainer.currentTimerContainer();
		TimerState state = timerContainer.createTimer(container, primaryKey, initialExpiration, interval, info);
		return new TimerImpl(state.getTimerId(), timerContainer);
	}

	private static void check(long value, String what) {
		if (value < 0)
			throw new IllegalArgumentException("negative " + what + ": " + value);
	}

	private static void checkInterval(long interval) {
		if (interval <= 0)
			throw new IllegalArgumentException("the interval must be positive: " + interval);
	}

	private static void check(Date date) {
		// A date after the epoch passes even if it is already past.
		if (date == null || date.getTime() < 0)
			throw new IllegalArgumentException("no expiration: " + date);
	}
}
