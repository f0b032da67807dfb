/*
 * Implements DataInput over a ByteBufferWrapper: every read first calls the abstract reserve(n),
 * so a subclass can make at least n bytes readable before the typed get runs. Byte order is the
 * buffer's own. The size constructor starts with limit 0, so nothing is readable until reserve
 * supplies data, and reserveBuffer lets subclasses move content into a larger buffer.
 */
package jeus.jms.common.util;

import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;

import jeus.nio.ByteBufferWrapper;

public abstract class BufferInputStream extends InputStream implements DataInput {

	protected ByteBufferWrapper buffer;

	public BufferInputStream(ByteBufferWrapper buffer) {
		this.buffer = buffer;
	}

	public BufferInputStream(int initial) {
		// limit 0 marks the new buffer as empty, so available() is 0 at first.
		this.buffer = ByteBufferWrapper.allocate(initial).limit(0);
	}

	public ByteBufferWrapper buffer() {
		return buffer;
	}

	public int available() {
		return buffer.remaining();
	}

	/**
	 * Reserves inputStream buffer - should invoke
	 * {@link ByteBufferWrapper#position()} after calling reserve
	 * 
	 * @param reserve the size of reserve
	 */
	protected abstract void reserve(int reserve) throws IOException;

	/** {@inheritDoc} */
	public int read() throws IOException {
		// Masking returns 0 to 255 as InputStream requires, not a negative byte; end of stream is
		// never reported as -1 here.
		reserve(1);
		return buffer.get() & 0xFF;
	}

	/** {@inheritDoc} */
	public byte readByte() throws IOException {
		reserve(1);
		return buffer.get();
	}

	/** {@inheritDoc} */
	public char readChar() throws IOException {
		reserve(2);
		return buffer.getChar();
	}

	/** {@inheritDoc} */
	public double readDouble() throws IOException {
		reserve(8);
		return buffer.getDouble();
	}

	/** {@inheritDoc} */
	public float readFloat() throws IOException {
		reserve(4);
		return buffer.getFloat();
	}

	/** {@inheritDoc} */
	public int readInt() throws IOException {
		reserve(4);
		return buffer.getInt();
	}

	/** {@inheritDoc} */
	public int readUnsignedByte() throws IOException {
		reserve(1);
		return buffer.get() & 0xFF;
	}

	/** {@inheritDoc} */
	public int readUnsignedShort() throws IOException {
		reserve(2);
		return buffer.getShort() & 0xFFFF;
	}

	/** {@inheritDoc} */
	public long readLong() throws IOException {
		reserve(8);
		return buffer.getLong();
	}

	/** {@inheritDoc} */
	public short readShort() throws IOException {
		reserve(2);
		return buffer.getShort();
	}

	/** {@inheritDoc} */
	public boolean readBoolean() throws IOException {
		reserve(1);
		return buffer.get() != 0;
	}

	/** {@inheritDoc} */
	public int skipBytes(int n) throws IOException {
		// Always reports n bytes skipped, relying on reserve having made n bytes available.
		reserve(n);
		buffer.position(buffer.position() + n);
		return n;
	}

	/** {@inheritDoc} */
	public void readFully(byte[] b) throws IOException {
		reserve(b.length);
		buffer.get(b);
	}

	/** {@inheritDoc} */
	public void readFully(byte[] b, int off, int len) throws IOException {
		reserve(len);
		buffer.get(b, off, len);
	}

	public String readLine() throws IOException {
		throw new IOException("not supported");
	}

	public String readUTF() throws IOException {
		return ProtocolUtil.readUTF(this);
	}

	/**
	 * the another buffer which capacity is bigger then inputstream's buffer are
	 * required to reserve the buffer of inputstream
	 * 
	 * @param size
	 *            size of the another buffer
	 */
	protected void reserveBuffer(int size) {
		// Capacity is the larger of size and the current capacity. The bytes up to the old
		// position are copied and the limit is set to size. Example: capacity 64, position 10,
		// size 100 gives a 100-byte buffer holding 10 bytes, with limit 100.
		int newSize = Math.max(size, buffer.capacity());
		ByteBufferWrapper newBuffer;
		if (buffer.isDirect()) {
			newBuffer = ByteBufferWrapper.allocateDirect(newSize);
		} else {
			newBuffer = ByteBufferWrapper.allocate(newSize);
		}
		newBuffer.put(buffer.flip()).limit(size);
		// The old buffer is freed only after its bytes have been copied.
		ByteBufferWrapper.free(buffer);
		this.buffer = null;
		this.buffer = newBuffer;
	}
}
