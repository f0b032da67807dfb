/*
 * Accepted sockets arrive through onSocket, which makes a stream with no peer ID yet and gives it
 * to the acceptor's connection listener. It then wraps the socket in a stream handler, files the
 * stream with the connection manager and only then registers the handler with the selector.
 * Subclasses choose where the sockets come from: init starts listening for the endpoint, destroy
 * stops it, and getServerSocketPort reports the port peers reach it on. Every stream gets the same
 * handler creator, TLS context and byte-transfer setting from the constructor.
 */
package jeus.net.impl;

import java.io.IOException;
import java.net.Socket;

import jeus.io.Selector;
import jeus.io.SocketListener;
import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.helper.IOComponentCreator;
import jeus.io.impl.StreamHandlerImpl;
import jeus.net.AcceptorConnectionListener;
import jeus.net.ConnectionListener;
import jeus.net.ConnectionListenerFactory;
import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.util.logging.JeusLogger;

/**
 * Receives the sockets of an endpoint's peers and makes their streams. The peer is known once
 * its CONNECT packet arrives on the stream.
 */
public abstract class Acceptor implements SocketListener {
	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.net");

	protected final Selector selector;

	protected final IOComponentCreator creator;

	protected final ConnectionManager connectionManager;

	protected final StreamContentHandlerCreator contentHandlerCreator;

	protected final ConnectionListenerFactory listenerFactory;

	/**
	 * Passed unchanged to the stream handler creator for every accepted socket.
	 */
	protected final Object sslContext;

	protected final boolean onlyByteTransfer;

	protected Acceptor(Selector selector, IOComponentCreator creator, ConnectionManager connectionManager,
					   StreamContentHandlerCreator contentHandlerCreator, ConnectionListenerFactory listenerFactory,
					   Object sslContext, boolean onlyByteTransfer) {
		this.selector = selector;
		this.creator = creator;
		this.connectionManager = connectionManager;
		this.contentHandlerCreator = contentHandlerCreator;
		this.listenerFactory = listenerFactory;
		this.sslContext = sslContext;
		this.onlyByteTransfer = onlyByteTransfer;
	}

	/**
	 * Starts accepting for the endpoint of mySocketID.
	 */
	public abstract void init(String name, SocketID mySocketID) throws IOException;

	public abstract void destroy();

	public abstract int getServerSocketPort();

	public void onSocket(Socket socket) {
		SocketStream stream = null;
		try {
			// The factory gets no socket ID because the peer is unknown until its CONNECT packet
			// arrives; the listener must be an AcceptorConnectionListener, or the cast below
			// throws and the catch closes the socket.
			ConnectionListener listener = listenerFactory.createConnectionListener(socket, null);
			stream = new SocketStream14(connectionManager, listener, null);
			stream.setOnlyByteTransfer(onlyByteTransfer);
			((AcceptorConnectionListener) listener).connectionEstablished(stream);
			// Boolean.FALSE marks a socket accepted here, where the Connector passes TRUE for
			// sockets it opens.
			StreamHandlerImpl handler = creator.createStreamHandler(socket, stream, contentHandlerCreator, sslContext,
					Boolean.FALSE);
			stream.setEndpoint(handler);
			// The stream is filed and given its handler before the selector can read from the
			// socket.
			connectionManager.addSocketStream(stream);
			selector.addSelectItem(handler);
		} catch (Exception ex) {
			logger.log(java.util.logging.Level.WARNING, "failed to accept " + socket, ex);
			// Once a stream exists it is closed with the cause; before that only the raw socket is
			// open, and an error while closing it is ignored.
			if (stream != null) {
				stream.close(ex);
			} else {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
