package jeus.jms.common.comm;

import jeus.io.helper.JeusIOComponentCreator;
import jeus.net.ConnectionListener;
import jeus.net.ConnectionListenerFactory;
import jeus.net.Endpoint;
import jeus.net.NoListenID;
import jeus.net.SocketID;
import jeus.net.SocketStream;

/**
 * An endpoint that only connects out to a broker's service channel (a client's, or a broker's
 * to its peer): it listens nowhere, frames as the channel does, and the stream it opens goes to
 * the listener given for the connection.
 */
public class ConnectingEndpoint implements ConnectionListenerFactory {
	private final Endpoint endpoint;
	private ConnectionListener next;

	public ConnectingEndpoint(String name) {
		endpoint = new Endpoint(name, JeusIOComponentCreator.createChannelBlockingCreator(name, 0), new NoListenID(),
				new JMSContentHandlerCreator(false), this, null, null, true);
	}

	/**
	 * Connects to the address, handing the broker the data (a CreateEntryMessage); the listener
	 * gets the stream's events, its connectionAccepted the broker's answer.
	 */
	public synchronized SocketStream connect(SocketID address, Object piggybackedData, ConnectionListener listener, int timeout)
			throws Exception {
		next = listener;
		try {
			return endpoint.getSocketStream(address, 1, piggybackedData, timeout, timeout);
		} finally {
			next = null;
		}
	}

	public ConnectionListener createConnectionListener(java.net.Socket socket, SocketID socketID) {
		return next;
	}

	public void close() {
		endpoint.unexport();
	}
}
