/*
 * Binds no port of its own: init registers this acceptor with the process-wide socket dispatcher
 * under the endpoint's virtual ID, so sockets on the shared port that name that ID reach onSocket.
 * destroy undoes the registration.
 */
package jeus.net.impl;

import java.io.IOException;

import jeus.io.Selector;
import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.helper.IOComponentCreator;
import jeus.net.ConnectionListenerFactory;
import jeus.net.SocketID;
import jeus.util.net.JeusSocketDispatcher;

/**
 * Acceptor sharing the base port: it is registered with the socket dispatcher under the
 * endpoint's virtual ID and gets the sockets that name it.
 */
public class OnePortAcceptor extends Acceptor {
	private String virtualID;

	public OnePortAcceptor(Selector selector, IOComponentCreator creator, ConnectionManager connectionManager,
						   StreamContentHandlerCreator contentHandlerCreator, ConnectionListenerFactory listenerFactory,
						   Object sslContext, boolean onlyByteTransfer) {
		super(selector, creator, connectionManager, contentHandlerCreator, listenerFactory, sslContext, onlyByteTransfer);
	}

	public void init(String name, SocketID mySocketID) throws IOException {
		JeusSocketDispatcher dispatcher = JeusSocketDispatcher.instance;
		// The dispatcher must be started before init, or this endpoint cannot accept at all.
		if (dispatcher == null) {
			throw new IOException("the socket dispatcher is not started; cannot listen for " + mySocketID);
		}
		virtualID = mySocketID.getVirtualID();
		dispatcher.registerVirtualListener(virtualID, this);
	}

	public void destroy() {
		JeusSocketDispatcher dispatcher = JeusSocketDispatcher.instance;
		// virtualID is still null before init, so destroy without a prior init does nothing.
		if (dispatcher != null && virtualID != null) {
			dispatcher.unregisterVirtualListener(virtualID, this);
		}
	}

	public int getServerSocketPort() {
		// Reports the dispatcher's shared port, not one owned by this acceptor; it needs a started
		// dispatcher.
		return JeusSocketDispatcher.instance.getPort();
	}
}
