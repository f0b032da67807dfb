package jeus.management.snmp.core;

/**
 * A BER NULL, the value of a name in a request, or one of the SNMPv2 exception
 * values (noSuchObject 0x80, noSuchInstance 0x81, endOfMibView 0x82).
 */
public class AsnNull extends AsnObject {
    public AsnNull() {
        this(NULL);
    }

    AsnNull(byte type) {
        this.type = type;
    }

    protected byte[] getContents() {
        return new byte[0];
    }

    public String toString() {
        switch (type) {
            case (byte) 0x80: return "noSuchObject";
            case (byte) 0x81: return "noSuchInstance";
            case (byte) 0x82: return "endOfMibView";
            default: return "null";
        }
    }
}
