package jeus.sessionmanager.distributed.network;

import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;

import jeus.io.helper.JeusIOComponentCreator;
import jeus.io.protocol.message.ContentHandlerCreator;
import jeus.net.ConnectionListener;
import jeus.net.ConnectionListenerFactory;
import jeus.net.ConnectorException;
import jeus.net.Endpoint;
import jeus.net.JeusSSLConfiguration;
import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.net.SocketStreamResurrectListener;
import jeus.net.helper.MsgSync;
import jeus.net.impl.NodeInfo;
import jeus.net.impl.SocketStream14;
import jeus.sessionmanager.Constants;
import jeus.sessionmanager.LifeCycleSupport;
import jeus.sessionmanager.distributed.DistributedSessionManager;
import jeus.sessionmanager.util.SessionManagerUtil;
import jeus.util.PooledExecutorFactory;
import jeus.util.WaitTimeoutException;
import jeus.util.concurrent50.concurrent.ThreadPoolExecutor;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Session3;
import jeus.util.properties.JeusManagerPropertyValues;

/**
 * acceptor for receiving and sending message.
 * <p>
 *
 */
public final class SCTransceiver extends LifeCycleSupport implements
		SCConstants, ConnectionListenerFactory {
	/**
	 * DistributedSessionCommunicationLayer logger
	 */
	private static final transient JeusLogger logger = Constants.DISTRIBUTED_SESSION_LOGGER;

	private static final String THREAD_NAME_PREFIX = "DistributedSessionServerAcceptor";

	/**
	 * Passed only to the non-blocking IO creator as its write limit; 10 * 1024 * 1024 = 10,485,760
	 * bytes.
	 */
	private static final int NETWORK_WRITE_LIMIT = 10 * 1024 * 1024;

	/**
	 * Passed with the write limit to the non-blocking IO creator; 3 * 1024 * 1024 = 3,145,728
	 * bytes, below the write limit.
	 */
	private static final int NETWORK_WRITE_RESTART_LIMIT = 3 * 1024 * 1024;

	/**
	 * Used as the retry count for every getSocketStream call, both for normal exchanges and for
	 * ping.
	 */
	private static final int sendRetries = 1;

	/**
	 * One shared empty array is sent as connect piggyback data on every outgoing connection.
	 */
	private static final Object[] connectPiggybackData = new Object[0];

	private Endpoint endpoint;

	private String hostname;

	private int virtualPort;

	private int threadPoolMinSize;

	private int threadPoolMaxSize;

	private long threadPoolResizePeriod;

	private int connectionTimeout;

	private int replyWaitTimeout;

	private boolean isNonBlocking;

	/**
	 * Guarded by getSeqno, which keeps the value within 0 to 0xffff.
	 */
	private int seqnoGenerator = 0;

	/**
	 * Static, so one executor is shared by every instance; each doStart replaces it, and any
	 * doStop shuts it down and sets it to null.
	 */
	private static ThreadPoolExecutor pooledExecutor;

	private ConcurrentHashMap managerMap;

	private NodeInfo nodeInfo = null;

	private boolean isSSL = false;

	public SCTransceiver(String hostname, int virtualPort, int threadPoolMinSize,
			int threadPoolMaxSize, long threadPoolResizePeriod,
			long connectionTimeout, long replyWaitTimeout, boolean isNio) {
		// Keyed by manager name; shared with every connection listener and message handler this
		// class creates.
		this.managerMap = new ConcurrentHashMap();

		this.hostname = hostname;
		this.virtualPort = virtualPort;
		this.threadPoolMinSize = threadPoolMinSize;
		this.threadPoolMaxSize = threadPoolMaxSize;
		this.threadPoolResizePeriod = threadPoolResizePeriod;
		// The endpoint and MsgSync take int timeouts, so the long arguments are narrowed here
		// through SessionManagerUtil.safeCasting.
		this.connectionTimeout = SessionManagerUtil.safeCasting(connectionTimeout);
		this.replyWaitTimeout = SessionManagerUtil.safeCasting(replyWaitTimeout);
		this.isNonBlocking = isNio;
	}

	protected void doStart() throws Exception {
		// Checked first, so a missing host fails before the executor or endpoint is created.
		if (hostname == null) {
			throw new IOException("failed to start a session server acceptor. Host name is null");
		}

		String virtualID = String.valueOf(virtualPort);

		if (logger.isLoggable(JeusMessage_Session3._37080_LEVEL)) {
			logger.log(JeusMessage_Session3._37080_LEVEL,
					JeusMessage_Session3._37080, virtualID);
		}

		// Created before the endpoint is exported, because createConnectionListener hands this
		// executor to every accepted connection. Note the argument order: max size comes before
		// min size.
		pooledExecutor = (ThreadPoolExecutor) PooledExecutorFactory
				.createPooledExecutor(THREAD_NAME_PREFIX, threadPoolMaxSize,
						threadPoolMinSize, threadPoolResizePeriod);

		String name = "DistributedSessionRouterAcceptor";

		// With SSL the node is identified by host and virtual port; without SSL it is identified
		// by the base port plus the virtual port as a string ID.
		if (isSSL)
			this.nodeInfo = new NodeInfo(hostname, virtualPort);
		else {
			this.nodeInfo = new NodeInfo(hostname, JeusManagerPropertyValues
					.getBasePort(), virtualID);
		}

		try {
			/* jeus IO protocol */
			this.endpoint = new Endpoint(
					name,
					isNonBlocking ? JeusIOComponentCreator.createNIOCreator(
							"IO-" + name, NETWORK_WRITE_LIMIT,
							NETWORK_WRITE_RESTART_LIMIT) : JeusIOComponentCreator
							.createBlockingCreator("IO-" + name, 0),
					nodeInfo, new ContentHandlerCreator(), this,
					isSSL ? JeusSSLConfiguration.sslContext : null);
			endpoint.setConnectTimeout(connectionTimeout);
			endpoint.export();
		} catch (Exception e) {
			// Reached when the endpoint was built but later setup failed; it is unexported and
			// cleared so the other methods see no endpoint. The exception is then rethrown.
			if (endpoint != null) {
				endpoint.unexport();
				endpoint = null;
			}
			throw e;
		}
	}

	protected void doStop() throws Exception {
		// The endpoint is unexported before the executor shuts down, so no new connection is given
		// an executor that is being stopped.
		if (endpoint != null) {
			nodeInfo = null;
			endpoint.unexport();
			endpoint = null;
		}

		if (pooledExecutor != null) {
			// shutdownNow is used, so queued message tasks are dropped rather than drained.
			pooledExecutor.shutdownNow();
			pooledExecutor = null;
		}

		managerMap.clear();

		nodeInfo = null;
	}

	/**
	 * create a ConnectionListener.
	 * <p>
	 * @param socket
	 *            Socket of incoming connection
	 * @param socketId
	 *            SocketID of incoming connection
	 * @return ConnectionListener receiving a message and an event.
	 */
	public ConnectionListener createConnectionListener(Socket socket,
			SocketID socketId) {
		// Each accepted connection gets its own handler and listener, but all of them share
		// managerMap and the current static executor.
		return new SessionManagerAcceptorConnectionListener(new MessageHandler(
				managerMap, this), managerMap, pooledExecutor);
	}

	/**
	 * register a DistributedSessionManager which communicate to a remote host
	 * or receive a message from a remote host.
	 * <p>
	 * @param manager
	 *            DistributedSessionManager which receive and send message
	 */
	public void registerSessionManager(DistributedSessionManager manager) {
		// A null manager is ignored. A second manager with the same name replaces the first.
		if (manager == null)
			return;

		managerMap.put(manager.getName(), manager);
	}

	/**
	 * unregister a DistributedSessionManager.
	 * <p>
	 * @param manager
	 *            DistributedSessionManager to unregister
	 */
	public void unregisterSessionManager(DistributedSessionManager manager) {
		if (manager == null)
			return;

		unregisterSessionManager(manager.getName());
	}

	/**
	 * unregister a DistributedSessionManager.
	 * <p>
	 * @param managerName
	 *            DistributedSessionManager name to unregister
	 */
	public void unregisterSessionManager(String managerName) {
		if (managerName == null)
			return;

		managerMap.remove(managerName);
	}

	/**
	 * send and receive packet.
	 * <p>
	 * @param pkt
	 *            SCPacket to send
	 * @param remoteId
	 *            SocketID of a host where to send a message
	 * @return replied packet in response to <code>pkt</code>
	 */
	public SCPacket transceive(SCPacket pkt, SocketID remoteId) {
		// Null means failure in every case: bad arguments, no usable stream, connect failure, send
		// failure, timeout or a mismatched reply.
		if (pkt == null || remoteId == null)
			return null;

		SocketStream14 sockStream = null;
		try {
			sockStream = (SocketStream14) endpoint.getSocketStream(remoteId,
					sendRetries, connectPiggybackData, connectionTimeout,
					replyWaitTimeout);

			if (sockStream == null || sockStream.isClosed()) {
				return null;
			}
		} catch (ConnectorException e) {
			if (logger.isLoggable(JeusMessage_Session3._37116_LEVEL)) {
				logger.log(JeusMessage_Session3._37116_LEVEL,
						JeusMessage_Session3._37116, remoteId.toString(), e);
			}

			// close ignores null, which is the usual case here because getSocketStream threw
			// before assigning.
			close(sockStream);
			return null;
		}

		// get a reply packet
		return transceive(pkt, sockStream);
	}

	/**
	 * send back a one way packet.
	 * <p>
	 * @param pkt
	 *            one way packet which sent back
	 * @return true if success, otherwise false
	 */
	public final boolean reply(SCPacket pkt, SocketStream14 sockStream) {
		// The null MsgSync makes this one-way, so no reply is awaited.
		return sendPacket(pkt, sockStream, null);
	}

	/**
	 * whether a remote host alive.
	 * <p>
	 * @param id
	 *            SocketID to ping
	 * @return if ping is success, returns true, otherwise false
	 */
	public boolean isAlive(SocketID id) {
		if (id == null)
			return false;

		if (!ping(id))
			return false;

		return true;
	}

	/**
	 * get connection count which is connected to this acceptor.
	 * <p>
	 * @return connection count which is connected to this acceptor
	 */
	public int getConnectionCount() {
		SocketStream[] socketStreams = endpoint.getSocketStreams();
		if (socketStreams != null)
			return socketStreams.length;
		return 0;
	}

	/**
	 * get current connection status
	 * <p>
	 * @return instance of Hashtable containing current connection status
	 */
	public Hashtable getConnectionStatus() {
		Hashtable result = new Hashtable();

		SocketStream[] socketStreams = endpoint.getSocketStreams();
		if (socketStreams == null)
			return result;

		// Null entries are skipped. Each key is the SocketID text, and each value is true while
		// that stream is open.
		for (int i = 0; i < socketStreams.length; i++) {
			if (socketStreams[i] != null) {
				result.put(socketStreams[i].getSocketID().toString(),
						new Boolean(!socketStreams[i].isClosed()));
			}
		}

		return result;
	}

	/**
	 * register a server to check whether the server is alive or not.
	 * <p>
	 * @param socketID
	 *            checked server's SocketID
	 * @param listener
	 *            SocketStreamResurrectListener to notify
	 *            UnrecoverConnectionException when a remote host connected by
	 *            <code>socketID</code> does not respond a ping message
	 *            <p>
	 * @param period
	 *            time to check
	 * @return true if registration success, otherwise false
	 */
	public boolean registerServerForChecking(SocketID socketID,
			SocketStreamResurrectListener listener, long period) {
		// Returns false before start or after stop, when there is no endpoint to watch with.
		if (socketID == null || endpoint == null || listener == null)
			return false;

		endpoint.registerWatchSocketStream(socketID, listener, period, null,
				this.connectionTimeout, this.replyWaitTimeout);

		return true;
	}

	/**
	 * unregister a server to check whether the server is alive or not.
	 * <p>
	 * @param socketID
	 *            checked server's SocketID
	 * @return true if unregistration success, otherwise false
	 */
	public boolean unregisterServerForChecking(SocketID socketID) {
		if (socketID == null || endpoint == null)
			return false;

		endpoint.cancelWatchSocketStream(socketID);

		return true;
	}

	/**
	 * send and receive packet.
	 * <p>
	 * @param pkt
	 *            SCPacket to send
	 * @param sockStream
	 *            SocketStream14 used for communication
	 * @return received packet in response to <code>pkt</code>
	 */
	private SCPacket transceive(SCPacket pkt, SocketStream14 sockStream) {
		if (pkt == null || sockStream == null)
			return null;

		// set seqno
		pkt.header.setSeqno(getSeqno());

		// Must exist before sendPacket, which hands it to the send so the reply is delivered into
		// it.
		MsgSync reply = new MsgSync(replyWaitTimeout);

		if (!sendPacket(pkt, sockStream, reply))
			return null;

		return getReply(pkt, sockStream, reply);
	}

	/**
	 * get reply packet.
	 * <p>
	 * @param sndpkt
	 *            packet to send
	 * @param remote
	 *            SocketStream for communication
	 * @param reply
	 *            MsgSync to receive packet
	 * @return packet received
	 */
	private SCPacket getReply(SCPacket sndpkt, SocketStream remote,
			MsgSync reply) {
		Object obj = null;
		SCPacket rcvpkt;

		try {
			obj = reply.waitReply();
		} catch (WaitTimeoutException wte) {
			// A timeout only logs and leaves the stream open. An IO failure or an unreadable reply
			// closes the stream.
			logTimeoutError(sndpkt, remote, wte);

			return null;
		} catch (IOException ioe) {
			if (logger.isLoggable(JeusMessage_Session3._37109_LEVEL)) {
				logger.log(JeusMessage_Session3._37109_LEVEL,
						JeusMessage_Session3._37109, remote.getSocketID()
								.toString(), ioe);
			}

			close(remote);
			return null;
		}

		// Any reply that is not a byte array is treated as a protocol error.
		if (!(obj instanceof byte[])) {
			if (logger.isLoggable(JeusMessage_Session3._37108_LEVEL)) {
				logger.log(JeusMessage_Session3._37108_LEVEL,
						JeusMessage_Session3._37108, remote.getSocketID()
								.toString());
			}

			close(remote);
			return null;
		} else {
			try {
				rcvpkt = SCPacket.recv((byte[]) obj);
			} catch (IOException e) {
				if (logger.isLoggable(JeusMessage_Session3._37110_LEVEL)) {
					logger.log(JeusMessage_Session3._37110_LEVEL,
							JeusMessage_Session3._37110, remote.getSocketID()
									.toString(), e);
				}

				close(remote);
				return null;
			}
		}

		return checkResponseError(sndpkt, rcvpkt, remote);
	}

	/**
	 * check received packet from remote host whether it matches to packet
	 * sending.
	 * <p>
	 * @param sndpkt
	 *            packet sending
	 * @param rcvpkt
	 *            packet received
	 * @param remote
	 *            SocketStream
	 * @return packet received if it matches, otherwise null
	 */
	private SCPacket checkResponseError(SCPacket sndpkt, SCPacket rcvpkt,
			SocketStream remote) {
		int opcode = sndpkt.header.getOpcode();
		int r_opcode = rcvpkt.header.getOpcode();

		int errcode = rcvpkt.header.getErrorCode();

		// A valid reply has opcode equal to the request opcode plus 0x00010000, with error code 0.
		// For example, request 0x5 expects reply 0x10005, which is 65541.
		if ((r_opcode == (opcode + REPLY)) && (errcode == NO_ERROR)) {
			return rcvpkt;
		}

		if (logger.isLoggable(JeusMessage_Session3._37022_LEVEL)) {
			logger.log(JeusMessage_Session3._37022_LEVEL,
					JeusMessage_Session3._37022, new Object[] {
							nodeInfo,
							Integer.toHexString(opcode),
							Integer.toHexString(r_opcode),
							SCPacket.getErrorMessage(errcode) });
		}

		// close if errcode exists
		if (errcode != NO_ERROR)
			close(remote);

		return null;
	}

	/**
	 * write exception log whenever timeout exception occurs.
	 * <p>
	 * @param sndpkt
	 *            packet used in communication
	 * @param remote
	 *            SocketStream used in communication
	 * @param exception
	 *            Exception occurred
	 */
	private void logTimeoutError(SCPacket sndpkt, SocketStream remote,
			Exception exception) {
		// Empty defaults let the timeout still be logged when the packet or its header cannot be
		// read.
		String opcode = "";
		String seqno = "";

		if (sndpkt != null) {
			try {
				opcode = "0x" + Integer.toHexString(sndpkt.header.getOpcode());
				seqno = "" + sndpkt.header.getSeqno();
			} catch (Exception e) {
			}
		}

		if (logger.isLoggable(JeusMessage_Session3._37021_LEVEL)) {
			logger.log(JeusMessage_Session3._37021_LEVEL,
					JeusMessage_Session3._37021, new Object[] {
							"(" + nodeInfo + " <--> " + remote.getSocketID()
									+ ")", opcode, seqno }, exception);
		}
	}

	/**
	 * send packet described at <code>pkt</code> param to remote host
	 * <p>
	 * 
	 * @param pkt
	 *            packet to send
	 * @param sockStream
	 *            a socket stream connected to remote host where packet is sent
	 * @param reply
	 *            caller's MsgSync instance
	 * @return true if sending operation is success, otherwise false
	 */
	private boolean sendPacket(SCPacket pkt, SocketStream14 sockStream,
			MsgSync reply) {
		if (sockStream == null || pkt == null)
			return false;

		try {
			pkt.send(sockStream, reply);
		} catch (ConnectorException e) {
			if (logger.isLoggable(JeusMessage_Session3._37111_LEVEL)) {
				logger.log(JeusMessage_Session3._37111_LEVEL,
						JeusMessage_Session3._37111, sockStream.getSocketID()
								.toString(), e);
			}

			// Both failure types are logged the same way, and the stream is destroyed.
			close(sockStream);
			return false;
		} catch (IOException e) {
			if (logger.isLoggable(JeusMessage_Session3._37111_LEVEL)) {
				logger.log(JeusMessage_Session3._37111_LEVEL,
						JeusMessage_Session3._37111, sockStream.getSocketID()
								.toString(), e);
			}

			close(sockStream);
			return false;
		}

		return true;
	}

	/**
	 * send ping message and test whether connection is alive of not
	 * <p>
	 * @param id
	 *            SocketID to ping
	 * @return if ping is success, true, otherwise false
	 */
	private boolean ping(SocketID id) {
		if (id == null)
			return false;

		SocketStream14 sockStream = null;

		// get stream using minimal amount of time.
		// if there is no connection created in a given period of time, then
		// return false.
		try {
			// Fixed values of 500 replace connectionTimeout and replyWaitTimeout, so the check
			// stays short.
			sockStream = (SocketStream14) endpoint.getSocketStream(id,
					sendRetries, connectPiggybackData, 500, 500);

			if (sockStream == null || sockStream.isClosed()) {
				return false;
			}
		} catch (ConnectorException e) {
			if (logger.isLoggable(JeusMessage_Session3._37112_LEVEL)) {
				logger.log(JeusMessage_Session3._37112_LEVEL,
						JeusMessage_Session3._37112, id.toString(), e);
			}

			close(sockStream);
			return false;
		}

		return ping(sockStream);
	}

	/**
	 * send ping message and test whether connection is alive of not
	 * <p>
	 * @param sockStream
	 *            SocketStream to ping
	 * @return if ping is success, true, otherwise false
	 */
	private boolean ping(SocketStream14 sockStream) {

		SCPacket sndpkt = new SCSimplePacket();
		sndpkt.header.setOpcode(PING);
		SCPacket rcvpkt = transceive(sndpkt, sockStream);

		if (rcvpkt == null)
			return false;
		// transceive has already rejected any reply other than 65541 (5 + 0x00010000) with error
		// code 0, so this check repeats that condition.
		int opcode = rcvpkt.header.getOpcode();
		// reply opcode is the request opcode plus 0x00010000
		if (opcode != PING + REPLY) {
			return false;
		}

		return true;
	}

	/**
	 * close a socket stream
	 * <p>
	 * @param sockStream
	 *            SocketStream to close
	 */
	private void close(SocketStream sockStream) {
		// Null and already-closed streams are ignored, so callers can call this unconditionally.
		if (sockStream != null && !sockStream.isClosed()) {
			sockStream.destroy();
		}
	}

	/**
	 * returns sequence number and increase at the same time
	 * <p>
	 * @return seqno to use
	 */
	private synchronized int getSeqno() {
		// Values run from 0 to 65535. After 65535 is returned, the counter holds 65536 and the
		// next call resets it to 0. synchronized keeps concurrent senders from getting the same
		// number within one cycle.
		if (seqnoGenerator > 0xffff) {
			seqnoGenerator = 0;
		}

		return seqnoGenerator++;
	}
}
