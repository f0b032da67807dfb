/*
 * Binds an authToken element that carries a single required authInfo string through a getter and
 * setter.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for authToken complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authToken", propOrder = {"authInfo"})
public class AuthTokenType {

    // Required in the binding; the setter still takes null, and a null value is left out when
    // marshalling.
    @XmlElement(required = true)
    protected String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

}
