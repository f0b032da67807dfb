/*
 * Serves the bytes between a buffer's position and limit as an InputStream and moves the position
 * as it reads. setByteBuffer must come before any read.
 */
package jeus.io.impl.nio.util;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads the remaining bytes of a byte buffer.
 */
public class ByteBufferInputStream extends InputStream {
	private ByteBuffer buffer;

	public void setByteBuffer(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	public int read() {
		// The mask gives 0 to 255, which keeps -1 free for end of data.
		return buffer.hasRemaining() ? (buffer.get() & 0xFF) : -1;
	}

	public int read(byte[] b, int off, int len) {
		if (len == 0) {
			return 0;
		}
		if (!buffer.hasRemaining()) {
			return -1;
		}
		int n = Math.min(len, buffer.remaining());
		buffer.get(b, off, n);
		return n;
	}

	public int available() {
		return buffer.remaining();
	}
}
