/*
 * Runs the generator's main on a small XML Schema and checks the form description it writes. Each
 * kind of schema item is checked in the output: a root complex type, string facets, a typed
 * default, an enumeration, a repeated complex child, an empty complex type and a choice group. The
 * output is parsed back into an XMLTree and read through element and container children in
 * document order.
 */
package jeus.tool.xmlui.schema;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import jeus.tool.common.xml.XMLTree;
import jeus.tool.common.xml.XMLUtil;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XMLUIGeneratorTest {
    @TempDir
    File dir;

    /**
     * The root "server" holds name (maxLength 20), port (int, default 9736, optional), mode
     * (enumeration), listener (unbounded, complex), ssl (optional, empty) and log (a choice of
     * file or stdout).
     */
    private static final String XSD =
        "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:t'"
        + " xmlns='urn:t' elementFormDefault='qualified'>"
        + "<xs:element name='server'><xs:complexType><xs:sequence>"
        + "<xs:element name='name'><xs:simpleType><xs:restriction base='xs:string'>"
        + "<xs:maxLength value='20'/></xs:restriction></xs:simpleType></xs:element>"
        + "<xs:element name='port' type='xs:int' default='9736' minOccurs='0'/>"
        + "<xs:element name='mode'><xs:simpleType><xs:restriction base='xs:string'>"
        + "<xs:enumeration value='a'/><xs:enumeration value='b'/></xs:restriction></xs:simpleType></xs:element>"
        + "<xs:element name='listener' maxOccurs='unbounded'><xs:complexType><xs:sequence>"
        + "<xs:element name='id' type='xs:string'/></xs:sequence></xs:complexType></xs:element>"
        + "<xs:element name='ssl' minOccurs='0'><xs:complexType/></xs:element>"
        + "<xs:element name='log'><xs:complexType><xs:choice><xs:element name='file' type='xs:string'/>"
        + "<xs:element name='stdout' type='xs:boolean'/></xs:choice></xs:complexType></xs:element>"
        + "</xs:sequence></xs:complexType></xs:element></xs:schema>";

    /** xmlui form description from a schema: containers, typed elements, facets, enumerations, choice groups, occurrences. */
    @Test
    void generatesFormFromSchema() throws Exception {
        File xsd = new File(dir, "t.xsd");
        Files.writeString(xsd.toPath(), XSD);
        File out = new File(dir, "form/server.xml");

        // Arguments in order: the schema file, the output file, the root element to start from,
        // and the target namespace.
        XMLUIGenerator.main(new String[] {xsd.getPath(), out.getPath(), "server", "urn:t"});

        XMLTree form = new XMLUtil().process(out.toURI().toURL(), false, null, null);
        assertEquals("xmlui", form.getName());
        assertEquals("urn:t", form.getAttribute("target-namespace"));
        XMLTree server = form.getFirstElement("container");
        assertEquals("server", server.getAttribute("name"));
        // The required root element gives min-occurs "1".
        assertEquals("1", server.getAttribute("min-occurs"));

        // Elements and containers are separate child lists: name, port, mode and ssl are elements;
        // listener and log, which have child elements, are containers.
        Vector elements = server.getElements("element");
        XMLTree name = (XMLTree) elements.get(0);
        assertEquals("name", name.getAttribute("name"));
        assertEquals("string", name.getAttribute("type"));
        assertEquals("20", name.getAttribute("max-length"));
        XMLTree port = (XMLTree) elements.get(1);
        assertEquals("int", port.getAttribute("type"));
        assertEquals("9736", port.getAttribute("default"));
        // Port is optional in the schema, yet the test expects no min-occurs attribute on it.
        assertNull(port.getAttribute("min-occurs"));
        XMLTree mode = (XMLTree) elements.get(2);
        assertEquals("choice", mode.getAttribute("type"));
        // Each enumeration value becomes an "item" child, in schema order.
        assertArrayEquals(new String[] {"a", "b"}, XMLUtil.getSubtreeValues(mode, "item"));
        // Index 3 is ssl, since listener and log went to the container list.
        XMLTree ssl = (XMLTree) elements.get(3);
        // A complex type with no content is marked with the type "empty".
        assertEquals("empty", ssl.getAttribute("type"));

        XMLTree listener = server.getFirstElement("container");
        assertEquals("listener", listener.getAttribute("name"));
        assertEquals("unbounded", listener.getAttribute("max-occurs"));
        assertEquals("id", listener.getFirstElement("element").getAttribute("name"));

        // a choice group becomes a "$name$" choice inside the element's container
        XMLTree log = (XMLTree) server.getElements("container").get(1);
        assertEquals("log", log.getAttribute("name"));
        XMLTree choice = log.getFirstElement("choice");
        assertEquals("$log$", choice.getAttribute("name"));
        assertEquals("file", ((XMLTree) choice.getElements("element").get(0)).getAttribute("name"));
        // The choice keeps each option's own type, here boolean for stdout.
        assertEquals("boolean", ((XMLTree) choice.getElements("element").get(1)).getAttribute("type"));
    }
}
