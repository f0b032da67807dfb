/*
 * Binds the XML type sharedRelationships through JAXB field access, as a sequence of
 * keyedReference elements plus a direction attribute.
 */
package jeus.uddi.xmlbinding.v2.datatype;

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
@XmlType(name = "sharedRelationships", propOrder = {
    "keyedReference"
})
public class SharedRelationshipsType {

    // Marked required only for the schema JAXB derives; nothing here stops the list from being
    // empty.
    @XmlElement(required = true)
    protected List<KeyedReferenceType> keyedReference = new Vector<KeyedReferenceType>();

    // On unmarshal, CollapsedStringAdapter trims the text and turns each inner whitespace run into
    // one space, so " a  b " becomes "a b".
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String direction;

    // Returns the live list and never null, because a null field is first replaced by an empty
    // Vector; with no setter, callers add entries here.
    public List<KeyedReferenceType> getKeyedReference() {
        if (keyedReference == null) {
            keyedReference = new Vector<KeyedReferenceType>();
        }
        return this.keyedReference;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String value) {
        this.direction = value;
    }

}
