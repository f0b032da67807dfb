/*
 * Binds assertionStatusItem as fromKey, toKey, keyedReference and keysOwned child elements in that
 * order, plus a completionStatus attribute. All five are marked required, but only for the schema
 * JAXB derives; the setters accept null, and nothing here checks the two keys against each other.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assertionStatusItem", propOrder = {
    "fromKey",
    "toKey",
    "keyedReference",
    "keysOwned"
})
public class AssertionStatusItemType {

    // fromKey and toKey are element text rather than attributes, so each is written as its own
    // child element ahead of keyedReference.
    @XmlElement(required = true)
    protected String fromKey;
    @XmlElement(required = true)
    protected String toKey;
    @XmlElement(required = true)
    protected KeyedReferenceType keyedReference;
    @XmlElement(required = true)
    protected KeysOwnedType keysOwned;
    // Kept as a free string, with no allowed values enforced here.
    @XmlAttribute(required = true)
    protected String completionStatus;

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

    public KeysOwnedType getKeysOwned() {
        return keysOwned;
    }

    public void setKeysOwned(KeysOwnedType value) {
        this.keysOwned = value;
    }

    public String getCompletionStatus() {
        return completionStatus;
    }

    public void setCompletionStatus(String value) {
        this.completionStatus = value;
    }

}
