package jeus.jms.server;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.MessageID;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.common.util.MessageHandler;
import jeus.jms.server.manager.Scheduler;
import jeus.jms.server.manager.SubscriptionManager;
import jeus.jms.server.message.ServerMessage;

/**
 * The consumer of a relay subscription while the link to its peer broker is up: each message the
 * local destination gives it goes to the peer's destination of the same name, and is done here
 * (acknowledged) when the peer took it, given back to the subscription a while after the peer
 * refused it.
 * The peer's flow control (ClusterCallbackManager) comes back to it through the link.
 */
public class JMSClusterConsumer extends AbstractConsumer {
	/** how long a message the peer refused waits before it is offered again, in milliseconds */
	private static final long RETRY_INTERVAL = 1000;

	private final JMSClusterEntry entry;
	private volatile boolean closed;

	public JMSClusterConsumer(JMSClusterEntry entry, SubscriptionManager subscription) {
		super((int) subscription.getId());
		this.entry = entry;
		this.subscription = subscription;
	}

	public boolean deliver(final ServerMessage message) {
		if (closed || entry.isClosed())
			return false;
		final SubscriptionManager relay = subscription;
		try {
			entry.sendRoutingRequest(new MessageHandler() {
				public void handleMessage(MessageContainer reply) {
					relay.acknowledge(ids(message.getMessageID()));
				}

				public void handleException(MessageContainer packet, JMSException ex) {
					// offered again a while later, not at once to the peer that refused it
					Scheduler.scheduleTask(new TimerTask() {
						public void run() {
							relay.recover(ids(message.getMessageID()));
						}
					}, RETRY_INTERVAL);
				}
			}, message.getClientMessageCopy());
			return true;
		} catch (JMSException e) {
			return false;
		}
	}

	private static List ids(MessageID id) {
		List ids = new ArrayList(1);
		ids.add(id);
		return ids;
	}

	/** a start (33) tells how many receivers the peer's destination has: the relay's weight */
	public void handleMessage(AdminMessage message) throws JMSException {
		if (message.getOperationID() == 33 && subscription != null)
			subscription.setWeight(message.getIntegerFlag());
		super.handleMessage(message);
	}

	/**
	 * The link went down: what the peer did not confirm waits in the relay subscription, with what
	 * comes after, until the next link's consumer.
	 */
	public void close() {
		closed = true;
		subscription.suspend();
		subscription.recover(null);
	}
}
