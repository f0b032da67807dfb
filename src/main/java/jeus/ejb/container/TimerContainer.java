package jeus.ejb.container;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;

import jeus.ejb.BeanContainer;
import jeus.ejb.EJBLoggers;
import jeus.security.base.AnonymousSubject;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.transaction.TxHelper;
import jeus.util.JeusBootstrapProperties;
import jeus.util.logging.JeusLogger;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.xml.binding.jeusDD.DurableTimerServiceType;

/**
 * The timers of the EJB engine, kept by the id of the bean container they belong to
 * ("module/bean"), and the thread that delivers their expirations. A timer made or cancelled in
 * a transaction takes effect when the transaction commits. Durable timers outlive their
 * container's undeployment, and are kept in files under the container's webhome
 * (_timers_/module/bean/id), so a container deployed again, or started again, takes them up.
 */
public class TimerContainer {
	private static final JeusLogger logger = EJBLoggers.getLogger("jeus.ejb.timer");
	private static final TimerContainer timerContainer = new TimerContainer();

	private final Map<String, Map<Long, TimerState>> timers = new HashMap<String, Map<Long, TimerState>>();
	/** from the clock, so the timers of a container started again don't take the ids of its kept ones */
	private long lastTimerId = System.currentTimeMillis();
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "jeus.ejb.timer");
			thread.setDaemon(true);
			return thread;
		}
	});

	public static TimerContainer currentTimerContainer() {
		return timerContainer;
	}

	/**
	 * Makes a timer of the bean (of the entity of the primary key, or null), first expiring at
	 * initialExpiration and then every interval milliseconds (0: once). Made in a transaction, it
	 * is scheduled when the transaction commits and dropped when it rolls back.
	 */
	public TimerState createTimer(BeanContainer container, Object primaryKey, Date initialExpiration, long interval,
			Serializable info) {
		DurableTimerServiceType durable = container.getDurableTimerSetting();
		final TimerState timer;
		synchronized (this) {
			timer = new TimerState(Long.valueOf(++lastTimerId), info, initialExpiration, interval, container,
					primaryKey, durable != null && durable.isEnableDurableTimers());
			timer.setClassLoader(Thread.currentThread().getContextClassLoader());
			beanTimers(container.getEJBId()).put(timer.getTimerId(), timer);
		}
		container.addTimerId(primaryKey, timer.getTimerId());

		final Transaction tx = currentTransaction();
		if (tx == null) {
			store(timer);
			schedule(timer, initialExpiration, false);
		} else {
			timer.setTransaction(tx, true);
			register(tx, new Synchronization() {
				public void beforeCompletion() {
				}

				public void afterCompletion(int status) {
					if (status == Status.STATUS_COMMITTED) {
						timer.setCommitted();
						store(timer);
						if (!timer.isWaitCanceled() && getTimer(timer.getTimerId()) != null)
							schedule(timer, timer.getInitialExpiration(), false);
					} else {
						remove(timer);
					}
				}
			});
		}
		return timer;
	}

	/** the timers of the bean of the EJB id, a map made on first use */
	private Map<Long, TimerState> beanTimers(String ejbId) {
		Map<Long, TimerState> beanTimers = timers.get(ejbId);
		if (beanTimers == null) {
			beanTimers = new HashMap<Long, TimerState>();
			timers.put(ejbId, beanTimers);
		}
		return beanTimers;
	}

	/** the directory of the durable timers of the bean, a file each named by its id */
	private static File directory(String ejbId) {
		return new File(JeusBootstrapProperties.JEUS_HOME, "webhome" + File.separator + JeusManagerPropertyValues.containerName
				+ File.separator + "_timers_" + File.separator + ejbId);
	}

	/** keeps a durable timer: its key, information, expiration and interval */
	private static void store(TimerState timer) {
		if (!timer.isEnableDurable())
			return;
		File file = new File(directory(timer.getContainer().getEJBId()), String.valueOf(timer.getTimerId()));
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(new Object[] {timer.getPrimaryKey(), timer.getInfo(), timer.getInitialExpiration(),
					Long.valueOf(timer.getIntervalDuration())});
		} catch (IOException e) {
			logger.log(Level.WARNING, "cannot keep the durable timer " + timer.getTimerId(), e);
		}
	}

	/** takes the durable timer kept in the file up again in the container, reading it with the loader */
	private void restore(BeanContainer container, File file, final ClassLoader loader) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
			protected Class resolveClass(ObjectStreamClass desc) throws ClassNotFoundException {
				return Class.forName(desc.getName(), false, loader);
			}
		}) {
			Object[] kept = (Object[]) in.readObject();
			TimerState timer = new TimerState(Long.valueOf(file.getName()), (Serializable) kept[1], (Date) kept[2],
					((Long) kept[3]).longValue(), container, kept[0], true);
			timer.setClassLoader(loader);
			beanTimers(container.getEJBId()).put(timer.getTimerId(), timer);
			container.addTimerId(kept[0], timer.getTimerId());
			schedule(timer, timer.getInitialExpiration(), false);
		} catch (Exception e) {
			logger.log(Level.WARNING, "cannot take the durable timer " + file + " up", e);
		}
	}

	/** the live timer of the id (cancelled ones are gone), or null */
	public synchronized TimerState getTimer(Long timerId) {
		for (Map<Long, TimerState> beanTimers : timers.values()) {
			TimerState timer = beanTimers.get(timerId);
			if (timer != null)
				return timer;
		}
		return null;
	}

	/** the live timers of the bean (of the entity of the primary key, or of the whole bean for null) */
	public synchronized List<TimerState> getTimers(String ejbId, Object primaryKey) {
		List<TimerState> list = new ArrayList<TimerState>();
		Map<Long, TimerState> beanTimers = timers.get(ejbId);
		if (beanTimers != null) {
			for (TimerState timer : beanTimers.values()) {
				if (primaryKey == null || primaryKey.equals(timer.getPrimaryKey()))
					list.add(timer);
			}
		}
		return list;
	}

	/** cancels the timer: at once, or when the transaction in progress commits */
	public void cancel(final TimerState timer) {
		Transaction tx = currentTransaction();
		if (tx == null) {
			remove(timer);
			return;
		}
		timer.setTransaction(tx, false);
		register(tx, new Synchronization() {
			public void beforeCompletion() {
			}

			public void afterCompletion(int status) {
				if (status == Status.STATUS_COMMITTED) {
					remove(timer);
				} else {
					timer.setCommitted();
				}
			}
		});
	}

	/**
	 * Ends a delivery: a failed one is retried once at once, a periodic timer is scheduled for its
	 * next expiration, any other timer is done and dropped.
	 */
	public void setLastExpiration(TimerState timer, boolean redeliver) {
		if (getTimer(timer.getTimerId()) == null)
			return;
		if (redeliver && timer.getNumFailedDeliveryCount() == 0) {
			schedule(timer, new Date(), true);
		} else if (timer.isPeriodic()) {
			schedule(timer, new Date(System.currentTimeMillis() + timer.getIntervalDuration()), false);
		} else {
			remove(timer);
		}
	}

	private void schedule(final TimerState timer, Date when, boolean again) {
		final EJBTimerTask task = new EJBTimerTask(timer, when);
		synchronized (timer) {
			if (again)
				timer.rescheduled(task);
			else
				timer.scheduled(task);
		}
		scheduler.schedule(new Runnable() {
			public void run() {
				expire(timer, task);
			}
		}, Math.max(0, when.getTime() - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
	}

	private void expire(TimerState timer, EJBTimerTask task) {
		synchronized (timer) {
			if (timer.getCurrentTimerTask() != task || getTimer(timer.getTimerId()) == null)
				return;
			timer.delivered();
		}
		Thread thread = Thread.currentThread();
		ClassLoader previous = thread.getContextClassLoader();
		thread.setContextClassLoader(timer.getClassLoader());
		boolean redeliver;
		// the timeout runs as the bean's run-as identity, else as anonymous
		boolean loggedIn = false;
		try {
			if (!SecurityInstaller.isSecurityOff()) {
				Subject runAs = timer.getContainer() instanceof AbstractContainer
						? ((AbstractContainer) timer.getContainer()).getRunAsSubject() : null;
				LoginService.login(runAs != null ? runAs : AnonymousSubject.singleton, true);
				loggedIn = true;
			}
			redeliver = timer.getContainer().invokeEJBTimeout(timer, this);
		} catch (Throwable t) {
			logger.log(Level.WARNING, "the timeout of the timer " + timer.getTimerId() + " failed", t);
			redeliver = true;
		} finally {
			thread.setContextClassLoader(previous);
			if (loggedIn) {
				try {
					LoginService.logout();
				} catch (Exception e) {
					logger.log(Level.WARNING, "cannot log the timer " + timer.getTimerId() + " out", e);
				}
			}
		}
		// a container that did not end the delivery itself
		if (timer.isBeingDelivered())
			setLastExpiration(timer, redeliver);
	}

	private synchronized void remove(TimerState timer) {
		timer.cancelled();
		BeanContainer container = timer.getContainer();
		Map<Long, TimerState> beanTimers = timers.get(container.getEJBId());
		if (beanTimers != null && beanTimers.remove(timer.getTimerId()) != null && container instanceof AbstractContainer)
			((AbstractContainer) container).remove(timer.getPrimaryKey(), timer.getTimerId());
		if (timer.isEnableDurable())
			new File(directory(container.getEJBId()), String.valueOf(timer.getTimerId())).delete();
	}

	private static Transaction currentTransaction() {
		try {
			Transaction tx = TxHelper.getTransactionManager().getTransaction();
			return tx != null && (tx.getStatus() == Status.STATUS_ACTIVE || tx.getStatus() == Status.STATUS_MARKED_ROLLBACK)
					? tx : null;
		} catch (Exception e) {
			return null;
		}
	}

	private static void register(Transaction tx, Synchronization sync) {
		try {
			tx.registerSynchronization(sync);
		} catch (RollbackException e) {
			// the transaction can only roll back: the change ends as it would at its rollback
			sync.afterCompletion(Status.STATUS_ROLLEDBACK);
		} catch (Exception e) {
			throw new IllegalStateException("cannot follow the transaction " + tx, e);
		}
	}

	/**
	 * Hands the durable timers kept for the container back to it (those in memory and those in
	 * files), loading their information with timerClassLoader; with ignore they are dropped instead.
	 */
	public synchronized void initDurableTimers(BeanContainer container, boolean ignore, ClassLoader timerClassLoader) {
		Map<Long, TimerState> beanTimers = beanTimers(container.getEJBId());
		for (Iterator<TimerState> i = beanTimers.values().iterator(); i.hasNext();) {
			TimerState timer = i.next();
			if (!timer.isEnableDurable())
				continue;
			if (ignore) {
				timer.cancelled();
				i.remove();
			} else {
				timer.setContainer(container);
				timer.setClassLoader(timerClassLoader);
				container.addTimerId(timer.getPrimaryKey(), timer.getTimerId());
			}
		}
		File[] kept = directory(container.getEJBId()).listFiles();
		for (int i = 0; kept != null && i < kept.length; i++) {
			if (ignore)
				kept[i].delete();
			else if (getTimer(Long.valueOf(kept[i].getName())) == null)
				restore(container, kept[i], timerClassLoader);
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
			if (timer.isEnableDurable())
				new File(directory(moduleName + "/" + beanName), String.valueOf(timer.getTimerId())).delete();
			timer.cancelled();
			i.remove();
		}
	}
}
