/*
 * Models a delete_subscription request: an optional authInfo string followed by the
 * subscriptionKey strings to delete, written in that order.
 */
package jeus.uddi.xmlbinding.v3.subscription;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for delete_subscription complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "delete_subscription", propOrder = {"authInfo", "subscriptionKey"})
public class DeleteSubscriptionType {

    // The explicit namespace puts authInfo in the UDDI v3 API namespace, whatever namespace the
    // other elements of this class take.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected String authInfo;
    @XmlElement(required = true)
    protected List<String> subscriptionKey = new Vector<String>();

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // Returns the live list for callers to fill. A null field is first replaced by an empty
    // Vector.
    public List<String> getSubscriptionKey() {
        if (subscriptionKey == null) {
            subscriptionKey = new Vector<String>();
        }
        return this.subscriptionKey;
    }

}
