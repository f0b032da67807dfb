package jeus.management.snmp.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of the BER (ASN.1) values that make up an SNMP message. A value knows its
 * type tag and writes itself as tag, length and contents.
 */
public abstract class AsnObject {
    public static final byte INTEGER = 0x02;
    public static final byte OCTET_STRING = 0x04;
    public static final byte NULL = 0x05;
    public static final byte OBJECT_ID = 0x06;
    public static final byte SEQUENCE = 0x30;
    public static final byte IP_ADDRESS = 0x40;
    public static final byte COUNTER32 = 0x41;
    public static final byte GAUGE32 = 0x42;
    public static final byte TIMETICKS = 0x43;
    public static final byte COUNTER64 = 0x46;

    /** largest datagram sent or accepted */
    public static int MAX_PACKET_SIZE = 1472;

    protected byte type;

    public static void setMaxPacketSize(int size) {
        MAX_PACKET_SIZE = size;
    }

    public byte getType() {
        return type;
    }

    /** contents octets, without tag and length */
    protected abstract byte[] getContents() throws IOException;

    public void write(OutputStream out) throws IOException {
        byte[] contents = getContents();
        out.write(type);
        writeLength(out, contents.length);
        out.write(contents);
    }

    static void writeLength(OutputStream out, int len) throws IOException {
        if (len < 0x80) {
            out.write(len);
        } else {
            int n = len > 0xffffff ? 4 : len > 0xffff ? 3 : len > 0xff ? 2 : 1;
            out.write(0x80 | n);
            for (int i = n - 1; i >= 0; i--) {
                out.write((len >> (8 * i)) & 0xff);
            }
        }
    }
}
