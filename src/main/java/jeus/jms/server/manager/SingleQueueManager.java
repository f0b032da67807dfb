/*
 * Holds the receivers of a queue in the order they subscribed and offers each message to them in
 * that order. addSubscriber counts non-cluster receivers against consumerLimit, and
 * removeSubscriber also drops the subscription from SubscriptionUtil. distribute reports an
 * expired message as handled. Otherwise it returns true only when a receiver took the message.
 * shutdown acts once, then shuts every receiver down and clears the map.
 */
package jeus.jms.server.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.ResourceAllocationException;

import jeus.jms.common.destination.JeusQueue;
import jeus.jms.common.message.MessageEvent;
import jeus.jms.server.message.ServerMessage;
import jeus.util.LinkedHashMap;

/**
 * A queue that does not spread its messages: they go to the receiver that came first and
 * selects them; the next receiver gets messages only those before it did not select or left
 * behind.
 */
public class SingleQueueManager extends QueueManager {
	/** subscription ID -> SubscriptionManager, in the order receivers came */
	private final Map managers = Collections.synchronizedMap(new LinkedHashMap());

	public SingleQueueManager(JeusQueue queue) {
		super(queue);
		managerName = "SQM[" + destination.getLocalName() + "]";
	}

	SubscriptionManager addSubscriber(SubscriptionContext context, long id, String selector, boolean noLocal, boolean cluster)
			throws JMSException {
		checkClosed();
		// Cluster subscriptions are never refused by the consumer limit.
		if (!cluster && !receiverRegistable())
			throw new ResourceAllocationException("too many receivers of " + this + ", limit " + consumerLimit);
		SubscriptionManager manager = new QueueSubscriptionManager(context, id, this, selector, cluster);
		managers.put(new Long(id), manager);
		callbacks.changeRequest(managers.size());
		return manager;
	}

	void removeSubscriber(long id) {
		managers.remove(new Long(id));
		SubscriptionUtil.removeSubscription(id);
	}

	public boolean receiverRegistable() {
		// With consumerLimit 3 and three receivers, 3 < 3 is false and a fourth is refused.
		return managers.size() < consumerLimit;
	}

	boolean distribute(ServerMessage message) {
		if (message.isExpired(System.currentTimeMillis())) {
			// An expired message gets its event and counts as handled (true), so it is not kept
			// waiting for a receiver.
			message.messageEvent(MessageEvent.EXPIRED);
			return true;
		}
		message.startDistribute();
		try {
			// Iterating a copy lets receivers come and go while a message is offered. The first
			// active receiver that accepts it ends the search.
			for (Iterator i = new ArrayList(managers.values()).iterator(); i.hasNext();) {
				SubscriptionManager manager = (SubscriptionManager) i.next();
				if (manager.isActive() && manager.enqueueMessage(message))
					return true;
			}
			// No receiver took the message; false tells the caller that it was not distributed.
			return false;
		} finally {
			// endDistribute always pairs with startDistribute, even on return or exception.
			message.endDistribute();
		}
	}

	public List getJMSConsumers() {
		List result = new ArrayList();
		for (Iterator i = new ArrayList(managers.values()).iterator(); i.hasNext();) {
			SubscriptionManager manager = (SubscriptionManager) i.next();
			if (manager.getMessageConsumer() != null)
				result.add(manager.getMessageConsumer());
		}
		return result;
	}

	public byte getDistributionPolicy() {
		return 0;
	}

	public void shutdown() {
		// Goes on only when closed.commit(false, true) succeeds; otherwise the call returns
		// without touching the receivers.
		if (!closed.commit(false, true))
			return;
		for (Iterator i = new ArrayList(managers.values()).iterator(); i.hasNext();)
			((AbstractSubscriptionManager) i.next()).shutdown();
		managers.clear();
		clearResources();
	}
}
