package jeus.net;

/**
 * Told by the watch of an endpoint (Endpoint.registerWatchSocketStream) about the watched peer.
 */
public interface SocketStreamResurrectListener {
	/**
	 * A new stream to the watched peer was made after the previous one was lost.
	 */
	void socketStreamResurrected(SocketStream sockStream);

	/**
	 * An attempt to reconnect to the watched peer failed.
	 */
	void socketStreamFailed(SocketID socketID, Exception cause);
}
