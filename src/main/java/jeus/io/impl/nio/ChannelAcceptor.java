package jeus.io.impl.nio;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import jeus.io.Acceptor;
import jeus.io.SocketListener;

/**
 * Accepts on a server socket channel, in blocking mode, and hands each socket (which keeps its
 * channel) to the listener on the accepting thread.
 */
public class ChannelAcceptor implements Acceptor {
	private final ServerSocketChannel serverChannel;

	private final SocketListener listener;

	private volatile boolean stopped;

	/**
	 * The channel is bound here, so the port is known before the accept thread starts.
	 *
	 * @param bindAddress null binds every local address
	 */
	public ChannelAcceptor(int port, SocketListener listener, int backlog, InetAddress bindAddress, boolean reuseAddress)
			throws IOException {
		this.listener = listener;
		serverChannel = ServerSocketChannel.open();
		try {
			serverChannel.socket().setReuseAddress(reuseAddress);
			serverChannel.socket().bind(new InetSocketAddress(bindAddress, port), backlog);
		} catch (IOException ex) {
			serverChannel.close();
			throw ex;
		}
	}

	public void run() {
		while (!stopped) {
			try {
				SocketChannel channel = serverChannel.accept();
				Socket socket = channel.socket();
				listener.onSocket(socket);
			} catch (IOException ex) {
				if (stopped || !serverChannel.isOpen()) {
					break;
				}
			}
		}
	}

	public void stop() {
		stopped = true;
		try {
			serverChannel.close();
		} catch (IOException e) {
		}
	}

	public int getRealListenPort() {
		return serverChannel.socket().getLocalPort();
	}
}
