/*
 * Builds a client's broker link in stages. connect opens an endpoint and sends a create-entry
 * request. The endpoint then calls back connectionAccepted with the broker's reply, which stores
 * the entry and broker IDs on success or keeps a refusal for connect to rethrow. After that,
 * sendData stamps the entry ID on each message and writes it through the shared stream. The closed
 * flag, set by close or by a lost socket, stops further sends and fails pending requests.
 */
package jeus.jms.client.facility.connection;

import java.net.SocketException;

import javax.jms.JMSException;

import jeus.jms.common.JMSBaseEntry;
import jeus.jms.common.JMSServiceChannelAddress;
import jeus.jms.common.comm.BlockingMessageWriter;
import jeus.jms.common.comm.ConnectingEndpoint;
import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.common.message.admin.CreateEntryMessage;
import jeus.jms.common.util.JMSExceptionFactory;
import jeus.jms.common.util.JMSRequestManager;
import jeus.jms.common.util.MessageHandler;
import jeus.jms.server.comm.ServerMessageFabricator;
import jeus.net.ConnectionListener;
import jeus.net.SocketStream;

/**
 * A client connection's link to its broker: it opens a socket to the broker's service channel
 * (asking for a client entry, operation 13), sends the connection's requests and user messages,
 * and hands what the broker sends that is not a reply (deliveries) to the connection.
 */
public class ClientEntry extends JMSBaseEntry implements ConnectionListener {
	/** how long connecting may take, in milliseconds (-Djeus.jms.client.connect-timeout) */
	private static final int CONNECT_TIMEOUT = Integer.getInteger("jeus.jms.client.connect-timeout", 10000).intValue();

	/**
	 * Told when the link is lost, and given each broker message passed to handleRequestMessage.
	 */
	private final JeusConnection connection;
	private final JMSServiceChannelAddress address;
	private ConnectingEndpoint endpoint;
	private SocketStream stream;
	/**
	 * volatile so a close made on one thread is seen at once by sendData and connectionClosed
	 * running on others.
	 */
	private volatile boolean closed;
	/**
	 * Set by connectionAccepted when the broker says no, and read by connect after the connection
	 * attempt throws.
	 */
	private JMSException refusal;

	ClientEntry(JeusConnection connection, JMSServiceChannelAddress address) {
		super(new JMSRequestManager(), null);
		this.connection = connection;
		this.address = address;
		this.brokerName = address.getBrokerName();
		this.name = "JMSClient->" + address;
	}

	void connect() throws JMSException {
		endpoint = new ConnectingEndpoint("JMSClient-" + System.identityHashCode(this));
		CreateEntryMessage create = new CreateEntryMessage((byte) 13, address.getBrokerName());
		create.setBrokerID(address.getBrokerID());
		try {
			// If connectionAccepted stored a refusal before this throws, connect rethrows that
			// refusal below instead of a generic message.
			stream = endpoint.connect(address, create, this, CONNECT_TIMEOUT);
		} catch (Exception e) {
			// The endpoint is closed on every failure, so a failed connect leaves no endpoint
			// open.
			endpoint.close();
			if (refusal != null)
				throw refusal;
			throw JMSExceptionFactory.createJMSException("cannot connect to the JMS broker at " + address + ": " + e.getMessage(), e);
		}
	}

	public void connectionConnected(SocketStream sockStream) throws SocketException {
		this.stream = sockStream;
	}

	/** The broker's answer: 16 with the entry's ID, or a refusal with its reason. */
	public void connectionAccepted(SocketStream sockStream, int connectionType, Object piggybackedData) throws Exception {
		AdminMessage reply = (AdminMessage) piggybackedData;
		// Any operation other than 16 counts as a refusal. The broker's own exception is kept when
		// present, so the caller sees its reason.
		if (reply.getOperationID() != 16) {
			refusal = reply.getException() != null ? reply.getException() : new JMSException("the broker refused the connection");
			throw refusal;
		}
		// Stored only on success; sendData stamps this id on each outgoing message.
		id = reply.getEntryID();
		brokerID = reply.getBrokerID();
	}

	public void runDelegatedTask(Runnable processor, boolean isReplyPacket, Object message) {
		// Runs the processor on the calling thread instead of handing it elsewhere.
		processor.run();
	}

	public Object getPiggybackData(int msgType, SocketStream sockStream, Object piggybackedData) {
		return piggybackedData;
	}

	public void writeDone(SocketStream sockStream) {
	}

	public void receiveMessage(Object obj, SocketStream sockStream, Object controlInfo) throws Exception {
		// Incoming bytes are decoded into a message and passed to handleArrivedMessage.
		handleArrivedMessage(ServerMessageFabricator.read((byte[]) obj));
	}

	public void connectionClosed(Exception e, SocketStream sockStream) {
		// Reports a loss at most once, and not at all once close has already set closed.
		if (closed)
			return;
		closed = true;
		JMSException lost = JMSExceptionFactory.createJMSException("the connection to the JMS broker was lost", e);
		// Pending requests are cancelled with the same exception the connection then receives.
		requestManager.cancelObserversByException(lost);
		connection.connectionLost(lost);
	}

	public void sendData(MessageContainer message) throws JMSException {
		if (closed)
			throw new javax.jms.IllegalStateException("the connection to the JMS broker is closed");
		// Each outgoing message carries the entry ID the broker gave in connectionAccepted.
		message.setEntryID(id);
		try {
			byte[] data = BlockingMessageWriter.toBytes(message);
			// Writes are serialized on the stream, so whole messages from concurrent senders are
			// not interleaved on the socket.
			synchronized (stream) {
				stream.write(data);
			}
		} catch (Exception e) {
			throw JMSExceptionFactory.createJMSException("failed to send " + message, e);
		}
	}

	/** Sends the request and returns the broker's answer, throwing what it refused with. */
	AdminMessage request(MessageContainer request) throws JMSException {
		return (AdminMessage) sendRequest(request);
	}

	public boolean isNeedRouting(MessageContainer packet) {
		return false;
	}

	public void handleRequestMessage(MessageContainer packet) {
		connection.handleBrokerMessage(packet);
	}

	public void handleRouting(MessageHandler handler, MessageContainer packet) {
	}

	public void handleMissingMessage(MessageContainer packet, JMSException ex) {
	}

	public boolean isClosed() {
		return closed;
	}

	public boolean isRemote() {
		return true;
	}

	void close() {
		// closed is set before the socket is closed, so a connectionClosed callback triggered by
		// the close returns early and reports no loss.
		closed = true;
		if (stream != null)
			stream.close(null);
		if (endpoint != null)
			endpoint.close();
		// Requests still waiting are failed instead of being left blocked.
		requestManager.cancelObserversByException(new javax.jms.IllegalStateException("connection closed"));
	}

	public String toString() {
		return name + "[" + id + "]";
	}
}
