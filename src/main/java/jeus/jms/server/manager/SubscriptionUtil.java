package jeus.jms.server.manager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.IllegalStateException;
import javax.jms.InvalidDestinationException;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;

import jeus.util.logging.JeusLogger;
import jeus.xml.binding.jeusDD.DurableSubscriberType;

/**
 * The subscriptions of the broker: every subscription by its ID, and the durable ones of topics
 * by "clientID:name". A durable subscription a client makes is stored, so that it comes back with
 * the engine; one the configuration declares is made again from it.
 */
public class SubscriptionUtil {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.jms.server.manager");

	private static final Map subscriptions = Collections.synchronizedMap(new HashMap());
	private static final Map durables = Collections.synchronizedMap(new HashMap());
	private static long sequence;

	public static void init() {
		subscriptions.clear();
		durables.clear();
	}

	static synchronized long nextID() {
		return ++sequence;
	}

	/**
	 * A new subscription of the destination.
	 */
	public static SubscriptionManager addSubscription(SubscriptionContext context, DestinationManager manager, String selector,
			boolean noLocal, boolean cluster) throws JMSException {
		long id = nextID();
		SubscriptionManager subscription = manager.addSubscriber(context, id, selector, noLocal, cluster);
		subscriptions.put(new Long(id), subscription);
		return subscription;
	}

	/**
	 * The durable subscription of the client ID under the name: the one there is, or a new one. One
	 * on another topic, or with another selector or noLocal, is replaced (its messages dropped),
	 * as a subscriber that changed its subscription gets a new one.
	 */
	public static synchronized TopicSubscriptionManager getDurableSubscription(SubscriptionContext context, String clientID,
			String name, TopicManager topic, String selector, boolean noLocal) throws JMSException {
		if (clientID == null)
			throw new IllegalStateException("a durable subscriber needs a client ID");
		String key = TopicSubscriptionManager.getKey(clientID, name);
		TopicSubscriptionManager current = (TopicSubscriptionManager) durables.get(key);
		if (current != null) {
			if (current.isActive())
				throw new IllegalStateException("durable subscription " + key + " is in use");
			if (current.getTopicManager() == topic && equal(current.getSelector(), normalize(selector)) && current.noLocal == noLocal) {
				current.setSubscriptionContext(context);
				current.connectionID = context == null ? -1 : context.getConnectionID();
				return current;
			}
			removeDurable(current);
		}
		return createDurable(context, clientID, name, topic, normalize(selector), noLocal, true);
	}

	private static String normalize(String selector) {
		return selector == null || selector.trim().length() == 0 ? null : selector;
	}

	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	private static TopicSubscriptionManager createDurable(SubscriptionContext context, String clientID, String name,
			TopicManager topic, String selector, boolean noLocal, boolean store) throws JMSException {
		long id = nextID();
		TopicSubscriptionManager subscription = topic.addDurableSubscriber(context, id, clientID, name, selector, noLocal);
		subscriptions.put(new Long(id), subscription);
		durables.put(subscription.getKey(), subscription);
		if (store)
			StorageManager.getCurrentStorage().storeSubscription(subscription.getKey(), subscription.getRecord());
		return subscription;
	}

	private static void removeDurable(TopicSubscriptionManager subscription) {
		durables.remove(subscription.getKey());
		subscription.unsubscribe();
		StorageManager.getCurrentStorage().removeSubscription(subscription.getKey());
	}

	/** A durable subscription the configuration declares. */
	public static void addDurableSubscription(DurableSubscriberType type) throws JMSException {
		String key = TopicSubscriptionManager.getKey(type.getClientId(), type.getName());
		if (durables.containsKey(key))
			return;
		TopicManager topic = getTopic(type.getDestinationName());
		createDurable(null, type.getClientId(), type.getName(), topic, normalize(type.getMessageSelector()), false, false);
	}

	private static TopicManager getTopic(String name) throws JMSException {
		DestinationManager manager = DestinationUtil.getLocalDestinationManager(name);
		if (!(manager instanceof TopicManager))
			throw new InvalidDestinationException(name + " is not a topic");
		return (TopicManager) manager;
	}

	/** Makes again the durable subscriptions stored in an earlier run. */
	public static void recoverDurableSubscriptions(List records) {
		for (Iterator i = records.iterator(); i.hasNext();) {
			DurableRecord record = (DurableRecord) i.next();
			try {
				if (durables.containsKey(TopicSubscriptionManager.getKey(record.clientID, record.name)))
					continue;
				createDurable(null, record.clientID, record.name, getTopic(record.topic), record.selector, record.noLocal, false);
			} catch (JMSException e) {
				logger.warning("cannot recover the durable subscription " + record.clientID + ":" + record.name + ": " + e);
			}
		}
	}

	/** Gives the durable subscriptions the messages stored for them. */
	public static void recoverMessages() {
		for (Iterator i = new ArrayList(durables.values()).iterator(); i.hasNext();)
			((TopicSubscriptionManager) i.next()).recoverMessages();
	}

	public static void removeSubscription(long id) {
		subscriptions.remove(new Long(id));
	}

	/**
	 * Ends the durable subscription; refused while a subscriber uses it.
	 */
	public static synchronized void unsubscribe(String clientID, String durableName) throws JMSException {
		TopicSubscriptionManager subscription = (TopicSubscriptionManager) durables.get(TopicSubscriptionManager.getKey(clientID, durableName));
		if (subscription == null)
			throw new InvalidDestinationException("no durable subscription " + durableName + " of the client " + clientID);
		if (subscription.isActive())
			throw new IllegalStateException("durable subscription " + durableName + " is in use");
		removeDurable(subscription);
	}

	public static List getDigest() {
		List result = new ArrayList();
		for (Iterator i = new ArrayList(durables.values()).iterator(); i.hasNext();) {
			TopicSubscriptionManager subscription = (TopicSubscriptionManager) i.next();
			result.add(subscription.getKey() + "@" + subscription.getDestinationName() + " pending " + subscription.getPendingCount());
		}
		return result;
	}

	public static void shutdown() {
		for (Iterator i = new ArrayList(subscriptions.values()).iterator(); i.hasNext();)
			((AbstractSubscriptionManager) i.next()).shutdown();
		subscriptions.clear();
		durables.clear();
	}

	/** what a durable subscription is stored as */
	static class DurableRecord implements Serializable {
		final String clientID;
		final String name;
		final String topic;
		final String selector;
		final boolean noLocal;

		DurableRecord(String clientID, String name, String topic, String selector, boolean noLocal) {
			this.clientID = clientID;
			this.name = name;
			this.topic = topic;
			this.selector = selector;
			this.noLocal = noLocal;
		}
	}
}
