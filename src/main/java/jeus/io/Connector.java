package jeus.io;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Opens outgoing sockets.
 */
public interface Connector {
	void setTimeout(int connectTimeout);

	/**
	 * @param localAddress local address to bind to, or null for any
	 * @param connectTimeout milliseconds; 0 or less uses the timeout set by setTimeout
	 * @param readTimeout SO_TIMEOUT in milliseconds, 0 for none
	 */
	Socket connect(String host, int port, InetAddress localAddress, int connectTimeout, int readTimeout) throws IOException;
}
