/*
 * Ties one socket client to one JMSConnection. Byte packets from the socket are turned into
 * message containers and queued on a serial executor, so the connection handles them one at a time
 * in the order they arrived. Outgoing containers are stamped with this entry's ID and handed to
 * whichever writer is current. Acceptor callbacks store the stream, and a lost socket is reported
 * to the channel unless the entry has already shut down. init must run before any packet arrives,
 * because receiveMessage uses the executor and queue that init creates.
 */
package jeus.jms.server;

import java.io.IOException;
import java.net.SocketException;

import javax.jms.JMSException;

import jeus.jms.common.JMSRemoteEntry;
import jeus.jms.common.comm.MessageFabricator;
import jeus.jms.common.comm.MessageWriter;
import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.util.JMSExceptionFactory;
import jeus.jms.common.util.SerialExecutable;
import jeus.jms.common.util.SerialExecutor;
import jeus.jms.server.comm.JMSServiceChannel;
import jeus.jms.server.comm.ServerMessageFabricator;
import jeus.jms.server.manager.StorageManager;
import jeus.jms.server.manager.ThreadPoolManager;
import jeus.net.AcceptorConnectionListener;
import jeus.net.NetworkControlPacket;
import jeus.net.SocketStream;
import jeus.util.concurrent.SynchronizedBoolean;
import jeus.util.logging.JeusLogger;

/**
 * A client connected to the broker over a socket. What the client sends is handled one unit at a
 * time, in the order it came (on the engine's thread pool), by the connection the entry holds;
 * what goes to the client is written through the channel's message writer. When the socket goes
 * the channel decides when the entry ends, as the client may come back on a new socket.
 */
public class JMSRemoteClientEntry extends JMSClientEntry implements JMSRemoteEntry, AcceptorConnectionListener {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.jms.server");

	private final JMSServiceChannel channel;
	private final JMSConnection connection;
	private final MessageFabricator fabricator = new ServerMessageFabricator(null);
	private SocketStream stream;
	private MessageWriter writer;
	private SerialExecutor serialExecutor;
	private ReceiveQueue recvQueue;
	/**
	 * Goes from false to true once, in shutdown; once true, sendData refuses messages and
	 * connectionClosed no longer reports a failed client.
	 */
	protected final SynchronizedBoolean closed = new SynchronizedBoolean(false);

	public JMSRemoteClientEntry(JMSServiceChannel channel) {
		super(StorageManager.getNextEntryID());
		this.channel = channel;
		this.connection = new JMSConnection(this);
	}

	/**
	 * The writer is built on the stream that connectionEstablished stored, so that callback should
	 * come first; the channel learns of the entry only after the queue and writer exist.
	 */
	public void init() throws Exception {
		serialExecutor = new SerialExecutor(ThreadPoolManager.getThreadPool());
		recvQueue = new ReceiveQueue();
		writer = channel.createMessageWriter(this, stream);
		writer.startExecution();
		channel.registerRemoteClientEntry(this);
	}

	public boolean isRemote() {
		return true;
	}

	public boolean isClosed() {
		return closed.get();
	}

	public String getAddress() {
		return stream == null || stream.getSocket() == null ? "local" : String.valueOf(stream.getSocket().getRemoteSocketAddress());
	}


	public boolean isSocketStreamUpdatable() {
		return !closed.get();
	}

	/** The client came back on a new socket. */
	public synchronized void setSocketStream(SocketStream stream) throws IOException {
		// The old writer is told its connection closed before it is replaced, so later sends go
		// only to the new socket.
		this.stream = stream;
		if (writer != null)
			writer.connectionClosed();
		writer = channel.createMessageWriter(this, stream);
		writer.startExecution();
	}

	public void sendData(MessageContainer message) throws JMSException {
		MessageWriter current;
		synchronized (this) {
			// The writer is read under the lock because setSocketStream may swap it; the enqueue
			// itself runs outside the lock.
			current = writer;
		}
		if (closed.get() || current == null)
			throw new javax.jms.IllegalStateException(this + " is closed");
		message.setEntryID(getId());
		try {
			current.enqueue(serialExecutor, message);
		} catch (Exception e) {
			throw JMSExceptionFactory.createJMSException("failed to send " + message + " to " + this, e);
		}
	}

	public void connectionConnected(SocketStream sockStream) throws SocketException {
	}

	public void connectionAccepted(SocketStream sockStream, int connectionType, Object piggybackedData) {
	}

	public void connectionEstablished(SocketStream sockStream) {
		this.stream = sockStream;
	}

	public void connectionAllowed(SocketStream sockStream, NetworkControlPacket packet, int connectionType, Object piggybackedData)
			throws IOException {
	}

	public void runDelegatedTask(Runnable processor, boolean isReplyPacket, Object message) {
		channel.runMessageProcessor(processor);
	}

	public Object getPiggybackData(int msgType, SocketStream sockStream, Object piggybackedData) {
		return null;
	}

	public void writeDone(SocketStream sockStream) {
	}

	public void receiveMessage(Object obj, SocketStream sockStream, Object controlInfo) throws Exception {
		MessageContainer packet = fabricator.fabricate((byte[]) obj);
		// The fabricated packet goes through the serial executor on recvQueue, which keeps the
		// handling order the same as the arrival order.
		serialExecutor.execute(recvQueue, packet);
	}

	public void connectionClosed(Exception e, SocketStream sockStream) {
		// A close from a stream that a reconnect has already replaced is ignored; a null stream
		// counts as the current one.
		if (sockStream != null && sockStream != stream)
			return;
		synchronized (this) {
			if (writer != null)
				writer.connectionClosed();
		}
		// After shutdown a closing socket is expected; otherwise the channel decides whether the
		// entry ends.
		if (!closed.get())
			channel.failedClientChannel(this);
	}

	public void shutdown() {
		// Only the call that moves closed from false to true continues, so repeated or concurrent
		// shutdowns close the connection once.
		if (!closed.commit(false, true))
			return;
		connection.close();
		channel.unregisterRemoteClientEntry(this);
		MessageWriter current;
		synchronized (this) {
			current = writer;
		}
		if (current != null) {
			// Flush comes before shutdown so messages already queued on the writer are written
			// out.
			current.flush();
			current.shutdown();
		}
	}

	public void shutdownAll() {
		shutdown();
	}

	public String toString() {
		return "JMSRemoteClient[" + getId() + "]";
	}

	private class ReceiveQueue extends SerialExecutable {
		public void execute(MessageContainer packet) {
			// The packet is handled first, so a CLOSE_CONNECTION request is processed before the
			// entry shuts down; any send after that throws IllegalStateException.
			connection.handle(packet);
			if (packet.isAdminMessage()
					&& ((jeus.jms.common.message.admin.AdminMessage) packet).getOperationID() == jeus.jms.common.message.admin.ClientOperations.CLOSE_CONNECTION)
				shutdown();
		}

		public String toString() {
			return JMSRemoteClientEntry.this + ".RCV.QUEUE[" + size() + "]";
		}
	}
}
