package jeus.io.impl.nio;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.SocketChannel;

import jeus.io.Connector;

/**
 * Opens sockets through socket channels, so they can later be read by a non-blocking handler.
 * The channel is left in blocking mode.
 */
public class ChannelConnector implements Connector {
	private int timeout;

	public void setTimeout(int connectTimeout) {
		this.timeout = connectTimeout;
	}

	public Socket connect(String host, int port, InetAddress localAddress, int connectTimeout, int readTimeout)
			throws IOException {
		SocketChannel channel = SocketChannel.open();
		Socket socket = channel.socket();
		try {
			if (localAddress != null) {
				socket.bind(new InetSocketAddress(localAddress, 0));
			}
			socket.connect(new InetSocketAddress(host, port), connectTimeout > 0 ? connectTimeout : timeout);
			socket.setSoTimeout(readTimeout);
		} catch (IOException ex) {
			channel.close();
			throw ex;
		}
		return socket;
	}
}
