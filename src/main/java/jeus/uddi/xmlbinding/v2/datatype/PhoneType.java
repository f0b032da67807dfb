/*
 * JAXB binding for phone: the string value becomes the element's text content, and useType becomes
 * an optional attribute.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "phone", propOrder = {"value"})
public class PhoneType {

    // Because of XmlValue, this type can have no child elements, only text plus attributes.
    @XmlValue
    protected String value;
    @XmlAttribute
    protected String useType;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String value) {
        this.useType = value;
    }

}
