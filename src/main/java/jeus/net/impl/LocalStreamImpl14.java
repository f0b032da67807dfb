package jeus.net.impl;

import jeus.net.ConnectionListener;
import jeus.net.SocketID;

/**
 * The local stream used on JDK 1.4 and later.
 */
public class LocalStreamImpl14 extends LocalStreamImpl {
	public LocalStreamImpl14(ConnectionManager connectionManager, ConnectionListener listener, SocketID socketID) {
		super(connectionManager, listener, socketID);
	}
}
