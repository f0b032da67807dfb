package jeus.rmi.spec.server;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;

/**
 * The sockets the server RMI runtime listens on and calls over. The default factory makes plain
 * TCP sockets; all default factories are equal, so objects exported with it share one listener
 * per port.
 */
public abstract class RMISocketFactory implements RMIClientSocketFactory, RMIServerSocketFactory {
	private static final RMISocketFactory defaultFactory = new DefaultFactory();

	public static RMISocketFactory getDefaultSocketFactory() {
		return defaultFactory;
	}

	private static class DefaultFactory extends RMISocketFactory implements Serializable {
		private static final long serialVersionUID = 1L;

		public Socket createSocket(String host, int port) throws IOException {
			return new Socket(host, port);
		}

		public ServerSocket createServerSocket(int port) throws IOException {
			return new ServerSocket(port);
		}

		public boolean equals(Object o) {
			return o instanceof DefaultFactory;
		}

		public int hashCode() {
			return DefaultFactory.class.hashCode();
		}

		private Object readResolve() {
			return defaultFactory;
		}
	}
}
