package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 관리(publishApi)에서 discard_authToken(Version 2.0)가 사용하는 Data Type
 * 정의.<br/>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "discard_authToken", propOrder = { "authInfo" })
public class DiscardAuthTokenType {

    // The only child element. propOrder lists just authInfo, so any added element field must be
    // added there too.
    @XmlElement(required = true)
    protected String authInfo;

    // An attribute on the root element. A null value is left out when marshalling, not rejected.
    @XmlAttribute(required = true)
    protected String generic;

    /**
     * authInfo를 리턴한다.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * authInfo를 설정한다.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setAuthInfo(String value) {
        authInfo = value;
    }

    /**
     * @return generic possible object is {@link String }
     *
     */
    public String getGeneric() {
        return generic;
    }

    /**
     * @param value allowed object is {@link String }
     *
     */
    public void setGeneric(String value) {
        generic = value;
    }

}
