/*
 * Wraps the single optional authInfo string of a get_publisherAssertions request. When authInfo is
 * null, JAXB writes the element with no authInfo child.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for get_publisherAssertions complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_publisherAssertions", propOrder = {"authInfo"})
public class GetPublisherAssertionsType {

    protected String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

}
