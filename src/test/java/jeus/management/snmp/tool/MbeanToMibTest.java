/*
 * Runs the MIB tool's main with a new and an old MIB path, loads the written file with the MibOps
 * parser, and looks nodes up by label to check their OIDs. Each test writes a small old MIB into a
 * temporary directory with one group and a few entries at known arcs, so the tests can tell which
 * numbers are carried over and which are given out fresh. Standard output is swapped for a
 * discarded or captured stream around each run and restored in finally. The last test checks that
 * a single argument prints only the usage and writes no file.
 */
package jeus.management.snmp.tool;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pt.ipb.agentapi.mibs.MibModule;
import pt.ipb.agentapi.mibs.MibNode;
import pt.ipb.agentapi.mibs.MibOps;

/**
 * The MIB tool: a new MIB of the server's MBeans, keeping the OIDs and descriptions of the old
 * MIB and numbering what the old one lacks.
 */
class MbeanToMibTest {
    @TempDir
    Path dir;

    /**
     * Depth-first search over the node and its children; returns the first node in preorder whose
     * label matches, or null when none does.
     */
    private static MibNode find(MibNode node, String label) {
        if (label.equals(node.getLabel())) {
            return node;
        }
        for (Enumeration e = node.children(); e.hasMoreElements();) {
            MibNode found = find((MibNode) e.nextElement(), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches each loaded module's tree in order and returns the first match, or null when no
     * module has the label.
     */
    private static MibNode find(MibOps ops, String label) {
        for (Enumeration e = ops.modules(); e.hasMoreElements();) {
            MibNode found = find(((MibModule) e.nextElement()).getRoot(), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** the last arc of the node's OID, which must lie under the parent's */
    private static int arc(MibNode node, String parent) {
        // For example, node .1.3.6.1.4.1.14586.100.7.3 under parent .1.3.6.1.4.1.14586.100.7.
        // gives 3. The parent is passed with its trailing dot so the remainder is a bare number; a
        // node deeper than one arc makes parseInt throw.
        String oid = node.getOID();
        assertTrue(oid.startsWith(parent), oid);
        return Integer.parseInt(oid.substring(parent.length()));
    }

    @Test
    void writesTheMBeansKeepingTheOldMibsNumbers() throws Exception {
        Path old = dir.resolve("old.mib");
        // The old MIB puts the group at arc 7 and its javaVersion attribute at arc 3 with a
        // description, all well below the ranges the tool uses for new entries.
        Files.writeString(old, "OLD-MIB DEFINITIONS ::= BEGIN\n"
                + "tmax OBJECT IDENTIFIER ::= { enterprises 14586 }\n"
                + "jeus OBJECT IDENTIFIER ::= { tmax 100 }\n"
                + "jVM OBJECT IDENTIFIER ::= { jeus 7 }\n"
                + "jVMjavaVersion OBJECT-TYPE SYNTAX DisplayString ACCESS read-only STATUS mandatory\n"
                + "    DESCRIPTION \"the version of the Java runtime\"\n"
                + "    ::= { jVM 3 }\n"
                + "END\n");
        Path mib = dir.resolve("jeus.mib");

        PrintStream stdout = System.out;
        System.setOut(new PrintStream(new ByteArrayOutputStream()));
        try {
            MbeanToMib.main(new String[] {mib.toString(), old.toString()});
        } finally {
            System.setOut(stdout);
        }

        String text = Files.readString(mib);
        // The written module is checked as text for its fixed module name and closing END before
        // it is parsed.
        assertTrue(text.startsWith("TMAX-JEUS-MIB DEFINITIONS ::= BEGIN"), text);
        assertTrue(text.trim().endsWith("END"));

        MibOps ops = new MibOps();
        // Loading the output with the same parsing library shows it is a valid MIB, not just text
        // containing the expected strings.
        ops.loadMib(mib.toString());
        // the old numbers and description stay
        assertEquals(".1.3.6.1.4.1.14586.100.7", find(ops, "jVM").getOID());
        MibNode javaVersion = find(ops, "jVMjavaVersion");
        assertEquals(".1.3.6.1.4.1.14586.100.7.3", javaVersion.getOID());
        assertTrue(javaVersion.getDescription().contains("the version of the Java runtime"));
        // an attribute the old MIB lacks is numbered from 999, a statistic from 9999, an MBean from 199
        assertTrue(arc(find(ops, "jVMjavaVendor"), ".1.3.6.1.4.1.14586.100.7.") >= 999);
        // a statistic is written field by field: statistic-field
        assertTrue(arc(find(ops, "jVMupTime-count"), ".1.3.6.1.4.1.14586.100.7.") >= 9999);
        // heapSize has no old entry either; here only the presence of its upperBound field is
        // checked.
        assertNotNull(find(ops, "jVMheapSize-upperBound"));
        // servlet is an MBean group the old MIB lacks, so it sits directly under the parent
        // subtree at 199 or above.
        assertTrue(arc(find(ops, "servlet"), ".1.3.6.1.4.1.14586.100.") >= 199);
        // the stats attribute is written through its statistics only
        assertNull(find(ops, "servletstats"));
    }

    @Test
    void aRerunOnAMibWithNumbersFromTheNewRangesKeepsThemAndNumbersPastThem() throws Exception {
        // This old MIB already uses the first number of each new range: 199 for the group, 999 for
        // an attribute and 9999 for a statistic field.
        Path old = dir.resolve("old.mib");
        Files.writeString(old, "OLD-MIB DEFINITIONS ::= BEGIN\n"
                + "tmax OBJECT IDENTIFIER ::= { enterprises 14586 }\n"
                + "jeus OBJECT IDENTIFIER ::= { tmax 100 }\n"
                + "jVM OBJECT IDENTIFIER ::= { jeus 199 }\n"
                + "jVMjavaVersion OBJECT-TYPE SYNTAX DisplayString ACCESS read-only STATUS mandatory\n"
                + "    DESCRIPTION \"\" ::= { jVM 999 }\n"
                + "jVMupTime-count OBJECT-TYPE SYNTAX DisplayString ACCESS read-only STATUS mandatory\n"
                + "    DESCRIPTION \"\" ::= { jVM 9999 }\n"
                + "END\n");
        Path mib = dir.resolve("jeus.mib");
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(new ByteArrayOutputStream()));
        try {
            MbeanToMib.main(new String[] {mib.toString(), old.toString()});
        } finally {
            System.setOut(stdout);
        }
        MibOps ops = new MibOps();
        ops.loadMib(mib.toString());
        // The taken numbers are kept as they stand even though they fall inside the ranges the
        // tool hands out.
        assertEquals(".1.3.6.1.4.1.14586.100.199", find(ops, "jVM").getOID());
        assertEquals(".1.3.6.1.4.1.14586.100.199.999", find(ops, "jVMjavaVersion").getOID());
        assertEquals(".1.3.6.1.4.1.14586.100.199.9999", find(ops, "jVMupTime-count").getOID());
        // New entries must be strictly greater, so a fresh number never collides with the kept 999
        // or 199.
        assertTrue(arc(find(ops, "jVMjavaVendor"), ".1.3.6.1.4.1.14586.100.199.") > 999);
        assertTrue(arc(find(ops, "servlet"), ".1.3.6.1.4.1.14586.100.") > 199);
    }

    @Test
    void withoutBothFileNamesOnlyTheUsageIsPrinted() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            // One argument instead of two: main prints the usage and never creates the new MIB
            // file.
            MbeanToMib.main(new String[] {dir.resolve("jeus.mib").toString()});
        } finally {
            System.setOut(stdout);
        }
        assertTrue(out.toString().contains("USAGE: java mbeanToMib <new mib filename> <old mib filename>"));
        assertFalse(Files.exists(dir.resolve("jeus.mib")));
    }
}
