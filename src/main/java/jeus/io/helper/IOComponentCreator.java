package jeus.io.helper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Map;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;

import jeus.io.Acceptor;
import jeus.io.Connector;
import jeus.io.Selector;
import jeus.io.SocketListener;
import jeus.io.handler.SSLContentHandlerCreator;
import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.handler.StreamContentReceiver;
import jeus.io.impl.StreamHandlerImpl;
import jeus.io.impl.local.LocalStreamHandlerImpl;

/**
 * Makes the IO components of one kind (blocking sockets, blocking channels or non-blocking
 * channels) that fit together: selector, stream handlers, acceptors and connectors.
 */
public abstract class IOComponentCreator {
	protected final String name;

	protected IOComponentCreator(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract Selector createSelector(String name, int numThreads, boolean daemon);

	/**
	 * A null socket gives a local handler. The handler is not added to a selector here, so the
	 * caller can attach it to its receiver before the first message is read.
	 *
	 * @param sslContext null, or an SSLContext / SSLSocketFactory whose socket should be layered
	 *                   over the given one (blocking handlers only)
	 * @param clientMode with an SSL context: whether this side starts the handshake
	 */
	public StreamHandlerImpl createStreamHandler(Socket socket, StreamContentReceiver receiver,
												 StreamContentHandlerCreator contentHandlerCreator, Object sslContext,
												 Boolean clientMode) throws IOException {
		if (socket == null) {
			return new LocalStreamHandlerImpl(receiver);
		}
		SSLSocketFactory sslFactory = toSocketFactory(sslContext);
		if (sslFactory != null && !(socket instanceof javax.net.ssl.SSLSocket)) {
			if (!isChannelBased()) {
				javax.net.ssl.SSLSocket ssl = (javax.net.ssl.SSLSocket) sslFactory.createSocket(socket,
						socket.getInetAddress().getHostAddress(), socket.getPort(), true);
				ssl.setUseClientMode(clientMode == null || clientMode.booleanValue());
				socket = ssl;
			} else {
				throw new IOException("SSL is not supported on channel sockets : " + name);
			}
		}
		StreamHandlerImpl handler = createSocketStreamHandler(receiver, contentHandlerCreator);
		handler.setSocket(socket);
		return handler;
	}

	protected abstract StreamHandlerImpl createSocketStreamHandler(StreamContentReceiver receiver,
																   StreamContentHandlerCreator contentHandlerCreator);

	/**
	 * Whether the sockets of these components come from channels.
	 */
	public abstract boolean isChannelBased();

	public abstract Connector createConnector(Object sslContext);

	/**
	 * The acceptor is bound on return.
	 */
	public abstract Acceptor createAcceptor(int port, SocketListener listener, int backlog, InetAddress bindAddress,
											boolean reuseAddress, Object sslServerContext) throws IOException;

	/**
	 * Gives a creator whose content handlers do SSL themselves the context and the properties
	 * ("useClientMode", "needClientAuth": Booleans) to make their engines with. Other creators are
	 * left as they are.
	 */
	public static void setSSLInfo(SSLContext sslContext, Map sslProperty, StreamContentHandlerCreator creator) {
		if (creator instanceof SSLContentHandlerCreator) {
			((SSLContentHandlerCreator) creator).setSSLInfo(sslContext, sslProperty);
		}
	}

	/**
	 * Makes an SSL engine of the context, set up by the properties ("useClientMode",
	 * "needClientAuth": Booleans), for the creator's writer to wrap its data with.
	 */
	public static SSLEngine setSSLInfoToWriter(SSLContext sslContext, Map sslProperty, StreamContentHandlerCreator creator) {
		SSLEngine engine = sslContext.createSSLEngine();
		engine.setUseClientMode(Boolean.TRUE.equals(sslProperty.get("useClientMode")));
		if (!engine.getUseClientMode()) {
			engine.setNeedClientAuth(Boolean.TRUE.equals(sslProperty.get("needClientAuth")));
		}
		return engine;
	}

	public static SSLSocketFactory toSocketFactory(Object sslContext) {
		if (sslContext instanceof SSLSocketFactory) {
			return (SSLSocketFactory) sslContext;
		}
		if (sslContext instanceof SSLContext) {
			return ((SSLContext) sslContext).getSocketFactory();
		}
		return null;
	}

	public static ServerSocketFactory toServerSocketFactory(Object sslContext) {
		if (sslContext instanceof SSLServerSocketFactory) {
			return (SSLServerSocketFactory) sslContext;
		}
		if (sslContext instanceof SSLContext) {
			return ((SSLContext) sslContext).getServerSocketFactory();
		}
		return null;
	}
}
