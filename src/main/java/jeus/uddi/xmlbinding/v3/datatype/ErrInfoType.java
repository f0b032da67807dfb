/*
 * Maps an error detail element whose text is the value string and whose errCode attribute is
 * marked required in the binding.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "errInfo", propOrder = {
        "value"
})
public class ErrInfoType {

    @XmlValue
    protected String value;
    // The required flag shapes schema output only. The setter accepts null, and the class does no
    // check of its own.
    @XmlAttribute(required = true)
    protected String errCode;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String value) {
        this.errCode = value;
    }
}
