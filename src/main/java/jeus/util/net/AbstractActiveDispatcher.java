package jeus.util.net;

import java.io.IOException;
import java.net.InetAddress;

import jeus.io.Acceptor;
import jeus.io.SocketListener;
import jeus.util.message.JeusMessage_NetUtil0;

/**
 * A dispatcher that listens on the base port itself (and on an SSL port when one is set) and
 * dispatches every socket it accepts.
 */
public abstract class AbstractActiveDispatcher extends JeusSocketDispatcher implements SocketListener {
	private final Acceptor acceptor;

	private Acceptor sslAcceptor;

	protected AbstractActiveDispatcher(int port, int sslPort, int backlog) throws IOException {
		acceptor = createAcceptor(port, backlog, false);
		startThread(acceptor, "JeusSocketDispatcher-" + acceptor.getRealListenPort());
		if (sslPort > 0) {
			try {
				sslAcceptor = createAcceptor(sslPort, backlog, true);
				startThread(sslAcceptor, "JeusSocketDispatcher-SSL-" + sslPort);
			} catch (IOException e) {
				if (logger.isLoggable(JeusMessage_NetUtil0._1030_LEVEL)) {
					logger.log(JeusMessage_NetUtil0._1030_LEVEL, JeusMessage_NetUtil0._1030, e);
				}
			}
		}
	}

	/**
	 * The acceptor is bound on return, on every local address.
	 */
	protected abstract Acceptor createAcceptor(int port, int backlog, boolean ssl) throws IOException;

	/**
	 * The acceptor threads are not daemons: they keep the process up until the dispatcher is
	 * destroyed or the process exits.
	 */
	private static void startThread(Acceptor acceptor, String name) {
		new Thread(acceptor, name).start();
	}

	public void onSocket(java.net.Socket socket) {
		dispatch(socket);
	}

	public int getPort() {
		return acceptor.getRealListenPort();
	}

	/**
	 * The address listened on: the wildcard address, as every local address is bound.
	 */
	public String getHostAddress() {
		try {
			return InetAddress.getByName("0.0.0.0").getHostAddress();
		} catch (IOException e) {
			return "0.0.0.0";
		}
	}

	protected void destroy() {
		acceptor.stop();
		if (sslAcceptor != null) {
			sslAcceptor.stop();
		}
		super.destroy();
	}
}
