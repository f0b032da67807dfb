/*
 * Buffers the messages the broker pushes for one consumer and hands them out, either to
 * synchronous receive calls or to a MessageListener driven through session.dispatch. deliver
 * enqueues into the Received queue and wakes waiters. take is the one place that waits, skips
 * expired messages and respects the connection's started flag. receive and dispatchListener then
 * report consuming and consumed to the AcknowledgeManager in the session's mode. Received carries
 * events to the broker stamped with this consumer's ID and wakes takers when messages are
 * recovered.
 */
package jeus.jms.client.facility.session;

import javax.jms.IllegalStateException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

import jeus.jms.client.facility.consumer.ClientMessageQueue;
import jeus.jms.client.message.JeusMessage;
import jeus.jms.common.destination.JeusDestination;
import jeus.jms.common.message.ClientMessage;
import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.UserMessage;
import jeus.jms.common.message.admin.ClientOperations;
import jeus.jms.common.message.admin.MessageHandleEvent;
import jeus.jms.common.util.AcknowledgeManager;

/**
 * A consumer of a session: the broker pushes the messages chosen for it into its queue, from which
 * receive takes them (or its listener gets them, on the session's thread). Its AcknowledgeManager
 * tells the broker what was consumed, as the session's acknowledge mode says, and asks for what
 * was not to be delivered again.
 */
public class JeusMessageConsumer implements QueueReceiver, TopicSubscriber {
	private final JeusSession session;
	private final int consumerID;
	private final JeusDestination destination;
	private final String selector;
	private final boolean noLocal;
	private final String durableName;
	/**
	 * The queue is also the monitor that take waits on and that arrived notifies.
	 */
	private final Received queue = new Received();
	private final AcknowledgeManager acknowledgeManager;
	private volatile MessageListener listener;
	private volatile boolean closed;

	JeusMessageConsumer(JeusSession session, int consumerID, JeusDestination destination, String selector, boolean noLocal,
			String durableName) {
		this.session = session;
		this.consumerID = consumerID;
		this.destination = destination;
		this.selector = selector;
		this.noLocal = noLocal;
		this.durableName = durableName;
		this.acknowledgeManager = new AcknowledgeManager(session.getSessionID(), queue);
	}

	public int getConsumerID() {
		return consumerID;
	}

	AcknowledgeManager getAcknowledgeManager() {
		return acknowledgeManager;
	}

	private int getMode() throws JMSException {
		return session.getTransacted() ? Session.SESSION_TRANSACTED : session.getAcknowledgeMode();
	}

	void deliver(UserMessage wire) {
		try {
			// A wire message that cannot be converted is not queued, and nothing is dispatched for
			// it.
			queue.enqueueWork(JeusMessage.fromWire(wire, session));
		} catch (JMSException e) {
			return;
		}
		queue.arrived();
		// A listener is driven only while the connection is started; messages that arrive earlier
		// wait for connectionStarted.
		if (listener != null && session.getJeusConnection().isStarted())
			session.dispatch(this);
	}

	void connectionStarted() {
		queue.arrived();
		if (listener != null)
			session.dispatch(this);
	}

	/** the next message, waiting up to timeout ms (0: without limit, -1: not at all) */
	private JeusMessage take(long timeout) throws JMSException {
		// A timeout of 0 sets no deadline. A timeout of 2500 waits in slices of 1000, 1000 and 500
		// ms. A timeout of -1 returns at the first empty look.
		long end = timeout > 0 ? System.currentTimeMillis() + timeout : Long.MAX_VALUE;
		while (true) {
			JeusMessage message = null;
			synchronized (queue) {
				// Nothing is taken while the connection is stopped, even if messages are queued; a
				// close ends the wait with null.
				while (!closed && (!session.getJeusConnection().isStarted() || (message = (JeusMessage) queue.dequeueWork()) == null)) {
					long left = end - System.currentTimeMillis();
					if (timeout < 0 || left <= 0)
						return null;
					try {
						// Waiting at most one second at a time rechecks the started and closed
						// flags even when no notify comes.
						queue.wait(Math.min(left, 1000));
					} catch (InterruptedException e) {
						return null;
					}
				}
			}
			if (message == null)
				return null;
			// An expired message is settled as if auto-acknowledged and the loop takes the next
			// one, so the caller never sees it.
			if (message.isExpired(System.currentTimeMillis())) {
				// the broker lets it go; it is not handed to the application
				acknowledgeManager.messageConsuming(Session.AUTO_ACKNOWLEDGE, message);
				acknowledgeManager.messageConsumed(Session.AUTO_ACKNOWLEDGE, message);
				continue;
			}
			return message;
		}
	}

	private Message receive(long timeout, boolean wait) throws JMSException {
		checkClosed();
		if (listener != null)
			throw new IllegalStateException("the consumer has a message listener");
		JeusMessage message = take(wait ? timeout : -1);
		if (message == null)
			return null;
		int mode = getMode();
		// Both steps run before the message is returned, so the session's mode alone decides what
		// the manager does with it.
		acknowledgeManager.messageConsuming(mode, message);
		acknowledgeManager.messageConsumed(mode, message);
		return message;
	}

	public Message receive() throws JMSException {
		return receive(0, true);
	}

	public Message receive(long timeout) throws JMSException {
		return receive(timeout, true);
	}

	public Message receiveNoWait() throws JMSException {
		return receive(0, false);
	}

	/** Hands the waiting messages to the listener (on the session's thread). */
	void dispatchListener() {
		MessageListener current;
		// The listener is read again on each turn, so setting it to null or closing the consumer
		// stops the loop after the current message.
		while ((current = listener) != null && !closed && session.getJeusConnection().isStarted()) {
			JeusMessage message;
			try {
				// take(-1) never blocks, so the loop ends once the queue is empty.
				message = take(-1);
				if (message == null)
					return;
				int mode = getMode();
				acknowledgeManager.messageConsuming(mode, message);
				try {
					current.onMessage(message);
					// messageConsumed runs only when onMessage returns normally; a runtime
					// exception goes to the manager instead.
					acknowledgeManager.messageConsumed(mode, message);
				} catch (RuntimeException e) {
					acknowledgeManager.handleRuntimeException(mode, e, message);
				}
			} catch (JMSException e) {
				return;
			}
		}
	}

	public MessageListener getMessageListener() throws JMSException {
		checkClosed();
		return listener;
	}

	public void setMessageListener(MessageListener listener) throws JMSException {
		checkClosed();
		// The broker is told only when the consumer switches between having and not having a
		// listener; replacing one listener with another sends nothing.
		if ((listener == null) != (this.listener == null))
			session.getJeusConnection().request(ClientOperations.SET_LISTENER, new Object[] { new Integer(consumerID), Boolean.valueOf(listener != null) });
		this.listener = listener;
		if (listener != null && session.getJeusConnection().isStarted())
			session.dispatch(this);
	}

	public String getMessageSelector() throws JMSException {
		checkClosed();
		return selector;
	}

	public Queue getQueue() throws JMSException {
		return (Queue) destination;
	}

	public Topic getTopic() throws JMSException {
		return (Topic) destination;
	}

	public boolean getNoLocal() throws JMSException {
		return noLocal;
	}

	private void checkClosed() throws JMSException {
		if (closed)
			throw new IllegalStateException("the consumer is closed");
	}

	void closed() {
		closed = true;
		queue.arrived();
	}

	public void close() throws JMSException {
		if (closed)
			return;
		// The consumer is marked closed and its waiting takers are woken before the broker
		// request, so local receive calls stop even if the request fails.
		closed();
		session.consumerClosed(this);
		session.getJeusConnection().request(ClientOperations.CLOSE_CONSUMER, new Object[] { new Integer(consumerID) });
	}

	public String toString() {
		return session + ".C" + consumerID + "[" + destination + (durableName == null ? "" : ", " + durableName) + "]";
	}

	/** the messages delivered to the consumer and not taken yet */
	private class Received extends ClientMessageQueue {
		public void sendNotifyMessage(MessageHandleEvent event) throws JMSException {
			// Each event is stamped with this consumer's ID before it goes to the broker.
			event.setConsumerID(consumerID);
			session.getJeusConnection().request(event);
		}

		void arrived() {
			synchronized (this) {
				notifyAll();
			}
		}

		public void recover(ClientMessage message) {
			super.recover(message);
			arrived();
		}

		public void recover(java.util.Collection messages) {
			super.recover(messages);
			// The outer connectionStarted both wakes waiters and drives a listener for the
			// recovered messages.
			connectionStarted();
		}

		public void execute(MessageContainer packet) {
		}
	}
}
