package jeus.ejb.container;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jeus.ejb.BeanContainer;
import jeus.xml.binding.jeusDD.DurableTimerServiceType;

/**
 * The timers of the EJB engine, kept by the id of the bean container they belong to
 * ("module/bean"). Durable timers outlive their container's undeployment, so a container
 * deployed again takes them up.
 */
public class TimerContainer {
	private static final TimerContainer timerContainer = new TimerContainer();

	private final Map<String, Map<Long, TimerState>> timers = new HashMap<String, Map<Long, TimerState>>();

	public static TimerContainer currentTimerContainer() {
		return timerContainer;
	}

	/**
	 * Hands the durable timers kept for the container back to it, loading their information
	 * with timerClassLoader; with ignore they are dropped instead.
	 */
	public synchronized void initDurableTimers(BeanContainer container, boolean ignore, ClassLoader timerClassLoader) {
		Map<Long, TimerState> beanTimers = timers.get(container.getEJBId());
		if (beanTimers == null)
			return;
		for (Iterator<TimerState> i = beanTimers.values().iterator(); i.hasNext();) {
			TimerState timer = i.next();
			if (!timer.isEnableDurable())
				continue;
			if (ignore) {
				timer.cancelled();
				i.remove();
			} else {
				timer.setClassLoader(timerClassLoader);
				container.addTimerId(timer.getPrimaryKey(), timer.getTimerId());
			}
		}
	}

	/**
	 * Cancels the timers of an undeployed bean. Durable timers stay while the bean's setting
	 * keeps durable timers enabled.
	 */
	public synchronized void destroyTimers(String moduleName, String beanName, DurableTimerServiceType durableSetting) {
		Map<Long, TimerState> beanTimers = timers.get(moduleName + "/" + beanName); // the container's EJB id
		if (beanTimers == null)
			return;
		boolean keepDurable = durableSetting != null && durableSetting.isEnableDurableTimers();
		for (Iterator<TimerState> i = beanTimers.values().iterator(); i.hasNext();) {
			TimerState timer = i.next();
			if (keepDurable && timer.isEnableDurable())
				continue;
			timer.cancelled();
			i.remove();
		}
	}
}
