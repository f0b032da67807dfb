/*
 * Keeps one manager per destination in a synchronized map keyed by local name. init must run
 * first: it sets the resource that createDestinationManager registers each new manager's MBean
 * with, and it empties the map. startSweeping schedules a SweepTask, and each sweep schedules the
 * next one only while it is still the current sweeper. Cancelling or replacing the sweeper, as
 * startSweeping and shutdown do, ends the old chain. shutdown stops the sweeping before it shuts
 * the managers down.
 */
package jeus.jms.server.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;

import jeus.jms.common.destination.DestinationIdentity;
import jeus.jms.common.destination.JeusDestination;
import jeus.jms.server.mbean.JMSResource;
import jeus.jms.common.message.UserMessage;
import jeus.util.LinkedHashMap;
import jeus.util.logging.JeusLogger;
import jeus.xml.binding.jeusDD.DestinationType;
import jeus.xml.binding.jeusDD.DestinationTypeType;

/**
 * The destinations of the broker by name, with what is done to all of them: distribution started
 * once the stored messages are back, expired messages swept from the queues now and then
 * (every -Djeus.jms.sweep-interval ms, 10 s by default), and shutdown.
 */
public class DestinationUtil {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.jms.server.manager");
	/**
	 * Long.getLong gives the default of 10000 ms when the property is unset or not a number.
	 */
	private static final long SWEEP_INTERVAL = Long.getLong("jeus.jms.sweep-interval", 10000).longValue();

	private static JMSResource resource;
	/** local name -> DestinationManager */
	private static final Map managers = Collections.synchronizedMap(new LinkedHashMap());
	/**
	 * The task that may schedule the next sweep; every read and write of it holds the
	 * DestinationUtil class lock.
	 */
	private static TimerTask sweeper;

	public static void init(JMSResource jmsResource) {
		resource = jmsResource;
		managers.clear();
	}

	public static DestinationManager findLocalDestinationManager(String name) {
		return (DestinationManager) managers.get(name);
	}

	public static DestinationManager getLocalDestinationManager(String name) throws InvalidDestinationException {
		DestinationManager manager = findLocalDestinationManager(name);
		// Unlike findLocalDestinationManager, a missing name is an error here rather than null.
		if (manager == null)
			throw new InvalidDestinationException("destination '" + name + "' does not exist");
		return manager;
	}

	/**
	 * The manager of the destination a message or client names: a destination of this broker of
	 * the same type.
	 */
	public static DestinationManager getDestinationManager(DestinationIdentity destination) throws JMSException {
		if (destination == null)
			throw new InvalidDestinationException("no destination");
		DestinationManager manager = getLocalDestinationManager(destination.getLocalName());
		// A name that exists but has the other type still fails, so a queue's name never resolves
		// to a topic's manager or the reverse.
		if (manager.getDestination().getType() != destination.getType())
			throw new InvalidDestinationException("destination '" + destination.getLocalName() + "' is not a "
					+ (destination.getType() == 81 ? "queue" : "topic"));
		return manager;
	}

	public static DestinationManager createDestinationManager(JeusDestination destination) throws JMSException {
		// The ID is set before the factory builds the manager. The manager is put in the map
		// before setupRelay, so lookups made during relay setup find it.
		destination.setId(StorageManager.getNextDestinationID());
		DestinationManager manager = DestinationFactory.createDestinationManager(destination);
		manager.registerMBean(resource);
		managers.put(destination.getLocalName(), manager);
		manager.setupRelay();
		return manager;
	}

	public static DestinationType createDestinationType(byte type, String name, String exportName, String brokerName) {
		DestinationType descriptor = new DestinationType();
		descriptor.setType(type == 81 ? DestinationTypeType.QUEUE : DestinationTypeType.TOPIC);
		descriptor.setName(name);
		descriptor.setExportName(exportName);
		descriptor.setBrokerName(brokerName);
		return descriptor;
	}

	/** Removes the destination with its messages. */
	public static void removeDestination(String name) throws JMSException {
		// The manager leaves the map before it is shut down, so no new lookup finds it. Only then
		// are its stored messages deleted.
		DestinationManager manager = (DestinationManager) managers.remove(name);
		if (manager == null)
			throw new InvalidDestinationException("destination '" + name + "' does not exist");
		manager.shutdown();
		if (manager.messageManager instanceof DestinationMessageManager)
			manager.messageManager.deleteAllMessages(manager.getDestination());
	}

	public static DestinationManager[] getAllDestinationManagers() {
		// Copying the values iterates the map, and a synchronized map needs its own lock held for
		// that.
		synchronized (managers) {
			return (DestinationManager[]) managers.values().toArray(new DestinationManager[0]);
		}
	}

	public static List getDigest() {
		List result = new ArrayList();
		DestinationManager[] all = getAllDestinationManagers();
		for (int i = 0; i < all.length; i++)
			result.add(all[i].getDestination() + (all[i].isQueue() ? " (queue)" : " (topic)") + " pending "
					+ all[i].getPendingMessageCount());
		return result;
	}

	public static DestinationManager getDeadLetterQueue() {
		return findLocalDestinationManager(ClusterManager.LOCAL_BROKER_NAME + JMSResource.DEAD_LETTER_QUEUE);
	}

	/** Starts sweeping the expired messages the queues hold. */
	public static synchronized void startSweeping() {
		// Once sweeper points at the new task, the old task's run sees sweeper != this and does
		// not reschedule.
		if (sweeper != null)
			sweeper.cancel();
		sweeper = new SweepTask();
		Scheduler.scheduleTask(sweeper, SWEEP_INTERVAL);
	}

	private static class SweepTask extends TimerTask {
		public void run() {
			sweep();
			synchronized (DestinationUtil.class) {
				// Each sweep schedules the next one-shot task, so the interval runs from the end
				// of one sweep to the start of the next.
				if (sweeper == this)
					Scheduler.scheduleTask(sweeper = new SweepTask(), SWEEP_INTERVAL);
			}
		}
	}

	static void sweep() {
		long now = System.currentTimeMillis();
		DestinationManager[] all = getAllDestinationManagers();
		for (int i = 0; i < all.length; i++) {
			// Only queues are swept; topics are skipped.
			if (!(all[i] instanceof QueueManager))
				continue;
			QueueManager queue = (QueueManager) all[i];
			try {
				// A JMSException ends the loop for this queue only. Any expired messages after
				// that point stay until the next sweep.
				for (Iterator it = queue.browse(null).iterator(); it.hasNext();) {
					UserMessage message = (UserMessage) it.next();
					if (message.isExpired(now))
						queue.removeMessage(message.getMessageID().toString());
				}
			} catch (JMSException e) {
				// taken by a receiver meanwhile
			}
		}
	}

	public static void startDistribution() {
		DestinationManager[] all = getAllDestinationManagers();
		for (int i = 0; i < all.length; i++)
			all[i].startDistribution();
	}

	public static void shutdown() {
		synchronized (DestinationUtil.class) {
			// The sweeper is set to null under the class lock, so a sweep already running does not
			// schedule another.
			if (sweeper != null)
				sweeper.cancel();
			sweeper = null;
		}
		DestinationManager[] all = getAllDestinationManagers();
		for (int i = 0; i < all.length; i++) {
			// Each manager's RuntimeException is logged, and the remaining managers are still shut
			// down.
			try {
				all[i].shutdown();
			} catch (RuntimeException e) {
				logger.warning("failed to shut down " + all[i] + ": " + e);
			}
		}
		managers.clear();
	}
}
