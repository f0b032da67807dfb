/*
 * Stamps messages for one session and sends them, each send blocking until the broker replies. All
 * send and publish overloads lead to the five-argument send. It checks the target against the
 * producer's fixed destination and sets the header fields. It then converts the message to wire
 * form tagged with the session ID and stores the message ID the broker returns. The setters only
 * change the defaults that the shorter overloads pass in.
 */
package jeus.jms.client.facility.session;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.IllegalStateException;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

import jeus.jms.client.message.JeusMessage;
import jeus.jms.common.destination.JeusDestination;
import jeus.jms.common.message.MessageID;
import jeus.jms.common.message.UserMessage;
import jeus.jms.common.message.admin.AdminMessage;

/**
 * Sends messages of a session to the broker. Each send waits for the broker to take the message
 * (and answer with its message ID) or to refuse it.
 */
public class JeusMessageProducer implements MessageProducer, QueueSender, TopicPublisher {
	private final JeusSession session;
	private final JeusDestination destination;
	/**
	 * By default a message is persistent, has the default priority and does not expire (timeToLive
	 * 0).
	 */
	private int deliveryMode = DeliveryMode.PERSISTENT;
	private int priority = Message.DEFAULT_PRIORITY;
	private long timeToLive;
	private boolean disableMessageID;
	private boolean disableMessageTimestamp;
	private boolean closed;

	JeusMessageProducer(JeusSession session, JeusDestination destination) {
		this.session = session;
		this.destination = destination;
	}

	private void checkClosed() throws JMSException {
		if (closed)
			throw new IllegalStateException("the producer is closed");
	}

	public void setDisableMessageID(boolean value) throws JMSException {
		checkClosed();
		disableMessageID = value;
	}

	public boolean getDisableMessageID() throws JMSException {
		checkClosed();
		return disableMessageID;
	}

	public void setDisableMessageTimestamp(boolean value) throws JMSException {
		checkClosed();
		disableMessageTimestamp = value;
	}

	public boolean getDisableMessageTimestamp() throws JMSException {
		checkClosed();
		return disableMessageTimestamp;
	}

	public void setDeliveryMode(int deliveryMode) throws JMSException {
		checkClosed();
		if (deliveryMode != DeliveryMode.PERSISTENT && deliveryMode != DeliveryMode.NON_PERSISTENT)
			throw new JMSException("invalid delivery mode " + deliveryMode);
		this.deliveryMode = deliveryMode;
	}

	public int getDeliveryMode() throws JMSException {
		checkClosed();
		return deliveryMode;
	}

	public void setPriority(int priority) throws JMSException {
		checkClosed();
		if (priority < 0 || priority > 9)
			throw new JMSException("invalid priority " + priority);
		this.priority = priority;
	}

	public int getPriority() throws JMSException {
		checkClosed();
		return priority;
	}

	public void setTimeToLive(long timeToLive) throws JMSException {
		checkClosed();
		// Any value is accepted; send treats zero or less as no expiry.
		this.timeToLive = timeToLive;
	}

	public long getTimeToLive() throws JMSException {
		checkClosed();
		return timeToLive;
	}

	public Destination getDestination() throws JMSException {
		checkClosed();
		return destination;
	}

	public Queue getQueue() throws JMSException {
		return (Queue) getDestination();
	}

	public Topic getTopic() throws JMSException {
		return (Topic) getDestination();
	}

	public void close() throws JMSException {
		// Closing only blocks further use of this producer; the broker is not told.
		closed = true;
	}

	public void send(Message message) throws JMSException {
		send(destination, message, deliveryMode, priority, timeToLive);
	}

	public void send(Message message, int deliveryMode, int priority, long timeToLive) throws JMSException {
		send(destination, message, deliveryMode, priority, timeToLive);
	}

	public void send(Destination destination, Message message) throws JMSException {
		send(destination, message, deliveryMode, priority, timeToLive);
	}

	public void send(Destination target, Message message, int deliveryMode, int priority, long timeToLive) throws JMSException {
		checkClosed();
		// A producer made for a destination may send only there, matched by identity or equals; a
		// producer with a null destination takes any target.
		if (this.destination != null && target != this.destination && !this.destination.equals(target))
			throw new UnsupportedOperationException("the producer sends to " + this.destination + " only");
		// A null target reaches this check only when the producer has no destination of its own.
		if (target == null)
			throw new InvalidDestinationException("no destination to send to");
		if (!(target instanceof JeusDestination))
			throw new InvalidDestinationException("not a destination of this provider: " + target);
		if (!(message instanceof JeusMessage))
			throw new JMSException("a message of another provider cannot be sent: " + message.getClass().getName());
		JeusMessage jeusMessage = (JeusMessage) message;
		long now = System.currentTimeMillis();
		jeusMessage.setJMSDestination(target);
		jeusMessage.setJMSDeliveryMode(deliveryMode);
		jeusMessage.setJMSPriority(priority);
		// With timestamps disabled, the timestamp is 0.
		jeusMessage.setJMSTimestamp(disableMessageTimestamp ? 0 : now);
		// With now at 1000000 and timeToLive at 5000, the expiration is 1005000; a timeToLive of 0
		// or less gives 0, meaning no expiry.
		jeusMessage.setJMSExpiration(timeToLive > 0 ? now + timeToLive : 0);
		// The ID is cleared before conversion, so the wire form carries none; the broker's reply
		// supplies the new one.
		jeusMessage.setMessageID(null);
		UserMessage wire = jeusMessage.toWire();
		wire.setSessionID(session.getSessionID());
		AdminMessage reply = session.getJeusConnection().request(wire);
		// The broker's reply carries the assigned message ID in argument 0.
		jeusMessage.setMessageID((MessageID) reply.getArgument(0));
	}

	/**
	 * The publish forms are the topic names for the same send paths.
	 */
	public void publish(Message message) throws JMSException {
		send(message);
	}

	public void publish(Message message, int deliveryMode, int priority, long timeToLive) throws JMSException {
		send(message, deliveryMode, priority, timeToLive);
	}

	public void publish(Topic topic, Message message) throws JMSException {
		send(topic, message);
	}

	public void publish(Topic topic, Message message, int deliveryMode, int priority, long timeToLive) throws JMSException {
		send(topic, message, deliveryMode, priority, timeToLive);
	}

	public void send(Queue queue, Message message) throws JMSException {
		send((Destination) queue, message);
	}

	public void send(Queue queue, Message message, int deliveryMode, int priority, long timeToLive) throws JMSException {
		send((Destination) queue, message, deliveryMode, priority, timeToLive);
	}
}
