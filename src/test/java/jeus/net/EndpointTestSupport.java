package jeus.net;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import jeus.io.Selector;
import jeus.io.helper.IOComponentCreator;
import jeus.io.protocol.message.ContentHandlerCreator;
import jeus.net.impl.Acceptor;
import jeus.net.impl.ConnectionManager;
import jeus.net.impl.Connector;
import jeus.net.impl.OnePortAcceptor;
import jeus.net.impl.ServerSocketAcceptor;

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
	 * The parts an Endpoint puts together (Endpoint.setPort and export): a selector, a
	 * connection manager, an acceptor (none for a NoListenID, a dispatcher listener for a
	 * virtual ID) and a connector.
	 */
	public static class Node {
		public final Selector selector;
		public final ConnectionManager connectionManager;
		public final Acceptor acceptor;
		public final Connector connector;

		public Node(String name, IOComponentCreator creator, SocketID mySocketID, ConnectionListener listener)
				throws IOException {
			selector = creator.createSelector(name + "-Selector", 1, false);
			connectionManager = new ConnectionManager(mySocketID);
			ContentHandlerCreator chc = new ContentHandlerCreator();
			if (mySocketID instanceof NoListenID) {
				acceptor = null;
			} else if (mySocketID.getVirtualID() != null) {
				acceptor = new OnePortAcceptor(selector, creator, connectionManager, chc, factory(listener), null, false);
			} else {
				acceptor = new ServerSocketAcceptor(selector, creator, connectionManager, chc, factory(listener), null, false, 5);
			}
			if (acceptor != null) {
				acceptor.init(name + "-Acceptor", mySocketID);
			}
			connector = new Connector(selector, connectionManager, creator, chc, factory(listener), null, false);
		}

		public SocketStream connect(SocketID to) throws ConnectorException {
			return connector.getSocketStream(to, null, 1, null, 2000, 2000, 0);
		}

		public void destroy() {
			connectionManager.destroy();
			if (acceptor != null) {
				acceptor.destroy();
			}
			selector.destroySelector();
		}
	}
}
