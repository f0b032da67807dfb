/*
 * Binds the UDDI save_subscription request for JAXB: an optional authInfo in the API namespace,
 * then one subscription element per list entry, in list order.
 */
package jeus.uddi.xmlbinding.v3.subscription;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for save_subscription complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "save_subscription", propOrder = {"authInfo", "subscription"})
public class SaveSubscriptionType {

    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected String authInfo;
    @XmlElement(required = true)
    protected List<SubscriptionType> subscription = new Vector<SubscriptionType>();

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // There is no setter, so callers fill the request by adding to the returned live list. The
    // null check rebuilds the list if the field was cleared.
    public List<SubscriptionType> getSubscription() {
        if (subscription == null) {
            subscription = new Vector<SubscriptionType>();
        }
        return this.subscription;
    }

}
