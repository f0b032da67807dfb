package jeus.jms.server.manager;

import java.io.Serializable;

import javax.jms.InvalidSelectorException;

import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.persistence.StorageException;
import jeus.util.logging.JeusLogger;

/**
 * A subscriber of a topic, durable unless a subclass says otherwise: a durable subscription (known
 * by its client ID and name) keeps the messages published while its subscriber is away, stored
 * when they are persistent, until a subscriber with the same name takes them or it is
 * unsubscribed.
 */
public class TopicSubscriptionManager extends SubscriptionManager {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");
	protected final TopicManager manager;
	protected String clientID;
	protected String durableName;

	public TopicSubscriptionManager(SubscriptionContext subscriptionContext, long id, TopicManager topicManager,
			String selector, boolean noLocal, boolean cluster) throws InvalidSelectorException {
		super(subscriptionContext, id, topicManager, selector, cluster);
		this.manager = topicManager;
		this.noLocal = noLocal;
	}

	/** a durable subscription of the client ID under the name */
	TopicSubscriptionManager(SubscriptionContext subscriptionContext, long id, TopicManager topicManager,
			String selector, boolean noLocal, String clientID, String durableName) throws InvalidSelectorException {
		this(subscriptionContext, id, topicManager, selector, noLocal, false);
		this.clientID = clientID;
		this.durableName = durableName;
		this.subscriberName = durableName;
		initialize();
	}

	void initialize() {
		if (messageManager == null) {
			SubscriptionMessageManager durable = new SubscriptionMessageManager(id, subscriptionContext);
			durable.setTarget(getKey(), manager.getDestination());
			messageManager = durable;
		}
		super.initialize();
	}

	public boolean isDurableSubscription() {
		return true;
	}

	boolean holdsWithoutConsumer() {
		return isDurableSubscription();
	}

	/** "clientID:name", what the subscription is known and stored by */
	public String getKey() {
		return getKey(clientID, durableName);
	}

	static String getKey(String clientID, String name) {
		return clientID + ':' + name;
	}

	public String getClientID() {
		return clientID;
	}

	public TopicManager getTopicManager() {
		return manager;
	}

	/** Takes a message published to the topic, storing it first when it must persist. */
	boolean publish(ServerMessage message) {
		if (closed || !isSelectedMessage(message))
			return false;
		if (!isActive() && !holdsWithoutConsumer())
			return false;
		ServerMessage copy = message.getShallowCopy();
		copy.setMessageArchive(null);
		copy.setPersisted(false);
		if (isDurableSubscription()) {
			try {
				((SubscriptionMessageManager) messageManager).store(copy);
			} catch (StorageException e) {
				logger.log(java.util.logging.Level.WARNING,
						"failed to store a message for the durable subscription " + getKey(), e);
				return false;
			}
		}
		return enqueueMessage(copy);
	}

	/** Takes back the messages stored for it when the engine stopped. */
	void recoverMessages() {
		if (!isDurableSubscription())
			return;
		java.util.List messages = ((SubscriptionMessageManager) messageManager).loadMessages();
		for (java.util.Iterator i = messages.iterator(); i.hasNext();) {
			ServerMessage message = (ServerMessage) i.next();
			message.setDestinationEventListener(manager);
			msgQueue.enqueueWork(message);
		}
	}

	void completed(ServerMessage message) {
		if (messageManager instanceof SubscriptionMessageManager)
			((SubscriptionMessageManager) messageManager).completed(message);
		super.completed(message);
	}

	/** Ends the durable subscription: its stored messages go with it. */
	void unsubscribe() {
		shutdown();
		manager.removeSubscriber(id);
		if (messageManager instanceof SubscriptionMessageManager)
			((SubscriptionMessageManager) messageManager).deleteAll();
	}

	/** what a durable subscription is stored as */
	Serializable getRecord() {
		return new SubscriptionUtil.DurableRecord(clientID, durableName, manager.getDestinationName(), getSelector(), noLocal);
	}

	String createName() {
		return "DTSM[" + id + ':' + getKey() + ':' + destination + "][" + (consumer == null ? "---" : consumer.toString()) + ']';
	}
}
