package jeus.net.impl;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import jeus.io.Selector;
import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.helper.IOComponentCreator;
import jeus.io.impl.StreamHandlerImpl;
import jeus.net.ConnectionListener;
import jeus.net.ConnectionListenerFactory;
import jeus.net.ConnectorException;
import jeus.net.LocalBindingNoListenID;
import jeus.net.NetworkControlPacket;
import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.util.net.JeusSocketDispatcher;
import jeus.util.properties.JeusNetProperties;

/**
 * Makes the streams of an endpoint to other endpoints: it connects (through the socket dispatcher
 * of the peer's base port when the peer has a virtual ID), sends the CONNECT packet and waits
 * for the peer to accept. An open stream to the same peer is reused.
 */
public class Connector {
	private final Selector selector;

	private final ConnectionManager connectionManager;

	private final IOComponentCreator creator;

	private final StreamContentHandlerCreator contentHandlerCreator;

	private final ConnectionListenerFactory listenerFactory;

	private final Object sslContext;

	private final boolean onlyByteTransfer;

	private final jeus.io.Connector socketConnector;

	private final Map connectLocks = new HashMap();

	private int connectTimeout = JeusNetProperties.CONNECT_TIMEOUT;

	public Connector(Selector selector, ConnectionManager connectionManager, IOComponentCreator creator,
					 StreamContentHandlerCreator contentHandlerCreator, ConnectionListenerFactory listenerFactory,
					 Object sslContext, boolean onlyByteTransfer) {
		this.selector = selector;
		this.connectionManager = connectionManager;
		this.creator = creator;
		this.contentHandlerCreator = contentHandlerCreator;
		this.listenerFactory = listenerFactory;
		this.sslContext = sslContext;
		this.onlyByteTransfer = onlyByteTransfer;
		this.socketConnector = creator.createConnector(sslContext);
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	/**
	 * @param localSocketID when not null, the local address the socket is bound to
	 * @param tryCount number of attempts, at least one
	 * @param connectTimeout milliseconds, 0 or less for the endpoint's connect timeout
	 * @param readTimeout milliseconds to wait for the peer to accept, 0 or less without limit
	 * @param sleepTime milliseconds between attempts
	 */
	public SocketStream getSocketStream(SocketID socketID, LocalBindingNoListenID localSocketID, int tryCount,
										Object piggybackedData, int connectTimeout, int readTimeout, int sleepTime)
			throws ConnectorException {
		Object lock;
		synchronized (connectLocks) {
			lock = connectLocks.get(socketID);
			if (lock == null) {
				lock = new Object();
				connectLocks.put(socketID, lock);
			}
		}
		synchronized (lock) {
			SocketStream stream = connectionManager.getSocketStream(socketID);
			if (stream != null) {
				return stream;
			}
			Exception cause = null;
			for (int i = 0; i < Math.max(1, tryCount); i++) {
				if (i > 0 && sleepTime > 0) {
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						break;
					}
				}
				try {
					return connect(socketID, localSocketID, piggybackedData, connectTimeout, readTimeout);
				} catch (Exception ex) {
					cause = ex;
				}
			}
			throw new ConnectorException("failed to connect to " + socketID, cause);
		}
	}

	private SocketStream connect(SocketID socketID, LocalBindingNoListenID localSocketID, Object piggybackedData,
								 int connectTimeout, int readTimeout) throws Exception {
		InetAddress localAddress = (localSocketID == null) ? null : InetAddress.getByName(localSocketID.getHost());
		Socket socket = socketConnector.connect(socketID.getHost(), socketID.getBasePort(), localAddress,
				connectTimeout > 0 ? connectTimeout : this.connectTimeout, 0);
		SocketStream stream = null;
		try {
			if (socketID.getVirtualID() != null) {
				DataOutputStream out = new DataOutputStream(socket.getOutputStream());
				JeusSocketDispatcher.writeDispatchHeader(out, socketID.getVirtualID());
				out.flush();
			}
			ConnectionListener listener = listenerFactory.createConnectionListener(socket, socketID);
			stream = new SocketStream14(connectionManager, listener, socketID);
			stream.setOnlyByteTransfer(onlyByteTransfer);
			StreamHandlerImpl handler = creator.createStreamHandler(socket, stream, contentHandlerCreator, sslContext,
					Boolean.TRUE);
			stream.setEndpoint(handler);
			// the listener is told with the socket at hand (a JMS cluster link sets its timeout)
			listener.connectionConnected(stream);
			connectionManager.addSocketStream(stream);
			selector.addSelectItem(handler);

			NetworkControlPacket packet = new NetworkControlPacket(NetworkControlPacket.CONNECT, socketID.getConnectionType());
			packet.setSocketID(connectionManager.getLocalListenSocketID());
			packet.setData(listener.getPiggybackData(NetworkControlPacket.CONNECT, stream, piggybackedData));
			stream.expectAccept();
			stream.write(packet);
			stream.awaitAccept(readTimeout);
			return stream;
		} catch (Exception ex) {
			if (stream != null) {
				stream.close(ex);
			} else {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
			throw ex;
		}
	}
}
