/*
 * Binds a keyedReference element whose data sits entirely in three attributes, tModelKey, keyName
 * and keyValue, with no child elements.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keyedReference")
public class KeyedReferenceType {
    @XmlAttribute(required = true)
    protected String tModelKey;
    /**
     * Unlike the other two attributes this one is optional, and a null keyName is left out of the
     * marshalled XML.
     */
    @XmlAttribute
    protected String keyName;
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
