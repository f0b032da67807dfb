/*
 * Binds a phone element: the number is the element text and useType is an optional attribute.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "phone", propOrder = {"value"})
public class PhoneType {
    // JAXB allows one @XmlValue field per class and no child element properties beside it, so any
    // further data on this type must be added as attributes.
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
