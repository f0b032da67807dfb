/*
 * Pairs an OID with its value as one variable binding. createAsnSequence encodes the pair as the
 * two-element SEQUENCE that a PDU's binding list holds.
 */
package jeus.management.snmp.core;

/**
 * One variable binding: an OID and its value.
 */
public class AsnNameValuePair {
    AsnOID name;
    AsnObject value;

    public AsnNameValuePair(String oid, AsnObject value) {
        this(new AsnOID(oid), value);
    }

    public AsnNameValuePair(AsnOID name, AsnObject value) {
        this.name = name;
        this.value = value;
    }

    public AsnOID getName() {
        return name;
    }

    public AsnObject getValue() {
        return value;
    }

    AsnSequence createAsnSequence() {
        AsnSequence seq = new AsnSequence();
        seq.add(name);
        // A null value is encoded as NULL, the form a request's bindings carry.
        seq.add(value == null ? new AsnNull() : value);
        return seq;
    }

    public String toString() {
        return name + " = " + value;
    }
}
