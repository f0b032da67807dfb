/*
 * Models a publisherAssertion that links a fromKey to a toKey, described by a single
 * KeyedReferenceType and optionally signed with XML signatures. Elements are marshalled fromKey,
 * toKey, keyedReference, then each Signature, following propOrder. The three scalar fields are set
 * through setters, while signatures are added to the list that the getter returns.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import jeus.uddi.xmlbinding.v3.signature.SignatureType;

/**
 * <p>Java class for publisherAssertion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "publisherAssertion", propOrder = {"fromKey", "toKey", "keyedReference", "signature"})
public class PublisherAssertionType {

    @XmlElement(required = true)
    protected String fromKey;
    @XmlElement(required = true)
    protected String toKey;
    @XmlElement(required = true)
    protected KeyedReferenceType keyedReference;
    // The annotation renames these children to Signature and places them in the XML signature
    // namespace rather than the surrounding default. The list is not required and may stay empty.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected List<SignatureType> signature = new Vector<SignatureType>();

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

    public List<SignatureType> getSignature() {
        if (signature == null) {
            signature = new Vector<SignatureType>();
        }
        return this.signature;
    }

}
