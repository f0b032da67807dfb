package jeus.net;

import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import jeus.io.handler.StreamContentReceiver;
import jeus.io.handler.StreamHandler;
import jeus.io.impl.StreamHandlerImpl;
import jeus.io.protocol.message.ProtocolMessage;
import jeus.net.helper.MsgSync;
import jeus.net.impl.ConnectionManager;
import jeus.net.impl.CrossConnectionException;
import jeus.util.logging.JeusLogger;

/**
 * A connection between two endpoints. Its stream handler (the "endpoint" of the stream) carries
 * the bytes; the stream adds the connection handshake, requests that await a reply, and the
 * reporting of messages and of the close to its ConnectionListener.
 */
public abstract class SocketStream implements StreamContentReceiver {
	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.net");

	/**
	 * The request being processed by the current thread: {stream, request ID}.
	 */
	private static final ThreadLocal currentRequest = new ThreadLocal();

	protected final ConnectionManager connectionManager;

	protected final ConnectionListener listener;

	protected volatile SocketID socketID;

	protected volatile StreamHandlerImpl endpoint;

	private boolean onlyByteTransfer;

	private final Map pendingReplies = new HashMap();

	private int nextRequestID;

	private volatile boolean closed;

	/**
	 * Set once this side sent a CONNECT packet: a CONNECT packet received afterwards is the answer.
	 */
	private volatile boolean connectRequested;

	/**
	 * While a connector waits in {@link #awaitAccept(int)}, the answer is handed to it.
	 */
	private boolean acceptAwaited;

	private NetworkControlPacket acceptAnswer;

	protected SocketStream(ConnectionManager connectionManager, ConnectionListener listener, SocketID socketID) {
		this.connectionManager = connectionManager;
		this.listener = listener;
		this.socketID = socketID;
	}

	public SocketID getSocketID() {
		return socketID;
	}

	public void setSocketID(SocketID socketID) {
		this.socketID = socketID;
	}

	public StreamHandlerImpl getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(StreamHandlerImpl endpoint) {
		this.endpoint = endpoint;
	}

	public ConnectionListener getListener() {
		return listener;
	}

	public ConnectionManager getConnectionManager() {
		return connectionManager;
	}

	/**
	 * null for a stream between endpoints of this JVM
	 */
	public Socket getSocket() {
		return endpoint == null ? null : endpoint.getSocket();
	}

	/**
	 * On a byte-transfer stream only byte arrays (and control packets) may be written.
	 */
	public void setOnlyByteTransfer(boolean onlyByteTransfer) {
		this.onlyByteTransfer = onlyByteTransfer;
	}

	public void write(Object message) throws IOException {
		if (message instanceof NetworkControlPacket) {
			if (((NetworkControlPacket) message).getType() == NetworkControlPacket.CONNECT && !isAnswering()) {
				connectRequested = true;
			}
		}
		send(ProtocolMessage.PLAIN, 0, message);
	}

	/**
	 * Writes a request; the peer's reply (SocketStream.writeReply) is delivered to sync.
	 */
	public void write(Object message, MsgSync sync) throws IOException {
		int id;
		synchronized (pendingReplies) {
			if (closed) {
				throw new IOException("socket stream is closed : " + this);
			}
			id = ++nextRequestID;
			pendingReplies.put(new Integer(id), sync);
		}
		try {
			send(ProtocolMessage.REQUEST, id, message);
		} catch (IOException ex) {
			synchronized (pendingReplies) {
				pendingReplies.remove(new Integer(id));
			}
			throw ex;
		}
	}

	/**
	 * Answers the request whose processing runs on the current thread.
	 */
	public void writeReply(Object message) throws IOException {
		Object[] request = (Object[]) currentRequest.get();
		if (request == null || request[0] != this) {
			throw new IOException("no request of this stream is processed by the current thread");
		}
		send(ProtocolMessage.REPLY, ((Integer) request[1]).intValue(), message);
	}

	private void send(byte type, int requestID, Object message) throws IOException {
		if (onlyByteTransfer && !(message instanceof byte[]) && !(message instanceof NetworkControlPacket)) {
			throw new IOException("only byte arrays can be written to " + this);
		}
		StreamHandlerImpl handler = endpoint;
		if (closed || handler == null) {
			throw new IOException("socket stream is closed : " + this);
		}
		handler.write(new ProtocolMessage(type, requestID, message));
	}

	/**
	 * Whether this accepted stream is inside its listener's connectionAllowed.
	 */
	private boolean isAnswering() {
		return answering == Thread.currentThread();
	}

	private volatile Thread answering;

	public void receiveContent(Object content, StreamHandler handler) {
		byte type = ProtocolMessage.PLAIN;
		int requestID = 0;
		Object message = content;
		if (content instanceof ProtocolMessage) {
			ProtocolMessage pm = (ProtocolMessage) content;
			type = pm.getType();
			requestID = pm.getRequestID();
			message = pm.getContent();
		}

		if (message instanceof NetworkControlPacket) {
			receiveControlPacket((NetworkControlPacket) message);
			return;
		}

		if (type == ProtocolMessage.REPLY) {
			final MsgSync sync;
			synchronized (pendingReplies) {
				sync = (MsgSync) pendingReplies.remove(new Integer(requestID));
			}
			if (sync != null) {
				final Object reply = message;
				listener.runDelegatedTask(new Runnable() {
					public void run() {
						sync.setReply(reply);
					}
				}, true, message);
			}
			return;
		}

		final Object msg = message;
		final Integer controlInfo = (type == ProtocolMessage.REQUEST) ? new Integer(requestID) : null;
		listener.runDelegatedTask(new Runnable() {
			public void run() {
				Object previous = currentRequest.get();
				currentRequest.set(controlInfo == null ? null : new Object[] { SocketStream.this, controlInfo });
				try {
					listener.receiveMessage(msg, SocketStream.this, controlInfo);
				} catch (Exception ex) {
					logger.log(java.util.logging.Level.WARNING, "failed to process a message of " + SocketStream.this, ex);
				} finally {
					currentRequest.set(previous);
				}
			}
		}, false, message);
	}

	private void receiveControlPacket(NetworkControlPacket packet) {
		if (packet.getType() != NetworkControlPacket.CONNECT) {
			return;
		}
		if (connectRequested) {
			synchronized (this) {
				if (acceptAwaited) {
					acceptAnswer = packet;
					notifyAll();
					return;
				}
			}
			try {
				listener.connectionAccepted(this, packet.getConnectionType(), packet.getData());
			} catch (Exception ex) {
				close(ex);
			}
			return;
		}

		// the accepting side: the peer introduces itself
		setSocketID(packet.getSocketID());
		try {
			SocketStream existing = connectionManager.addSocketStream(this);
			if (existing != null && existing != this && connectionManager.getLocalListenSocketID().needConnect(socketID)) {
				// Both sides connected at once; the connection this side made is kept.
				connectionManager.addSocketStream(existing);
				throw new CrossConnectionException("cross connection with " + socketID);
			}
			answering = Thread.currentThread();
			try {
				((AcceptorConnectionListener) listener).connectionAllowed(this, packet, packet.getConnectionType(), packet.getData());
			} finally {
				answering = null;
			}
		} catch (Exception ex) {
			close(ex);
		}
	}

	/**
	 * Called by the connector after it wrote the CONNECT packet: waits for the answer and gives
	 * it to the listener's connectionAccepted.
	 *
	 * @param timeout milliseconds, 0 or less without limit
	 */
	public void awaitAccept(int timeout) throws Exception {
		NetworkControlPacket answer;
		synchronized (this) {
			long deadline = System.currentTimeMillis() + timeout;
			while (acceptAnswer == null && !closed) {
				long left = deadline - System.currentTimeMillis();
				if (timeout > 0 && left <= 0) {
					throw new IOException("no answer to the connect request within " + timeout + " ms");
				}
				wait(timeout > 0 ? left : 0);
			}
			if (acceptAnswer == null) {
				throw new IOException("connection closed before it was accepted");
			}
			answer = acceptAnswer;
			acceptAwaited = false;
		}
		listener.connectionAccepted(this, answer.getConnectionType(), answer.getData());
	}

	/**
	 * Marks that the connector will wait for the answer with awaitAccept; call before writing
	 * the CONNECT packet.
	 */
	public synchronized void expectAccept() {
		acceptAwaited = true;
	}

	public void writeDone() {
		listener.writeDone(this);
	}

	public void handlerClosed(Exception ex, StreamHandler handler) {
		closed(ex);
	}

	/**
	 * Fails the requests still waiting for replies, leaves the connection manager and tells the
	 * listener. Runs once.
	 */
	protected void closed(Exception ex) {
		Object[] syncs;
		synchronized (pendingReplies) {
			if (closed) {
				return;
			}
			closed = true;
			syncs = pendingReplies.values().toArray();
			pendingReplies.clear();
		}
		synchronized (this) {
			notifyAll();
		}
		IOException failure = new IOException("socket stream closed : " + this);
		if (ex != null) {
			failure.initCause(ex);
		}
		for (int i = 0; i < syncs.length; i++) {
			((MsgSync) syncs[i]).setException(failure);
		}
		if (connectionManager != null) {
			connectionManager.removeSocketStream(this);
		}
		listener.connectionClosed(ex, this);
	}

	public void close(Exception ex) {
		StreamHandlerImpl handler = endpoint;
		if (handler != null) {
			handler.close(ex);
		} else {
			closed(ex);
		}
	}

	/**
	 * Closes the connection; the listener hears of it with a null exception.
	 */
	public void destroy() {
		close(null);
	}

	public boolean isClosed() {
		return closed;
	}

	public String toString() {
		return getClass().getName() + "[" + socketID + ", " + endpoint + "]";
	}
}
