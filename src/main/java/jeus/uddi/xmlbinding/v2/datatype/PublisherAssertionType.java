/*
 * Maps publisherAssertion as three child elements written in the fixed order fromKey, toKey,
 * keyedReference, each flagged required in the binding and reached through plain getters and
 * setters.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for publisherAssertion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "publisherAssertion", propOrder = {"fromKey", "toKey", "keyedReference"})
public class PublisherAssertionType {

    // Required in the binding, though the setter does not reject null.
    @XmlElement(required = true)
    protected String fromKey;
    // Required in the binding, though the setter does not reject null.
    @XmlElement(required = true)
    protected String toKey;
    // Required like the two keys; it holds a nested keyedReference object rather than a string.
    @XmlElement(required = true)
    protected KeyedReferenceType keyedReference;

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

    public KeyedReferenceType getKeyedReference() {
        return keyedReference;
    }

    public void setKeyedReference(KeyedReferenceType value) {
        this.keyedReference = value;
    }

}
