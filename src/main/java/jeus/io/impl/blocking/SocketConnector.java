/*
 * Creates an unconnected socket from the factory, optionally binds a local address, connects with
 * a timeout and sets the read timeout. The socket is closed if any step fails.
 */
package jeus.io.impl.blocking;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import jeus.io.Connector;

/**
 * Opens plain (or SSL) sockets.
 */
public class SocketConnector implements Connector {
	private final SocketFactory factory;

	private int timeout;

	/**
	 * @param factory null for plain sockets
	 */
	public SocketConnector(SocketFactory factory) {
		this.factory = (factory != null) ? factory : SocketFactory.getDefault();
	}

	public void setTimeout(int connectTimeout) {
		this.timeout = connectTimeout;
	}

	public Socket connect(String host, int port, InetAddress localAddress, int connectTimeout, int readTimeout)
			throws IOException {
		Socket socket = factory.createSocket();
		try {
			if (localAddress != null) {
				// Port 0 lets the system pick a free local port.
				socket.bind(new InetSocketAddress(localAddress, 0));
			}
			// A connectTimeout of zero or less falls back to setTimeout's value. Its default of 0
			// means no connect timeout.
			socket.connect(new InetSocketAddress(host, port), connectTimeout > 0 ? connectTimeout : timeout);
			socket.setSoTimeout(readTimeout);
		} catch (IOException ex) {
			socket.close();
			throw ex;
		}
		return socket;
	}
}
