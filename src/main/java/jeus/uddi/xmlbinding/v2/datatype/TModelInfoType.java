/*
 * Binds tModelInfo as a name child element and a tModelKey attribute, both plain get/set fields
 * with no checks.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tModelInfo", propOrder = {
    "name"
})
public class TModelInfoType {

    // Required only in the schema JAXB derives; the setter accepts null.
    @XmlElement(required = true)
    protected NameType name;

    @XmlAttribute(required = true)
    protected String tModelKey;

    public NameType getName() {
        return name;
    }

    public void setName(NameType value) {
        this.name = value;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

}
