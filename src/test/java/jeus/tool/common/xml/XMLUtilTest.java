/*
 * Exercises XMLUtil's reading and writing of config files. A JMS config is read into an XMLTree,
 * saved with saveWIO and read again. The namespace-aware schema parser wrapper writes a web-app
 * back out. A malformed document must be reported with its file name and line. The JMS constant is
 * passed as the type to XMLUtil and to WIOParameters alike, so the public ID and file name they
 * use agree.
 */
package jeus.tool.common.xml;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import jeus.tool.common.WIOParameters;
import jeus.util.JeusException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XMLUtilTest {
    @TempDir
    File dir;

    /**
     * The type code passed to process, saveWIO and the WIOParameters lookups throughout this
     * class.
     */
    private static final int JMS = 3;

    /** A 4.x config read, written back with its type's DOCTYPE, and read again keeps names, values and attributes. */
    @Test
    void readsAndWritesConfigTree() throws Exception {
        String xml = "<jms-server><port>9741</port><destination kind=\"local\">"
                + "<name> Q1 </name><type>queue</type></destination></jms-server>";
        XMLUtil util = new XMLUtil();
        XMLTree tree = util.process(new ByteArrayInputStream(xml.getBytes()), false, JMS);
        assertEquals("jms-server", tree.getName());
        assertEquals(WIOParameters.getPublicID(JMS), tree.getPublicID());
        XMLTree dest = tree.getFirstElement("destination");
        assertEquals("local", dest.getAttribute("kind"));
        assertEquals("Q1", XMLUtil.getSubtreeValue(dest, "name"));
        // A destination holds only child elements, so it has no value of its own.
        assertNull(dest.getValue());
        // A missing child yields the given default.
        assertEquals("x", XMLUtil.getSubtreeValueDefault(dest, "export-name", "x"));

        // conf does not exist yet under the temp dir, so saving must create it.
        File out = new File(dir, "conf/JMSMain.xml");
        util.saveWIO(tree, JMS, out);
        String text = Files.readString(out.toPath());
        assertTrue(text.contains(WIOParameters.getPublicID(JMS)), text);

        // The written DOCTYPE is removed by a regex before the second read, which then parses only
        // the body.
        XMLTree again = new XMLUtil().process(new ByteArrayInputStream(
                text.replaceAll("<!DOCTYPE[^>]*>", "").getBytes()), false, JMS);
        XMLTree dest2 = again.getFirstElement("destination");
        assertEquals("local", dest2.getAttribute("kind"));
        assertEquals("Q1", XMLUtil.getSubtreeValue(dest2, "name"));
        assertEquals("9741", XMLUtil.getSubtreeValue(again, "port"));
    }

    /** The namespace-aware parser writes a standard descriptor back with its J2EE 1.4 schema attributes. */
    @Test
    void schemaParserAddsSchemaAttributes() throws Exception {
        String xml = "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\"><servlet><servlet-name>s</servlet-name>"
                + "</servlet></web-app>";
        jeus.tool.common.xml.wrappers.XSConfgParserWrapper parser = new jeus.tool.common.xml.wrappers.XSConfgParserWrapper();
        // Parses from a string reader with no file behind it.
        XMLTree tree = parser.parse(new org.xml.sax.InputSource(new java.io.StringReader(xml)), false, -1);
        assertEquals("s", XMLUtil.getSubtreeValue(tree.getFirstElement("servlet"), "servlet-name"));

        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // generate builds the output from the tree first; write then prints it to the stream.
        parser.generate(tree);
        parser.write(out);
        String text = out.toString();
        // The input had no version attribute; the output has version 2.4 and the 2.4 schema
        // location.
        assertTrue(text.contains("version=\"2.4\"") && text.contains("web-app_2_4.xsd"), text);
        assertTrue(text.contains("<servlet-name>s</servlet-name>"), text);
    }

    /** A malformed document is reported with the type's main file name and the line. */
    @Test
    void malformedDocumentNamesFileAndLine() {
        String xml = "<jms-server>\n<port>1</jms-server>";
        JeusException e = assertThrows(JeusException.class,
                () -> new XMLUtil().process(new ByteArrayInputStream(xml.getBytes()), false, JMS));
        assertTrue(e.getMessage().startsWith("(" + WIOParameters.getMainFileName(JMS) + " : 2)"), e.getMessage());
    }
}
