package jeus.net;

import java.io.Serializable;
import java.rmi.server.UID;

import jeus.util.properties.JeusNetPropertyValues;

/**
 * Socket ID of an endpoint that only connects and never listens. Each instance is unique, so
 * the endpoints it connects to can tell its connections apart.
 */
public class NoListenID implements SocketID, Serializable {
	private static final long serialVersionUID = 5402553116338263727L;

	private final String uid = new UID().toString();

	private int connectionType;

	public String getHost() {
		return JeusNetPropertyValues.LOCAL_HOSTADDRESS;
	}

	public int getBasePort() {
		return 0;
	}

	public String getVirtualID() {
		return null;
	}

	/**
	 * Nobody can connect to this endpoint, so it is always the one that connects.
	 */
	public boolean needConnect(SocketID id2) {
		return true;
	}

	public int getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(int type) {
		this.connectionType = type;
	}

	public void setNotConnectable() {
	}

	public boolean isNotConnectable() {
		return true;
	}

	public boolean equals(Object obj) {
		return (obj instanceof NoListenID) && uid.equals(((NoListenID) obj).uid);
	}

	public int hashCode() {
		return uid.hashCode();
	}

	public String toString() {
		return "NoListenID(" + uid + ")";
	}
}
