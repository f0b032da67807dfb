/*
 * Feeds hand-built XMLTree instances to JMSMainJaxbConverter.constructJAXBObject. It checks either
 * the JmsServerType that comes back, or the XMLConverterException and the message it carries.
 */
package jeus.tool.converter.version.desctojaxb;

import static org.junit.jupiter.api.Assertions.*;

import jeus.tool.common.xml.XMLConverterException;
import jeus.tool.common.xml.XMLTree;
import jeus.xml.binding.jeusDD.DestinationType;
import jeus.xml.binding.jeusDD.JmsServerType;

import org.junit.jupiter.api.Test;

class JMSMainJaxbConverterTest {

    /**
     * The children are declared as Object but must each be an XMLTree, or the cast throws
     * ClassCastException.
     */
    private static XMLTree tree(String name, Object... children) {
        XMLTree t = new XMLTree(name);
        for (Object c : children)
            t.addElement((XMLTree) c);
        return t;
    }

    /** A 4.x jms-server tree becomes a 5.0 jms-server: port to service url, destinations, storage. */
    @Test
    void convertsJmsMainTree() throws Exception {
        XMLTree jms = tree("jms-server",
                new XMLTree("port", "9800"),
                tree("destination", new XMLTree("type", "topic"), new XMLTree("name", "T1")),
                tree("storage", tree("file-storage", new XMLTree("path", "/data/jms"))));

        JmsServerType server = (JmsServerType) new JMSMainJaxbConverter().constructJAXBObject(jms);

        assertEquals("tcp://127.0.0.1:9800", server.getServiceConfig().get(0).getServerUrl());
        DestinationType dest = (DestinationType) server.getDestination().get(0);
        assertEquals("T1", dest.getName());
        // The input has no export-name, so the destination's name T1 is expected there as well.
        assertEquals("T1", dest.getExportName());
        assertEquals("topic", dest.getType().value());
        assertEquals("/data/jms", server.getStorage().getFileStorage().getPath());
        // The input has no thread pool, yet a maximum of 10 is expected.
        assertEquals(10, server.getThreadPool().getMax());
    }

    /** A file-storage without its path, a non-number port and an unknown destination type are refused with the element named. */
    @Test
    void refusesMissingPathAndBadNumber() {
        XMLTree noPath = tree("jms-server", tree("storage", tree("file-storage")));
        XMLConverterException e = assertThrows(XMLConverterException.class,
                () -> new JMSMainJaxbConverter().constructJAXBObject(noPath));
        assertTrue(e.getMessage().contains("file-storage/path"), e.getMessage());

        XMLTree badPort = tree("jms-server", new XMLTree("port", "x1"));
        e = assertThrows(XMLConverterException.class,
                () -> new JMSMainJaxbConverter().constructJAXBObject(badPort));
        // The message must name both the element and the expected type, int.
        assertTrue(e.getMessage().contains("port") && e.getMessage().contains("int"), e.getMessage());

        XMLTree badType = tree("jms-server", tree("destination", new XMLTree("type", "pipe"), new XMLTree("name", "P")));
        e = assertThrows(XMLConverterException.class,
                () -> new JMSMainJaxbConverter().constructJAXBObject(badType));
        // The message must list the allowed values, queue|topic.
        assertTrue(e.getMessage().contains("queue|topic"), e.getMessage());
    }
}
