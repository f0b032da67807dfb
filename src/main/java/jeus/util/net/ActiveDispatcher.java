package jeus.util.net;

import java.io.IOException;

import javax.net.ssl.SSLServerSocketFactory;

import jeus.io.Acceptor;
import jeus.io.impl.blocking.SocketAcceptor;
import jeus.io.impl.nio.ChannelAcceptor;

/**
 * The active dispatcher: the base port is a server socket channel, so the dispatched sockets
 * keep their channels and may be read by non-blocking handlers; the SSL port is a plain SSL
 * server socket of the JDK's default SSL configuration.
 */
public class ActiveDispatcher extends AbstractActiveDispatcher {
	public ActiveDispatcher(int port, int sslPort, int backlog) throws IOException {
		super(port, sslPort, backlog);
	}

	protected Acceptor createAcceptor(int port, int backlog, boolean ssl) throws IOException {
		if (ssl) {
			return new SocketAcceptor(port, this, backlog, null, true, SSLServerSocketFactory.getDefault());
		}
		return new ChannelAcceptor(port, this, backlog, null, true);
	}
}
