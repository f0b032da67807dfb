/*
 * Holds an OID as an array of numeric arcs, parsed from dotted text or from BER contents, and
 * encodes it back. BER packs the first two arcs X.Y into one subidentifier 40*X+Y and writes each
 * subidentifier in base 128, with the high bit set on every octet but the last.
 */
package jeus.management.snmp.core;

import java.io.ByteArrayOutputStream;

/**
 * A BER OBJECT IDENTIFIER, given and shown in dotted form ("1.3.6.1...").
 */
public class AsnOID extends AsnObject {
    long[] arcs;

    public AsnOID(String oid) {
        type = OBJECT_ID;
        // A leading dot is dropped, so ".1.3.6" and "1.3.6" give the same arcs. A non-numeric arc
        // throws NumberFormatException.
        String s = oid.startsWith(".") ? oid.substring(1) : oid;
        String[] parts = s.split("\\.");
        arcs = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            arcs[i] = Long.parseLong(parts[i]);
        }
    }

    AsnOID(byte[] contents) {
        type = OBJECT_ID;
        java.util.ArrayList list = new java.util.ArrayList();
        long v = 0;
        for (int i = 0; i < contents.length; i++) {
            // Each octet adds 7 bits. An octet with a clear high bit ends the subidentifier, and v
            // is reset for the next one.
            v = (v << 7) | (contents[i] & 0x7f);
            if ((contents[i] & 0x80) == 0) {
                if (list.isEmpty()) {
                    // X is capped at 2 because only arc 2 allows Y of 40 or more. For example, 43
                    // gives 1.3 and 88 gives 2.8.
                    long first = Math.min(v / 40, 2);
                    list.add(Long.valueOf(first));
                    list.add(Long.valueOf(v - first * 40));
                } else {
                    list.add(Long.valueOf(v));
                }
                v = 0;
            }
        }
        arcs = new long[list.size()];
        for (int i = 0; i < arcs.length; i++) {
            arcs[i] = ((Long) list.get(i)).longValue();
        }
    }

    protected byte[] getContents() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With fewer than two arcs there is no Y: a single arc is written as X*40, and no arcs are
        // written as 0.
        if (arcs.length < 2) {
            writeArc(out, arcs.length == 1 ? arcs[0] * 40 : 0);
        } else {
            writeArc(out, arcs[0] * 40 + arcs[1]);
            for (int i = 2; i < arcs.length; i++) {
                writeArc(out, arcs[i]);
            }
        }
        return out.toByteArray();
    }

    private static void writeArc(ByteArrayOutputStream out, long v) {
        int n = 1;
        // n counts the 7-bit groups needed. For 300, 300>>>7 is 2 (non-zero) and 300>>>14 is 0, so
        // n=2 and the octets written are 0x82 0x2C. The cap of 10 groups covers all 64 bits.
        while ((v >>> (7 * n)) != 0 && n < 10) {
            n++;
        }
        for (int i = n - 1; i >= 0; i--) {
            out.write((int) ((v >>> (7 * i)) & 0x7f) | (i == 0 ? 0 : 0x80));
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arcs.length; i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append(arcs[i]);
        }
        return sb.toString();
    }
}
