package jeus.jms.server.manager;

import java.util.HashMap;
import java.util.Map;

import jeus.jms.server.comm.ClusteredPeer;
import jeus.jms.server.comm.JMSServiceChannel;
import jeus.net.SocketStream;

/**
 * The SAF engines that connect to this broker to forward the messages they kept: each is known as
 * a peer of its own, made when it first connects, by its broker name and address.
 */
public class RelayClientManager {
	private static final Map clients = new HashMap();
	private static short nextID = Short.MIN_VALUE;

	public static synchronized ClusteredPeer getClusteredPeer(JMSServiceChannel channel, String brokerName, SocketStream stream) {
		String address = stream.getSocket() == null ? "local" : String.valueOf(stream.getSocket().getRemoteSocketAddress());
		String key = brokerName + "@" + address;
		ClusteredPeer peer = (ClusteredPeer) clients.get(key);
		if (peer == null) {
			String host = stream.getSocket() == null ? "localhost" : stream.getSocket().getInetAddress().getHostAddress();
			int port = stream.getSocket() == null ? 0 : stream.getSocket().getPort();
			peer = new ClusteredPeer(channel, nextID++, brokerName, host, port, null, 0, 1, null);
			// the SAF engine connects itself: this broker makes no link to it
			peer.stop();
			clients.put(key, peer);
		}
		return peer;
	}

	/** The SAF engine's link ended: it comes back (from another port) as a new peer. */
	public static synchronized void removeClusteredPeer(ClusteredPeer peer) {
		clients.values().remove(peer);
	}
}
