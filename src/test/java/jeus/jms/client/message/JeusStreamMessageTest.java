/*
 * Writes three bytes fields, resets to read mode, and reads them through a four-byte buffer to
 * check how readBytes splits fields and marks their ends.
 */
package jeus.jms.client.message;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JeusStreamMessageTest {
    @Test
    void readBytesWithSmallBufferReadsWholeFieldThenNext() throws Exception {
        JeusStreamMessage m = new JeusStreamMessage();
        m.writeBytes(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 });
        m.writeBytes(new byte[] { 9 });
        m.writeBytes(new byte[] { 10 });
        m.reset();
        byte[] buf = new byte[4];
        assertEquals(4, m.readBytes(buf));
        assertArrayEquals(new byte[] { 1, 2, 3, 4 }, buf);
        assertEquals(4, m.readBytes(buf));
        assertArrayEquals(new byte[] { 5, 6, 7, 8 }, buf);
        // Eight bytes exactly filled two buffers, so this extra call reports the end before the
        // next field can be read.
        assertEquals(-1, m.readBytes(buf), "the field is read to its end");
        assertEquals(1, m.readBytes(buf));
        assertEquals(9, buf[0]);
        assertEquals(1, m.readBytes(buf), "a short read ends its field");
        assertEquals(10, buf[0]);
    }
}
