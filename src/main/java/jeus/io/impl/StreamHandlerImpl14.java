package jeus.io.impl;

import java.io.IOException;
import java.net.Socket;
import java.nio.channels.SocketChannel;

import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.handler.StreamContentReceiver;

/**
 * Stream handler for sockets that may come from a channel: the channel is put in the blocking
 * mode the handler reads in.
 */
public abstract class StreamHandlerImpl14 extends StreamHandlerImpl {
	protected StreamHandlerImpl14(StreamContentReceiver listener, StreamContentHandlerCreator creator) {
		super(listener, creator);
	}

	public void setSocket(Socket socket) throws IOException {
		SocketChannel channel = socket.getChannel();
		if (isNonBlocking() && channel == null) {
			throw new IOException("a non-blocking handler needs a socket of a channel : " + socket);
		}
		if (channel != null) {
			channel.configureBlocking(!isNonBlocking());
		}
		socket.setTcpNoDelay(true);
		super.setSocket(socket);
	}
}
