/*
 * Maps businessEntityExt as one required businessEntity element followed by any number of other
 * elements, in that order per propOrder.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for businessEntityExt complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessEntityExt", propOrder = {"businessEntity", "any"})
public class BusinessEntityExtType {

    // Flagged as required in the binding, though a null value can still be set.
    @XmlElement(required = true)
    protected BusinessEntityType businessEntity;
    // Collects each child element that no named field matches; with lax off, JAXB keeps them as
    // DOM elements.
    @XmlAnyElement
    protected List<Object> any = new Vector<Object>();

    public BusinessEntityType getBusinessEntity() {
        return businessEntity;
    }

    public void setBusinessEntity(BusinessEntityType value) {
        this.businessEntity = value;
    }

    // Hands back the live list so callers can append extension elements directly; it is recreated
    // empty if the field was nulled.
    public List<Object> getAny() {
        if (any == null) {
            any = new Vector<Object>();
        }
        return this.any;
    }

}
