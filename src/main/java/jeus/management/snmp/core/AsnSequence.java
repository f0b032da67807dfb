package jeus.management.snmp.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A BER SEQUENCE, or a PDU (a sequence whose tag is the PDU type, 0xA0..0xA8).
 */
public class AsnSequence extends AsnObject {
    Vector objects = new Vector();

    public AsnSequence() {
        this(SEQUENCE);
    }

    public AsnSequence(byte type) {
        this.type = type;
    }

    public AsnObject add(AsnObject obj) {
        objects.addElement(obj);
        return obj;
    }

    /** the element at index, or null past the end */
    public AsnObject getObj(int index) {
        return index < objects.size() ? (AsnObject) objects.elementAt(index) : null;
    }

    public int size() {
        return objects.size();
    }

    protected byte[] getContents() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < objects.size(); i++) {
            ((AsnObject) objects.elementAt(i)).write(out);
        }
        return out.toByteArray();
    }

    public String toString() {
        return objects.toString();
    }
}
