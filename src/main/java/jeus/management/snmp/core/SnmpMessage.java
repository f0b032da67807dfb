/*
 * Holds one SNMP message and converts it to and from ASN.1 sequences, in agent role by default or
 * manager role when isAgent is cleared. createAsnSequence builds version and community plus the
 * PDU for versions other than 3. For version 3 it builds a header with security parameters and a
 * scoped PDU, which is encrypted when the privacy flag is set. init parses a received sequence the
 * same way and, for version 3, decrypts it. In agent role it also checks the user profile, flags,
 * engine ID, discovery requests and timeliness. Parse and security failures are not thrown: they
 * set errorStatus, often secFailureReason, and return early. The auth, privacy and report flags
 * live in bits 0x01, 0x02 and 0x04 of the header's first msgFlags byte.
 */
package jeus.management.snmp.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Observable;
import java.util.Vector;

import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_SNMP;

public class SnmpMessage extends Observable {
    protected final static JeusLogger logger = JeusLogger.getLogger("jeus.management");

    long snmp_version = 1;
    String community = "public";
    protected SnmpPdu pdu = null;
    SnmpV3Header v3header = null;
    SnmpSecurityParameters securityParameters = null;
    byte[] contextEngineID = null;
    byte[] contextName = null;
    byte[] authPassword = null;
    byte[] encryptPassword = null;
    byte[] userName = null;
    int authAlgorithm = 0;
    /**
     * True unless a caller clears it. It chooses whether engine values and user checks come from
     * the SecurityInterface, which those paths then require to be non-null.
     */
    boolean isAgent = true;
    boolean discoveryPhase = false;
    String secFailureReason = null;
    /**
     * Zero until init finds a problem. It is set to 5 for an unreadable version and 16 for every
     * security failure.
     */
    int errorStatus = 0;

    public SnmpMessage() {
    }

    public SnmpMessage(AsnSequence sequence, SecurityInterface si) {
        init(sequence, si);
    }

    public AsnSequence createAsnSequence(SecurityInterface si) {
        AsnSequence hsequence = null;
        // Version 3 requires securityParameters to be set already, since it is dereferenced
        // unconditionally below.
        if (snmp_version == 3) {
            if (v3header == null) {
                v3header = new SnmpV3Header();
            }
            if ((v3header.getMsgFlags()[0] & 0x01) != 0) {
                // With the auth flag set, 12 zero bytes are placed as authentication parameters,
                // so the encoded message already holds a field of that size.
                byte[] authpw = new byte[12];
                securityParameters.setMsgAuthenticationParameters(authpw);
            }
            if (isAgent) {
                securityParameters.setMsgAuthoritativeEngineID(si.getEngineID());
                // The "initial" discovery user gets the agent's engine ID but keeps whatever boots
                // and time the parameters already hold.
                if (!"initial".equals(new String(securityParameters.getMsgUserName()))) {
                    securityParameters.setMsgAuthoritativeEngineBoots((int)si.getEngineBoots());
                    securityParameters.setMsgAuthoritativeEngineTime((int)si.getEngineTime());
                }
            }
            v3header.setMsgSecurityParameters(securityParameters.createByteArray());
            hsequence = v3header.createAsnSequence();
        }
        else {
            // Non-v3 layout: version integer, community string, then the PDU if one is set.
            hsequence = new AsnSequence();
            hsequence.add(new AsnInteger(snmp_version));
            hsequence.add(new AsnOctets(community));
        }
        AsnSequence psequence = null;
        if (pdu != null) {
            if (snmp_version == 3) {
                psequence = new AsnSequence();
                // special case to handle null value
                if (contextEngineID != null) {
                    psequence.add(new AsnOctets(contextEngineID));
                }
                else {
                    psequence.add(new AsnNull());
                }
                if (contextName != null) {
                    psequence.add(new AsnOctets(contextName));
                }
                else {
                    psequence.add(new AsnNull());
                }
                // The scoped PDU is context engine ID, context name, then the PDU. A missing
                // context value is encoded as ASN.1 NULL rather than omitted, so the PDU always
                // sits at index 2, where init looks for it.
                AsnSequence pdusequence = pdu.createAsnSequence();
                psequence.add(pdusequence);
                if ((v3header.getMsgFlags()[0] & 0x02) != 0) {
                    byte[] ivBytes = securityParameters.getMsgPrivacyParameters();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    try {
                        psequence.write(stream);
                        stream.close();
                    } catch (Exception ex) {
                    }
                    byte[] data = stream.toByteArray();
                    // A password set on the message takes precedence; the SecurityInterface is
                    // asked only when none was set.
                    if (encryptPassword == null) {
                        encryptPassword = si.getEncryptionPassword(securityParameters.getMsgUserName());
                    }
                    Encryptor dencryptor = new Encryptor(data, encryptPassword);
                    // 0 = encrypt
                    dencryptor.init(0, ivBytes, securityParameters.getMsgAuthoritativeEngineID(), authAlgorithm < 1 && si != null
                            ? si.getAuthenticationAlgorithm(securityParameters.getMsgUserName()) : authAlgorithm);
                    byte[] encrypted = dencryptor.doFinal();
                    // The encrypted bytes take the place of the scoped PDU as one octet string in
                    // the outer sequence.
                    hsequence.add(new AsnOctets(encrypted));
                }
                else {
                    hsequence.add(psequence);
                }
            }
            else {
                psequence = pdu.createAsnSequence();
                hsequence.add(psequence);
            }
        }
        // Without a PDU, the sequence holds only the header part.
        return hsequence;
    }

    public int getAuthAlgorithm() {
        return authAlgorithm;
    }

    public boolean getAuthMode() {
        // A message with no header reports auth, privacy and report flags as off without creating
        // a header.
        if (v3header == null) {
            return false;
        }
        byte[] flags = v3header.getMsgFlags();
        return (flags[0] & 0x01) != 0;
    }

    public byte[] getAuthPassword() {
        return authPassword;
    }

    public String getCommunity() {
        return community;
    }

    public byte[] getContextEngineID() {
        return contextEngineID;
    }

    public byte[] getContextName() {
        return contextName;
    }

    public boolean getEncryptionMode() {
        if (v3header == null) {
            return false;
        }
        byte[] flags = v3header.getMsgFlags();
        return (flags[0] & 0x02) != 0;
    }

    public SnmpPdu getPdu() {
        return pdu;
    }

    public SnmpSecurityParameters getSecurityParameters() {
        return securityParameters;
    }

    public long getSnmpVersion() {
        return snmp_version;
    }

    public byte[] getUserName() {
        return userName;
    }

    /**
     * Repopulates this object from a decoded sequence; SnmpClient calls it on the very message it
     * sent. Fields not overwritten keep their old values: if no PDU sequence is found, pdu stays
     * as before.
     */
    public void init(AsnSequence sequence, SecurityInterface si) {
        AsnObject pduObj = null;
        AsnObject version = sequence.getObj(0);
        if (version == null || !(version instanceof AsnInteger)) {
            if (logger.isLoggable(JeusMessage_SNMP.SNMP_16_LEVEL)) {
                logger.log(JeusMessage_SNMP.SNMP_16_LEVEL, JeusMessage_SNMP.SNMP_16);
            }
            // genErr
            errorStatus = 5;
            return;
        }
        else {
            snmp_version = ((AsnInteger)sequence.getObj(0)).getValue();
            if (snmp_version == 3) {
                v3header = new SnmpV3Header();
                // The header reads its own fields from the whole message sequence, and the
                // security parameters are decoded from the byte string it holds.
                v3header.init(sequence);
                securityParameters = new SnmpSecurityParameters();
                securityParameters.init(v3header.getMsgSecurityParameters());
                if (isAgent) {
                    int userProfile = 0;
                    if (si == null) {
                        System.err.println("Security interface implementation is missing.");
                        return;
                    }
                    // A discovery request ("initial" user, no engine ID) gets profile 4, which
                    // passes the existence check and requires neither auth nor privacy.
                    if ("initial".equals(new String(securityParameters.getMsgUserName())) &&
                        securityParameters.getMsgAuthoritativeEngineID() == null) {
                        userProfile = 4;
                    }
                    else {
                        userProfile = si.getUserProfile(securityParameters.getMsgUserName());
                    }
                    // profile bits: 4 = user exists, 1 = auth required, 2 = privacy required
                    if ((userProfile & 4) == 0) {
                        System.err.println("Unknown user name " + new String(securityParameters.getMsgUserName()));
                        secFailureReason = "1.3.6.1.6.3.15.1.1.3";
                        // authorizationError
                        errorStatus = 16;
                        return;
                    }
                    // The auth flag must match the profile exactly in both directions. Profile 5
                    // with the flag clear is rejected, and so is profile 4 with the flag set.
                    if (((userProfile & 1) != 0) != ((v3header.getMsgFlags()[0] & 0x01) != 0)) {
                        System.err.println("Authentication is required for user " + new String(securityParameters.getMsgUserName()));
                        secFailureReason = "1.3.6.1.6.3.15.1.1.1";
                        errorStatus = 16;
                        return;
                    }
                    // Zero boots and zero time mark a discovery request, so the privacy match and
                    // password lookup are skipped for it.
                    if (!(securityParameters.getMsgAuthoritativeEngineBoots() == 0 &&
                        securityParameters.getMsgAuthoritativeEngineTime() == 0)) {
                        if (((userProfile & 2) != 0) != ((v3header.getMsgFlags()[0] & 0x02) != 0)) {
                            System.err.println("Encryption is required for user " + new String(securityParameters.getMsgUserName()));
                            secFailureReason = "1.3.6.1.6.3.15.1.1.1";
                            errorStatus = 16;
                            return;
                        }
                        if ((userProfile & 2) != 0) {
                            this.encryptPassword = si.getEncryptionPassword(securityParameters.getMsgUserName());
                        }
                    }
                }
                // Index 3 holds the scoped PDU, or its encrypted octet string when the privacy
                // flag is set.
                AsnObject seqObj = sequence.getObj(3);
                if ((v3header.getMsgFlags()[0] & 0x02) != 0) {
                    byte[] ivBytes = securityParameters.getMsgPrivacyParameters();
                    // In manager role no lookup happens here, so the password must already be on
                    // the message, for example from setEncryptPassword before sending.
                    if (encryptPassword == null) {
                        System.err.println("encryption password for user " + new String(securityParameters.getMsgUserName()) + " is missing.");
                        secFailureReason = "1.3.6.1.6.3.15.1.1.1";
                        errorStatus = 16;
                        return;
                    }
                    byte[] encrypted = ((AsnOctets)seqObj).getValue();
                    Encryptor dencryptor = new Encryptor(encrypted, encryptPassword);
                    // 1 = decrypt
                    dencryptor.init(1, ivBytes, securityParameters.getMsgAuthoritativeEngineID(), authAlgorithm < 1 && si != null
                            ? si.getAuthenticationAlgorithm(securityParameters.getMsgUserName()) : authAlgorithm);
                    byte[] decrypted = dencryptor.doFinal();
                    ByteArrayInputStream stream = new ByteArrayInputStream(decrypted, 0, decrypted.length);
                    try {
                        seqObj = AsnFactory.extractAsnObject(stream);
                    } catch (Exception e) {
                        // Decrypted bytes that cannot be parsed get the same reason as a missing
                        // or non-sequence scoped PDU below.
                        secFailureReason = "1.3.6.1.6.3.15.1.1.6";
                        errorStatus = 16;
                        return;
                    }
                }
                AsnSequence vsequence = null;
                if (seqObj == null || !(seqObj instanceof AsnSequence)) {
                    if (logger.isLoggable(JeusMessage_SNMP.SNMP_17_LEVEL)) {
                        logger.log(JeusMessage_SNMP.SNMP_17_LEVEL, JeusMessage_SNMP.SNMP_17);
                    }
                    secFailureReason = "1.3.6.1.6.3.15.1.1.6";
                    errorStatus = 16;
                    return;
                }
                else {
                    vsequence = (AsnSequence)(seqObj);
                    AsnObject cidObj = vsequence.getObj(0);
                    if (cidObj instanceof AsnNull) {
                        contextEngineID = null;
                    }
                    else {
                        contextEngineID = ((AsnOctets)cidObj).getValue();
                    }
                    cidObj = vsequence.getObj(1);
                    if (cidObj instanceof AsnNull) {
                        contextName = null;
                    }
                    else {
                        contextName = ((AsnOctets)cidObj).getValue();
                    }
                    cidObj = vsequence.getObj(2);
                    if (cidObj instanceof AsnNull) {
                        pduObj = null;
                    }
                    else {
                        // A NULL in the PDU slot leaves pduObj null, so no PDU is built.
                        pduObj = (AsnSequence)cidObj;
                    }
                }
            }
            else {
                // The community is at index 1 and the PDU at index 2, matching the layout
                // createAsnSequence writes.
                AsnOctets community_obj = (AsnOctets)sequence.getObj(1);
                community = community_obj.toString();
                pduObj = sequence.getObj(2);
            }
            if (pduObj instanceof AsnSequence) {
                AsnSequence pdu_sequence = (AsnSequence)pduObj;
                // Only type -92 becomes a trap PDU; every other sequence type, including
                // SNMPv2-Trap, is read as a get/set PDU.
                switch (pdu_sequence.getType()) {
                    // v1 Trap PDU (0xA4)
                    case -92:
                        pdu = new SnmpTrapPdu(pdu_sequence);
                        break;

                    default:
                        pdu = new SnmpGetSetPdu(pdu_sequence);
                }
                // notify needs this object's monitor held. It wakes one thread waiting on this
                // message once a PDU has been parsed.
                synchronized (this) {
                    this.notify();
                }
            }
            // SNMPv2-Trap PDU (0xA7) skips the agent-side checks
            if (isAgent && getAuthMode() && snmp_version == 3 && pdu != null && pdu.getMsgType() != -89) {
                if (securityParameters.getMsgAuthoritativeEngineID() == null) {
                    System.err.println("Authoritative EngineID is mandatory.");
                    secFailureReason = "1.3.6.1.6.3.15.1.1.4";
                    errorStatus = 16;
                    return;
                }
                else if (!Arrays.equals(securityParameters.getMsgAuthoritativeEngineID(), si.getEngineID())) {
                    System.err.println("EngineID " + new String(securityParameters.getMsgAuthoritativeEngineID()) + " is invalid.");
                    secFailureReason = "1.3.6.1.6.3.15.1.1.4";
                    errorStatus = 16;
                    return;
                }
                else if ("initial".equals(new String(securityParameters.getMsgUserName()))) {
                    Vector varBinds = ((SnmpGetSetPdu)pdu).getVarBinds();
                    // A discovery request carrying variable bindings loses its PDU and gets error
                    // 16. It is still flagged as discovery and does not return, unlike the other
                    // failures.
                    if (varBinds.size() != 0) {
                        System.err.println("Discovery phase requests should not have name value pairs.");
                        pdu = null;
                        errorStatus = 16;
                    }
                    discoveryPhase = true;
                }
                else if (securityParameters.getMsgAuthoritativeEngineBoots() == 0 &&
                    securityParameters.getMsgAuthoritativeEngineTime() == 0) {
                    Vector varBinds = ((SnmpGetSetPdu)pdu).getVarBinds();
                    if (varBinds.size() != 0) {
                        System.err.println("Discovery phase requests should not have name value pairs.");
                        pdu = null;
                        errorStatus = 16;
                    }
                    discoveryPhase = true;
                }
                else {
                    // Timely means equal boots and a time difference of at most 150 seconds. For
                    // example, agent time 1000 accepts a message time of 1100 (difference 100) but
                    // rejects 1200 (difference 200).
                    long timeDiff = (int)si.getEngineTime() - securityParameters.getMsgAuthoritativeEngineTime();
                    if (timeDiff < 0) {
                        timeDiff = -timeDiff;
                    }
                    boolean timeliness = (int)si.getEngineBoots() == securityParameters.getMsgAuthoritativeEngineBoots();
                    if (!timeliness || timeDiff > 150) {
                        System.err.println("Timing isn't synchronized.");
                        secFailureReason = "1.3.6.1.6.3.15.1.1.2";
                        errorStatus = 16;
                        pdu = null;
                        return;
                    }
                }
            }
        }
    }

    public boolean isReportRequired() {
        if (v3header == null) {
            return false;
        }
        byte[] flags = v3header.getMsgFlags();
        return (flags[0] & 0x04) != 0;
    }

    /**
     * Sets or clears only bit 0x04, leaving the auth and privacy bits as they are, and creates a
     * default header first if none exists.
     */
    public void isReportRequired(boolean reportRequired) {
        if (v3header == null) {
            v3header = new SnmpV3Header();
        }
        byte[] flags = v3header.getMsgFlags();
        if (reportRequired) {
            flags[0] |= 0x04;
        }
        else {
            flags[0] &= 0xfb;
        }
        v3header.setMsgFlags(flags);
    }

    public void setAuthAlgorithm(int authAlgorithm) {
        this.authAlgorithm = authAlgorithm;
    }

    public void setAuthMode(boolean authMode) {
        if (v3header == null) {
            v3header = new SnmpV3Header();
        }
        byte[] flags = v3header.getMsgFlags();
        if (authMode) {
            flags[0] = (byte)(flags[0] | 0x01);
        }
        else {
            flags[0] = (byte)(flags[0] & 0xfe);
        }
        v3header.setMsgFlags(flags);
    }

    public void setAuthPassword(byte[] authPassword) {
        this.authPassword = authPassword;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setContextEngineID(String contextEngineID) {
        // Stores the string's bytes in the platform default charset. Passing null throws, so a
        // context cannot be cleared through this setter.
        this.contextEngineID = contextEngineID.getBytes();
    }

    public void setContextName(String contextName) {
        this.contextName = contextName.getBytes();
    }

    public void setEncryptPassword(byte[] encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    public void setEncryptionMode(boolean encryptionMode) {
        if (v3header == null) {
            v3header = new SnmpV3Header();
        }
        byte[] flags = v3header.getMsgFlags();
        if (encryptionMode) {
            flags[0] |= 0x02;
        }
        else {
            flags[0] &= 0xfd;
        }
        v3header.setMsgFlags(flags);
    }

    public void setPdu(SnmpPdu pdu) {
        this.pdu = pdu;
    }

    public void setSecurityParameters(SnmpSecurityParameters securityParameters) {
        this.securityParameters = securityParameters;
    }

    public void setSnmpVersion(long version) {
        this.snmp_version = version;
    }

    public void setUserName(byte[] userName) {
        this.userName = userName;
    }

    @Override
public String toString() {
        // Shows only version, community and PDU. Version 3 header, security parameters and
        // passwords are left out.
        return new StringBuilder(getClass().getName())
        .append('{')
        .append("snmp version=")
        .append(snmp_version)
        .append(", community=")
        .append(community)
        .append(", pdu=")
        .append(pdu)
        .append('}')
        .toString();
    }
}
