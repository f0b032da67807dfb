/*
 * Binds the UDDI notify_subscriptionListener message for JAXB through direct field access. It
 * holds an optional authInfo in the UDDI API namespace, followed by the subscription results list,
 * in that order.
 */
package jeus.uddi.xmlbinding.v3.subscription;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for notify_subscriptionListener complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "notify_subscriptionListener", propOrder = {"authInfo", "subscriptionResultsList"})
public class NotifySubscriptionListenerType {

    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected String authInfo;
    // Marked required only for the schema mapping; the setter accepts null, and a null field is
    // left out when marshalled.
    @XmlElement(required = true)
    protected SubscriptionResultsListType subscriptionResultsList;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public SubscriptionResultsListType getSubscriptionResultsList() {
        return subscriptionResultsList;
    }

    public void setSubscriptionResultsList(SubscriptionResultsListType value) {
        this.subscriptionResultsList = value;
    }

}
