/*
 * Forwards every call to the wrapped ByteBuffer, so position, limit, byte order and overflow or
 * underflow exceptions behave as in java.nio. Setters and bulk or typed puts return the wrapper
 * for chaining, while single-value gets return the value. getByteBuffer exposes the very buffer
 * held, so changes made through either side are seen by both. allocate and allocateDirect choose
 * heap or direct memory, and free only clears.
 */
package jeus.nio;

import java.nio.ByteBuffer;

/**
 * A byte buffer that can be handed around in place of a java.nio.ByteBuffer: it wraps one and
 * returns itself from the chaining operations.
 */
public class ByteBufferWrapper {
	private final ByteBuffer buffer;

	/**
	 * The buffer is kept as given, so whoever wrapped it shares its position and contents.
	 */
	public ByteBufferWrapper(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	public static ByteBufferWrapper allocate(int capacity) {
		return new ByteBufferWrapper(ByteBuffer.allocate(capacity));
	}

	public static ByteBufferWrapper allocateDirect(int capacity) {
		return new ByteBufferWrapper(ByteBuffer.allocateDirect(capacity));
	}

	public ByteBuffer getByteBuffer() {
		return buffer;
	}

	public int capacity() {
		return buffer.capacity();
	}

	public int position() {
		return buffer.position();
	}

	public ByteBufferWrapper position(int newPosition) {
		buffer.position(newPosition);
		return this;
	}

	public ByteBufferWrapper limit(int newLimit) {
		buffer.limit(newLimit);
		return this;
	}

	public int remaining() {
		return buffer.remaining();
	}

	public boolean isDirect() {
		return buffer.isDirect();
	}

	/**
	 * Sets limit to position and position to 0: after putInt and putLong from position 0, limit
	 * becomes 12 and position 0, ready for reading.
	 */
	public ByteBufferWrapper flip() {
		buffer.flip();
		return this;
	}

	/**
	 * Buffers are not pooled: the freed buffer is cleared and must not be used again.
	 */
	public static void free(ByteBufferWrapper wrapper) {
		if (wrapper != null) {
			// clear sets position to 0 and limit to capacity without erasing bytes; a null wrapper
			// is ignored.
			wrapper.buffer.clear();
		}
	}

	public byte get() {
		return buffer.get();
	}

	public ByteBufferWrapper get(byte[] dst) {
		buffer.get(dst);
		return this;
	}

	public ByteBufferWrapper get(byte[] dst, int offset, int length) {
		buffer.get(dst, offset, length);
		return this;
	}

	public char getChar() {
		return buffer.getChar();
	}

	public short getShort() {
		return buffer.getShort();
	}

	/**
	 * Reads four bytes and advances the position by four; with fewer remaining it throws
	 * BufferUnderflowException.
	 */
	public int getInt() {
		return buffer.getInt();
	}

	public long getLong() {
		return buffer.getLong();
	}

	public float getFloat() {
		return buffer.getFloat();
	}

	public double getDouble() {
		return buffer.getDouble();
	}

	public ByteBufferWrapper put(byte b) {
		buffer.put(b);
		return this;
	}

	public ByteBufferWrapper put(byte[] src, int offset, int length) {
		buffer.put(src, offset, length);
		return this;
	}

	/**
	 * Copies the remaining bytes of src.
	 */
	public ByteBufferWrapper put(ByteBufferWrapper src) {
		// If src has 10 bytes remaining and this buffer only 4, BufferOverflowException is thrown
		// and nothing is copied; otherwise both positions advance.
		buffer.put(src.buffer);
		return this;
	}

	public ByteBufferWrapper putChar(char value) {
		buffer.putChar(value);
		return this;
	}

	public ByteBufferWrapper putShort(short value) {
		buffer.putShort(value);
		return this;
	}

	public ByteBufferWrapper putInt(int value) {
		buffer.putInt(value);
		return this;
	}

	public ByteBufferWrapper putLong(long value) {
		buffer.putLong(value);
		return this;
	}

	public ByteBufferWrapper putFloat(float value) {
		buffer.putFloat(value);
		return this;
	}

	public ByteBufferWrapper putDouble(double value) {
		buffer.putDouble(value);
		return this;
	}

	public String toString() {
		// Shows only position, limit and capacity, never the contents.
		return "ByteBufferWrapper[pos=" + buffer.position() + " lim=" + buffer.limit() + " cap=" + buffer.capacity() + "]";
	}
}
