/*
 * Implements DataOutput over a ByteBufferWrapper: every write first calls the abstract reserve(n)
 * so the subclass can guarantee room for n bytes, and then puts the value in the buffer's byte
 * order. getBuffer exposes the live buffer, which may be replaced when reserve grows it.
 */
package jeus.jms.common.util;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

import jeus.nio.ByteBufferWrapper;

public abstract class BufferOutputStream extends OutputStream implements DataOutput {

	protected ByteBufferWrapper buffer;

	public BufferOutputStream(int initial, boolean direct) {
		if(direct)
			buffer = ByteBufferWrapper.allocateDirect(initial);
		else
			buffer = ByteBufferWrapper.allocate(initial);
	}

	public BufferOutputStream(ByteBufferWrapper buffer) {
		this.buffer = buffer;
	}

	public ByteBufferWrapper getBuffer() {
		return this.buffer;
	}

	/**
	 * Reserves the source's remaining byte count and then copies all of it.
	 */
	public void write(ByteBufferWrapper write) throws IOException {
		reserve(write.remaining());
		buffer.put(write);
	}

	/**
	 * Reserves outputStream buffer - should invoke
	 * {@link ByteBufferWrapper#position()} after calling reserve
	 * 
	 * @param reserve the size of reserve
	 */
	protected abstract void reserve(int reserve) throws IOException;

	/** {@inheritDoc} */
	public void writeDouble(double v) throws IOException {
		reserve(8);
		buffer.putDouble(v);
	}

	/** {@inheritDoc} */
	public void writeFloat(float v) throws IOException {
		reserve(4);
		buffer.putFloat(v);
	}

	/** {@inheritDoc} */
	public void write(int b) throws IOException {
		reserve(1);
		buffer.put((byte) b);
	}

	/** {@inheritDoc} */
	public void writeByte(int v) throws IOException {
		reserve(1);
		buffer.put((byte) v);
	}

	/** {@inheritDoc} */
	public void writeChar(int v) throws IOException {
		reserve(2);
		buffer.putChar((char) v);
	}

	/** {@inheritDoc} */
	public void writeInt(int v) throws IOException {
		reserve(4);
		buffer.putInt(v);
	}

	/** {@inheritDoc} */
	public void writeShort(int v) throws IOException {
		reserve(2);
		buffer.putShort((short) v);
	}

	/** {@inheritDoc} */
	public void writeLong(long v) throws IOException {
		reserve(8);
		buffer.putLong(v);
	}

	/** {@inheritDoc} */
	public void writeBoolean(boolean v) throws IOException {
		reserve(1);
		buffer.put((byte) (v ? 1 : 0));
	}

	/** {@inheritDoc} */
	public void write(byte[] bs, int off, int len) throws IOException {
		reserve(len);
		// Rejects negative offsets or lengths and ranges past the array; off + len >= 0 catches
		// int overflow. Example: length 10, off 8, len 3 throws. Note that reserve has already run
		// before this check.
		if(off >= 0 && off <= bs.length && len >= 0 && off + len <= bs.length && off + len >= 0) {
			if (len == 0)
				return;
			buffer.put(bs, off, len);
		}
		else {
			throw new IndexOutOfBoundsException();
		}
	}

	/** {@inheritDoc} */
	public void writeBytes(String s) throws IOException {
		// One byte per char, keeping only the low 8 bits of each char.
		reserve(s.length());
		
		int len = s.length();

		for (int i = 0 ; i < len ; i++) {
			buffer.put((byte)s.charAt(i));
		}
	}

	/** {@inheritDoc} */
	public void writeChars(String s) throws IOException {
		// Two bytes per char, high byte first, so the reservation is twice the length. Example:
		// 'A' (0x0041) writes 0x00 then 0x41.
		reserve(s.length() << 1);
		
		int len = s.length();
		int v;

		for (int i = 0 ; i < len ; i++) {
			v = s.charAt(i);
			buffer.put((byte)((v >>> 8) & 0xFF));
			buffer.put((byte)(v & 0xFF));
		}
	}

	public void writeUTF(String str) throws IOException {
		ProtocolUtil.writeUTF(str, this);
	}
}
