package jeus.jms.server.manager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jms.InvalidSelectorException;

import jeus.jms.server.message.ServerMessage;

/**
 * A receiver of a queue. What it has not taken or not acknowledged when its consumer goes goes
 * back to the queue for the other receivers.
 */
public class QueueSubscriptionManager extends SubscriptionManager {
	protected final QueueManager manager;

	public QueueSubscriptionManager(SubscriptionContext subscriptionContext, long id, QueueManager manager,
			String selector, boolean cluster) throws InvalidSelectorException {
		super(subscriptionContext, id, manager, selector, cluster);
		this.manager = manager;
		initialize();
	}

	String createName() {
		return (cluster ? "CQSM[" : "QSM[") + id + ':' + destination + "][" + (consumer == null ? "---" : consumer.toString()) + ']';
	}

	public void consumerClosed() {
		synchronized (this) {
			consumer = null;
			msgQueue.setSuspend(true);
		}
		closed = true;
		List unacked = takeUnacked(null);
		List waiting = new ArrayList(msgQueue.removeWorks());
		manager.removeSubscriber(id);
		// the queue counts them again as they arrive again
		for (Iterator i = unacked.iterator(); i.hasNext();)
			requeue((ServerMessage) i.next(), false);
		for (Iterator i = waiting.iterator(); i.hasNext();)
			requeue((ServerMessage) i.next(), true);
	}

	private void requeue(ServerMessage message, boolean newone) {
		manager.changeMemoryUsage(-message.occupied());
		manager.requeuePendingMessage(message, newone);
	}

	/** A message taken for good no longer counts against the queue's limits. */
	void completed(ServerMessage message) {
		manager.changeMemoryUsage(-message.occupied());
		super.completed(message);
	}

	void expired(ServerMessage message) {
		manager.changeMemoryUsage(-message.occupied());
		super.expired(message);
	}

	void failed(ServerMessage message) {
		manager.changeMemoryUsage(-message.occupied());
		super.failed(message);
	}
}
