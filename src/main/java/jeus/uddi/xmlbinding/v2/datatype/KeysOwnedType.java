/*
 * Holds the optional fromKey and toKey string elements of keysOwned, in that order, through plain
 * getters and setters.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for keysOwned complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keysOwned", propOrder = {"fromKey", "toKey"})
public class KeysOwnedType {

    // Null when absent, in which case no fromKey element is marshalled.
    protected String fromKey;
    // Null when absent, in which case no toKey element is marshalled.
    protected String toKey;

    public String getFromKey() {
        return fromKey;
    }

    public void setFromKey(String value) {
        this.fromKey = value;
    }

    public String getToKey() {
        return toKey;
    }

    public void setToKey(String value) {
        this.toKey = value;
    }

}
