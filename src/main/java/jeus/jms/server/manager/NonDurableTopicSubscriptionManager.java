/*
 * Non-durable topic subscription with its own SubscriptionMessageManager. It accepts messages only
 * while active. When the consumer closes or the subscription shuts down, it acknowledges
 * everything left in its queue and syncs storage.
 */
package jeus.jms.server.manager;

import javax.jms.InvalidSelectorException;

import jeus.jms.server.message.ServerMessage;

public class NonDurableTopicSubscriptionManager
	extends TopicSubscriptionManager {

	public NonDurableTopicSubscriptionManager(
			SubscriptionContext subscriptionContext, 
			long id, 
			TopicManager topicManager,
			String selector, boolean noLocal, boolean cluster)
					throws InvalidSelectorException {
		super(subscriptionContext, id, topicManager, selector, noLocal, cluster);
		initialize();
	}

	
	
	void initialize() {
		// The message manager is assigned before the parent's initialize runs.
		messageManager = new SubscriptionMessageManager(id, subscriptionContext);
		super.initialize();
	}
	
	public boolean isDurableSubscription() {
		return false;
	}
	
	final boolean isSelectedMessage(ServerMessage message) {
		// for non - durable subscriptions, only in active case can take messages.
		return isActive() && super.isSelectedMessage(message);
	}
	
	public void consumerClosed() {
		super.consumerClosed();

		// A cluster subscription stays registered with the manager when its consumer closes;
		// shutdown removes it regardless of the cluster flag.
		if(! cluster)
			manager.removeSubscriber(id);

		// Acknowledging everything still queued drops the undelivered messages, and sync then
		// flushes those changes to storage.
		msgQueue.acknowledgeAll();
		messageManager.sync();
	}
	
	public void shutdown() {
		super.shutdown();
		manager.removeSubscriber(id);
		msgQueue.acknowledgeAll();
		messageManager.sync();
	}

	String createName() {
		StringBuffer buf = new StringBuffer(32);
		// For id 7, not clustered, noLocal false and no consumer, this builds "NDTSM[7:" +
		// destination + "][---]".
		buf.append(cluster ? "CNDTSM[" : "NDTSM[").append(id).append(':');
		buf.append(destination).append(noLocal ? (":NC" + connectionID) : "").append(']');
		buf.append('[').append(consumer == null ? "---" : consumer.toString()).append(']');
		return buf.toString();
	}

}
