/*
 * Starts an SnmpServer on a free loopback UDP port with a Leaf listener that answers one OID with
 * a fixed integer, runs the command-line SnmpTestClient against it, and checks the text the client
 * prints. run swaps standard output for a buffer around the client's main and restores it in
 * finally, so each query's report comes back as a string. The v3 test reuses the Users security
 * interface from the trap tests, and the nested Agent stub is in turn reused by those tests.
 */
package jeus.management.snmp.tool;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.util.Vector;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import org.junit.jupiter.api.Test;

import jeus.management.snmp.adaptor.MIBTable;
import jeus.management.snmp.agent.SnmpAgent;
import jeus.management.snmp.core.AsnInteger;
import jeus.management.snmp.core.AsnObject;
import jeus.management.snmp.core.LeafOIDListener;
import jeus.management.snmp.core.SnmpServer;

/** The agent's SnmpServer on a loopback UDP port answers the test client's GET and GETNEXT. */
public class SnmpTestClientTest {

    @Test
    void getAndGetNextAreAnsweredByTheServer() throws Exception {
        int port;
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        SnmpServer server = new SnmpServer("*", "SnmpTestClientTest", port, new Agent());
        // The leaf is registered under its base OID; the client asks for that OID with the
        // instance suffix .0, and the answer is printed under the full name.
        server.addEventListener(new Leaf("1.3.6.1.4.1.14586.100.2.1", 42));
        server.setDaemon(true);
        server.start();
        Thread.sleep(200);

        // Each option letter carries its value with no space between them.
        String get = run("-a127.0.0.1", "-p" + port, "-o1.3.6.1.4.1.14586.100.2.1.0", "-mget", "-v1", "-sfalse");
        assertTrue(get.contains("PDU type : RESPONSE"), get);
        assertTrue(get.contains("1.3.6.1.4.1.14586.100.2.1.0 = 42"), get);
        // GETNEXT on the enclosing subtree .100.2 must return the first leaf after it, which is
        // the registered instance.
        String next = run("-a127.0.0.1", "-p" + port, "-o1.3.6.1.4.1.14586.100.2", "-mgetnext", "-v1", "-sfalse");
        assertTrue(next.contains("1.3.6.1.4.1.14586.100.2.1.0 = 42"), next);
        // For an OID no listener owns, the printed answer must name noSuchObject.
        String none = run("-a127.0.0.1", "-p" + port, "-o1.3.6.1.4.1.14586.100.9.0", "-mget", "-v1", "-sfalse");
        assertTrue(none.contains("noSuchObject"), none);
    }

    @Test
    void v3GetWithUserPasswordAfterEngineDiscovery() throws Exception {
        int port;
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        SnmpServer server = new SnmpServer("*", "SnmpTestClientTest v3", port, new Agent());
        // The shared Users interface authenticates testuser with the password trap-secret and
        // algorithm 1.
        server.addSnmpSecurityInterface(new jeus.management.snmp.core.SnmpClientTrapTest.Users());
        server.addEventListener(new Leaf("1.3.6.1.4.1.14586.100.2.1", 7));
        server.setDaemon(true);
        server.start();
        Thread.sleep(200);

        // With the wrong password the digest check fails, and the server answers with a REPORT
        // instead of a RESPONSE.
        String bad = run("-a127.0.0.1", "-p" + port, "-o1.3.6.1.4.1.14586.100.2.1.0", "-mget", "-v3", "-strue",
                "-utestuser", "-wwrong-password");
        assertTrue(bad.contains("PDU type : REPORT"), bad);
        // usmStatsWrongDigests
        assertTrue(bad.contains("1.3.6.1.6.3.15.1.1.5 = 1"), bad);
        // The same request with the right password gets the leaf's value 7.
        String good = run("-a127.0.0.1", "-p" + port, "-o1.3.6.1.4.1.14586.100.2.1.0", "-mget", "-v3", "-strue",
                "-utestuser", "-wtrap-secret");
        assertTrue(good.contains("1.3.6.1.4.1.14586.100.2.1.0 = 7"), good);
    }

    private static String run(String... args) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            SnmpTestClient.main(args);
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    /**
     * Answers one fixed OID with its long value wrapped as a new AsnInteger on every read; it has
     * no unique id, so getUniqueId returns null.
     */
    static class Leaf implements LeafOIDListener {
        final String oid;
        final long value;

        Leaf(String oid, long value) {
            this.oid = oid;
            this.value = value;
        }

        public String getOID() {
            return oid;
        }

        public String getUniqueId() {
            return null;
        }

        public AsnObject getValue() {
            return new AsnInteger(value);
        }
    }

    /** the agent settings SnmpServer reads: version 3 allowed, no security */
    public static class Agent implements SnmpAgent {
        public long getSnmpVersion() { return 3; }
        public int getMaxPacketSize() { return AsnObject.MAX_PACKET_SIZE; }
        public boolean isSecurityEnabled() { return false; }
        /**
         * Empty trap destination lists and no-op setters: nothing the server writes back is kept.
         */
        public Vector getTrapDemonIpAddress() { return new Vector(); }
        public Vector getTrapDemonPorts() { return new Vector(); }
        public void setSnmpVersion(long snmpVersion) { }
        public void setMaxPacketSize(int maxPacketSize) { }
        public void setSecurityEnable(boolean securityEnable) { }
        public void setTrapDemonIpAddresses(Vector tdIpAddresses) { }
        public void setTrapDemonPorts(Vector tdPorts) { }
        public MIBTable getMIBTable() { return null; }
        public MBeanServerConnection getMBeanServerConnection() { return null; }
        public void start() { }
        public void stop() { }
        public void setMbeanName(ObjectName objectName) { }
    }
}
