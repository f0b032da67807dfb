package jeus.io.handler;

import java.io.IOException;

import jeus.io.impl.StreamHandlerImpl;

/**
 * Turns bytes of one connection into messages and messages into bytes.
 */
public abstract class StreamContentHandler {
	protected final StreamHandlerImpl streamHandler;

	protected StreamContentHandler(StreamHandlerImpl streamHandler) {
		this.streamHandler = streamHandler;
	}

	/**
	 * Returns the next whole message, or null when more bytes must arrive first. A blocking
	 * handler blocks here instead of returning null, except at end of stream.
	 */
	public abstract Object readMessage() throws Exception;

	/**
	 * Returns the buffers that carry the message: ByteBuffers for channel handlers, byte arrays
	 * for the others.
	 */
	public abstract Object[] toBuffers(Object message) throws IOException;

	/**
	 * An event of the selector: "NIO_KEY_CANCELLED" when the handler was taken off its selector
	 * with StreamHandlerImpl.deregister(true) and the channel may be put in blocking mode.
	 */
	public void eventOccurred(String event) {
	}

	public void close() {
	}
}
