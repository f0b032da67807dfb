/*
 * Binds sharedRelationships: keyedReference elements, then any publisherAssertion elements after
 * them, and a required direction attribute whose whitespace is collapsed on read.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sharedRelationships", propOrder = {"keyedReference", "publisherAssertion"})
public class SharedRelationshipsType {
    
	// The list starts empty and an empty list produces no keyedReference elements, so callers must
	// add entries to the live list for the output to include any.
	@XmlElement(required = true)
    protected List<KeyedReferenceType> keyedReference = new Vector<>();
    // Written after every keyedReference because propOrder names keyedReference first.
    protected List<PublisherAssertionType> publisherAssertion = new Vector<>();
    // CollapsedStringAdapter trims and merges inner whitespace on unmarshal, so " a  b " is stored
    // as "a b"; on marshal the value is written as held.
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String direction;

    
    // Returns the live list, creating a new one only if the field is null.
    public List<KeyedReferenceType> getKeyedReference() {
        if (keyedReference == null) {
            keyedReference = new Vector<>();
        }
        return this.keyedReference;
    }

    
    public List<PublisherAssertionType> getPublisherAssertion() {
        if (publisherAssertion == null) {
            publisherAssertion = new Vector<>();
        }
        return this.publisherAssertion;
    }

    
    public String getDirection() {
        return direction;
    }

    
    public void setDirection(String value) {
        this.direction = value;
    }

}
