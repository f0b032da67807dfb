/*
 * Maps addressLine as a text element: value holds the line's text, with the optional keyName and
 * keyValue attributes beside it. Each field is a plain get/set pair with no checks.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addressLine", propOrder = {
    "value"
})
public class AddressLineType {

    // Bound as the element's character content via XmlValue, so this class can carry attributes
    // but no child elements.
    @XmlValue
    protected String value;
    @XmlAttribute
    protected String keyName;
    @XmlAttribute
    protected String keyValue;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String value) {
        this.keyName = value;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String value) {
        this.keyValue = value;
    }

}
