/*
 * Wraps the socket channel of a stream handler and fills a byte buffer wrapper from it, then hands
 * the buffered bytes out as ints, byte arrays or an input stream view. Callers fill with read(),
 * switch to reading with setReadBufferState(), then consume with get, readInt or getInputStream.
 * close() releases the buffer and sets it to null, so no other method may be called afterwards.
 */
package jeus.io.impl.nio.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

import jeus.io.impl.StreamHandlerImpl;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Network;

public class ChannelInputStreamBuffer {
	protected ReadableByteChannel channel;

	protected AdvancedByteBuffer advancedByteBuffer;

	private ByteBufferInputStream bbis;

	protected StreamHandlerImpl endpoint;

	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.io");

	public ChannelInputStreamBuffer (StreamHandlerImpl endpoint) {
		this (endpoint, ByteBufferCreator.DEFAULT_BUFFER_SIZE);
	}

	protected ChannelInputStreamBuffer (StreamHandlerImpl endpoint, int size) {
		this.endpoint = endpoint;
		// The channel can later be set to null by readBuffer; a null channel is treated as a
		// disconnected peer.
		channel = endpoint.getSocket().getChannel ();

		advancedByteBuffer = new AdvancedByteBuffer (size);
		bbis = new ByteBufferInputStream ();
	}

	public void setReadBufferState () {
		advancedByteBuffer.flip ();
	}

	public void ensureWhileReadingBuffer (int length) {
		advancedByteBuffer.ensureWhileReadingBuffer (length);
	}

	public void get (byte[] payload) {
		advancedByteBuffer.get (payload);
	}

	/**
	 * Returns the buffer position, so the count covers bytes kept from earlier reads as well: with
	 * 10 bytes already held and 5 read now, the result is 15. It returns -1 only when readBuffer
	 * reports end of stream or no channel.
	 */
	public int read () throws IOException {
		int length = readBuffer (advancedByteBuffer.getByteBuffer ());
		if (length < 0)
			return (-1);

		return (advancedByteBuffer.position ());
	}

	/**
	 * Keeps reading until the buffer is full or a read yields zero bytes. If the peer closes after
	 * this call has read some bytes, those bytes are returned and the channel is set to null. For
	 * example, 8 bytes followed by end of stream returns 8, and the next call reports
	 * "disconnected" and returns -1.
	 */
	protected int readBuffer (ByteBuffer inBuffer) throws IOException {
		int totalByte = 0;
		if (channel == null) {
			endpoint.reportException (new IOException ("disconnected"));
			return (-1);
		}

		do {
			int numBytes = channel.read (inBuffer);
			if (numBytes < 0) {
				if (totalByte > 0) {
					channel = null;
					return (totalByte);
				}
				endpoint.reportException (new IOException ("disconnected"));
				return (numBytes);
			}

			// Zero means nothing more can be read right now, so the bytes gathered so far are
			// returned rather than waiting.
			if (numBytes == 0) {
				return (totalByte);
			}

			totalByte += numBytes;
		} while (inBuffer.hasRemaining ());

		return (totalByte);
	}

	public int position () {
		return (advancedByteBuffer.position ());
	}

	public int capacity () {
		return (advancedByteBuffer.getByteBuffer ().capacity ());
	}

	public int readInt () {
		return (advancedByteBuffer.getInt ());
	}

	public InputStream getInputStream (int appLength) {
		// The same stream object is rebound on each call, so a stream returned earlier reads from
		// the current buffer too.
		bbis.setByteBuffer (advancedByteBuffer.getByteBuffer ());
		return (bbis);
	}

	public void close () {
		if (logger.isLoggable (JeusMessage_Network._303_LEVEL)) {
			logger.log (JeusMessage_Network._303_LEVEL, JeusMessage_Network._303, endpoint);
		}
		if (logger.isLoggable (JeusMessage_Network._314_LEVEL)) {
			logger.log (JeusMessage_Network._314_LEVEL, JeusMessage_Network._314);
		}

		// The null check makes a second close() a no-op.
		if (advancedByteBuffer != null) {
			advancedByteBuffer.close ();
			advancedByteBuffer = null;
		}
	}

	public void get (byte[] payload, int bufPosition) {
		advancedByteBuffer.get (payload, bufPosition);
	}
}
