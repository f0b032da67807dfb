package jeus.net;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import jeus.io.helper.IOComponentCreator;

/**
 * Helpers of the network tests.
 */
public class EndpointTestSupport {
	/**
	 * Answers requests with "re:" + request + "@" + name and records the messages, the accepted
	 * streams and the closes it hears.
	 */
	public static class Recorder extends AcceptorConnectionListenerSupport {
		public final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
		public final BlockingQueue<Object> closed = new LinkedBlockingQueue<>();
		public final BlockingQueue<SocketStream> allowed = new LinkedBlockingQueue<>();
		private final String name;

		public Recorder(String name) {
			this.name = name;
		}

		public void connectionAllowed(SocketStream s, NetworkControlPacket packet, int type, Object data) throws IOException {
			allowed.add(s);
			super.connectionAllowed(s, packet, type, data);
		}

		public void receiveMessage(Object obj, SocketStream s, Object controlInfo) throws Exception {
			received.add(obj);
			if (controlInfo != null) {
				s.writeReply("re:" + obj + "@" + name);
			}
		}

		public void connectionClosed(Exception e, SocketStream s) {
			closed.add(e == null ? "none" : e);
		}
	}

	public static ConnectionListenerFactory factory(ConnectionListener listener) {
		return (socket, id) -> listener;
	}

	/**
	 * Endpoints of one JVM reach each other through local streams; this one takes its connector
	 * for every peer, as an endpoint of another JVM would.
	 */
	public static class RemoteEndpoint extends Endpoint {
		public RemoteEndpoint(String name, IOComponentCreator creator, ConnectionListener listener) {
			super(name, creator, factory(listener));
		}

		public SocketStream getSocketStream(SocketID socketID, int tryCount, Object piggybackedData, int connectTimeout,
				int readTimeout, int sleepTime) throws ConnectorException {
			return connector.getSocketStream(socketID, null, tryCount, piggybackedData, connectTimeout, readTimeout, sleepTime);
		}
	}
}
