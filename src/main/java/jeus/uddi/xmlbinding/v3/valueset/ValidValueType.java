/*
 * Binds one validValue entry for JAXB: a single required keyValue string in the vscache_v3
 * namespace. The setter stores it unchecked, so a null just leaves the element out.
 */
package jeus.uddi.xmlbinding.v3.valueset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for validValue complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validValue", propOrder = {"keyValue"})
public class ValidValueType {

    @XmlElement(required = true)
    protected String keyValue;

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String value) {
        this.keyValue = value;
    }

}
