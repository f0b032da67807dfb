/*
 * Binds the UDDI subscriptions list for JAXB: one subscription element per entry, qualified in the
 * sub_v3 namespace from package-info, and nothing else.
 */
package jeus.uddi.xmlbinding.v3.subscription;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for subscriptions complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subscriptions", propOrder = {"subscription"})
public class SubscriptionsType {

    protected List<SubscriptionType> subscription = new Vector<SubscriptionType>();

    // Returns the live list; there is no setter, so callers add to it directly.
    public List<SubscriptionType> getSubscription() {
        if (subscription == null) {
            subscription = new Vector<SubscriptionType>();
        }
        return this.subscription;
    }

}
