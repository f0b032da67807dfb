/*
 * Holds the USM security parameters and converts them to and from their BER encoding. init decodes
 * a six-element sequence into the fields, and createByteArray encodes the fields as a sequence in
 * the same order, so its output can be passed back to init. An empty engine id is kept as null and
 * written back as empty octets. The setters replace fields between the two calls.
 */
package jeus.management.snmp.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The USM security parameters of an SNMPv3 message (RFC 3414): authoritative
 * engine id, boots and time, user name, authentication and privacy parameters.
 */
public class SnmpSecurityParameters {
    /**
     * null stands for an unknown engine id, the state until init reads a non-empty one.
     */
    byte[] msgAuthoritativeEngineID = null;
    int msgAuthoritativeEngineBoots = 0;
    int msgAuthoritativeEngineTime = 0;
    byte[] msgUserName = new byte[0];
    byte[] msgAuthenticationParameters = new byte[0];
    byte[] msgPrivacyParameters = new byte[0];

    public void init(byte[] data) {
        try {
            AsnSequence seq = (AsnSequence) AsnFactory.extractAsnObject(new ByteArrayInputStream(data));
            byte[] id = ((AsnOctets) seq.getObj(0)).getValue();
            // A zero-length id is stored as null, the same state as a fresh object.
            msgAuthoritativeEngineID = id.length == 0 ? null : id;
            // The casts keep only the low 32 bits, so a value outside the int range is changed
            // rather than rejected.
            msgAuthoritativeEngineBoots = (int) ((AsnInteger) seq.getObj(1)).getValue();
            msgAuthoritativeEngineTime = (int) ((AsnInteger) seq.getObj(2)).getValue();
            msgUserName = ((AsnOctets) seq.getObj(3)).getValue();
            msgAuthenticationParameters = ((AsnOctets) seq.getObj(4)).getValue();
            msgPrivacyParameters = ((AsnOctets) seq.getObj(5)).getValue();
        } catch (IOException e) {
            // A read failure on the encoded bytes is reported as an illegal argument, with the
            // original exception kept as the cause.
            throw new IllegalArgumentException("bad security parameters", e);
        }
    }

    public byte[] createByteArray() {
        AsnSequence seq = new AsnSequence();
        seq.add(new AsnOctets(msgAuthoritativeEngineID == null ? new byte[0] : msgAuthoritativeEngineID));
        seq.add(new AsnInteger(msgAuthoritativeEngineBoots));
        seq.add(new AsnInteger(msgAuthoritativeEngineTime));
        seq.add(new AsnOctets(msgUserName));
        seq.add(new AsnOctets(msgAuthenticationParameters));
        seq.add(new AsnOctets(msgPrivacyParameters));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            seq.write(out);
        } catch (IOException e) {
            // Wraps the checked IOException so callers of createByteArray need not handle it.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public byte[] getMsgAuthoritativeEngineID() {
        return msgAuthoritativeEngineID;
    }

    public void setMsgAuthoritativeEngineID(byte[] id) {
        this.msgAuthoritativeEngineID = id;
    }

    public int getMsgAuthoritativeEngineBoots() {
        return msgAuthoritativeEngineBoots;
    }

    public void setMsgAuthoritativeEngineBoots(int boots) {
        this.msgAuthoritativeEngineBoots = boots;
    }

    public int getMsgAuthoritativeEngineTime() {
        return msgAuthoritativeEngineTime;
    }

    public void setMsgAuthoritativeEngineTime(int time) {
        this.msgAuthoritativeEngineTime = time;
    }

    public byte[] getMsgUserName() {
        return msgUserName;
    }

    public void setMsgUserName(byte[] userName) {
        // A null user name is stored as an empty array, so createByteArray encodes it as empty
        // octets.
        this.msgUserName = userName == null ? new byte[0] : userName;
    }

    public void setMsgAuthenticationParameters(byte[] params) {
        this.msgAuthenticationParameters = params;
    }

    public byte[] getMsgPrivacyParameters() {
        return msgPrivacyParameters;
    }

    public void setMsgPrivacyParameters(byte[] params) {
        this.msgPrivacyParameters = params;
    }
}
