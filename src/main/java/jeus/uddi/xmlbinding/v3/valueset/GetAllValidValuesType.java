/*
 * Binds the get_allValidValues request of the value-set caching API for JAXB. It holds an optional
 * authInfo, the required tModelKey and an optional chunkToken, marshalled in that order.
 */
package jeus.uddi.xmlbinding.v3.valueset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for get_allValidValues complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_allValidValues", propOrder = {"authInfo", "tModelKey", "chunkToken"})
public class GetAllValidValuesType {

    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected String authInfo;
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected String tModelKey;
    // No namespace is given, so this element is qualified in the package's vscache_v3 namespace,
    // unlike the two API-namespace fields above. ValidValuesListType carries a chunkToken of the
    // same name.
    protected String chunkToken;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

    public String getChunkToken() {
        return chunkToken;
    }

    public void setChunkToken(String value) {
        this.chunkToken = value;
    }

}
