/*
 * Implements the JMS session of this client: it makes messages, destinations, producers, consumers
 * and browsers, and sends each broker-side action through connection.request as an operation code
 * with an argument array. Messages the broker pushes arrive through deliver. Each goes to the
 * consumer registered under its consumer ID, or waits in unclaimed until createConsumer registers
 * that ID and drains it. Commit, rollback, recover and acknowledge each walk a snapshot of the
 * consumers and drive their acknowledge managers, with the transaction calls then telling the
 * broker. Listener callbacks are queued by dispatch onto one thread, made when first needed and
 * shut down by close or connectionClosed.
 */
package jeus.jms.client.facility.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.IllegalStateException;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import jeus.jms.client.facility.connection.JeusConnection;
import jeus.jms.client.message.JeusBytesMessage;
import jeus.jms.client.message.JeusMapMessage;
import jeus.jms.client.message.JeusMessage;
import jeus.jms.client.message.JeusObjectMessage;
import jeus.jms.client.message.JeusStreamMessage;
import jeus.jms.client.message.JeusTextMessage;
import jeus.jms.common.destination.JeusDestination;
import jeus.jms.common.destination.JeusQueue;
import jeus.jms.common.destination.JeusTopic;
import jeus.jms.common.message.UserMessage;
import jeus.jms.common.message.admin.ClientOperations;
import jeus.jms.common.util.DestinationCreationParam;

/**
 * A JMS session of a connection: its producers and consumers, its acknowledge mode and, when it
 * is transacted, its transaction (what it sends arrives, and what it receives is taken, when it
 * commits). Message listeners of the session run one at a time on the session's own thread.
 */
public class JeusSession implements Session, QueueSession, TopicSession, JeusMessage.Acknowledger {
	private final JeusConnection connection;
	/**
	 * Sent as an Integer in each session-level request (COMMIT, ROLLBACK, CREATE_CONSUMER,
	 * CLOSE_SESSION, XA start and end), so the broker can tell which session is meant.
	 */
	private final int sessionID;
	private final boolean transacted;
	private final int acknowledgeMode;
	/**
	 * Maps a consumer ID (Integer) to its JeusMessageConsumer. Every access holds this map's own
	 * monitor, which also guards unclaimed, so a delivery and a consumer registration cannot
	 * interleave.
	 */
	private final Map consumers = new HashMap();
	/** consumer ID -> messages delivered to a consumer the session does not know yet */
	private final Map unclaimed = new HashMap();
	private MessageListener messageListener;
	/**
	 * Made on the first dispatch and guarded by this session's monitor; once the session closes it
	 * is shut down and not replaced.
	 */
	private ExecutorService listenerThread;
	/**
	 * Volatile, so checkClosed sees a close done on another thread without taking a lock.
	 */
	private volatile boolean closed;

	public JeusSession(JeusConnection connection, int sessionID, boolean transacted, int acknowledgeMode) {
		this.connection = connection;
		this.sessionID = sessionID;
		this.transacted = transacted;
		this.acknowledgeMode = acknowledgeMode;
	}

	public int getSessionID() {
		return sessionID;
	}

	public JeusConnection getJeusConnection() {
		return connection;
	}

	void checkClosed() throws JMSException {
		if (closed)
			throw new IllegalStateException("the session is closed");
	}

	// ---- messages

	public BytesMessage createBytesMessage() throws JMSException {
		checkClosed();
		return new JeusBytesMessage();
	}

	public MapMessage createMapMessage() throws JMSException {
		checkClosed();
		return new JeusMapMessage();
	}

	public Message createMessage() throws JMSException {
		checkClosed();
		return new JeusMessage();
	}

	public ObjectMessage createObjectMessage() throws JMSException {
		checkClosed();
		return new JeusObjectMessage();
	}

	public ObjectMessage createObjectMessage(Serializable object) throws JMSException {
		ObjectMessage message = createObjectMessage();
		message.setObject(object);
		return message;
	}

	public StreamMessage createStreamMessage() throws JMSException {
		checkClosed();
		return new JeusStreamMessage();
	}

	public TextMessage createTextMessage() throws JMSException {
		checkClosed();
		return new JeusTextMessage();
	}

	public TextMessage createTextMessage(String text) throws JMSException {
		TextMessage message = createTextMessage();
		message.setText(text);
		return message;
	}

	// ---- transaction and acknowledgement

	public boolean getTransacted() throws JMSException {
		checkClosed();
		return transacted;
	}

	public int getAcknowledgeMode() throws JMSException {
		checkClosed();
		return acknowledgeMode;
	}

	/**
	 * Returns a copy taken under the lock, so callers can iterate without holding it. A consumer
	 * removed meanwhile through consumerClosed does not disturb their loop.
	 */
	List getConsumers() {
		synchronized (consumers) {
			return new ArrayList(consumers.values());
		}
	}

	public void commit() throws JMSException {
		checkClosed();
		if (!transacted)
			throw new IllegalStateException("the session is not transacted");
		// Each acknowledge manager is told to acknowledge (with true) before the COMMIT request is
		// made. If one of them throws, no COMMIT is sent.
		List all = getConsumers();
		for (Iterator i = all.iterator(); i.hasNext();)
			((JeusMessageConsumer) i.next()).getAcknowledgeManager().acknowledge(true);
		try {
			connection.request(ClientOperations.COMMIT, new Object[] { new Integer(sessionID) });
		} finally {
			for (Iterator i = all.iterator(); i.hasNext();)
				((JeusMessageConsumer) i.next()).getAcknowledgeManager().clearConsumed(false);
		}
	}

	public void rollback() throws JMSException {
		checkClosed();
		if (!transacted)
			throw new IllegalStateException("the session is not transacted");
		// Consumers recover locally first and the broker is told afterwards; if the ROLLBACK
		// request throws, the local recovery has already happened.
		for (Iterator i = getConsumers().iterator(); i.hasNext();)
			((JeusMessageConsumer) i.next()).getAcknowledgeManager().recoverLocal();
		connection.request(ClientOperations.ROLLBACK, new Object[] { new Integer(sessionID) });
	}

	/**
	 * Delivers again, marked redelivered, what was received and not acknowledged: each consumer
	 * puts it back at the head of its queue, before what came after it.
	 */
	public void recover() throws JMSException {
		checkClosed();
		if (transacted)
			throw new IllegalStateException("a transacted session rolls back instead");
		// Local only: unlike rollback, no request goes to the broker.
		for (Iterator i = getConsumers().iterator(); i.hasNext();)
			((JeusMessageConsumer) i.next()).getAcknowledgeManager().recoverLocal();
	}

	/** A received message's acknowledge(): every message the session received so far. */
	public void acknowledge() throws JMSException {
		checkClosed();
		// In any other mode the call is ignored silently rather than refused; in client mode
		// acknowledge passes false where commit passes true.
		if (acknowledgeMode != CLIENT_ACKNOWLEDGE)
			return;
		for (Iterator i = getConsumers().iterator(); i.hasNext();)
			((JeusMessageConsumer) i.next()).getAcknowledgeManager().acknowledge(false);
	}

	// ---- delivery

	/** A message the broker delivered to a consumer of the session. */
	public void deliver(int consumerID, UserMessage message) {
		JeusMessageConsumer consumer;
		// The lookup and the parking share the lock that createConsumer uses to register and
		// drain. A message therefore either reaches a registered consumer or is parked before that
		// consumer drains unclaimed; none falls between.
		synchronized (consumers) {
			consumer = (JeusMessageConsumer) consumers.get(new Integer(consumerID));
			if (consumer == null) {
				// Example: two messages for ID 5 that arrive before CREATE_CONSUMER answers end up
				// as a two-item list under 5, in arrival order.
				List early = (List) unclaimed.get(new Integer(consumerID));
				if (early == null)
					unclaimed.put(new Integer(consumerID), early = new ArrayList());
				early.add(message);
				return;
			}
		}
		// Handed over outside the lock, so a slow consumer.deliver does not hold up deliveries to
		// other consumers or new registrations.
		consumer.deliver(message);
	}

	/** Runs the consumer's listener on the session's thread. */
	void dispatch(final JeusMessageConsumer consumer) {
		// closed is checked under the same monitor that close and connectionClosed take to shut
		// the executor down, so no task is ever submitted to an executor that is already shut
		// down.
		synchronized (this) {
			if (closed)
				return;
			// One thread per session, so listener tasks run one at a time in submission order; as
			// a daemon thread it does not keep the JVM alive.
			if (listenerThread == null)
				listenerThread = Executors.newSingleThreadExecutor(r -> {
					Thread t = new Thread(r, "JMS-Session-" + sessionID);
					t.setDaemon(true);
					return t;
				});
			listenerThread.execute(consumer::dispatchListener);
		}
	}

	public void connectionStarted() {
		for (Iterator i = getConsumers().iterator(); i.hasNext();)
			((JeusMessageConsumer) i.next()).connectionStarted();
	}

	public void connectionClosed() {
		// Set before the executor is shut down, so a later dispatch returns instead of submitting;
		// unlike close, no CLOSE_SESSION request is sent.
		closed = true;
		for (Iterator i = getConsumers().iterator(); i.hasNext();)
			((JeusMessageConsumer) i.next()).closed();
		synchronized (this) {
			if (listenerThread != null)
				listenerThread.shutdown();
		}
	}

	/**
	 * Once removed, later deliveries for this ID find no consumer and are parked in unclaimed.
	 */
	void consumerClosed(JeusMessageConsumer consumer) {
		synchronized (consumers) {
			consumers.remove(new Integer(consumer.getConsumerID()));
		}
	}

	// ---- producers, consumers, browsers

	private JeusDestination check(Destination destination) throws JMSException {
		// Null and foreign destination implementations are refused locally, before the broker is
		// asked.
		if (destination == null)
			throw new InvalidDestinationException("no destination");
		if (!(destination instanceof JeusDestination))
			throw new InvalidDestinationException("not a destination of this provider: " + destination);
		JeusDestination jeus = (JeusDestination) destination;
		// The broker sees the plain form, never the temporary subclass that holds the connection.
		connection.request(ClientOperations.CHECK_DESTINATION, new Object[] { plain(jeus) });
		return jeus;
	}

	/** what the broker is told of a destination (a temporary one without its connection) */
	private static JeusDestination plain(JeusDestination destination) {
		// Rebuilds a temporary queue or topic as an ordinary JeusQueue or JeusTopic with the same
		// broker and local name; any other destination is returned as it is.
		if (destination instanceof JeusTemporaryQueue)
			return new JeusQueue(destination.getBrokerName(), destination.getLocalName());
		if (destination instanceof JeusTemporaryTopic)
			return new JeusTopic(destination.getBrokerName(), destination.getLocalName());
		return destination;
	}

	public MessageProducer createProducer(Destination destination) throws JMSException {
		checkClosed();
		// A null destination is allowed and skips the broker check, which gives a producer with no
		// fixed destination.
		return new JeusMessageProducer(this, destination == null ? null : check(destination));
	}

	public MessageConsumer createConsumer(Destination destination) throws JMSException {
		return createConsumer(destination, null, false);
	}

	public MessageConsumer createConsumer(Destination destination, String messageSelector) throws JMSException {
		return createConsumer(destination, messageSelector, false);
	}

	public MessageConsumer createConsumer(Destination destination, String messageSelector, boolean noLocal) throws JMSException {
		return createConsumer(destination, messageSelector, noLocal, null);
	}

	private JeusMessageConsumer createConsumer(Destination destination, String selector, boolean noLocal, String durableName)
			throws JMSException {
		checkClosed();
		JeusDestination target = check(destination);
		// The broker's answer carries the new consumer ID as argument 0; no local consumer exists
		// until that answer comes back.
		Integer id = (Integer) connection.request(ClientOperations.CREATE_CONSUMER,
				new Object[] { new Integer(sessionID), plain(target), selector, Boolean.valueOf(noLocal), durableName })
				.getArgument(0);
		JeusMessageConsumer consumer = new JeusMessageConsumer(this, id.intValue(), target, selector, noLocal, durableName);
		List early;
		synchronized (consumers) {
			// Registration and drain share the lock that deliver takes, so no delivery can find
			// the consumer between them.
			consumers.put(id, consumer);
			// what the broker delivered before its answer arrived, ahead of what comes after it
			early = (List) unclaimed.remove(id);
			if (early != null)
				for (Iterator i = early.iterator(); i.hasNext();)
					consumer.deliver((UserMessage) i.next());
		}
		return consumer;
	}

	public TopicSubscriber createDurableSubscriber(Topic topic, String name) throws JMSException {
		return createDurableSubscriber(topic, name, null, false);
	}

	public TopicSubscriber createDurableSubscriber(Topic topic, String name, String messageSelector, boolean noLocal)
			throws JMSException {
		// A null or empty name is refused. A non-null durableName is what sets this request apart,
		// since the non-durable overloads pass null for it.
		if (name == null || name.length() == 0)
			throw new JMSException("a durable subscriber needs a name");
		return createConsumer(topic, messageSelector, noLocal, name);
	}

	public void unsubscribe(String name) throws JMSException {
		checkClosed();
		// Sent with only the name; the session ID is not part of this request.
		connection.request(ClientOperations.UNSUBSCRIBE, new Object[] { name });
	}

	public QueueBrowser createBrowser(Queue queue) throws JMSException {
		return createBrowser(queue, null);
	}

	public QueueBrowser createBrowser(Queue queue, String messageSelector) throws JMSException {
		checkClosed();
		JeusDestination target = check(queue);
		// A null or blank selector skips this. Otherwise a MessageCheck is built and discarded, so
		// anything its constructor throws for the selector leaves createBrowser before the browser
		// is made.
		if (messageSelector != null && messageSelector.trim().length() > 0)
			new jeus.jms.common.message.selector.MessageCheck(messageSelector);
		// The cast holds because check returns its own argument, here the Queue that was passed
		// in.
		return new JeusQueueBrowser(this, (Queue) target, messageSelector);
	}

	/** "name", "name@broker", or "name?export-name=...&multiple-receiver=..." to make it on the broker */
	public Queue createQueue(String queueName) throws JMSException {
		checkClosed();
		return (Queue) createDestination(true, queueName);
	}

	public Topic createTopic(String topicName) throws JMSException {
		checkClosed();
		return (Topic) createDestination(false, topicName);
	}

	private JeusDestination createDestination(boolean queue, String string) throws JMSException {
		DestinationCreationParam param = new DestinationCreationParam(queue, string);
		// Without the creation form nothing goes to the broker: "orders" or "orders@b1" just
		// builds a local destination object. With "?export-name=..." the broker creates the
		// destination and returns it as argument 0.
		if (!param.isCreationCommand())
			return queue ? (JeusDestination) new JeusQueue(param.getBrokerName(), param.getDestinationName())
					: new JeusTopic(param.getBrokerName(), param.getDestinationName());
		// The kind byte (81 for queues, 84 for topics) is the same one createTemporaryQueue and
		// createTemporaryTopic pass.
		return (JeusDestination) connection.request(ClientOperations.CREATE_DESTINATION,
				new Object[] { new Byte(queue ? (byte) 81 : (byte) 84), param.getDestinationName(), param.getExportName(),
						Boolean.valueOf(param.getMultipleReceiver()) }).getArgument(0);
	}

	public TemporaryQueue createTemporaryQueue() throws JMSException {
		checkClosed();
		// The connection's result is wrapped again so that the temporary queue holds the
		// connection its delete() needs.
		JeusDestination made = connection.createTemporary((byte) 81);
		return new JeusTemporaryQueue(connection, made.getBrokerName(), made.getLocalName());
	}

	public TemporaryTopic createTemporaryTopic() throws JMSException {
		checkClosed();
		JeusDestination made = connection.createTemporary((byte) 84);
		return new JeusTemporaryTopic(connection, made.getBrokerName(), made.getLocalName());
	}

	public QueueReceiver createReceiver(Queue queue) throws JMSException {
		return (QueueReceiver) createConsumer(queue);
	}

	public QueueReceiver createReceiver(Queue queue, String messageSelector) throws JMSException {
		return (QueueReceiver) createConsumer(queue, messageSelector);
	}

	public QueueSender createSender(Queue queue) throws JMSException {
		return (QueueSender) createProducer(queue);
	}

	public TopicSubscriber createSubscriber(Topic topic) throws JMSException {
		return (TopicSubscriber) createConsumer(topic);
	}

	public TopicSubscriber createSubscriber(Topic topic, String messageSelector, boolean noLocal) throws JMSException {
		return (TopicSubscriber) createConsumer(topic, messageSelector, noLocal);
	}

	public TopicPublisher createPublisher(Topic topic) throws JMSException {
		return (TopicPublisher) createProducer(topic);
	}

	public MessageListener getMessageListener() throws JMSException {
		checkClosed();
		return messageListener;
	}

	/** A listener for the whole session is only for application server facilities. */
	public void setMessageListener(MessageListener listener) throws JMSException {
		checkClosed();
		this.messageListener = listener;
	}

	public void run() {
	}

	public void close() throws JMSException {
		// A second close returns at once, without any request.
		if (closed)
			return;
		// Consumers are closed while closed is still false. The loop runs over a snapshot, so
		// their removal from the map does not disturb it.
		for (Iterator i = getConsumers().iterator(); i.hasNext();)
			((JeusMessageConsumer) i.next()).close();
		closed = true;
		// The finally block shuts the listener thread down and tells the connection even if
		// CLOSE_SESSION fails.
		try {
			connection.request(ClientOperations.CLOSE_SESSION, new Object[] { new Integer(sessionID) });
		} finally {
			synchronized (this) {
				if (listenerThread != null)
					listenerThread.shutdown();
			}
			connection.sessionClosed(this);
		}
	}

	public String toString() {
		// For example, session 3 prints as the connection's text followed by ".S3".
		return connection + ".S" + sessionID;
	}
}
