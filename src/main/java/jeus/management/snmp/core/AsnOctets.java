/*
 * Wraps raw bytes as an OCTET STRING or, with tag 0x40, an IpAddress. The bytes are written out
 * unchanged as the contents.
 */
package jeus.management.snmp.core;

/**
 * A BER OCTET STRING (also used for IpAddress, tag 0x40).
 */
public class AsnOctets extends AsnObject {
    byte[] value;

    public AsnOctets(String s) {
        // String.getBytes uses the platform default charset, and toString decodes with the same
        // default.
        this(s.getBytes());
    }

    public AsnOctets(byte[] value) {
        this(value, OCTET_STRING);
    }

    AsnOctets(byte[] value, byte type) {
        this.value = value;
        this.type = type;
    }

    public byte[] getValue() {
        return value;
    }

    protected byte[] getContents() {
        return value;
    }

    public String toString() {
        // A four-octet IpAddress prints as dotted decimal, each octet masked to 0..255.
        if (type == IP_ADDRESS && value.length == 4) {
            return (value[0] & 0xff) + "." + (value[1] & 0xff) + "." + (value[2] & 0xff) + "." + (value[3] & 0xff);
        }
        return new String(value);
    }
}
