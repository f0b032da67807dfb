package jeus.io.handler;

import java.io.IOException;
import java.net.Socket;

/**
 * One connection: it reads messages through its content handler and writes messages through it.
 */
public interface StreamHandler {
	void setSocket(Socket socket) throws IOException;

	Socket getSocket();

	void write(Object message) throws IOException;

	void close(Exception ex);

	boolean isClosed();
}
