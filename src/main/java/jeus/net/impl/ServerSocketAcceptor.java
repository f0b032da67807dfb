/*
 * init creates an acceptor bound to the base port of the endpoint's socket ID and runs it on a
 * daemon thread named after the endpoint. Each accepted socket is handed to onSocket. destroy
 * stops the acceptor.
 */
package jeus.net.impl;

import java.io.IOException;
import java.net.InetAddress;

import jeus.io.Selector;
import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.helper.IOComponentCreator;
import jeus.net.ConnectionListenerFactory;
import jeus.net.SocketID;
import jeus.util.properties.JeusNetProperties;

/**
 * Acceptor listening on a port of its own: the base port of the endpoint's socket ID, on the
 * ID's host address. Port 0 takes a free port.
 */
public class ServerSocketAcceptor extends Acceptor {
	private final int backlog;

	private jeus.io.Acceptor acceptor;

	public ServerSocketAcceptor(Selector selector, IOComponentCreator creator, ConnectionManager connectionManager,
								StreamContentHandlerCreator contentHandlerCreator, ConnectionListenerFactory listenerFactory,
								Object sslContext, boolean onlyByteTransfer, int backlog) {
		super(selector, creator, connectionManager, contentHandlerCreator, listenerFactory, sslContext, onlyByteTransfer);
		this.backlog = backlog;
	}

	public void init(String name, SocketID mySocketID) throws IOException {
		// A null host gives a null bind address to the acceptor creator.
		InetAddress bindAddress = (mySocketID.getHost() == null) ? null : InetAddress.getByName(mySocketID.getHost());
		acceptor = creator.createAcceptor(mySocketID.getBasePort(), this, backlog, bindAddress,
				JeusNetProperties.REUSE_ADDRESS, sslContext);
		Thread thread = new Thread(acceptor, name);
		// A daemon thread, so the accept loop never keeps the JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	public void destroy() {
		if (acceptor != null) {
			acceptor.stop();
		}
	}

	public int getServerSocketPort() {
		// With base port 0 the real port is only known after binding, so it is asked of the
		// acceptor; before init the acceptor is null and this call fails.
		return acceptor.getRealListenPort();
	}
}
