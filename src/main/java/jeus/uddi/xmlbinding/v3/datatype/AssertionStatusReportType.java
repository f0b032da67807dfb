/*
 * Holds the repeated assertionStatusItem elements of an assertionStatusReport in a list that JAXB
 * fills and marshals in order.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for assertionStatusReport complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assertionStatusReport", propOrder = {"assertionStatusItem"})
public class AssertionStatusReportType {

    protected List<AssertionStatusItemType> assertionStatusItem = new Vector<AssertionStatusItemType>();

    // Returns the backing list itself; a null field is first replaced by an empty Vector, so the
    // result is never null.
    public List<AssertionStatusItemType> getAssertionStatusItem() {
        if (assertionStatusItem == null) {
            assertionStatusItem = new Vector<AssertionStatusItemType>();
        }
        return this.assertionStatusItem;
    }

}
