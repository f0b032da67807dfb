/*
 * Decodes an SNMPv1 trap sequence into enterprise, agent address, generic and specific trap, time
 * stamp and bindings. createAsnSequence writes them back in that order under the stored tag.
 */
package jeus.management.snmp.core;

import java.util.Vector;

/**
 * The SNMPv1 Trap PDU (0xA4): enterprise, agent address, generic and specific
 * trap, time stamp and variable bindings.
 */
public class SnmpTrapPdu extends SnmpPdu {
    AsnOID enterprise;
    AsnOctets agentAddress;
    long genericTrap;
    long specificTrap;
    long timeStamp;
    Vector varBinds = new Vector();

    /**
     * Elements 0 to 5 are cast to their expected ASN.1 types, so a sequence of another shape fails
     * with a ClassCastException. A null sixth element leaves the binding list empty.
     */
    public SnmpTrapPdu(AsnSequence seq) {
        msgType = seq.getType();
        enterprise = (AsnOID) seq.getObj(0);
        agentAddress = (AsnOctets) seq.getObj(1);
        genericTrap = ((AsnInteger) seq.getObj(2)).getValue();
        specificTrap = ((AsnInteger) seq.getObj(3)).getValue();
        timeStamp = ((AsnInteger) seq.getObj(4)).getValue();
        AsnSequence list = (AsnSequence) seq.getObj(5);
        for (int i = 0; list != null && i < list.size(); i++) {
            AsnSequence vb = (AsnSequence) list.getObj(i);
            varBinds.addElement(new AsnNameValuePair((AsnOID) vb.getObj(0), vb.getObj(1)));
        }
    }

    public AsnSequence createAsnSequence() {
        AsnSequence seq = new AsnSequence(msgType);
        seq.add(enterprise);
        seq.add(agentAddress);
        seq.add(new AsnInteger(genericTrap));
        seq.add(new AsnInteger(specificTrap));
        // The time stamp is written with the TIMETICKS type rather than as a plain integer.
        seq.add(new AsnInteger(timeStamp, AsnObject.TIMETICKS));
        AsnSequence list = new AsnSequence();
        for (int i = 0; i < varBinds.size(); i++) {
            list.add(((AsnNameValuePair) varBinds.elementAt(i)).createAsnSequence());
        }
        seq.add(list);
        return seq;
    }

    public String toString() {
        return "TRAP{enterprise=" + enterprise + ", agent=" + agentAddress + ", generic=" + genericTrap
                + ", specific=" + specificTrap + ", time=" + timeStamp + ", " + varBinds + "}";
    }
}
