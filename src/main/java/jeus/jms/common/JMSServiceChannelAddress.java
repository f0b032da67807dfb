package jeus.jms.common;

import java.io.Serializable;

import jeus.net.SocketID;

/**
 * Where a broker's service channel listens: the broker it belongs to, host and port, and for a
 * channel that shares the server's one port the virtual ID the socket dispatcher routes by.
 * Clients and peer brokers get these addresses, also through the naming server.
 */
public class JMSServiceChannelAddress implements SocketID, Serializable {
	private static final String VIRTUAL_ID_PREFIX = "JMS_";

	private short brokerID;
	private final String brokerName;
	private final String host;
	private final int port;
	private final String virtualID;
	private int connectionType;
	private boolean notConnectable;

	public JMSServiceChannelAddress(short brokerID, String brokerName, String host, int port, String virtualID) {
		this.brokerID = brokerID;
		this.brokerName = brokerName;
		this.host = host;
		this.port = port;
		this.virtualID = virtualID;
	}

	/**
	 * @return the ID under which the broker's channel registers with the one-port socket dispatcher
	 */
	public static String createVirtualID(String brokerName) {
		return VIRTUAL_ID_PREFIX + brokerName;
	}

	public short getBrokerID() {
		return brokerID;
	}

	/**
	 * The broker ID is known only once the cluster configuration is read, after the channels are
	 * made.
	 */
	public void setBrokerID(short brokerID) {
		this.brokerID = brokerID;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public String getHost() {
		return host;
	}

	public int getBasePort() {
		return port;
	}

	public String getVirtualID() {
		return virtualID;
	}

	/**
	 * Between two brokers the one with the lower broker ID connects; the other waits to accept.
	 */
	public boolean needConnect(SocketID id2) {
		if (id2.isNotConnectable())
			return false;
		if (id2 instanceof JMSServiceChannelAddress)
			return brokerID < ((JMSServiceChannelAddress) id2).brokerID;
		return true;
	}

	public int getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(int type) {
		this.connectionType = type;
	}

	public void setNotConnectable() {
		notConnectable = true;
	}

	public boolean isNotConnectable() {
		return notConnectable;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof JMSServiceChannelAddress))
			return false;
		JMSServiceChannelAddress other = (JMSServiceChannelAddress) obj;
		return port == other.port && String.valueOf(host).equalsIgnoreCase(String.valueOf(other.host))
				&& String.valueOf(virtualID).equals(String.valueOf(other.virtualID));
	}

	public int hashCode() {
		return String.valueOf(host).toLowerCase().hashCode() * 31 + port;
	}

	public String toString() {
		return brokerName + "(" + brokerID + ")@" + host + ":" + port + (virtualID != null ? "/" + virtualID : "");
	}
}
