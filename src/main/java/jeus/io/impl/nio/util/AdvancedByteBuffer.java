package jeus.io.impl.nio.util;

import java.nio.ByteBuffer;

/**
 * A growing byte buffer that is filled from a channel and then read. It is in filling mode except
 * between {@link #flip()} and the next {@link #get(byte[])} or
 * {@link #ensureWhileReadingBuffer(int)}, which keep the bytes not yet read and return to filling
 * mode.
 */
public class AdvancedByteBuffer {
	private ByteBuffer buffer;

	public AdvancedByteBuffer(int size) {
		buffer = ByteBufferCreator.allocateByteBuffer(size);
	}

	public ByteBuffer getByteBuffer() {
		return buffer;
	}

	public void flip() {
		buffer.flip();
	}

	public int position() {
		return buffer.position();
	}

	public int getInt() {
		return buffer.getInt();
	}

	/**
	 * In reading mode: keeps the unread bytes, returns to filling mode and grows the buffer so
	 * that it holds at least length bytes.
	 */
	public void ensureWhileReadingBuffer(int length) {
		if (length > buffer.capacity()) {
			ByteBuffer bigger = ByteBufferCreator.allocateByteBuffer(buffer.isDirect(), length);
			bigger.put(buffer);
			ByteBufferCreator.freeByteBuffer(buffer);
			buffer = bigger;
		} else {
			buffer.compact();
		}
	}

	/**
	 * In reading mode: reads payload.length bytes and returns to filling mode.
	 */
	public void get(byte[] payload) {
		get(payload, 0);
	}

	/**
	 * In reading mode: fills payload from offset bufPosition to its end and returns to filling
	 * mode.
	 */
	public void get(byte[] payload, int bufPosition) {
		buffer.get(payload, bufPosition, payload.length - bufPosition);
		buffer.compact();
	}

	public void close() {
		ByteBufferCreator.freeByteBuffer(buffer);
	}
}
