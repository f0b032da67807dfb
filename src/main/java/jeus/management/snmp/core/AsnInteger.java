package jeus.management.snmp.core;

/**
 * A BER INTEGER, or one of the SNMP application integers (Counter32, Gauge32,
 * TimeTicks, Counter64) when built with their tag.
 */
public class AsnInteger extends AsnObject {
    long value;

    public AsnInteger(long value) {
        this(value, INTEGER);
    }

    public AsnInteger(long value, byte type) {
        this.value = value;
        this.type = type;
    }

    AsnInteger(byte type, byte[] contents) {
        this.type = type;
        // INTEGER is signed; the application types are unsigned
        long v = (type == INTEGER && contents.length > 0 && contents[0] < 0) ? -1 : 0;
        for (int i = 0; i < contents.length; i++) {
            v = (v << 8) | (contents[i] & 0xff);
        }
        value = v;
    }

    public long getValue() {
        return value;
    }

    protected byte[] getContents() {
        int n = 8;
        // drop leading octets that only repeat the sign
        while (n > 1) {
            int top = (int) (value >> (8 * (n - 1))) & 0xff;
            int next = (int) (value >> (8 * (n - 2))) & 0x80;
            if ((top == 0 && next == 0) || (top == 0xff && next == 0x80 && type == INTEGER)) {
                n--;
            } else {
                break;
            }
        }
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (value >> (8 * (n - 1 - i)));
        }
        return b;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
