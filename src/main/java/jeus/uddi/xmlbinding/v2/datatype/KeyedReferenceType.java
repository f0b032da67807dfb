/*
 * JAXB binding for keyedReference, an element carrying three attributes and no content; only
 * keyValue is marked required.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keyedReference")
public class KeyedReferenceType {

    /**
     * Optional attribute: a null value is left out of the marshalled element.
     */
    @XmlAttribute
    protected String tModelKey;
    @XmlAttribute
    protected String keyName;
    /**
     * The one attribute marked required for the schema; the setter itself does not check for null.
     */
    @XmlAttribute(required = true)
    protected String keyValue;

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        this.tModelKey = value;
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
