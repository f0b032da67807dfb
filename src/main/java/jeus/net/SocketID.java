package jeus.net;

/**
 * Address of a listening endpoint: host, base port and, for an endpoint that shares the base
 * port through the socket dispatcher, the virtual ID the dispatcher routes by. Socket IDs are
 * compared with equals and used as keys of the connection manager.
 */
public interface SocketID {
	String getHost();

	int getBasePort();

	/**
	 * null for an endpoint with a port of its own
	 */
	String getVirtualID();

	/**
	 * When two endpoints know each other, only one of them should connect: this answers whether
	 * this side is the one that connects to id2.
	 */
	boolean needConnect(SocketID id2);

	int getConnectionType();

	void setConnectionType(int type);

	void setNotConnectable();

	boolean isNotConnectable();
}
