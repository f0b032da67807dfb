/*
 * Sends SNMP messages to one remote host and port at a time over a single UDP socket and waits up
 * to three seconds for each reply that is not a trap. For version 3 it first runs a two-step
 * discovery: one request under the user name "initial", then one under the caller's user and
 * authentication settings. The result is cached in sec until the host or port changes. Each reply
 * is decoded back into the same SnmpMessage that was sent, which is how both the discovery steps
 * and callers read the response.
 */
package jeus.management.snmp.core;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Random;

import jeus.util.properties.JeusNetPropertyValues;

public class SnmpClient {

    protected DatagramSocket receive_socket = null;
    protected DatagramSocket send_socket = null;
    protected BufferedReader in = null;
    protected boolean responde = false;
    /**
     * Security parameters from discovery for the current address and port. Null means discovery
     * must run again; otherwise the same object is updated and reused for every later version 3
     * send.
     */
    SnmpSecurityParameters sec = null;
    InetAddress address = null;
    int port;
    long startTime;
    Random random = new SecureRandom();
    SnmpMessage snmpMessage;

    public SnmpClient() {
        try {
            receive_socket = new DatagramSocket();
            receive_socket.setSoTimeout(3000);
            // One socket both sends and receives, so replies to the sending port are read here. If
            // creation fails, the error is only printed and both sockets stay null.
            send_socket = receive_socket;
        } catch (SocketException se) {
            System.err.println("SnmpClient exception : " + se);
        }
    }

    private void discoverRemoteEngineID() throws IOException {
        snmpMessage = new SnmpMessage();
        SnmpGetSetPdu getSetPdu = new SnmpGetSetPdu();
        // GetRequest PDU tag (0xA0)
        getSetPdu.setMsgType((byte) -96);
        getSetPdu.setReqId(1L);
        snmpMessage.setPdu(getSetPdu);
        snmpMessage.isReportRequired(true);
        snmpMessage.setSnmpVersion(3L);
        sec = new SnmpSecurityParameters();
        sec.setMsgUserName("initial".getBytes());
        snmpMessage.setSecurityParameters(sec);
        send(snmpMessage);
        // A non-zero error status in the decoded reply means discovery failed. Clearing sec makes
        // sendSnmpMessage hand this reply's PDU to the caller instead of sending.
        if (((SnmpGetSetPdu)snmpMessage.getPdu()).getErrorStatus() != 0L) {
            sec = null;
        }
        else {
            sec = snmpMessage.getSecurityParameters();
        }
        startTime = System.currentTimeMillis();
    }

    private void discoverRemoteEngineTime(byte[] user, byte[] authpw, int authAlgorithm, boolean authMode) throws IOException {
        snmpMessage = new SnmpMessage();
        SnmpGetSetPdu getSetPdu = new SnmpGetSetPdu();
        getSetPdu.setMsgType((byte) -96);
        getSetPdu.setReqId(1L);
        snmpMessage.setPdu(getSetPdu);
        snmpMessage.isReportRequired(true);
        snmpMessage.setSnmpVersion(3L);
        // Keeps the parameters learned by engine ID discovery and swaps in only the caller's user
        // name.
        sec.setMsgUserName(user);
        snmpMessage.setSecurityParameters(sec);
        snmpMessage.setAuthMode(authMode);
        snmpMessage.setAuthAlgorithm(authAlgorithm);
        snmpMessage.setAuthPassword(authpw);
        send(snmpMessage);
        if (((SnmpGetSetPdu)snmpMessage.getPdu()).getErrorStatus() != 0L) {
            sec = null;
        }
        else {
            sec = snmpMessage.getSecurityParameters();
        }
    }

    private void send(SnmpMessage message) throws IOException {
        // Marks the message as manager-side, so decoding the reply in init skips the agent-only
        // user, engine ID and timing checks.
        message.isAgent = false;
        AsnSequence asn = message.createAsnSequence(null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        asn.write(stream);
        stream.close();
        byte[] data = stream.toByteArray();
        int authAlgorithm = message.getAuthAlgorithm();
        Authenticator.doSnmpAuthentication(data, true, authAlgorithm, message.getAuthPassword(), null);
        DatagramPacket packet = new DatagramPacket(data, data.length, address, port);
        send_socket.send(packet);
        SnmpPdu pdu = message.getPdu();
        // traps (v1 Trap 0xA4, SNMPv2-Trap 0xA7) get no response
        if (pdu.getMsgType() == -92 || pdu.getMsgType() == -89) {
            return;
        }
        else {
            // One byte larger than MAX_PACKET_SIZE, so an oversized datagram reports a length
            // above the limit instead of being cut to exactly the limit and accepted.
            byte[] rData = new byte[jeus.management.snmp.core.AsnObject.MAX_PACKET_SIZE + 1];
            DatagramPacket rPacket = new DatagramPacket(rData, rData.length);
            synchronized (this) {
                // Waits at most the three-second timeout from the constructor, then fails with a
                // SocketTimeoutException, an IOException.
                receive_socket.receive(rPacket);
            }
            ByteArrayInputStream rStream = new ByteArrayInputStream(rPacket.getData(), 0, rPacket.getLength());
            // too large packet.
            if (rPacket.getLength() > jeus.management.snmp.core.AsnObject.MAX_PACKET_SIZE) {
                System.err.println("packet is too large.");
                throw new IOException("packet is too large.");
            }
            AsnObject rAsnObj = AsnFactory.extractAsnObject(rStream);
            // unsupported PDU type.
            if (rAsnObj == null) {
                System.out.println("Unsupported PDU...");
                throw new IOException("Unsupported PDU");
            }
            else {
                message.init((AsnSequence)rAsnObj, null);
            }
        }
        return;
    }

    public void sendSnmpMessage(String host, int portNumber, SnmpMessage message) throws IOException {
        InetAddress newAddress = JeusNetPropertyValues.getByName(host);
        // A change of host or port drops the cached discovery result.
        if (address == null || !address.equals(newAddress) || port != portNumber) {
            sec = null;
        }
        address = newAddress;
        port = portNumber;
        if (message.getSnmpVersion() == 3L) {
            if (message.getPdu().getMsgType() != -89 && sec == null) {
                //send discover request.
                discoverRemoteEngineID();
                if (sec == null) {
                    // If discovery fails, the caller's message receives the error PDU from the
                    // discovery reply and nothing else is sent.
                    message.setPdu(snmpMessage.getPdu());
                    return;
                }
                discoverRemoteEngineTime(message.getUserName(), message.getAuthPassword(), message.getAuthAlgorithm(), message.getAuthMode());
                if (sec == null) {
                    message.setPdu(snmpMessage.getPdu());
                    return;
                }
            }
            // Reached only by an SNMPv2-Trap with nothing cached, since every other PDU either ran
            // discovery or returned above.
            if (sec == null) {
                sec = new SnmpSecurityParameters();
                sec.setMsgUserName(message.getUserName());
            }
            if (message.getEncryptionMode()) {
                // A new random 8-byte salt is written into the shared sec on every encrypted send.
                byte[] salt = new byte[8];
                random.nextBytes(salt);
                sec.setMsgPrivacyParameters(salt);
            }
            if (message.getPdu().getMsgType() != -89) {
                message.isReportRequired(true);
            }
            // Whole seconds since startTime. For example, startTime 10000 and now 12700 give 2:
            // engine time grows by 2 and startTime moves to 12000, so the leftover 700 ms count
            // toward the next send.
            long calendar = ((System.currentTimeMillis() - startTime) / 1000L);
            sec.setMsgAuthoritativeEngineTime(sec.getMsgAuthoritativeEngineTime() + (int)calendar);
            startTime += calendar * 1000L;
            message.setSecurityParameters(sec);
        }
        send(message);
    }
}
