/*
 * JAXB binding for the get_serviceDetail request: a list of serviceKey elements plus a required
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
@XmlType(name = "get_serviceDetail", propOrder = {"serviceKey"})
public class GetServiceDetailType {

    // Each list entry is written as its own serviceKey element, in list order.
    @XmlElement(required = true)
    protected List<String> serviceKey = new Vector<String>();
    @XmlAttribute(required = true)
    protected String generic;

    // Recreates the list if the field is null, then returns the live Vector; with no setter,
    // callers add keys through this reference.
    public List<String> getServiceKey() {
        if (serviceKey == null) {
            serviceKey = new Vector<String>();
        }
        return this.serviceKey;
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String value) {
        this.generic = value;
    }

}
