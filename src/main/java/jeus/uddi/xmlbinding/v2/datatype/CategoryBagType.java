/*
 * Maps a categoryBag as a list of keyedReference elements that JAXB reads into the list and writes
 * back in the same order.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for categoryBag complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "categoryBag", propOrder = {"keyedReference"})
public class CategoryBagType {

    // Marked required in the binding, but an empty list simply marshals no keyedReference
    // elements.
    @XmlElement(required = true)
    protected List<KeyedReferenceType> keyedReference = new Vector<KeyedReferenceType>();

    // Returns the backing list directly and replaces a null field with an empty Vector, so callers
    // never get null.
    public List<KeyedReferenceType> getKeyedReference() {
        if (keyedReference == null) {
            keyedReference = new Vector<KeyedReferenceType>();
        }
        return this.keyedReference;
    }

}
