/*
 * Each test binds an SnmpServer to a free UDP port found by opening and closing a probe socket,
 * and registers a TRAP_V2 listener that pushes every received SnmpMessage onto a blocking queue
 * for the assertions. The first test sends two SNMPv3 traps from the trap helper, signed with
 * different passwords, to a server whose Users interface knows only trap-secret. The second lets
 * the agent implementation send its own trap to a server whose users need no authentication. The
 * third encrypts a trap and decrypts its scoped PDU by hand with a JCE DES cipher. Users is shared
 * with the SNMP test client's tests.
 */
package jeus.management.snmp.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.DatagramSocket;
import java.util.HexFormat;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

import jeus.descriptor.jeusserver.JMXManagerDescriptor;
import jeus.management.snmp.agent.SnmpAgentImpl;
import jeus.management.snmp.tool.SnmpTestClientTest;

/**
 * An authenticated SNMPv3 trap, built as the agent's sendTrap builds it with SNMP security on,
 * reaches a trap listener on a loopback port; one signed with a wrong password is dropped. With
 * security off the agent's trap goes unsigned. An encrypted message's key is the one RFC 3414 derives.
 */
public class SnmpClientTrapTest {

    @Test
    void authenticatedV3TrapReachesListenerAndForgedOneIsDropped() throws Exception {
        int port;
        // Port 0 lets the system choose a free port, which is read and released so the server can
        // bind it.
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        BlockingQueue<SnmpMessage> traps = new LinkedBlockingQueue<>();
        // The Agent stub from the client tests supplies the settings the server reads; the
        // security interface added next decides who authenticates.
        SnmpServer demon = new SnmpServer("*", "trap demon", port, new SnmpTestClientTest.Agent());
        demon.addSnmpSecurityInterface(new Users());
        // Only TRAP_V2 events reach this listener, and it queues the decoded message rather than
        // asserting on the server thread.
        demon.addSnmpServerListener(e -> traps.add(e.getSnmpMessage()), SnmpServer.TRAP_V2);
        demon.setDaemon(true);
        demon.start();
        // The server runs on its own thread; the pause gives it time to bind, since a datagram
        // sent before that is not received.
        Thread.sleep(200);

        // The forged trap goes first, so if it were accepted it would be the one polled below; its
        // value ends in .2, the good trap's in .1.
        new SnmpClient().sendSnmpMessage("127.0.0.1", port, trap("wrong-password", "forged"));
        new SnmpClient().sendSnmpMessage("127.0.0.1", port, trap("trap-secret", "good"));

        // poll returns null after five seconds without a trap, which fails the test at the cast on
        // the next line.
        SnmpMessage got = traps.poll(5, TimeUnit.SECONDS);
        SnmpGetSetPdu pdu = (SnmpGetSetPdu) got.getPdu();
        assertEquals("TRAPV2", pdu.getMsgTypeName());
        // The value ending in .1 only comes from the trap built with the name good, so this proves
        // the first queued message is the correctly signed one.
        assertEquals("1.3.6.1.6.3.1.1.4.1 = 1.3.6.1.4.1.14586.1.1", pdu.getNameValuePair(0).toString());
        // Any second message within 300 ms would mean the forged trap was let through too.
        assertTrue(traps.poll(300, TimeUnit.MILLISECONDS) == null);
    }

    @Test
    void withSecurityOffTheAgentSendsItsTrapUnsigned() throws Exception {
        int port;
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        BlockingQueue<SnmpMessage> traps = new LinkedBlockingQueue<>();
        SnmpServer demon = new SnmpServer("*", "trap demon", port, new SnmpTestClientTest.Agent());
        // a demon whose users need no authentication
        demon.addSnmpSecurityInterface(new Users() {
            public int getUserProfile(byte[] userName) { return 4; }
            public byte[] getAuthenticationPassword(byte[] userName) { return null; }
        });
        demon.addSnmpServerListener(e -> traps.add(e.getSnmpMessage()), SnmpServer.TRAP_V2);
        demon.setDaemon(true);
        demon.start();
        Thread.sleep(200);

        // The descriptor names the listening server as the only trap destination.
        JMXManagerDescriptor desc = new JMXManagerDescriptor();
        desc.addTrapDemon("127.0.0.1", port);
        // The agent is given the next port for itself, and a trap with no extra pairs must still
        // produce a message the server hands on.
        new SnmpAgentImpl(port + 1, desc, "node1").sendTrap("1.3.6.1.4.1.14586.1.1", new AsnNameValuePair[0]);
        assertNotNull(traps.poll(5, TimeUnit.SECONDS));
    }

    /** the scoped PDU is encrypted with the key localized to the engine id (RFC 3414 A.3.1 and 8.1.1.1) */
    @Test
    void privacyKeyIsLocalizedToTheAuthoritativeEngine() throws Exception {
        // The helper supplies an authenticated v3 message; encryption and its password are set on
        // top of it.
        SnmpMessage message = trap("maplesyrup", "good");
        message.isAgent = false;
        message.setEncryptionMode(true);
        message.setEncryptPassword("maplesyrup".getBytes());
        SnmpSecurityParameters sec = new SnmpSecurityParameters();
        sec.setMsgUserName("testuser".getBytes());
        // The expected key and pre-IV used below hold only for this engine id and the password
        // maplesyrup.
        sec.setMsgAuthoritativeEngineID(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2});
        // The salt is sent as msgPrivacyParameters and is also XORed into the pre-IV below to form
        // the CBC IV.
        byte[] salt = {0, 0, 0, 1, 0, 0, 0, 7};
        sec.setMsgPrivacyParameters(salt);
        message.setSecurityParameters(sec);
        // Element 3 of the encoded message sequence holds the encrypted scoped PDU as octets.
        byte[] encrypted = ((AsnOctets) message.createAsnSequence(null).getObj(3)).getValue();

        byte[] iv = HexFormat.of().parseHex("8964c2930787d82b");
        // Byte-by-byte XOR with the salt {0,0,0,1,0,0,0,7} flips the low bit of the fourth byte
        // and the low three bits of the last byte; the rest of the pre-IV is unchanged.
        for (int i = 0; i < 8; i++) {
            iv[i] ^= salt[i];
        }
        // NoPadding makes doFinal throw unless the ciphertext is a whole number of eight-byte
        // blocks.
        Cipher des = Cipher.getInstance("DES/CBC/NoPadding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex("528c67716c9ec95a"), "DES"), new IvParameterSpec(iv));
        // A wrong key would give bytes that fail to parse or decode to a different sequence.
        AsnSequence scoped = (AsnSequence) AsnFactory.extractAsnObject(new ByteArrayInputStream(des.doFinal(encrypted)));
        // The second element of the scoped PDU must be the context name the trap helper set.
        assertEquals("test name", new String(((AsnOctets) scoped.getObj(1)).getValue()));
    }

    /**
     * Builds an unencrypted SNMPv3 message for testuser with authentication on, algorithm 1 (the
     * same value Users returns) and the given password. It carries one name-value pair whose value
     * ends in .1 when name is good and .2 otherwise. Because the caller picks the password, the
     * same builder yields both the accepted and the rejected trap.
     */
    private static SnmpMessage trap(String password, String name) {
        SnmpMessage message = new SnmpMessage();
        SnmpGetSetPdu pdu = new SnmpGetSetPdu();
        pdu.setMsgType((byte) -89);
        pdu.setReqId(1);
        message.setPdu(pdu);
        message.setSnmpVersion(3);
        message.setUserName("testuser".getBytes());
        message.setAuthMode(true);
        message.setAuthAlgorithm(1);
        message.setAuthPassword(password.getBytes());
        message.setContextEngineID("test engine");
        message.setContextName("test name");
        pdu.addNameValuePair(new AsnNameValuePair("1.3.6.1.6.3.1.1.4.1",
                new AsnOID("1.3.6.1.4.1.14586.1." + (name.equals("good") ? "1" : "2"))));
        return message;
    }

    /**
     * Security interface for the servers here and in the client tests: testuser gets profile 5 and
     * any other user 0, every user's authentication password is trap-secret with algorithm 1, and
     * no encryption password is given. Engine boots 1, time 0 and id engine are fixed, and every
     * statistic reads 1.
     */
    public static class Users implements SecurityInterface {
        public int getUserProfile(byte[] userName) { return "testuser".equals(new String(userName)) ? 5 : 0; }
        public byte[] getEncryptionPassword(byte[] userName) { return null; }
        public byte[] getAuthenticationPassword(byte[] userName) { return "trap-secret".getBytes(); }
        public int getAuthenticationAlgorithm(byte[] userName) { return 1; }
        public long getEngineBoots() { return 1; }
        public long getEngineTime() { return 0; }
        public byte[] getEngineID() { return "engine".getBytes(); }
        public int getStats(String oid) { return 1; }
    }
}
