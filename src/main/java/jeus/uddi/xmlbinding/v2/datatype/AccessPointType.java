/*
 * Binds an accessPoint element through JAXB field access, with the element's text held in value
 * and its URLType attribute in URLType; the accessors only read and write those two fields.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for accessPoint complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accessPoint", propOrder = {"value"})
public class AccessPointType {

    // Carries the element's character content rather than a child element.
    @XmlValue
    protected String value;
    // Flagged as required in the binding, yet the setter takes null, and JAXB leaves out a null
    // attribute when marshalling.
    @XmlAttribute(name = "URLType", required = true)
    protected String URLType;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getURLType() {
        return URLType;
    }

    public void setURLType(String value) {
        this.URLType = value;
    }

}
