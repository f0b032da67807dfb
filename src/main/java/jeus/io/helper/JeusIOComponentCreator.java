/*
 * Builds one of three matching sets of IO components, picked by the factory methods: NON_BLOCKING
 * gives NIO selectors, NIOStreamHandlerImpl handlers with write limits, and channel acceptors and
 * connectors. CHANNEL_BLOCKING and SOCKET_BLOCKING both give a BlockingSelector and
 * BlockingStreamHandlerImpl handlers. They differ only in whether acceptors and connectors use
 * channels or SSL-capable socket factories. Handlers come through the inherited
 * createStreamHandler, which calls createSocketStreamHandler here; the override then applies the
 * read timeout to blocking sockets. One NIO selector is shared process-wide.
 */
package jeus.io.helper;

import java.io.IOException;
import java.net.InetAddress;

import jeus.io.Acceptor;
import jeus.io.Connector;
import jeus.io.Selector;
import jeus.io.SocketListener;
import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.handler.StreamContentReceiver;
import jeus.io.impl.StreamHandlerImpl;
import jeus.io.impl.blocking.BlockingSelector;
import jeus.io.impl.blocking.BlockingStreamHandlerImpl;
import jeus.io.impl.blocking.SocketAcceptor;
import jeus.io.impl.blocking.SocketConnector;
import jeus.io.impl.nio.ChannelAcceptor;
import jeus.io.impl.nio.ChannelConnector;
import jeus.io.impl.nio.NIOSelector;
import jeus.io.impl.nio.handler.NIOStreamHandlerImpl;
import jeus.util.properties.JeusNetProperties;

/**
 * The IO components of the server: blocking handlers on plain sockets or on socket channels, or
 * non-blocking handlers on channels driven by an NIO selector.
 */
public class JeusIOComponentCreator extends IOComponentCreator {
	private static final int SOCKET_BLOCKING = 0;

	private static final int CHANNEL_BLOCKING = 1;

	private static final int NON_BLOCKING = 2;

	/**
	 * Guarded by the class lock taken in getDefaultselector; it is always an NIO selector,
	 * whatever mode the creator calling it has.
	 */
	private static Selector defaultSelector;

	/**
	 * Fixed at construction to one of the three constants above; isChannelBased is true for
	 * CHANNEL_BLOCKING and NON_BLOCKING.
	 */
	private final int mode;

	/**
	 * SO_TIMEOUT of blocking handler sockets, 0 for none.
	 */
	private final int readTimeout;

	/**
	 * Only NIOStreamHandlerImpl receives writeLimit and writeRestart; the blocking factories pass
	 * 0 for both.
	 */
	private final int writeLimit;

	private final int writeRestart;

	private JeusIOComponentCreator(String name, int mode, int readTimeout, int writeLimit, int writeRestart) {
		super(name);
		this.mode = mode;
		this.readTimeout = readTimeout;
		this.writeLimit = writeLimit;
		this.writeRestart = writeRestart;
	}

	public static IOComponentCreator createNIOCreator(String name) {
		return createNIOCreator(name, JeusNetProperties.WRITE_LIMIT, JeusNetProperties.WRITE_RESTART);
	}

	/**
	 * Writers block once more than writeLimit bytes are queued on a handler, until the queue
	 * drops below writeRestart.
	 */
	public static IOComponentCreator createNIOCreator(String name, int writeLimit, int writeRestart) {
		// The read timeout is 0 because the createStreamHandler override never sets SO_TIMEOUT in
		// NON_BLOCKING mode.
		return new JeusIOComponentCreator(name, NON_BLOCKING, 0, writeLimit, writeRestart);
	}

	/**
	 * Blocking handlers on socket channels where the JDK has them.
	 */
	public static IOComponentCreator createBlockingCreator(String name, int readTimeout) {
		return createChannelBlockingCreator(name, readTimeout);
	}

	public static IOComponentCreator createChannelBlockingCreator(String name, int readTimeout) {
		return new JeusIOComponentCreator(name, CHANNEL_BLOCKING, readTimeout, 0, 0);
	}

	public static IOComponentCreator createSocketBlockingCreator(String name, int readTimeout) {
		return new JeusIOComponentCreator(name, SOCKET_BLOCKING, readTimeout, 0, 0);
	}

	/**
	 * The selector shared by the server's non-blocking handlers, created on first use.
	 */
	public static synchronized Selector getDefaultselector() {
		if (defaultSelector == null) {
			defaultSelector = createNIOSelector("JeusDefaultSelector", JeusNetProperties.NUM_SELECTOR, true);
		}
		return defaultSelector;
	}

	public Selector createSelector(String name, int numThreads, boolean daemon) {
		if (mode == NON_BLOCKING) {
			return createNIOSelector(name, numThreads, daemon);
		}
		// Both blocking modes share BlockingSelector, and numThreads is not passed to it.
		return new BlockingSelector(name, daemon);
	}

	private static Selector createNIOSelector(String name, int numThreads, boolean daemon) {
		try {
			return new NIOSelector(name, numThreads, daemon);
		} catch (IOException e) {
			// Wrapped as unchecked because createSelector and getDefaultselector declare no
			// IOException.
			throw new IllegalStateException("failed to open a selector : " + e.getMessage(), e);
		}
	}

	protected StreamHandlerImpl createSocketStreamHandler(StreamContentReceiver receiver,
														  StreamContentHandlerCreator contentHandlerCreator) {
		if (mode == NON_BLOCKING) {
			return new NIOStreamHandlerImpl(receiver, contentHandlerCreator, writeLimit, writeRestart,
					JeusNetProperties.WRITE_REPEAT_COUNT);
		}
		return new BlockingStreamHandlerImpl(receiver, contentHandlerCreator);
	}

	public StreamHandlerImpl createStreamHandler(java.net.Socket socket, StreamContentReceiver receiver,
												 StreamContentHandlerCreator contentHandlerCreator, Object sslContext,
												 Boolean clientMode) throws IOException {
		StreamHandlerImpl handler = super.createStreamHandler(socket, receiver, contentHandlerCreator, sslContext, clientMode);
		// A null socket gave a local handler with no socket to configure. getSocket is read back
		// because the superclass may have replaced the socket with an SSL layer over it.
		if (socket != null && mode != NON_BLOCKING) {
			handler.getSocket().setSoTimeout(readTimeout);
		}
		return handler;
	}

	public boolean isChannelBased() {
		return mode != SOCKET_BLOCKING;
	}

	public Connector createConnector(Object sslContext) {
		// The channel connector gets no sslContext, so outgoing SSL through this connector exists
		// only in SOCKET_BLOCKING mode.
		if (isChannelBased()) {
			return new ChannelConnector();
		}
		return new SocketConnector(toSocketFactory(sslContext));
	}

	public Acceptor createAcceptor(int port, SocketListener listener, int backlog, InetAddress bindAddress,
								   boolean reuseAddress, Object sslServerContext) throws IOException {
		if (isChannelBased()) {
			// As with connectors, sslServerContext is dropped for channel acceptors.
			return new ChannelAcceptor(port, listener, backlog, bindAddress, reuseAddress);
		}
		return new SocketAcceptor(port, listener, backlog, bindAddress, reuseAddress, toServerSocketFactory(sslServerContext));
	}

	public String toString() {
		// A creator named "ejb" in CHANNEL_BLOCKING mode prints as "ejb(channel)".
		return name + (mode == NON_BLOCKING ? "(non-blocking)" : mode == CHANNEL_BLOCKING ? "(channel)" : "(socket)");
	}
}
