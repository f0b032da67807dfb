package jeus.xml.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Finds the element order table of a descriptor by the local name of its root element. A table
 * is the resource "root-name.order" in the location: a properties file whose keys are element
 * names and whose values list the names of their children, space separated, in schema order.
 * Tables are read once; a descriptor with no table gets null.
 */
public class ElementOrderTableSource {

    private final ClasspathLocation location;
    private final Map tables = new HashMap();

    public ElementOrderTableSource(ClasspathLocation location) {
        this.location = location;
    }

    public ElementOrderTable getElementOrderTable(Document doc) {
        Element root = doc.getDocumentElement();
        if (root == null)
            return null;
        String name = root.getLocalName() != null ? root.getLocalName() : root.getNodeName();
        return getElementOrderTable(name, root.getNamespaceURI());
    }

    /**
     * The namespace does not take part in the lookup: root names of the server's and the standard
     * descriptors do not clash.
     */
    public synchronized ElementOrderTable getElementOrderTable(String rootName, String namespace) {
        if (tables.containsKey(rootName))
            return (ElementOrderTable) tables.get(rootName);
        ElementOrderTable table = load(rootName);
        tables.put(rootName, table);
        return table;
    }

    private ElementOrderTable load(String rootName) {
        URL url = location.getResource(rootName + ".order");
        if (url == null)
            return null;
        Properties props = new Properties();
        try {
            InputStream in = url.openStream();
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        ElementOrderTable table = new ElementOrderTable();
        for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
            String element = (String) e.nextElement();
            String children = props.getProperty(element).trim();
            table.setOrder(element, new ArrayList(Arrays.asList(children.length() == 0 ? new String[0] : children.split("\\s+"))));
        }
        return table;
    }
}
