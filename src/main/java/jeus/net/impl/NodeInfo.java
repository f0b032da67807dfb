package jeus.net.impl;

import java.io.Serializable;

import jeus.net.SocketID;

/**
 * Socket ID of a server node: host and base port, plus the virtual ID when the node's service
 * shares the base port through the socket dispatcher.
 */
public class NodeInfo implements SocketID, Serializable {
	private static final long serialVersionUID = -6245021513868377519L;

	private final String host;

	private final int basePort;

	private final String virtualID;

	private int connectionType;

	private boolean notConnectable;

	public NodeInfo(String host, int port) {
		this(host, port, null);
	}

	public NodeInfo(String host, int basePort, String virtualID) {
		this.host = host;
		this.basePort = basePort;
		this.virtualID = virtualID;
	}

	public String getHost() {
		return host;
	}

	public int getBasePort() {
		return basePort;
	}

	public String getVirtualID() {
		return virtualID;
	}

	/**
	 * The node that sorts after the other (by host, then port, then virtual ID) connects.
	 */
	public boolean needConnect(SocketID id2) {
		if (id2.isNotConnectable()) {
			return false;
		}
		int c = String.valueOf(host).compareTo(String.valueOf(id2.getHost()));
		if (c != 0) {
			return c > 0;
		}
		if (basePort != id2.getBasePort()) {
			return basePort > id2.getBasePort();
		}
		return String.valueOf(virtualID).compareTo(String.valueOf(id2.getVirtualID())) > 0;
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
		if (!(obj instanceof NodeInfo)) {
			return false;
		}
		NodeInfo other = (NodeInfo) obj;
		return basePort == other.basePort && String.valueOf(host).equalsIgnoreCase(String.valueOf(other.host))
				&& String.valueOf(virtualID).equals(String.valueOf(other.virtualID));
	}

	public int hashCode() {
		return String.valueOf(host).toLowerCase().hashCode() * 31 + basePort;
	}

	public String toString() {
		return host + ":" + basePort + (virtualID != null ? "(" + virtualID + ")" : "");
	}
}
