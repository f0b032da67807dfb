package jeus.jms.server.comm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

import jeus.jms.common.JMSServiceChannelAddress;
import jeus.jms.common.comm.ConnectingEndpoint;
import jeus.jms.common.message.MessageUtil;
import javax.jms.JMSException;

import jeus.jms.server.AbstractConsumer;
import jeus.jms.server.JMSClusterConsumer;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.manager.AbstractSubscriptionManager;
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
	private static final JeusLogger logger = (JeusLogger) JeusLogger.getLogger("jeus.jms.server.comm");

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
	private boolean stopped;
	private ConnectingEndpoint endpoint;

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

	public synchronized boolean isEstablished() {
		return state.isEstablished() && entry != null;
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

	/** The link to the peer is up: the relay subscriptions send through it. */
	public void established(JMSClusterEntry entry) {
		List relays;
		synchronized (this) {
			this.entry = entry;
			relays = new ArrayList(subscriptions);
		}
		logger.info("JMS cluster link " + entry + " established");
		for (Iterator i = relays.iterator(); i.hasNext();)
			relay((SubscriptionManager) i.next(), entry);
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

	/** The link went down: the relays wait for the next one, which connecting starts again. */
	public void connectionClosed() {
		List relays;
		synchronized (this) {
			entry = null;
			state.reset(this);
			relays = new ArrayList(subscriptions);
		}
		for (Iterator i = relays.iterator(); i.hasNext();) {
			AbstractConsumer consumer = ((SubscriptionManager) i.next()).getMessageConsumer();
			if (consumer instanceof JMSClusterConsumer)
				((JMSClusterConsumer) consumer).close();
		}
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
		try {
			synchronized (this) {
				if (endpoint == null)
					endpoint = new ConnectingEndpoint("JMSCluster-" + ClusterManager.LOCAL_BROKER_NAME + "-" + brokerName);
			}
			endpoint.connect(getAddress(), MessageUtil.createServerEstablishMessage(ClusterManager.LOCAL_BROKER_NAME), link,
					channel.getConnectionTimeout() * 1000);
			connectSuccess();
		} catch (Exception e) {
			connectFailed();
			logger.fine("cannot connect to the peer " + brokerName + ": " + e);
			if (!stopped && !isEstablished())
				scheduleConnect();
		}
	}

	/** The local link to the peer ends; the peer is not connected again. */
	public void shutdown() {
		stopped = true;
		List relays;
		synchronized (this) {
			entry = null;
			state.reset(this);
			relays = new ArrayList(subscriptions);
			subscriptions.clear();
		}
		for (Iterator i = relays.iterator(); i.hasNext();)
			((AbstractSubscriptionManager) i.next()).shutdown();
		if (endpoint != null)
			endpoint.close();
	}

	public String toString() {
		return "ClusteredPeer[" + brokerName + "(" + brokerID + ")@" + hostName + ":" + port + "]";
	}
}
