/*
 * Wraps the single optional authInfo of a get_subscriptions request. The explicit namespace places
 * that element in the UDDI v3 API namespace, and a null value leaves it out.
 */
package jeus.uddi.xmlbinding.v3.subscription;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for get_subscriptions complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_subscriptions", propOrder = {"authInfo"})
public class GetSubscriptionsType {

    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

}
