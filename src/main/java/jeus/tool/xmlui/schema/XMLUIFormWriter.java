/*
 * Reads the generator's XML with XMLUtil, takes the root's target-namespace, and builds the form
 * from the first "container" child by recursing through container(), which turns each "element"
 * child into an XMLUIElement through element(). Every node gets the root's namespace. The finished
 * tree is written as one serialized object to the second argument's file. occurs() parses every
 * count attribute. The resulting XMLUIContainer tree is what XMLUIValidator later checks values
 * against.
 */
package jeus.tool.xmlui.schema;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

import jeus.tool.common.xml.XMLTree;
import jeus.tool.common.xml.XMLUtil;

/**
 * Turns the form description that {@link XMLUIGenerator} writes into the serialized
 * {@link XMLUIContainer} that the builder's repository reads from
 * <code>jeus/tool/builder/xmlui/&lt;root element&gt;</code>. An element's <code>ui-class</code>
 * attribute names the component that shows it.
 * <pre>XMLUIFormWriter &lt;generator output&gt; &lt;form file&gt;</pre>
 */
public class XMLUIFormWriter {
    public static void main(String[] args) throws Exception {
        XMLTree xmlui = new XMLUtil().process(new File(args[0]).toURI().toURL(), false, null, null);
        String ns = xmlui.getAttribute("target-namespace");
        XMLUIContainer form = container(xmlui.getFirstElement("container"), new XMLUIContainer(), ns);
        File out = new File(args[1]);
        // A bare file name has no parent, so only a path with directories creates them.
        if (out.getParentFile() != null)
            out.getParentFile().mkdirs();
        // try-with-resources closes the stream even when writeObject fails.
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(out))) {
            oos.writeObject(form);
        }
    }

    /**
     * Fills c, which is passed in so that a "choice" child gets an XMLUIChoice and other
     * containers a plain XMLUIContainer. A container with no occurrence attributes gets 0..1.
     * Children named anything other than element, container or choice are skipped.
     */
    private static XMLUIContainer container(XMLTree tree, XMLUIContainer c, String ns) {
        c.setName(tree.getAttribute("name"));
        c.setNamespaceURI(ns);
        c.setSelectable(tree.getAttribute("selectable"));
        c.setMinOccurs(occurs(tree.getAttribute("min-occurs"), 0));
        c.setMaxOccurs(occurs(tree.getAttribute("max-occurs"), 1));
        for (Enumeration e = tree.elements(); e.hasMoreElements();) {
            XMLTree child = (XMLTree) e.nextElement();
            if (child.getName().equals("element"))
                c.addConfigItem(element(child, ns));
            else if (child.getName().equals("container"))
                c.addConfigContainer(container(child, new XMLUIContainer(), ns));
            else if (child.getName().equals("choice"))
                c.addConfigContainer(container(child, new XMLUIChoice(), ns));
        }
        return c;
    }

    private static XMLUIElement element(XMLTree tree, String ns) {
        XMLUIElement e = new XMLUIElement();
        e.setName(tree.getAttribute("name"));
        e.setNamespaceURI(ns);
        // The one "type" attribute sets both the item type, which XMLUIValidator tests against
        // "int", "long", "float" and "double", and the XML type.
        e.setItemType(tree.getAttribute("type"));
        e.setXmlType(tree.getAttribute("type"));
        e.setDefaultValue(tree.getAttribute("default"));
        e.setElementUIClass(tree.getAttribute("ui-class"));
        e.setPattern(tree.getAttribute("pattern"));
        e.setMinInclusive(tree.getAttribute("min-inclusive"));
        e.setMaxInclusive(tree.getAttribute("max-inclusive"));
        e.setMinExclusive(tree.getAttribute("min-exclusive"));
        e.setMaxExclusive(tree.getAttribute("max-exclusive"));
        // Each length bound passes the element's current value as the fallback, so an absent
        // attribute keeps whatever XMLUIElement starts with.
        e.setLength(occurs(tree.getAttribute("length"), e.getLength()));
        e.setMinLength(occurs(tree.getAttribute("min-length"), e.getMinLength()));
        e.setMaxLength(occurs(tree.getAttribute("max-length"), e.getMaxLength()));
        e.setMinOccurs(occurs(tree.getAttribute("min-occurs"), 0));
        e.setMaxOccurs(occurs(tree.getAttribute("max-occurs"), 1));
        String[] items = XMLUtil.getSubtreeValues(tree, "item");
        // Without "item" children the candidate list stays unset.
        if (items != null)
            e.setCandidateValue(items);
        return e;
    }

    /**
     * Text that is neither absent nor "unbounded" must be an integer, or parseInt throws. For
     * example, "unbounded" gives Integer.MAX_VALUE, "3" gives 3, and null gives absent.
     */
    private static int occurs(String value, int absent) {
        if (value == null)
            return absent;
        return value.equals("unbounded") ? Integer.MAX_VALUE : Integer.parseInt(value);
    }
}
