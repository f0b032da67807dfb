/*
 * Binds a keyedReferenceGroup: a list of keyedReference children plus a tModelKey attribute on the
 * group.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keyedReferenceGroup", propOrder = {"keyedReference"})
public class KeyedReferenceGroupType {
    
    // Starts as an empty Vector, so a new object marshals with no keyedReference children until
    // callers add some through the getter.
    protected List<KeyedReferenceType> keyedReference = new Vector<KeyedReferenceType>();
    @XmlAttribute(required = true)
    protected String tModelKey;

    
    // The null check only matters if the field was later set to null; the returned list is the
    // field itself, not a copy.
    public List<KeyedReferenceType> getKeyedReference() {
        if (keyedReference == null) {
            keyedReference = new Vector<>();
        }
        return this.keyedReference;
    }

    
    public String getTModelKey() {
        return tModelKey;
    }

    
    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

}
