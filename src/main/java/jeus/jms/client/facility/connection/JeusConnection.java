/*
 * Holds one link to a broker and routes all traffic over it. request and its overload send admin
 * or user messages through the ClientEntry and wait for the reply, while the package-level
 * handleBrokerMessage and connectionLost bring deliveries and a broken link in from outside.
 * Sessions are registered under the broker-assigned ID in a map that those callbacks share,
 * guarded by the map's own monitor. The client ID can be sent once: by the constructor from the
 * factory, or by setClientID before any session, listener, start or stop call clears
 * clientIDSettable. After close or a lost link, every method that calls checkClosed fails.
 */
package jeus.jms.client.facility.connection;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.jms.Connection;
import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.IllegalStateException;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

import jeus.jms.client.facility.factory.JeusConnectionFactory;
import jeus.jms.client.facility.session.JeusSession;
import jeus.jms.client.facility.session.JeusXASession;
import jeus.jms.common.destination.JeusDestination;
import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.UserMessage;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.common.message.admin.ClientOperations;

/**
 * A JMS connection to a broker, made by a JeusConnectionFactory: its sessions and its client ID.
 * Messages delivered before start() wait in their consumers.
 */
public class JeusConnection implements Connection, QueueConnection, TopicConnection {
	private final JeusConnectionFactory factory;
	private final ClientEntry entry;
	/**
	 * Open sessions keyed by the Integer session ID the broker returned; every access synchronizes
	 * on the map because handleBrokerMessage reads it while createSession and sessionClosed change
	 * it.
	 */
	private final Map sessions = new HashMap();
	private String clientID;
	/**
	 * Cleared by the first real use of the connection; once it is false, setClientID refuses.
	 */
	private boolean clientIDSettable = true;
	/**
	 * Volatile because consumer and session code read these flags without locking.
	 */
	private volatile boolean started;
	private volatile boolean closed;
	private ExceptionListener exceptionListener;

	public JeusConnection(JeusConnectionFactory factory, String user, String password) throws JMSException {
		this.factory = factory;
		this.entry = new ClientEntry(this, factory.getAddress());
		entry.connect();
		if (factory.getClientID() != null) {
			// If the broker refuses the factory's client ID, the link that was just opened is
			// closed before the exception leaves, so a failed constructor leaves nothing
			// connected.
			try {
				sendClientID(factory.getClientID());
			} catch (JMSException e) {
				entry.close();
				throw e;
			}
			clientIDSettable = false;
		}
	}

	/** Sends the request to the broker and returns its answer. */
	public AdminMessage request(MessageContainer request) throws JMSException {
		// Every broker call passes through here, so after close or a lost link each one fails with
		// IllegalStateException.
		checkClosed();
		return entry.request(request);
	}

	public AdminMessage request(byte operation, Object[] arguments) throws JMSException {
		AdminMessage request = new AdminMessage(operation);
		request.setArguments(arguments);
		return request(request);
	}

	private void checkClosed() throws JMSException {
		if (closed)
			throw new IllegalStateException("the connection is closed");
	}

	public boolean isStarted() {
		return started;
	}

	/** A message the broker sent that is no reply: a delivery to a consumer of a session. */
	void handleBrokerMessage(MessageContainer packet) {
		// Only DELIVER operations are handled; any other unsolicited packet is ignored.
		if (!packet.isAdminMessage() || ((AdminMessage) packet).getOperationID() != ClientOperations.DELIVER)
			return;
		AdminMessage deliver = (AdminMessage) packet;
		JeusSession session;
		synchronized (sessions) {
			session = (JeusSession) sessions.get(new Integer(deliver.getSessionID()));
		}
		// A delivery for a session that is no longer in the map, for example one that has closed,
		// is dropped.
		if (session != null)
			session.deliver(deliver.getConsumerID(), (UserMessage) deliver.getArgument(0));
	}

	void connectionLost(JMSException e) {
		ExceptionListener listener = exceptionListener;
		closed = true;
		// Sessions are told through a snapshot, so a session that removes itself through
		// sessionClosed does not disturb the iteration.
		for (Iterator i = getSessions().iterator(); i.hasNext();)
			((JeusSession) i.next()).connectionClosed();
		if (listener != null)
			listener.onException(e);
	}

	private List getSessions() {
		synchronized (sessions) {
			// Copied under the lock so that callers can iterate and call into sessions without
			// holding it.
			return new ArrayList(sessions.values());
		}
	}

	public Session createSession(boolean transacted, int acknowledgeMode) throws JMSException {
		checkClosed();
		clientIDSettable = false;
		// A transacted session ignores the given mode: createSession(false, 4) throws, while
		// createSession(true, 4) gets SESSION_TRANSACTED.
		int mode = transacted ? Session.SESSION_TRANSACTED : acknowledgeMode;
		if (!transacted && mode != Session.AUTO_ACKNOWLEDGE && mode != Session.CLIENT_ACKNOWLEDGE && mode != Session.DUPS_OK_ACKNOWLEDGE)
			throw new JMSException("invalid acknowledge mode " + acknowledgeMode);
		return createSession(transacted, mode, false);
	}

	/** an XA session's work belongs to the branch its XAResource starts */
	protected JeusSession createSession(boolean transacted, int mode, boolean xa) throws JMSException {
		// The broker assigns the session ID in argument 0 of its reply. The session is registered
		// only after the broker has accepted it, and from then on deliveries for it can be routed.
		AdminMessage reply = request(ClientOperations.CREATE_SESSION, new Object[] { Boolean.valueOf(transacted), new Integer(mode),
				Boolean.valueOf(xa) });
		int id = ((Integer) reply.getArgument(0)).intValue();
		JeusSession session = xa ? new JeusXASession(this, id) : new JeusSession(this, id, transacted, mode);
		synchronized (sessions) {
			sessions.put(new Integer(id), session);
		}
		return session;
	}

	public QueueSession createQueueSession(boolean transacted, int acknowledgeMode) throws JMSException {
		return (QueueSession) createSession(transacted, acknowledgeMode);
	}

	public TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws JMSException {
		return (TopicSession) createSession(transacted, acknowledgeMode);
	}

	/** The session closed: it is forgotten. */
	public void sessionClosed(JeusSession session) {
		synchronized (sessions) {
			sessions.remove(new Integer(session.getSessionID()));
		}
	}

	public String getClientID() throws JMSException {
		checkClosed();
		return clientID;
	}

	public void setClientID(String clientID) throws JMSException {
		checkClosed();
		if (!clientIDSettable)
			throw new IllegalStateException("the client ID can only be set before the connection is used");
		// sendClientID stores the ID only after the broker accepts it, so a refused ID leaves the
		// connection still settable.
		sendClientID(clientID);
		clientIDSettable = false;
	}

	private void sendClientID(String id) throws JMSException {
		request(ClientOperations.SET_CLIENT_ID, new Object[] { id });
		this.clientID = id;
	}

	public ConnectionMetaData getMetaData() throws JMSException {
		checkClosed();
		return new MetaData();
	}

	public ExceptionListener getExceptionListener() throws JMSException {
		checkClosed();
		return exceptionListener;
	}

	public void setExceptionListener(ExceptionListener listener) throws JMSException {
		checkClosed();
		clientIDSettable = false;
		this.exceptionListener = listener;
	}

	public void start() throws JMSException {
		checkClosed();
		clientIDSettable = false;
		// The flag is set before the sessions are told, so consumers see isStarted as true when
		// they dispatch the messages that waited.
		started = true;
		for (Iterator i = getSessions().iterator(); i.hasNext();)
			((JeusSession) i.next()).connectionStarted();
	}

	public void stop() throws JMSException {
		checkClosed();
		clientIDSettable = false;
		// Sessions are not told; consumers stop taking messages because take checks isStarted.
		started = false;
	}

	public void close() throws JMSException {
		// A second close, or a close after a lost link, does nothing.
		if (closed)
			return;
		started = false;
		for (Iterator i = getSessions().iterator(); i.hasNext();)
			((JeusSession) i.next()).close();
		try {
			// A failure here is ignored so that the local link is still released.
			request(ClientOperations.CLOSE_CONNECTION, null);
		} catch (JMSException e) {
			// the broker is gone already
		}
		// closed is set only after the request, because request itself refuses a closed
		// connection.
		closed = true;
		entry.close();
	}

	public ConnectionConsumer createConnectionConsumer(Destination destination, String messageSelector,
			ServerSessionPool sessionPool, int maxMessages) throws JMSException {
		throw new JMSException("connection consumers are not supported by this client");
	}

	public ConnectionConsumer createDurableConnectionConsumer(Topic topic, String subscriptionName, String messageSelector,
			ServerSessionPool sessionPool, int maxMessages) throws JMSException {
		throw new JMSException("connection consumers are not supported by this client");
	}

	public ConnectionConsumer createConnectionConsumer(Queue queue, String messageSelector, ServerSessionPool sessionPool,
			int maxMessages) throws JMSException {
		throw new JMSException("connection consumers are not supported by this client");
	}

	public ConnectionConsumer createConnectionConsumer(Topic topic, String messageSelector, ServerSessionPool sessionPool,
			int maxMessages) throws JMSException {
		throw new JMSException("connection consumers are not supported by this client");
	}

	/** Makes a temporary queue ('Q' 81) or topic ('T' 84) of this connection on the broker. */
	public JeusDestination createTemporary(byte type) throws JMSException {
		// The broker's reply carries the new destination as argument 0.
		return (JeusDestination) request(ClientOperations.CREATE_TEMPORARY, new Object[] { new Byte(type) }).getArgument(0);
	}

	public String toString() {
		return "JeusConnection[" + entry + "]";
	}

	private static class MetaData implements ConnectionMetaData {
		public String getJMSVersion() {
			// All metadata values are fixed; nothing is asked of the broker.
			return "1.1";
		}

		public int getJMSMajorVersion() {
			return 1;
		}

		public int getJMSMinorVersion() {
			return 1;
		}

		public String getJMSProviderName() {
			return "engine container JMS";
		}

		public String getProviderVersion() {
			return "5.0";
		}

		public int getProviderMajorVersion() {
			return 5;
		}

		public int getProviderMinorVersion() {
			return 0;
		}

		public Enumeration getJMSXPropertyNames() {
			Vector names = new Vector();
			// JMSXDeliveryCount is the only JMSX property reported.
			names.add("JMSXDeliveryCount");
			return names.elements();
		}
	}
}
