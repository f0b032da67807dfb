/*
 * Adds nothing to SocketStream; both the Acceptor and the Connector create this type for network
 * sockets.
 */
package jeus.net.impl;

import jeus.net.ConnectionListener;
import jeus.net.SocketID;
import jeus.net.SocketStream;

/**
 * Socket stream over a network connection.
 */
public class SocketStream14 extends SocketStream {
	public SocketStream14(ConnectionManager connectionManager, ConnectionListener listener, SocketID socketID) {
		super(connectionManager, listener, socketID);
	}
}
