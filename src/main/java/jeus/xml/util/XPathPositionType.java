package jeus.xml.util;

import java.io.Serializable;

/**
 * Where a comment stands relative to the element its XPath finds: before it, after it, or as its
 * last child.
 */
public class XPathPositionType implements Serializable {

    public static final XPathPositionType BEFORE = new XPathPositionType(0);
    public static final XPathPositionType AFTER = new XPathPositionType(1);
    public static final XPathPositionType CHILD = new XPathPositionType(2);

    private final int value;

    private XPathPositionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
