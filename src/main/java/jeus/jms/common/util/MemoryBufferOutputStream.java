package jeus.jms.common.util;

import jeus.nio.ByteBufferWrapper;

/**
 * JeusByteBuffer와 연동되어 동작하는 ByteBufferOutputStream 이다.
 * 
 * @see jeus.nio.ByteBufferWrapper
 */
public class MemoryBufferOutputStream extends AbstractBufferOutputStream {

    /**
     * Initializes a new instance of this class with a specific size.
     * 
     * @param initialCap
     *            a initial capacity of this byteBuffer
     */
    public MemoryBufferOutputStream(int initialCap, boolean isDirect) {
        super(initialCap, isDirect);
    }

    /**
     * Initializes a new instance of this class with an existing
     * {@link jeus.nio.ByteBufferWrapper}
     * 
     * @param byteBuffer
     *            a {@link jeus.nio.ByteBufferWrapper} associated with.
     */
    public MemoryBufferOutputStream(ByteBufferWrapper byteBuffer) {
        super(byteBuffer);
    }

    /**
     * Allocates a new {@link ByteBufferWrapper} whose capacity is the larger of
     * twice the current capacity and the current capacity plus the space to be
     * reserved. The written contents of the current buffer are copied to the
     * new buffer. Then, the current {@link ByteBufferWrapper} should be
     * discarded.
     * 
     * @param reserve
     *            A remaining space to be reserved
     * @return A newly allocated {@link ByteBufferWrapper}
     */
    @Override
    protected ByteBufferWrapper allocateNew(int reserve) {
        // For example, capacity 100 with reserve 30 gives max(130, 200) = 200, and with reserve
        // 300 gives 400. Doubling keeps growth amortized.
        int newSize = Math.max(buffer.capacity() + reserve, buffer.capacity() << 1);

        ByteBufferWrapper newBuffer;
        if (buffer.isDirect()) {
            newBuffer = ByteBufferWrapper.allocateDirect(newSize);
        } else {
            newBuffer = ByteBufferWrapper.allocate(newSize);
        }

        // flip limits the copy to written bytes, and the new buffer's position ends after them so
        // writing continues there. The old buffer is left flipped and must not be written again.
        newBuffer.put(buffer.flip());
        return newBuffer;
    }
}
