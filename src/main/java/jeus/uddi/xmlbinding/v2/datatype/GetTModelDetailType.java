/*
 * JAXB binding for the get_tModelDetail request: a list of tModelKey elements plus a required
 * generic attribute.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_tModelDetail", propOrder = {"tModelKey"})
public class GetTModelDetailType {

    // Each string in the list becomes one tModelKey element, kept in list order.
    @XmlElement(required = true)
    protected List<String> tModelKey = new Vector<String>();
    @XmlAttribute(required = true)
    protected String generic;

    // Never returns null: a null field is replaced by a new empty Vector, and callers add keys to
    // the returned list in place.
    public List<String> getTModelKey() {
        if (tModelKey == null) {
            tModelKey = new Vector<String>();
        }
        return this.tModelKey;
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String value) {
        this.generic = value;
    }

}
