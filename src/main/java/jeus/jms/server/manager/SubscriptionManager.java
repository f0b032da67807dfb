package jeus.jms.server.manager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.MessageEvent;
import jeus.jms.common.message.MessageID;
import jeus.jms.server.AbstractConsumer;
import jeus.jms.server.comm.JMSBroker;
import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.persistence.StorageTransactionContext;
import jeus.jms.server.transaction.TransactionalWorks;

/**
 * One subscriber of a destination: the messages chosen for it wait in its dispatch queue until
 * its consumer takes them (one at a time, on the broker's serial executor), and then in its
 * acknowledge queue until the consumer acknowledges them (or its transaction commits). What is
 * recovered or rolled back is delivered again, marked redelivered. Without a consumer the
 * dispatch queue is suspended.
 */
public class SubscriptionManager extends AbstractSubscriptionManager implements TransactedSubscription {
	protected AbstractConsumer consumer;
	protected long connectionID = -1;
	protected boolean noLocal;
	protected boolean closed;
	/** whether the consumer has a message listener (a receiver only takes what it asks for) */
	protected volatile boolean listening;

	protected SubscriptionQueue msgQueue;
	/** delivered messages not acknowledged yet, by MessageID */
	protected AcknowledgeQueue ackQueue;
	protected MessageManager messageManager;

	private String name;
	private Set participating;

	protected SubscriptionManager(SubscriptionContext subscriptionContext, long id, DestinationManager destination,
			String selector, boolean cluster) throws InvalidSelectorException {
		super(subscriptionContext, id, destination, cluster);
		setSelector(selector == null || selector.trim().length() == 0 ? null : selector);
		topic = !destination.isQueue();
		if (subscriptionContext != null)
			connectionID = subscriptionContext.getConnectionID();
	}

	void initialize() {
		msgQueue = new SubscriptionQueue();
		msgQueue.setSuspend(true);
		ackQueue = new AcknowledgeQueue(msgQueue, destination.getDestination().getMaxPendingLimit(),
				destination.getDestination().getResumeDispatchFactor());
		name = createName();
	}

	String createName() {
		return (topic ? "TSM[" : "QSM[") + id + ':' + destination + ']';
	}

	public boolean isActive() {
		return !closed && consumer != null;
	}

	public void setListening(boolean listening) {
		this.listening = listening;
	}

	/** whether a consumer takes what is dispatched to this subscription */
	public boolean isDispatchable() {
		return consumer != null;
	}

	boolean isSelectedMessage(ServerMessage message) {
		if (noLocal && message.getEntryID() == connectionID)
			return false;
		return super.isSelectedMessage(message);
	}

	/** Takes the message for its consumer when it selects it. */
	public boolean enqueueMessage(ServerMessage message) {
		if (closed || !isSelectedMessage(message))
			return false;
		if (!isActive() && !holdsWithoutConsumer())
			return false;
		msgQueue.enqueueWork(message);
		if (isActive())
			JMSBroker.getLocalBroker().getSerialExecutor().execute(msgQueue);
		return true;
	}

	/** a durable subscription keeps messages while its subscriber is away */
	boolean holdsWithoutConsumer() {
		return false;
	}

	public synchronized void setConsumer(AbstractConsumer consumer) {
		this.consumer = consumer;
		msgQueue.setSuspend(false);
		destination.activated(this);
		if (!msgQueue.isEmpty())
			JMSBroker.getLocalBroker().getSerialExecutor().execute(msgQueue);
	}

	public AbstractConsumer getMessageConsumer() {
		return consumer;
	}

	/**
	 * The consumer went: what it held unacknowledged is to be delivered again.
	 */
	public void consumerClosed() {
		synchronized (this) {
			consumer = null;
			msgQueue.setSuspend(true);
		}
		List unacked = takeUnacked(null);
		for (Iterator i = unacked.iterator(); i.hasNext();)
			((ServerMessage) i.next()).setJMSRedelivered(true);
		msgQueue.recover(unacked);
		name = createName();
	}

	/**
	 * @param ids
	 *            the MessageIDs to take, null for all
	 */
	protected List takeUnacked(List ids) {
		List taken = new ArrayList();
		synchronized (ackQueue) {
			if (ids == null) {
				taken.addAll(ackQueue.values());
				for (Iterator i = new ArrayList(ackQueue.keySet()).iterator(); i.hasNext();)
					ackQueue.remove(i.next());
			} else {
				for (Iterator i = ids.iterator(); i.hasNext();) {
					Object message = ackQueue.remove(i.next());
					if (message != null)
						taken.add(message);
				}
			}
		}
		return taken;
	}

	/** Delivers one message to the consumer; it then waits for its acknowledgement. */
	boolean deliver(ServerMessage message) {
		AbstractConsumer current = consumer;
		if (current == null)
			return false;
		if (message.isExpired(System.currentTimeMillis())) {
			expired(message);
			return true;
		}
		synchronized (ackQueue) {
			ackQueue.put(message.getMessageID(), message);
		}
		if (!current.deliver(message)) {
			synchronized (ackQueue) {
				ackQueue.remove(message.getMessageID());
			}
			return false;
		}
		return true;
	}

	void expired(ServerMessage message) {
		message.messageEvent(MessageEvent.EXPIRED);
	}

	public ServerMessage getAcknowledge(MessageID messageID) {
		synchronized (ackQueue) {
			return (ServerMessage) ackQueue.get(messageID);
		}
	}

	/** The consumer is done with the messages. */
	public void acknowledge(List messageIDs) {
		for (Iterator i = takeUnacked(messageIDs).iterator(); i.hasNext();)
			completed((ServerMessage) i.next());
	}

	/** The message reached its end on this subscription. */
	void completed(ServerMessage message) {
		message.messageEvent(MessageEvent.COMPLETED);
	}

	/** The consumer gave the messages up: they leave this subscription for the dead letter queue. */
	public void failed(List messageIDs) {
		for (Iterator i = takeUnacked(messageIDs).iterator(); i.hasNext();)
			failed((ServerMessage) i.next());
	}

	void failed(ServerMessage message) {
		message.messageEvent(MessageEvent.FAILED);
	}

	/** Delivers the messages again, ahead of those waiting, marked redelivered. */
	public void recover(List messageIDs) {
		List taken = takeUnacked(messageIDs);
		if (taken.isEmpty())
			return;
		for (Iterator i = taken.iterator(); i.hasNext();)
			((ServerMessage) i.next()).setJMSRedelivered(true);
		msgQueue.recover(taken);
		if (isActive())
			JMSBroker.getLocalBroker().getSerialExecutor().execute(msgQueue);
	}

	public boolean prepareConsume(StorageTransactionContext context, ServerMessage message) throws JMSException {
		return false;
	}

	public void commitConsume(ServerMessage message) {
		List ids = new ArrayList(1);
		ids.add(message.getMessageID());
		acknowledge(ids);
	}

	public void rollbackConsume(ServerMessage message) {
		List ids = new ArrayList(1);
		ids.add(message.getMessageID());
		recover(ids);
	}

	public synchronized void enlisted(TransactionalWorks tx) {
		if (participating == null)
			participating = new HashSet();
		participating.add(tx);
	}

	public synchronized void delisted(TransactionalWorks tx) {
		if (participating != null)
			participating.remove(tx);
	}

	/** Holds what waits for the consumer (flow control of a peer's destination). */
	public void suspend() {
		msgQueue.setSuspend(true);
	}

	public void resume() {
		if (consumer == null)
			return;
		msgQueue.setSuspend(false);
		JMSBroker.getLocalBroker().getSerialExecutor().execute(msgQueue);
	}

	/** the messages waiting for the consumer */
	public int getPendingCount() {
		return msgQueue.size();
	}

	public void shutdown() {
		closed = true;
		consumer = null;
		msgQueue.setSuspend(true);
		msgQueue.clearWorks();
	}

	public String toString() {
		return name;
	}

	/** The subscription's dispatch queue: its run hands each message to the consumer. */
	protected class SubscriptionQueue extends DispatchMessageQueue {
		public void execute(MessageContainer packet) throws Exception {
			if (!deliver((ServerMessage) packet)) {
				// no consumer any more: it waits for the next one
				recover(packet);
				setSuspend(true);
			}
		}

		public void exception(MessageContainer packet, JMSException e) {
		}

		/** Completes every message held, as a subscription that ends takes no more. */
		public void acknowledgeAll() {
			for (Iterator i = removeWorks().iterator(); i.hasNext();)
				completed((ServerMessage) i.next());
			for (Iterator i = takeUnacked(null).iterator(); i.hasNext();)
				completed((ServerMessage) i.next());
		}

		public String toString() {
			return SubscriptionManager.this + ".DISPATCH[" + size() + "]";
		}
	}
}
