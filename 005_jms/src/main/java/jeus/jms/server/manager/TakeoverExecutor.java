package jeus.jms.server.manager;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.util.MessageHandler;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.comm.ClusteredPeer;
import jeus.jms.server.comm.JMSBroker;
import jeus.util.logging.JeusLogger;

/**
 * Moves every message this broker holds to a peer broker of the cluster (the takeover an
 * administrator asks for before taking this broker out): the peer must be connected.
 */
public class TakeoverExecutor implements MessageHandler {
	private static final JeusLogger logger = (JeusLogger) JeusLogger.getLogger("jeus.jms.server.manager");

	private final String brokerName;

	public TakeoverExecutor(String brokerName) {
		this.brokerName = brokerName;
	}

	/** @return the number of messages handed over */
	public long takeover() throws Exception {
		ClusteredPeer peer = ClusterManager.getClusterPeer(brokerName);
		JMSClusterEntry entry = JMSBroker.getLocalBroker().getClusterEntry(peer.getBrokerID());
		long total = 0;
		DestinationManager[] managers = DestinationUtil.getAllDestinationManagers();
		for (int i = 0; i < managers.length; i++)
			total += managers[i].takeover(this, entry);
		return total;
	}

	public void handleMessage(MessageContainer packet) throws JMSException {
	}

	public void handleException(MessageContainer packet, JMSException ex) {
		logger.warning("takeover of " + packet + " by " + brokerName + " failed: " + ex);
	}
}
