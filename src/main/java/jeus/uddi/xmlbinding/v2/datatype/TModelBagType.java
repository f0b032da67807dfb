/*
 * Keeps a tModelBag as a list of key strings, each one read from or written to its own tModelKey
 * element.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tModelBag complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tModelBag", propOrder = {"tModelKey"})
public class TModelBagType {

    // Required in the binding; an empty list marshals no tModelKey elements.
    @XmlElement(required = true)
    protected List<String> tModelKey = new Vector<String>();

    // Returns the live list and recreates it empty if it was nulled.
    public List<String> getTModelKey() {
        if (tModelKey == null) {
            tModelKey = new Vector<String>();
        }
        return this.tModelKey;
    }

}
