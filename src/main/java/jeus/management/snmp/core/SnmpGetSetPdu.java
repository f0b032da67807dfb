/*
 * Converts one SNMP request or response PDU between its decoded ASN.1 sequence and its fields. The
 * sequence constructor reads the request id, error status, error index and variable-binding list.
 * createAsnSequence writes them back in the same order under the stored message type. Bindings are
 * kept as AsnNameValuePair entries in varBinds, which the accessors append to and read by
 * position, and getMsgTypeName and toString label the PDU by its tag.
 */
package jeus.management.snmp.core;

import java.util.Vector;

/**
 * The request/response PDU of SNMP (GET, GETNEXT, RESPONSE, SET, GETBULK, INFORM,
 * SNMPv2-TRAP, REPORT): request id, error status, error index and variable bindings.
 */
public class SnmpGetSetPdu extends SnmpPdu {
    long reqId;
    long errorStatus;
    long errorIndex;
    Vector varBinds = new Vector();

    public SnmpGetSetPdu() {
    }

    /**
     * Elements 0 to 3 must be three integers and then a sequence of two-element (OID, value)
     * sequences; any other shape ends decoding with a ClassCastException.
     */
    public SnmpGetSetPdu(AsnSequence seq) {
        msgType = seq.getType();
        reqId = ((AsnInteger) seq.getObj(0)).getValue();
        errorStatus = ((AsnInteger) seq.getObj(1)).getValue();
        errorIndex = ((AsnInteger) seq.getObj(2)).getValue();
        AsnSequence list = (AsnSequence) seq.getObj(3);
        // The null check lets a PDU whose fourth element is null decode with no bindings.
        for (int i = 0; list != null && i < list.size(); i++) {
            AsnSequence vb = (AsnSequence) list.getObj(i);
            varBinds.addElement(new AsnNameValuePair((AsnOID) vb.getObj(0), vb.getObj(1)));
        }
    }

    public AsnSequence createAsnSequence() {
        AsnSequence seq = new AsnSequence(msgType);
        seq.add(new AsnInteger(reqId));
        seq.add(new AsnInteger(errorStatus));
        seq.add(new AsnInteger(errorIndex));
        // Each binding becomes its own inner sequence, the shape the constructor unpacks.
        AsnSequence list = new AsnSequence();
        for (int i = 0; i < varBinds.size(); i++) {
            list.add(((AsnNameValuePair) varBinds.elementAt(i)).createAsnSequence());
        }
        seq.add(list);
        return seq;
    }

    public long getReqId() {
        return reqId;
    }

    public void setReqId(long reqId) {
        this.reqId = reqId;
    }

    public long getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(long errorStatus) {
        this.errorStatus = errorStatus;
    }

    public long getErrorIndex() {
        return errorIndex;
    }

    public void setErrorIndex(long errorIndex) {
        this.errorIndex = errorIndex;
    }

    public void addNameValuePair(AsnNameValuePair pair) {
        varBinds.addElement(pair);
    }

    public AsnNameValuePair getNameValuePair(int index) {
        return (AsnNameValuePair) varBinds.elementAt(index);
    }

    public int getValueSize() {
        return varBinds.size();
    }

    public Vector getVarBinds() {
        return varBinds;
    }

    public String getMsgTypeName() {
        return typeName(msgType);
    }

    static String typeName(byte type) {
        // Masking turns the signed byte into 0 to 255 so the hex case labels can match. For
        // example, a tag byte of -96 becomes 160, which is 0xa0, and yields GET.
        switch (type & 0xff) {
            case 0xa0: return "GET";
            case 0xa1: return "GETNEXT";
            case 0xa2: return "RESPONSE";
            case 0xa3: return "SET";
            case 0xa4: return "TRAP";
            case 0xa5: return "GETBULK";
            case 0xa6: return "INFORM";
            case 0xa7: return "TRAPV2";
            case 0xa8: return "REPORT";
            default: return "UNKNOWN(" + AsnFactory.toHex(type) + ")";
        }
    }

    public String toString() {
        return getMsgTypeName() + "{reqId=" + reqId + ", errorStatus=" + errorStatus
                + ", errorIndex=" + errorIndex + ", " + varBinds + "}";
    }
}
