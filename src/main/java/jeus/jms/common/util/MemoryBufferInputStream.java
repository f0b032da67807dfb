package jeus.jms.common.util;

import java.io.EOFException;
import java.io.IOException;

import jeus.nio.ByteBufferWrapper;

/**
 * JeusByteBuffer와 연동되어 동작하는 ByteBufferInputStream 이다.
 * 
 * @see jeus.nio.ByteBufferWrapper
 */
public class MemoryBufferInputStream extends BufferInputStream {

    /**
     * Initializes a new instance of this class.
     * 
     * @param byteBuffer
     *            a {@link jeus.nio.ByteBufferWrapper} associated with.
     */
    public MemoryBufferInputStream(ByteBufferWrapper byteBuffer) {
        super(byteBuffer);
    }

    /**
     * No more data can be fetched, so fewer than remains bytes left, or no buffer at all, means
     * end of stream.
     */
    protected void reserve(int remains) throws IOException {
        if (buffer == null || buffer.remaining() < remains) {
            throw new EOFException("cannot reserve " + remains + " bytes from " + buffer);
        }
    }
}
