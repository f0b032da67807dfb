package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 게시자(Publisher API)에서 get_assertionStatusReport(Version 2.0)가 사용하는
 * Data Type 정의.<br/>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_assertionStatusReport", propOrder = { "authInfo", "completionStatus" })
public class GetAssertionStatusReportType {

    // required affects only schema generation. A null authInfo is omitted when marshalling, not
    // rejected.
    @XmlElement(required = true)
    protected String authInfo;

    // An optional element with no annotation; null omits it from the request.
    protected String completionStatus;

    // An attribute, so it is not part of propOrder.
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
     * @param value allowed object is {@link String }
     *
     */
    public void setAuthInfo(String value) {
        authInfo = value;
    }

    /**
     * @return possible object is {@link String }
     *
     */
    public String getCompletionStatus() {
        return completionStatus;
    }

    /**
     * @param value allowed object is {@link String }
     *
     */
    public void setCompletionStatus(String value) {
        completionStatus = value;
    }

    /**
     * @return 값
     *
     */
    public String getGeneric() {
        return generic;
    }

    /**
     * @param value 값
     *
     */
    public void setGeneric(String value) {
        generic = value;
    }

}
