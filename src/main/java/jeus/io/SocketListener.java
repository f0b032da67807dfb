package jeus.io;

import java.net.Socket;

/**
 * Receives the sockets an acceptor accepts or a dispatcher routes.
 */
public interface SocketListener {
	void onSocket(Socket socket);
}
