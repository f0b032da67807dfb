package jeus.ejb;

import jeus.ejb.container.TimerContainer;
import jeus.ejb.container.TimerState;
import jeus.xml.binding.jeusDD.DurableTimerServiceType;

/**
 * A deployed bean's container as the rest of the EJB server sees it. Every call that enters the
 * container is bracketed by startAccess and endAccess, so the container can count the threads
 * working in it.
 */
public interface BeanContainer {
	void startAccess();

	void endAccess();

	/** "module/bean" */
	String getEJBId();

	/** records a timer of the bean instance with the primary key (null: of the bean) */
	void addTimerId(Object primaryKey, Long timerId);

	/** the bean's durable-timer setting from its deployment descriptor, or null */
	DurableTimerServiceType getDurableTimerSetting();

	/**
	 * Delivers an expired timer to the bean's timeout method; true when it is to be delivered
	 * again (the delivery failed or its transaction rolled back).
	 */
	boolean invokeEJBTimeout(TimerState timerState, TimerContainer timerContainer) throws Throwable;
}
