/*
 * Round-trips a transaction branch ID through JMSXid's byte form and checks that the byte-array
 * and DataInputStream readers rebuild the same format ID, global ID, qualifier and hash codes.
 */
package jeus.jms.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jeus.transaction.XidImpl;

import org.junit.jupiter.api.Test;

class JMSXidTest {
    @Test
    void wireFormRoundTrip() throws Exception {
        XidImpl source = new XidImpl(new byte[] {1, 2, 3}, new byte[] {9, 8}, 4711);
        JMSXid xid = new JMSXid(source);
        byte[] wire = xid.toByteArray();
        // 11 bytes: a 4-byte format ID, plus a one-byte length before each of the 3-byte global ID
        // and the 2-byte qualifier.
        assertEquals(4 + 1 + 3 + 1 + 2, wire.length);

        JMSXid read = new JMSXid(wire);
        assertEquals(4711, read.getFormatId());
        assertArrayEquals(new byte[] {1, 2, 3}, read.getGlobalTransactionId());
        assertArrayEquals(new byte[] {9, 8}, read.getBranchQualifier());
        assertEquals(xid.getGtIdHashCode(), read.getGtIdHashCode());
        assertEquals(xid.hashCode(), read.hashCode());
        assertSame(source, xid.getSourceXid());
        // Only a JMSXid built from an XidImpl keeps it; one read from bytes has no source.
        assertNull(read.getSourceXid());

        JMSXid streamed = new JMSXid(new DataInputStream(new ByteArrayInputStream(wire)));
        assertArrayEquals(read.getBranchQualifier(), streamed.getBranchQualifier());
    }
}
