/*
 * Schedules each job in the node's job list on the shared ScheduledExecutor when an engine
 * container starts the service, and cancels them all on stop. Each job class is loaded by the root
 * class loader and made once. Its run is wrapped in a ScheduleTask that checks the end-time and
 * run count itself, cancelling at the first firing past either. startService and stopService share
 * the tasks list under the object lock.
 */
package jeus.server.service;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.descriptor.bind.JeusMainDescriptorJB;
import jeus.descriptor.jeusserver.EngineContainerDescriptor;
import jeus.descriptor.jeusserver.JeusMainDescriptor;
import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.J2EEManagedObjectSupport;
import jeus.server.enginecontainer.EngineContainer;
import jeus.util.JeusException;
import jeus.util.JeusRootClassLoader;
import jeus.util.ScheduleTask;
import jeus.util.ScheduledExecutor;
import jeus.xml.binding.jeusDD.IntervalType;
import jeus.xml.binding.jeusDD.JobType;

/**
 * Runs the jobs of the node's scheduler when it is enabled. A job is an instance of its class-name
 * (a Runnable with a public no-argument constructor), run at its begin-time (or at once) and then
 * every interval (millisecond, or minutes, hours or days), until its end-time or count of runs;
 * a job without an interval runs once.
 */
public class SchedulerService extends J2EEManagedObjectSupport implements SchedulerServiceMBean {
	/**
	 * Every task scheduled since the last stop, kept so stopService can cancel them.
	 */
	private final List tasks = new ArrayList();

	public static J2EEManagedObject createMBean(String srvName, ObjectName parent, Object target)
			throws InstanceAlreadyExistsException {
		SchedulerService mo = new SchedulerService();
		return mo.createMBean(srvName, "JeusService", parent, JEUSService.parentKeyMap, "SchedulerService");
	}

	public synchronized void startService(EngineContainerDescriptor desc, EngineContainer container) throws JeusException {
		JeusMainDescriptor mainDesc = JeusMainDescriptorJB.getLocalJeusMainDescriptor();
		// Returns without scheduling anything when there is no main descriptor, the scheduler is
		// disabled or there is no job list.
		if (mainDesc == null || !mainDesc.isSchedulerEnabled() || mainDesc.getJobDescriptor() == null) {
			return;
		}
		for (Iterator i = mainDesc.getJobDescriptor().iterator(); i.hasNext();) {
			JobType job = (JobType) i.next();
			try {
				schedule(job);
			} catch (Exception e) {
				// Cancels the jobs already scheduled in this call before throwing, so a failed
				// start leaves nothing running; the call re-enters the same lock.
				stopService();
				throw new JeusException("cannot schedule the job " + job.getName(), e);
			}
		}
	}

	private void schedule(final JobType job) throws Exception {
		Class c = JeusRootClassLoader.loader.loadClass(job.getClassName());
		final Runnable runnable = (Runnable) c.getConstructor().newInstance();
		// Without an end-time, Long.MAX_VALUE means the time check in run never fires.
		final long end = job.isSetEndTime() ? job.getEndTime().toGregorianCalendar().getTimeInMillis() : Long.MAX_VALUE;
		// A negative count turns off the run limit, because run tests count >= 0 first.
		final long count = job.isSetCount() ? job.getCount().longValue() : job.getDefaultCount();
		long now = System.currentTimeMillis();
		// A begin-time already past gives delay 0: a begin 5000 ms ago gives max(0, -5000) = 0, so
		// the first run is at once.
		long delay = job.isSetBeginTime() ? Math.max(0, job.getBeginTime().toGregorianCalendar().getTimeInMillis() - now) : 0;
		long interval = job.isSetInterval() ? toMillis(job.getInterval()) : 0;

		ScheduleTask task = new ScheduleTask() {
			private long runs;

			public void run() {
				// The check comes before the increment: with count 3, runs 0, 1 and 2 execute and
				// the fourth firing cancels, and with count 0 the job never runs.
				if (System.currentTimeMillis() > end || (count >= 0 && runs >= count)) {
					cancel();
					return;
				}
				runs++;
				// Catching Throwable keeps a failing job from escaping the task; the failure is
				// logged and still counts as a run.
				try {
					runnable.run();
				} catch (Throwable t) {
					logger.log(Level.WARNING, "the job " + job.getName() + " failed", t);
				}
			}
		};
		// An interval of 0 (none set) schedules the task once.
		if (interval > 0) {
			ScheduledExecutor.getInstance().scheduleWithFixedDelay(task, delay, interval);
		} else {
			ScheduledExecutor.getInstance().schedule(task, delay);
		}
		tasks.add(task);
	}

	/** the interval in ms; 0 for none */
	static long toMillis(IntervalType interval) {
		// Only the first unit set counts, in the order millisecond, minutely, hourly, daily.
		if (interval.isSetMillisecond()) {
			return interval.getMillisecond().longValue();
		}
		if (interval.isSetMinutely()) {
			// The long factor avoids int overflow: daily 30 gives 30 * 86400000 = 2,592,000,000,
			// above Integer.MAX_VALUE.
			return interval.getMinutely().intValue() * 60000L;
		}
		if (interval.isSetHourly()) {
			return interval.getHourly().intValue() * 3600000L;
		}
		if (interval.isSetDaily()) {
			return interval.getDaily().intValue() * 86400000L;
		}
		return 0;
	}

	/**
	 * Cancels every task and clears the list, so a later startService begins with none.
	 */
	public synchronized void stopService() {
		for (Iterator i = tasks.iterator(); i.hasNext();) {
			((ScheduleTask) i.next()).cancel();
		}
		tasks.clear();
	}

	public String getJeusType() {
		return "SchedulerService";
	}
}
