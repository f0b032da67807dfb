/*
 * Keeps the findQualifier values as plain strings, each one read from or written to its own
 * element.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for findQualifiers complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findQualifiers", propOrder = {"findQualifier"})
public class FindQualifiersType {

    protected List<String> findQualifier = new Vector<String>();

    // Returns the live string list and replaces a null field with an empty Vector, so callers can
    // add qualifiers straight away.
    public List<String> getFindQualifier() {
        if (findQualifier == null) {
            findQualifier = new Vector<String>();
        }
        return this.findQualifier;
    }

}
