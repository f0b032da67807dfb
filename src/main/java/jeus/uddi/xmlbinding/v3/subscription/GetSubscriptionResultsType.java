/*
 * Models a get_subscriptionResults request: an optional authInfo, a required subscriptionKey, a
 * required coveragePeriod and an optional chunkToken, marshalled in that order. All four are plain
 * fields with getters and setters, so nothing is created lazily and unset values stay null.
 */
package jeus.uddi.xmlbinding.v3.subscription;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for get_subscriptionResults complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_subscriptionResults", propOrder = {"authInfo", "subscriptionKey", "coveragePeriod", "chunkToken"})
public class GetSubscriptionResultsType {

    // The explicit namespace pins this element to the UDDI v3 API namespace, independent of the
    // namespace the other fields use.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected String authInfo;
    @XmlElement(required = true)
    protected String subscriptionKey;
    @XmlElement(required = true)
    protected CoveragePeriodType coveragePeriod;
    // This element is optional. When it is null, it is left out of the marshalled request.
    protected String chunkToken;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public String getSubscriptionKey() {
        return subscriptionKey;
    }

    public void setSubscriptionKey(String value) {
        this.subscriptionKey = value;
    }

    public CoveragePeriodType getCoveragePeriod() {
        return coveragePeriod;
    }

    public void setCoveragePeriod(CoveragePeriodType value) {
        this.coveragePeriod = value;
    }

    public String getChunkToken() {
        return chunkToken;
    }

    public void setChunkToken(String value) {
        this.chunkToken = value;
    }

}
