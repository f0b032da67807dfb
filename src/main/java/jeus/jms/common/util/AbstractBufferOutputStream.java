package jeus.jms.common.util;

import java.io.IOException;

import jeus.nio.ByteBufferWrapper;

public abstract class AbstractBufferOutputStream extends BufferOutputStream {

	/**
	 * Return new buffer at least which length is given parameter.
	 * 
	 * @param length length of new buffer
	 * @return new allocated buffer, which length is bigger than length
	 */
	protected abstract ByteBufferWrapper allocateNew(int length);
	
	public AbstractBufferOutputStream(int initial, boolean direct) {
		super(initial, direct);
	}

	public AbstractBufferOutputStream(ByteBufferWrapper buffer) {
		super(buffer);
	}

	/** {@inheritDoc} */
	protected void reserve(int reserve) throws IOException {
		if (buffer.remaining() >= reserve)
			return;

		if (buffer.capacity() - buffer.position() >= reserve) {
			buffer.limit(buffer.position() + reserve);
		} else {
			ByteBufferWrapper newBuffer = allocateNew(reserve);

			ByteBufferWrapper.free(this.buffer);
			this.buffer = null;
			this.buffer = newBuffer;
		}
	}
}
