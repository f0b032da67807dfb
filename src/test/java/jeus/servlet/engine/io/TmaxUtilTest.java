/*
 * Checks TmaxUtil's fixed-size message headers, whose layout a TmaxHeader gives as one offset per
 * field, and the reply framing of TmaxOutputStream. makeHeader builds a header, writeInt and
 * writeString fill fields at their offsets, and recvHeader reads a whole header back from a
 * stream.
 */
package jeus.servlet.engine.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class TmaxUtilTest {

    @Test
    void aHeaderIsReadBackAsWritten() throws IOException {
        TmaxHeader h = TmaxUtil.VER4_HEADER;
        // makeHeader creates a header of the version's size with the message type set, here 101.
        byte[] header = TmaxUtil.makeHeader(h, 101);
        TmaxUtil.writeInt(header, -1, h.RCODE_OFFSET());
        TmaxUtil.writeString(h, header, "svr1", h.SVCINAME_OFFSET());

        byte[] read = TmaxUtil.recvHeader(h, new ByteArrayInputStream(header));
        assertEquals(101, TmaxUtil.readInt(read, h.MSGTYPE_OFFSET()));
        assertEquals(-1, TmaxUtil.readInt(read, h.RCODE_OFFSET()));
        // writeString copies the four characters of svr1 and leaves a zero byte after them.
        assertEquals('1', (char) read[h.SVCINAME_OFFSET() + 3]);
        assertEquals(0, read[h.SVCINAME_OFFSET() + 4]);
    }

    @Test
    void aHeaderOfTheOtherVersionOrCutShortIsRefused() {
        byte[] v3 = TmaxUtil.makeHeader(TmaxUtil.VER3_HEADER, 101);
        // A version 3 header padded to version 4 length is full size yet is still refused with
        // IOException, so the refusal comes from its content, not its length.
        byte[] padded = new byte[TmaxUtil.VER4_HEADER.HEADER_SIZE()];
        System.arraycopy(v3, 0, padded, 0, v3.length);
        assertThrows(IOException.class, () -> TmaxUtil.recvHeader(TmaxUtil.VER4_HEADER, new ByteArrayInputStream(padded)));
        // Ten bytes end the stream before a full header is read, which gives EOFException.
        assertThrows(EOFException.class, () -> TmaxUtil.recvHeader(TmaxUtil.VER3_HEADER, new ByteArrayInputStream(new byte[10])));
    }

    /** a forwarded request's reply is ended by the forward; the final flush at the request's end sends no second last message */
    @Test
    void aForwardedReplyIsEndedOnce() throws IOException {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        TmaxOutputStream out = new TmaxOutputStream(TmaxUtil.VER4_HEADER, wire, 0);
        out.write("hi".getBytes());
        out.beginForwardFlush();
        out.flush();
        out.endForwardFlush();
        out.finalFlush();
        // HEADER_SIZE plus 2 is exactly one header carrying the two bytes of "hi". The flush
        // during the forward sent the reply, and finalFlush added nothing.
        assertEquals(TmaxUtil.VER4_HEADER.HEADER_SIZE() + 2, wire.size());
    }
}
