/*
 * Binds a server socket in the constructor, so the port is fixed before run starts. run then
 * accepts in a loop on the calling thread and passes each socket to the listener. stop ends the
 * loop by closing the socket, which makes the blocked accept throw.
 */
package jeus.io.impl.blocking;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ServerSocketFactory;

import jeus.io.Acceptor;
import jeus.io.SocketListener;

/**
 * Accepts on a plain (or SSL) server socket and hands each socket to the listener.
 */
public class SocketAcceptor implements Acceptor {
	private final ServerSocket serverSocket;

	private final SocketListener listener;

	private volatile boolean stopped;

	/**
	 * @param factory null for plain server sockets
	 */
	public SocketAcceptor(int port, SocketListener listener, int backlog, InetAddress bindAddress, boolean reuseAddress,
						  ServerSocketFactory factory) throws IOException {
		this.listener = listener;
		if (factory == null) {
			factory = ServerSocketFactory.getDefault();
		}
		serverSocket = factory.createServerSocket();
		// If setting the option or binding fails, the socket is closed before rethrowing so it is
		// not left open.
		try {
			serverSocket.setReuseAddress(reuseAddress);
			serverSocket.bind(new java.net.InetSocketAddress(bindAddress, port), backlog);
		} catch (IOException ex) {
			serverSocket.close();
			throw ex;
		}
	}

	public void run() {
		while (!stopped) {
			try {
				Socket socket = serverSocket.accept();
				listener.onSocket(socket);
			} catch (IOException ex) {
				// An accept failure while running is skipped and the loop accepts again; it exits
				// only once stopped or closed.
				if (stopped || serverSocket.isClosed()) {
					break;
				}
			}
		}
	}

	public void stop() {
		stopped = true;
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
	}

	public int getRealListenPort() {
		return serverSocket.getLocalPort();
	}
}
