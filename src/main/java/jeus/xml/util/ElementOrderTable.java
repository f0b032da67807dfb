package jeus.xml.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The schema order of the child elements of each element of one kind of descriptor, by local
 * name.
 */
public class ElementOrderTable {

    private final Map orders = new HashMap();

    public void setOrder(String elementName, List childNames) {
        orders.put(elementName, childNames);
    }

    /**
     * The child element names of the element in their order, or null when the table does not
     * order its children.
     */
    public List getOrder(String elementName) {
        return (List) orders.get(elementName);
    }
}
