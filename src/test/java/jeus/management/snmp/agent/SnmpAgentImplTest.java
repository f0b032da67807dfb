/*
 * Writes a small MIB to a temporary file and points the agent at it through a system property.
 * Gauge MBeans are registered on a fresh MBean server that MEJBUtility hands to the agent. Each
 * SNMP GET runs the test client with standard output captured; its OID is the Gauge level column
 * plus a suffix made from the MBean's canonical name. The first test covers an MBean registered
 * before start, one registered after, and that second one removed again. The second test starts
 * the agent with no server set, expects it to stop, then starts the same agent once a server
 * exists.
 */
package jeus.management.snmp.agent;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.nio.file.Files;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.jupiter.api.Test;

import jeus.descriptor.jeusserver.JMXManagerDescriptor;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.management.snmp.tool.SnmpTestClient;
import jeus.management.snmp.util.UtilSnmpOidMaker;

/**
 * The dynamic agent loads its MIB, finds the MBeans of the MIB's classes on the MBean server
 * (those registered before and after it started) and serves their attributes, each MBean under
 * the suffix made from its name.
 */
public class SnmpAgentImplTest {
    /**
     * A standard MBean interface exposing the single read-only attribute Level, which the MIB
     * lists as column 1 under the Gauge node.
     */
    public interface GaugeMBean {
        int getLevel();
    }

    public static class Gauge implements GaugeMBean {
        private final int level;

        Gauge(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    @Test
    void servesTheMibAttributesOfRegisteredMBeans() throws Exception {
        File mib = File.createTempFile("jeus", ".mib");
        mib.deleteOnExit();
        // The OID chain is enterprises 1.3.6.1.4.1, then tmax 14586, jeus 100, Gauge 7 and level
        // 1, giving the prefix 1.3.6.1.4.1.14586.100.7.1 used by every GET below.
        Files.write(mib.toPath(), ("TEST-MIB DEFINITIONS ::= BEGIN\n"
                + "tmax OBJECT IDENTIFIER ::= { enterprises 14586 }\n"
                + "jeus OBJECT IDENTIFIER ::= { tmax 100 }\n"
                // the MBean label is the class name (here a nested one) with a lower-case first letter
                + "snmpAgentImplTest$Gauge OBJECT IDENTIFIER ::= { jeus 7 }\n"
                + "snmpAgentImplTest$Gaugelevel OBJECT-TYPE SYNTAX DisplayString ACCESS read-only\n"
                + "    STATUS mandatory DESCRIPTION \"\" ::= { snmpAgentImplTest$Gauge 1 }\n"
                + "END\n").getBytes("UTF-8"));
        // The MIB path must be in place before start, because that is when the agent reads the
        // file.
        System.setProperty("jeus.management.snmp.mib", mib.getPath());

        MBeanServer mbs = MBeanServerFactory.newMBeanServer();
        // as the JMX manager of node1 sets them
        MEJBUtility.setMBeanServer(mbs);
        MEJBUtility.setServerName("node1");
        ObjectName before = new ObjectName("JEUS:j2eeType=Gauge,name=g1");
        mbs.registerMBean(new Gauge(42), before);

        int port;
        // Binding port 0 lets the OS pick a free UDP port; the socket is closed at once so the
        // agent can bind that port.
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        JMXManagerDescriptor desc = new JMXManagerDescriptor();
        desc.setSNMPVersion(1);
        desc.setSNMPPool(1, 2, 1000);
        SnmpAgentImpl agent = new SnmpAgentImpl(port, desc, "node1");
        agent.start();
        try {
            ObjectName after = new ObjectName("JEUS:j2eeType=Gauge,name=g2");
            mbs.registerMBean(new Gauge(7), after);
            // The pause gives the agent time to pick up the MBean registered after it started
            // before that MBean is queried.
            Thread.sleep(300);

            String first = get(port, "1.3.6.1.4.1.14586.100.7.1." + suffix(before));
            assertTrue(first.contains(" = 42"), first);
            String second = get(port, "1.3.6.1.4.1.14586.100.7.1." + suffix(after));
            assertTrue(second.contains(" = 7"), second);

            mbs.unregisterMBean(after);
            String gone = get(port, "1.3.6.1.4.1.14586.100.7.1." + suffix(after));
            // Once the MBean is unregistered, the same OID answers noSuchObject, so the agent has
            // dropped its rows.
            assertTrue(gone.contains("noSuchObject"), gone);
        } finally {
            agent.stop();
        }
    }

    @Test
    void aStartAfterAFailedOneLoadsTheMibAgain() throws Exception {
        File mib = File.createTempFile("jeus", ".mib");
        mib.deleteOnExit();
        Files.write(mib.toPath(), ("TEST-MIB DEFINITIONS ::= BEGIN\n"
                + "tmax OBJECT IDENTIFIER ::= { enterprises 14586 }\n"
                + "jeus OBJECT IDENTIFIER ::= { tmax 100 }\n"
                + "snmpAgentImplTest$Gauge OBJECT IDENTIFIER ::= { jeus 7 }\n"
                + "snmpAgentImplTest$Gaugelevel OBJECT-TYPE SYNTAX DisplayString ACCESS read-only\n"
                + "    STATUS mandatory DESCRIPTION \"\" ::= { snmpAgentImplTest$Gauge 1 }\n"
                + "END\n").getBytes("UTF-8"));
        System.setProperty("jeus.management.snmp.mib", mib.getPath());
        int port;
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        JMXManagerDescriptor desc = new JMXManagerDescriptor();
        desc.setSNMPVersion(1);
        desc.setSNMPPool(1, 2, 1000);
        // no MBean server yet: the first start fails and stops the agent
        MEJBUtility.clear();
        SnmpAgentImpl agent = new SnmpAgentImpl(port, desc, "node1");
        agent.start();
        // The failed start leaves the agent stopped, which is the state the second start begins
        // from.
        assertFalse(agent.isWorking());

        MBeanServer mbs = MBeanServerFactory.newMBeanServer();
        MEJBUtility.setMBeanServer(mbs);
        MEJBUtility.setServerName("node1");
        ObjectName gauge = new ObjectName("JEUS:j2eeType=Gauge,name=g3");
        mbs.registerMBean(new Gauge(5), gauge);
        // The same agent object is started again; answering 5 shows it reloaded the MIB and found
        // the MBean this time.
        agent.start();
        try {
            String answer = get(port, "1.3.6.1.4.1.14586.100.7.1." + suffix(gauge));
            assertTrue(answer.contains(" = 5"), answer);
        } finally {
            agent.stop();
        }
    }

    /**
     * Builds the same suffix the agent files each MBean under, from its canonical name, so the
     * test can address a given MBean.
     */
    private static String suffix(ObjectName name) {
        return UtilSnmpOidMaker.getSnmpOidByObjectName(name.getCanonicalName());
    }

    private static String get(int port, String oid) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            SnmpTestClient.main(new String[] {"-a127.0.0.1", "-p" + port, "-o" + oid, "-mget", "-v1", "-sfalse"});
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }
}
