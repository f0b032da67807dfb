package jeus.management.snmp.core;

/**
 * The SNMPv3 message header: msgID, msgMaxSize, msgFlags (bit 1 auth, 2 priv,
 * 4 reportable), security model (3 = USM) and the security parameters octets.
 */
public class SnmpV3Header {
    long msgID = 1;
    long msgMaxSize = AsnObject.MAX_PACKET_SIZE;
    byte[] msgFlags = new byte[1];
    long msgSecurityModel = 3;
    byte[] msgSecurityParameters = new byte[0];

    /** reads the header out of a whole v3 message sequence */
    public void init(AsnSequence message) {
        AsnSequence global = (AsnSequence) message.getObj(1);
        msgID = ((AsnInteger) global.getObj(0)).getValue();
        msgMaxSize = ((AsnInteger) global.getObj(1)).getValue();
        msgFlags = ((AsnOctets) global.getObj(2)).getValue();
        if (msgFlags.length == 0) {
            msgFlags = new byte[1];
        }
        msgSecurityModel = ((AsnInteger) global.getObj(3)).getValue();
        msgSecurityParameters = ((AsnOctets) message.getObj(2)).getValue();
    }

    /** the message sequence up to (not including) the scoped PDU */
    public AsnSequence createAsnSequence() {
        AsnSequence message = new AsnSequence();
        message.add(new AsnInteger(3));
        AsnSequence global = new AsnSequence();
        global.add(new AsnInteger(msgID));
        global.add(new AsnInteger(msgMaxSize));
        global.add(new AsnOctets(msgFlags));
        global.add(new AsnInteger(msgSecurityModel));
        message.add(global);
        message.add(new AsnOctets(msgSecurityParameters));
        return message;
    }

    public byte[] getMsgFlags() {
        return msgFlags;
    }

    public void setMsgFlags(byte[] msgFlags) {
        this.msgFlags = msgFlags;
    }

    public byte[] getMsgSecurityParameters() {
        return msgSecurityParameters;
    }

    public void setMsgSecurityParameters(byte[] msgSecurityParameters) {
        this.msgSecurityParameters = msgSecurityParameters;
    }
}
