/*
 * Writes a mix of DataOutput-style fields to a MemoryBufferOutputStream that starts with 8 bytes,
 * forcing it to grow, then reads them back in the same order from the flipped buffer.
 */
package jeus.jms.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.EOFException;

import org.junit.jupiter.api.Test;

class MemoryBufferStreamTest {
    /** Fields written past the initial capacity grow the buffer and read back in order. */
    @Test
    void writesGrowAndReadBack() throws Exception {
        MemoryBufferOutputStream out = new MemoryBufferOutputStream(8, false);
        out.writeInt(42);
        // Both non-ASCII characters and a null string are written; the null comes back from
        // readUTF as null.
        out.writeUTF("h\u00e9llo \uc548\ub155");
        out.writeUTF(null);
        out.writeDouble(2.5);
        out.writeBoolean(true);
        out.writeShort(-2);
        assertTrue(out.getBuffer().capacity() > 8);

        // flip sets the limit to the bytes written, so available reaches 0 after the last field
        // and one more read throws EOFException.
        MemoryBufferInputStream in = new MemoryBufferInputStream(out.getBuffer().flip());
        assertEquals(42, in.readInt());
        assertEquals("h\u00e9llo \uc548\ub155", in.readUTF());
        assertNull(in.readUTF());
        assertEquals(2.5, in.readDouble());
        assertTrue(in.readBoolean());
        assertEquals(-2, in.readShort());
        assertEquals(0, in.available());
        assertThrows(EOFException.class, in::readByte);
    }
}
