package jeus.net.impl;

import jeus.net.ConnectionListener;
import jeus.net.SocketID;
import jeus.net.SocketStream;

/**
 * One side of a stream between two endpoints of this JVM; its handler is a
 * LocalStreamHandlerImpl linked to the other side's. A stream made with its peer's ID is filed in
 * the connection manager at once.
 */
public class LocalStreamImpl extends SocketStream {
	public LocalStreamImpl(ConnectionManager connectionManager, ConnectionListener listener, SocketID socketID) {
		super(connectionManager, listener, socketID);
		if (socketID != null) {
			connectionManager.addSocketStream(this);
		}
	}
}
