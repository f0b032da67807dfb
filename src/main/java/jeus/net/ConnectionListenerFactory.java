package jeus.net;

import java.net.Socket;

/**
 * Gives each new stream its listener.
 */
public interface ConnectionListenerFactory {
	/**
	 * @param socket null for a stream between endpoints of this JVM
	 * @param socketID the peer for a connecting stream, null for an accepted one (whose listener
	 *                 must be an AcceptorConnectionListener)
	 */
	ConnectionListener createConnectionListener(Socket socket, SocketID socketID);
}
