/*
 * Maps an email element: the address string is the element's text and useType is an optional
 * attribute, both bound straight to the fields.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "email", propOrder = {
        "value"
})
public class EmailType {

    @XmlValue
    protected String value;
    // A null useType leaves the attribute out of the output.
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
