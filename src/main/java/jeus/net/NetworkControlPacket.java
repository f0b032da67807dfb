package jeus.net;

import java.io.Serializable;

/**
 * Packet of the connection handshake. The connecting side sends a CONNECT packet carrying its
 * listen socket ID and its listener's piggyback data; the accepting side's listener writes the
 * packet back (with its own data) to accept. PING packets only keep a connection busy.
 */
public class NetworkControlPacket implements Serializable {
	private static final long serialVersionUID = 1927377553262512337L;

	public static final int CONNECT = 1;

	public static final int PING = 2;

	private final int type;

	private final int connectionType;

	private SocketID socketID;

	private Object data;

	public NetworkControlPacket(int type, int connectionType) {
		this.type = type;
		this.connectionType = connectionType;
	}

	public int getType() {
		return type;
	}

	public int getConnectionType() {
		return connectionType;
	}

	public SocketID getSocketID() {
		return socketID;
	}

	public void setSocketID(SocketID socketID) {
		this.socketID = socketID;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String toString() {
		return "NetworkControlPacket(type=" + type + ", connectionType=" + connectionType + ", socketID=" + socketID + ")";
	}
}
