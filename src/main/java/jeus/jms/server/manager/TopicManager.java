package jeus.jms.server.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.ResourceAllocationException;
import javax.management.InstanceAlreadyExistsException;

import jeus.jms.common.destination.JeusTopic;
import jeus.jms.common.message.MessageEvent;
import jeus.jms.common.util.MessageHandler;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.mbean.JMSDestinationResource;
import jeus.jms.server.mbean.JMSResource;
import jeus.jms.server.message.ServerMessage;
import jeus.util.LinkedHashMap;

/**
 * A topic: each message published is handed to every subscription that selects it (a copy each);
 * the topic itself keeps none, so a message no subscription takes is done with at once.
 */
public class TopicManager extends DestinationManager {
	/** subscription ID -> TopicSubscriptionManager */
	private final Map subscriptions = Collections.synchronizedMap(new LinkedHashMap());

	public TopicManager(JeusTopic topic) {
		super(topic);
		initialize();
	}

	void initialize() {
		super.initialize();
		messageManager = new DestinationMessageManager(destination);
		managerName = "TM[" + destination.getLocalName() + "]";
	}

	void registerMBean(JMSResource parent) throws JMSException {
		bindDestination();
		try {
			resource = JMSDestinationResource.createMBean(destination.getLocalName(), parent, this);
			stats.init(resource.getinitialStats());
		} catch (InstanceAlreadyExistsException e) {
			shutdown();
			throw new ResourceAllocationException("exception occurred creating mbean for " + this);
		}
	}

	SubscriptionManager createSubscriptionManager(SubscriptionContext context, byte type, String relayName) throws JMSException {
		return addSubscriber(context, SubscriptionUtil.nextID(), null, false, true);
	}

	SubscriptionManager addSubscriber(SubscriptionContext context, long id, String selector, boolean noLocal, boolean cluster)
			throws JMSException {
		checkClosed();
		if (subscriptions.size() >= consumerLimit)
			throw new ResourceAllocationException("too many subscribers of " + this + ", limit " + consumerLimit);
		TopicSubscriptionManager manager = new NonDurableTopicSubscriptionManager(context, id, this, selector, noLocal, cluster);
		subscriptions.put(new Long(id), manager);
		return manager;
	}

	TopicSubscriptionManager addDurableSubscriber(SubscriptionContext context, long id, String clientID, String name,
			String selector, boolean noLocal) throws JMSException {
		checkClosed();
		TopicSubscriptionManager manager = new TopicSubscriptionManager(context, id, this, selector, noLocal, clientID, name);
		subscriptions.put(new Long(id), manager);
		return manager;
	}

	void removeSubscriber(long id) {
		subscriptions.remove(new Long(id));
		SubscriptionUtil.removeSubscription(id);
	}

	/** Hands the message to each subscription that selects it. */
	boolean distribute(ServerMessage message) {
		if (message.isExpired(System.currentTimeMillis())) {
			message.messageEvent(MessageEvent.EXPIRED);
			return true;
		}
		List targets = new ArrayList(subscriptions.values());
		for (Iterator i = targets.iterator(); i.hasNext();) {
			TopicSubscriptionManager subscription = (TopicSubscriptionManager) i.next();
			// what a peer broker relayed goes to the subscribers here, not back to the peers
			if (!message.isLocalConsume() || !subscription.cluster)
				subscription.publish(message);
		}
		return true;
	}

	/** The topic keeps no message; durable subscriptions store their own copies. */
	boolean needPersistent(ServerMessage message) {
		return false;
	}

	/** The subscriptions hold their copies: the topic's own no longer counts against its limits. */
	void messageDistributed(ServerMessage message) {
		changeMemoryUsage(-message.occupied());
		super.messageDistributed(message);
		stats.messageDelivered(message);
	}

	public boolean isQueue() {
		return false;
	}

	public List getJMSConsumers() {
		List result = new ArrayList();
		for (Iterator i = new ArrayList(subscriptions.values()).iterator(); i.hasNext();) {
			SubscriptionManager manager = (SubscriptionManager) i.next();
			if (manager.getMessageConsumer() != null)
				result.add(manager.getMessageConsumer());
		}
		return result;
	}

	public byte getDistributionPolicy() {
		return 0;
	}

	public void refresh() {
		int pending = 0;
		for (Iterator i = new ArrayList(subscriptions.values()).iterator(); i.hasNext();)
			pending += ((SubscriptionManager) i.next()).getPendingCount();
		stats.setPendingMessageCount(pending);
	}

	public void shutdown() {
		if (!closed.commit(false, true))
			return;
		for (Iterator i = new ArrayList(subscriptions.values()).iterator(); i.hasNext();)
			((AbstractSubscriptionManager) i.next()).shutdown();
		subscriptions.clear();
		clearResources();
	}

	public void shutdownForced() {
		shutdown();
	}

	/** A topic holds no messages of its own to hand over. */
	public long takeover(MessageHandler handler, JMSClusterEntry entry) throws Exception {
		return 0;
	}
}
