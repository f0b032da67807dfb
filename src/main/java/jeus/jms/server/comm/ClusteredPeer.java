package jeus.jms.server.comm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

import javax.jms.JMSException;

import jeus.jms.common.JMSServiceChannelAddress;
import jeus.jms.common.comm.ConnectingEndpoint;
import jeus.jms.common.message.MessageUtil;
import jeus.jms.server.AbstractConsumer;
import jeus.jms.server.JMSClusterConsumer;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.manager.ClusterManager;
import jeus.jms.server.manager.Scheduler;
import jeus.jms.server.manager.SubscriptionContext;
import jeus.jms.server.manager.SubscriptionManager;
import jeus.util.logging.JeusLogger;
import jeus.xml.binding.jeusDD.JmsClientSslType;

/**
 * Another broker of the cluster as this one knows it: its ID, name and service address, its
 * weight, the link to it once one is established (connected from here or accepted from it, see
 * PeerState), and the subscriptions that relay messages of local destinations to it. Until the
 * link is up this broker tries to connect every connection interval.
 */
public class ClusteredPeer implements SubscriptionContext {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.jms.server.comm");

	private final JMSServiceChannel channel;
	private final short brokerID;
	private final String brokerName;
	private final String hostName;
	private final int port;
	private final String virtualID;
	private final int connectionInterval;
	private final int weight;

	private PeerState state = PeerState.STATE_STARTED;
	private JMSClusterEntry entry;
	private final List subscriptions = new ArrayList();
	private volatile boolean stopped;
	private ConnectingEndpoint endpoint;
	/** the link this broker connects (or connected) to the peer, not one the peer connected */
	private JMSClusterEntry connecting;

	public ClusteredPeer(JMSServiceChannel channel, short brokerID, String brokerName, String hostName, int port,
			String virtualID, int connectionInterval, int weight, JmsClientSslType ssl) {
		this.channel = channel;
		this.brokerID = brokerID;
		this.brokerName = brokerName;
		this.hostName = hostName;
		this.port = port;
		this.virtualID = virtualID;
		this.connectionInterval = connectionInterval;
		this.weight = weight;
	}

	public short getBrokerID() {
		return brokerID;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public String getHostName() {
		return hostName;
	}

	public int getPort() {
		return port;
	}

	public int getWeight() {
		return weight;
	}


	public long getConnectionID() {
		return entry == null ? -1 : entry.getId();
	}

	public String getClientID() {
		return brokerName;
	}

	public JMSServiceChannelAddress getAddress() {
		return new JMSServiceChannelAddress(brokerID, brokerName, hostName, port, virtualID);
	}

	/** what an administrator is shown of the peer */
	public String getClusterInfo() {
		return brokerName + "(" + brokerID + ") " + hostName + ":" + port + " weight " + weight + " "
				+ (brokerID == ClusterManager.LOCAL_BROKER_ID ? "local" : isEstablished() ? "established" : "not connected");
	}

	synchronized void setPeerState(PeerState state) {
		this.state = state;
	}

	/** whether a link to the peer is up */
	public synchronized boolean isEstablished() {
		return entry != null;
	}


	// ---- the handshake (PeerState decides which of two simultaneous links is kept)

	public synchronized boolean connected() {
		return state.connected(brokerID, this);
	}

	public synchronized boolean accepted() {
		return state.accepted(brokerID, this);
	}

	public synchronized void connectSuccess() {
		state.connectSuccess(brokerID, this);
	}

	public synchronized void connectFailed() {
		state.connectFailed(this);
	}

	public synchronized void acceptSuccess() {
		state.acceptSuccess(brokerID, this);
	}

	public synchronized void acceptFailed() {
		state.acceptFailed(this);
	}

	/**
	 * A link to the peer is up: the relay subscriptions send through it. Of two links up at once
	 * (both brokers connected at the same time) the one connected from the lower broker ID is kept
	 * and the other closed.
	 */
	public void established(JMSClusterEntry link) {
		JMSClusterEntry dropped = null, kept;
		List relays;
		synchronized (this) {
			if (entry != null && entry != link) {
				boolean fromLower = (link == connecting) == (ClusterManager.LOCAL_BROKER_ID < brokerID);
				if (!fromLower) {
					dropped = link;
					relays = null;
				} else {
					dropped = entry;
					relays = new ArrayList(subscriptions);
				}
			} else {
				relays = new ArrayList(subscriptions);
			}
			if (dropped != link)
				entry = link;
			kept = entry;
		}
		if (dropped != null) {
			dropped.getSocketStream().close(null);
			// the broker's link to the peer is the kept one again
			JMSBroker.getLocalBroker().registerClusterEntry(brokerID, kept);
		}
		if (relays == null)
			return;
		logger.info("JMS cluster link " + link + " established");
		for (Iterator i = relays.iterator(); i.hasNext();)
			relay((SubscriptionManager) i.next(), link);
	}

	/**
	 * The relay gets a consumer on the link, which the peer's destination of the same name is
	 * asked to tell its receivers to.
	 */
	private void relay(SubscriptionManager subscription, JMSClusterEntry link) {
		JMSClusterConsumer consumer = new JMSClusterConsumer(link, subscription);
		try {
			link.registerConsumer(consumer.getConsumerID(), consumer);
			subscription.setConsumer(consumer);
		} catch (JMSException e) {
			logger.warning("cannot relay " + subscription + " to " + brokerName + ": " + e);
		}
	}

	/**
	 * The link ended: the relays keep what they hold for the next link. A link that is not the
	 * peer's (one dropped for the other) changes nothing.
	 */
	public void shutdown(JMSClusterEntry link) {
		List relays;
		synchronized (this) {
			if (entry != null && entry != link)
				return;
			entry = null;
			state.reset(this);
			relays = new ArrayList(subscriptions);
		}
		for (Iterator i = relays.iterator(); i.hasNext();) {
			AbstractConsumer consumer = ((SubscriptionManager) i.next()).getMessageConsumer();
			if (consumer instanceof JMSClusterConsumer)
				((JMSClusterConsumer) consumer).close();
		}
	}

	/** The link went down: connecting starts again, unless another link is the peer's. */
	public void connectionClosed(JMSClusterEntry link) {
		synchronized (this) {
			if (entry != null && entry != link)
				return;
		}
		shutdown(link);
		if (!stopped)
			scheduleConnect();
	}

	public void addClusteredSubscription(SubscriptionManager subscription) {
		JMSClusterEntry link;
		synchronized (this) {
			subscriptions.add(subscription);
			link = entry;
		}
		if (link != null)
			relay(subscription, link);
	}

	/** Starts connecting to the peer. */
	public void start() {
		stopped = false;
		scheduleConnect();
	}

	private void scheduleConnect() {
		Scheduler.scheduleTask(new TimerTask() {
			public void run() {
				connect();
			}
		}, Math.max(0, connectionInterval));
	}

	private void connect() {
		if (stopped || !connected())
			return;
		JMSClusterEntry link = new JMSClusterEntry(channel, this);
		synchronized (this) {
			connecting = link;
		}
		try {
			ConnectingEndpoint ep;
			synchronized (this) {
				if (stopped) {
					connectFailed();
					return;
				}
				if (endpoint == null)
					endpoint = new ConnectingEndpoint("JMSCluster-" + ClusterManager.LOCAL_BROKER_NAME + "-" + brokerName);
				ep = endpoint;
			}
			ep.connect(getAddress(), MessageUtil.createServerEstablishMessage(ClusterManager.LOCAL_BROKER_NAME), link,
					channel.getConnectionTimeout() * 1000);
			connectSuccess();
		} catch (Exception e) {
			connectFailed();
			logger.fine("cannot connect to the peer " + brokerName + ": " + e);
			if (!stopped && !isEstablished())
				scheduleConnect();
		}
	}

	/** The broker stops: the peer is not connected again. */
	public void stop() {
		ConnectingEndpoint ep;
		synchronized (this) {
			stopped = true;
			ep = endpoint;
			endpoint = null;
		}
		if (ep != null)
			ep.close();
	}

	public String toString() {
		return "ClusteredPeer[" + brokerName + "(" + brokerID + ")@" + hostName + ":" + port + "]";
	}
}
