package jeus.io.impl.nio.util;

import java.nio.ByteBuffer;

/**
 * Allocation of the byte buffers of the IO layer.
 */
public class ByteBufferCreator {
	public static final int DEFAULT_BUFFER_SIZE = 8192;

	public static ByteBuffer allocateByteBuffer(boolean direct, int size) {
		return direct ? ByteBuffer.allocateDirect(size) : ByteBuffer.allocate(size);
	}

	public static ByteBuffer allocateByteBuffer(int size) {
		return allocateByteBuffer(false, size);
	}

	/**
	 * Buffers are not pooled, so a freed buffer is only cleared; the caller must not use it
	 * afterwards.
	 */
	public static void freeByteBuffer(ByteBuffer buffer) {
		if (buffer != null) {
			buffer.clear();
		}
	}
}
