package jeus.management.snmp.core;

/**
 * A protocol data unit; its message type is the BER tag of its sequence.
 */
public abstract class SnmpPdu {
    protected byte msgType;

    public byte getMsgType() {
        return msgType;
    }

    public void setMsgType(byte msgType) {
        this.msgType = msgType;
    }

    public abstract AsnSequence createAsnSequence();
}
