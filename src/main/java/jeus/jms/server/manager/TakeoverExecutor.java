package jeus.jms.server.manager;

import java.util.Iterator;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.util.MessageHandler;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.JMSServer;
import jeus.jms.server.comm.ClusteredPeer;
import jeus.jms.server.comm.JMSBroker;
import jeus.util.logging.JeusLogger;

/**
 * Moves every message this broker holds to a peer broker of the cluster: asked by an
 * administrator, or when the broker goes down (shutdown), to the first peer connected then. The
 * peer must be connected; the takeover waits (a bounded time) until the peer has answered for
 * each message.
 */
public class TakeoverExecutor implements MessageHandler {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.jms.server.manager");
	private static final long ANSWER_TIMEOUT = 30000;

	private final String brokerName;
	private long answered;

	public TakeoverExecutor(String brokerName) {
		this.brokerName = brokerName;
	}

	/**
	 * The broker goes down: what waits on it goes to a peer of the cluster that is connected, if
	 * there is one (a SAF engine keeps what it holds for its remote brokers).
	 */
	public static void takeoverOnShutdown() {
		if (JMSServer.isSAFEngine())
			return;
		for (Iterator i = ClusterManager.getClusteredPeers().iterator(); i.hasNext();) {
			ClusteredPeer peer = (ClusteredPeer) i.next();
			if (peer.getBrokerID() == ClusterManager.LOCAL_BROKER_ID || !peer.isEstablished())
				continue;
			try {
				logger.info(new TakeoverExecutor(peer.getBrokerName()).takeover() + " messages taken over by "
						+ peer.getBrokerName() + " as this broker goes down");
				return;
			} catch (Exception e) {
				logger.warning("takeover by " + peer.getBrokerName() + " failed: " + e);
			}
		}
	}

	/** @return the number of messages handed over */
	public long takeover() throws Exception {
		ClusteredPeer peer = ClusterManager.getClusterPeer(brokerName);
		JMSClusterEntry entry = JMSBroker.getLocalBroker().getClusterEntry(peer.getBrokerID());
		long total = 0;
		DestinationManager[] managers = DestinationUtil.getAllDestinationManagers();
		for (int i = 0; i < managers.length; i++)
			total += managers[i].takeover(this, entry);
		synchronized (this) {
			long end = System.currentTimeMillis() + ANSWER_TIMEOUT;
			while (answered < total && System.currentTimeMillis() < end)
				wait(Math.max(1, end - System.currentTimeMillis()));
			if (answered < total)
				logger.warning(brokerName + " did not answer for " + (total - answered) + " messages taken over");
		}
		return total;
	}

	public synchronized void handleMessage(MessageContainer packet) throws JMSException {
		answered++;
		notifyAll();
	}

	public synchronized void handleException(MessageContainer packet, JMSException ex) {
		logger.warning("takeover of " + packet + " by " + brokerName + " failed: " + ex);
		answered++;
		notifyAll();
	}
}
