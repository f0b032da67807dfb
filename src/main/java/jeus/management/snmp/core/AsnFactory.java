/*
 * Decodes BER tag-length-value items from a stream into the matching AsnObject subclass, and names
 * tags for dumps. extractAsnObject reads the tag, then the length through readLength, then the
 * contents. For SEQUENCE and PDU tags it parses the contents again from an in-memory stream,
 * recursing once per nested element. asnType2String handles the universal, application and
 * exception tags itself and passes any other tag to SnmpGetSetPdu.typeName.
 */
package jeus.management.snmp.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads BER encoded values back into AsnObjects, and names tags for dumps.
 */
public class AsnFactory {

    /**
     * Reads one value from the stream; null when its tag is not one SNMP uses.
     */
    public static AsnObject extractAsnObject(InputStream in) throws IOException {
        // The tag is kept as an int because read() returns -1 at end of stream, and because the
        // PDU range check below needs it unsigned: 0xA0 as a byte is negative.
        int tag = in.read();
        if (tag < 0) {
            throw new IOException("end of data");
        }
        byte type = (byte) tag;
        int len = readLength(in);
        // A length above MAX_PACKET_SIZE fails here, before the array is allocated. A negative
        // length comes from four length octets whose top bit is set.
        if (len < 0 || len > AsnObject.MAX_PACKET_SIZE) {
            throw new IOException("length " + len + " too large");
        }
        byte[] contents = new byte[len];
        int off = 0;
        // read may return fewer bytes than asked for, so the loop keeps reading until the contents
        // are full. A -1 before then means the value was cut short.
        while (off < len) {
            int n = in.read(contents, off, len - off);
            if (n < 0) {
                throw new IOException("truncated value");
            }
            off += n;
        }
        switch (type) {
            case AsnObject.INTEGER:
            case AsnObject.COUNTER32:
            case AsnObject.GAUGE32:
            case AsnObject.TIMETICKS:
            case AsnObject.COUNTER64:
                return new AsnInteger(type, contents);
            case AsnObject.OCTET_STRING:
            case AsnObject.IP_ADDRESS:
                return new AsnOctets(contents, type);
            case AsnObject.NULL:
            // The context tags 0x80 to 0x82 are the SNMPv2 exception values. They have empty
            // contents and are kept as AsnNull with their own tag.
            case (byte) 0x80:
            case (byte) 0x81:
            case (byte) 0x82:
                return new AsnNull(type);
            case AsnObject.OBJECT_ID:
                return new AsnOID(contents);
            default:
                // SEQUENCE and the PDU tags 0xA0..0xA8
                if (type == AsnObject.SEQUENCE || (tag >= 0xa0 && tag <= 0xa8)) {
                    AsnSequence seq = new AsnSequence(type);
                    java.io.ByteArrayInputStream sub = new java.io.ByteArrayInputStream(contents);
                    // available() on the in-memory stream is the number of content bytes still
                    // unread. If any element's tag is unknown, the whole sequence is returned as
                    // null, so the null reaches the outermost caller. An element that overruns the
                    // contents throws IOException.
                    while (sub.available() > 0) {
                        AsnObject obj = extractAsnObject(sub);
                        if (obj == null) {
                            return null;
                        }
                        seq.add(obj);
                    }
                    return seq;
                }
                return null;
        }
    }

    /**
     * In short form the high bit is clear and the octet itself is the length (0..127). In long
     * form the low 7 bits count the length octets that follow, and only 1 to 4 are accepted. For
     * example, 0x82 0x01 0xF4 gives n=2 and len=(0x01<<8)|0xF4=500.
     */
    static int readLength(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("end of data");
        }
        if ((b & 0x80) == 0) {
            return b;
        }
        int n = b & 0x7f;
        if (n == 0 || n > 4) {
            throw new IOException("bad length");
        }
        int len = 0;
        for (int i = 0; i < n; i++) {
            int c = in.read();
            if (c < 0) {
                throw new IOException("end of data");
            }
            len = (len << 8) | c;
        }
        return len;
    }

    public static String toHex(byte b) {
        // Masking with 0xff stops sign extension, so byte -1 gives "ff" and 0x0A gives "a", which
        // is then padded to "0a".
        String s = Integer.toHexString(b & 0xff);
        return s.length() == 1 ? "0" + s : s;
    }

    public static String asnType2String(byte b) {
        // Every named constant is below 0x80, so it matches the masked value unchanged. The
        // exception tags are written as unsigned int labels.
        switch (b & 0xff) {
            case AsnObject.INTEGER: return "INTEGER";
            case AsnObject.OCTET_STRING: return "OCTET STRING";
            case AsnObject.NULL: return "NULL";
            case AsnObject.OBJECT_ID: return "OBJECT IDENTIFIER";
            case AsnObject.SEQUENCE: return "SEQUENCE";
            case AsnObject.IP_ADDRESS: return "IpAddress";
            case AsnObject.COUNTER32: return "Counter32";
            case AsnObject.GAUGE32: return "Gauge32";
            case AsnObject.TIMETICKS: return "TimeTicks";
            case AsnObject.COUNTER64: return "Counter64";
            case 0x80: return "noSuchObject";
            case 0x81: return "noSuchInstance";
            case 0x82: return "endOfMibView";
            default: return SnmpGetSetPdu.typeName(b);
        }
    }
}
