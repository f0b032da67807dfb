/*
 * Binds an element whose text content is the value string and whose optional useType is an
 * attribute on the same element, both mapped straight to the fields.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "discoveryURL", propOrder = {
        "value"
})
public class DiscoveryURLType {

    // @XmlValue makes this string the element's text, so this type cannot also carry child
    // elements.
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
