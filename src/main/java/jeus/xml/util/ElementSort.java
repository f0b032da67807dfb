package jeus.xml.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Puts the child elements of a descriptor in the order its table gives, so that a file written
 * with elements out of order still binds.
 */
public class ElementSort {

    /**
     * Sorts every element whose children the table orders. Equal names keep their order, and
     * comments and text travel with the element that follows them. A child the table does not
     * list for its parent throws ElementException. A null table leaves the document as it is.
     */
    public static void sort(Document doc, ElementOrderTable table) throws ElementException {
        if (table == null || doc.getDocumentElement() == null)
            return;
        sort(doc.getDocumentElement(), table);
    }

    private static void sort(Element elem, ElementOrderTable table) throws ElementException {
        List order = table.getOrder(name(elem));
        List groups = new ArrayList();
        List pending = new ArrayList();
        for (Node n = elem.getFirstChild(); n != null; n = n.getNextSibling()) {
            pending.add(n);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                if (order != null && !order.contains(name((Element) n)))
                    throw new ElementException("element " + name((Element) n) + " is not allowed in " + name(elem));
                groups.add(pending);
                pending = new ArrayList();
            }
        }
        if (order != null) {
            List sorted = new ArrayList();
            for (int i = 0; i < order.size(); i++) {
                for (int g = 0; g < groups.size(); g++) {
                    List group = (List) groups.get(g);
                    Element last = (Element) group.get(group.size() - 1);
                    if (name(last).equals(order.get(i)))
                        sorted.add(group);
                }
            }
            for (int g = 0; g < sorted.size(); g++) {
                List group = (List) sorted.get(g);
                for (int i = 0; i < group.size(); i++)
                    elem.appendChild((Node) group.get(i));
            }
            for (int i = 0; i < pending.size(); i++)
                elem.appendChild((Node) pending.get(i));
        }
        for (int g = 0; g < groups.size(); g++) {
            List group = (List) groups.get(g);
            sort((Element) group.get(group.size() - 1), table);
        }
    }

    private static String name(Element elem) {
        return elem.getLocalName() != null ? elem.getLocalName() : elem.getNodeName();
    }
}
