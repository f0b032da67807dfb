package jeus.jms.server;

import javax.jms.JMSException;

import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.server.manager.SubscriptionManager;
import jeus.jms.server.message.ServerMessage;

/**
 * The broker's side of a consumer: its subscription hands it the messages chosen for it, and it
 * passes them on to where the consumer is (a client, or a peer broker).
 */
public abstract class AbstractConsumer {
	protected final int consumerID;
	protected SubscriptionManager subscription;

	protected AbstractConsumer(int consumerID) {
		this.consumerID = consumerID;
	}

	public int getConsumerID() {
		return consumerID;
	}

	public SubscriptionManager getSubscriptionManager() {
		return subscription;
	}

	/**
	 * @return false when the message could not be passed on (the consumer is gone)
	 */
	public abstract boolean deliver(ServerMessage message);

	/**
	 * Flow control from the broker whose destination the consumer takes messages of (operations
	 * 33 start, 34 suspend, 35 resume): suspend holds what waits for the consumer.
	 */
	public void handleMessage(AdminMessage message) throws JMSException {
		if (subscription == null)
			return;
		switch (message.getOperationID()) {
		case 34:
			subscription.suspend();
			break;
		case 33:
		case 35:
			subscription.resume();
			break;
		}
	}
}
