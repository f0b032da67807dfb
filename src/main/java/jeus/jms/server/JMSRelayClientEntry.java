package jeus.jms.server;

import jeus.jms.server.comm.ClusteredPeer;
import jeus.jms.server.comm.JMSServiceChannel;
import jeus.jms.server.manager.RelayClientManager;
import jeus.net.SocketStream;

/**
 * The link of a SAF engine that forwards to this broker the messages it kept: a cluster link
 * whose messages are taken as from a peer, though the SAF engine is no member of the cluster.
 */
public class JMSRelayClientEntry extends JMSClusterEntry {
	public JMSRelayClientEntry(JMSServiceChannel channel, ClusteredPeer peer, SocketStream stream) throws Exception {
		super(channel, peer, stream);
		name = "JMSRelay[" + peer.getBrokerName() + "->" + channel + "]";
	}

	/** A SAF engine is not a peer that comes back: its link ends with its socket. */
	public void unregisterClusterChannel() {
		channel.unregisterClusterEntry(peer.getBrokerID(), this);
		RelayClientManager.removeClusteredPeer(peer);
	}
}
