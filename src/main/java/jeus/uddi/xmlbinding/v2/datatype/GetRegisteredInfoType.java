/*
 * JAXB binding for the get_registeredInfo request, holding one required authInfo element and a
 * required generic attribute; JAXB reads and writes the fields directly, as do the accessors.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_registeredInfo", propOrder = {"authInfo"})
public class GetRegisteredInfoType {

    @XmlElement(required = true)
    protected String authInfo;
    // Mapped to an XML attribute rather than an element, so propOrder does not list it.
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
