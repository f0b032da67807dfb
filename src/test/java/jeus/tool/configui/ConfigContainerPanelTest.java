/*
 * Tests ConfigContainerPanel against a five-item jms-server schema built in code. setValue fills
 * the form from an XMLTree; getValue builds a tree back from the form and records any problems in
 * getMessage. A last test covers MultiSelectTable.
 */
package jeus.tool.configui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Vector;

import jeus.security.util.Base64Coder;
import jeus.tool.common.xml.XMLTree;
import jeus.tool.common.xml.XMLUtil;
import jeus.tool.configui.schema.ConfigContainer;
import jeus.tool.configui.schema.ConfigItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigContainerPanelTest {
    @BeforeAll
    static void headless() {
        // Set in @BeforeAll, so it is in place before any test builds a Swing component.
        System.setProperty("java.awt.headless", "true");
    }

    /**
     * The required and multi flags go in as the strings "true" or "false", because those setters
     * take String.
     */
    private static ConfigItem item(String name, String type, String xmlType, boolean required, boolean multi) {
        ConfigItem i = new ConfigItem();
        i.setName(name);
        i.setItemType(type);
        i.setXmlType(xmlType);
        i.setRequired(String.valueOf(required));
        i.setMulti(String.valueOf(multi));
        return i;
    }

    /**
     * One item of each kind: an attribute, a required Integer, a Password, a Boolean and a
     * multi-valued String.
     */
    private static ConfigContainer schema() {
        ConfigContainer c = new ConfigContainer();
        c.setName("jms-server");
        c.addConfigItem(item("version", "String", "attr", false, false));
        c.addConfigItem(item("port", "Integer", "element", true, false));
        c.addConfigItem(item("password", "Password", "element", false, false));
        c.addConfigItem(item("debug", "Boolean", "element", false, false));
        c.addConfigItem(item("host", "String", "element", false, true));
        return c;
    }

    /** The schema-driven form shows a config tree and builds it back from what it shows. */
    @Test
    void formShowsAndRebuildsTree() {
        XMLTree tree = new XMLTree("jms-server");
        tree.addAttribute("version", "5");
        tree.addElement(new XMLTree("port", "9741"));
        // The tree holds the password Base64-encoded, and the round trip is checked by decoding it
        // again.
        tree.addElement(new XMLTree("password", Base64Coder.encode("secret12")));
        tree.addElement(new XMLTree("debug", "true"));
        tree.addElement(new XMLTree("host", "a"));
        tree.addElement(new XMLTree("host", "b"));

        ConfigContainerPanel panel = new ConfigContainerPanel(schema());
        panel.setValue(tree);
        XMLTree out = (XMLTree) panel.getValue();

        assertEquals("jms-server", out.getName());
        assertEquals("5", out.getAttribute("version"));
        assertEquals("9741", XMLUtil.getSubtreeValue(out, "port"));
        assertEquals("secret12", Base64Coder.decode(XMLUtil.getSubtreeValue(out, "password")));
        assertEquals("true", XMLUtil.getSubtreeValue(out, "debug"));
        // Both host values come back, in their original order.
        assertArrayEquals(new String[] {"a", "b"}, XMLUtil.getSubtreeValues(out, "host"));
        assertTrue(panel.getMessage().isEmpty(), panel.getMessage().toString());
    }

    /** A missing required item, a short password and a non-number are reported and left out. */
    @Test
    void formReportsBadInput() {
        XMLTree tree = new XMLTree("jms-server");
        tree.addElement(new XMLTree("password", Base64Coder.encode("short")));
        ConfigContainerPanel panel = new ConfigContainerPanel(schema());
        panel.setValue(tree);
        panel.getValue();
        // The first pass should yield two messages: the required port is missing, and the
        // five-character password is too short.
        assertEquals(2, panel.getMessage().size(), panel.getMessage().toString());

        // The same tree gains a port that is not a number. The second pass leaves both the port
        // and the short password out of its result.
        tree.addElement(new XMLTree("port", "97x"));
        panel.setValue(tree);
        XMLTree out = (XMLTree) panel.getValue();
        assertNull(XMLUtil.getSubtreeValue(out, "port"));
        assertNull(XMLUtil.getSubtreeValue(out, "password"));
        assertTrue(panel.getMessage().toString().contains("Integer value must be set"), panel.getMessage().toString());
    }

    /** Candidates added to a filled table are checked by their own rows. */
    @Test
    void addedCandidateIsCheckedByItsRow() {
        // Raw Vectors: the table starts with candidate "a", then "b" is added as a candidate and
        // selected. Only "b" must come back.
        MultiSelectTable table = new MultiSelectTable(new Vector(List.of("a")));
        table.setCandidateValue(new Vector(List.of("b")));
        table.setValue(new Vector(List.of("b")));
        assertEquals(List.of("b"), table.getValue());
    }
}
