/*
 * JAXB binding for the get_publisherAssertions request. It holds a single required authInfo child
 * element and a required generic attribute, each with a plain getter and setter.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_publisherAssertions", propOrder = {"authInfo"})
public class GetPublisherAssertionsType {

    // Bound by field access and written as the only child element, as propOrder lists it.
    @XmlElement(required = true)
    protected String authInfo;
    @XmlAttribute(required = true)
    protected String generic;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String value) {
        this.generic = value;
    }

}
