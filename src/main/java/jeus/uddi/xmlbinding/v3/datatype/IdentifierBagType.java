/*
 * Binds an identifierBag element to its list of KeyedReferenceType children, which JAXB reads and
 * writes through the field.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for identifierBag complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "identifierBag", propOrder = {"keyedReference"})
public class IdentifierBagType {

    @XmlElement(required = true)
    protected List<KeyedReferenceType> keyedReference = new Vector<KeyedReferenceType>();

    // Returns the live list so callers add references in place. The null guard covers a field that
    // was cleared after construction.
    public List<KeyedReferenceType> getKeyedReference() {
        if (keyedReference == null) {
            keyedReference = new Vector<KeyedReferenceType>();
        }
        return this.keyedReference;
    }

}
