/*
 * JAXB binding for the set_publisherAssertions request: a required authInfo element, then zero or
 * more publisherAssertion elements, with a required generic attribute.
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
@XmlType(name = "set_publisherAssertions", propOrder = {"authInfo", "publisherAssertion"})
public class SetPublisherAssertionsType {

    @XmlElement(required = true)
    protected String authInfo;
    // No annotation, so the list is bound by field access and may be empty; it comes after
    // authInfo, as propOrder sets.
    protected List<PublisherAssertionType> publisherAssertion = new Vector<PublisherAssertionType>();
    @XmlAttribute(required = true)
    protected String generic;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // Returns the live list, creating it first if the field is null; there is no setter.
    public List<PublisherAssertionType> getPublisherAssertion() {
        if (publisherAssertion == null) {
            publisherAssertion = new Vector<PublisherAssertionType>();
        }
        return this.publisherAssertion;
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String value) {
        this.generic = value;
    }

}
