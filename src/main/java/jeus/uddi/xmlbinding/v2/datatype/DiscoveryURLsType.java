/*
 * Wraps repeated discoveryURL elements in a list that JAXB fills on unmarshal and walks in order
 * on marshal.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for discoveryURLs complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "discoveryURLs", propOrder = {"discoveryURL"})
public class DiscoveryURLsType {

    // Required in the binding, though an empty list marshals no discoveryURL elements.
    @XmlElement(required = true)
    protected List<DiscoveryURLType> discoveryURL = new Vector<DiscoveryURLType>();

    // Returns the live list for direct edits; a null field is replaced with an empty Vector first.
    public List<DiscoveryURLType> getDiscoveryURL() {
        if (discoveryURL == null) {
            discoveryURL = new Vector<DiscoveryURLType>();
        }
        return this.discoveryURL;
    }

}
