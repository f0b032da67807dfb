/*
 * Carries the two optional string elements of a get_assertionStatusReport request, authInfo then
 * completionStatus, in the order propOrder fixes.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for get_assertionStatusReport complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_assertionStatusReport", propOrder = {"authInfo", "completionStatus"})
public class GetAssertionStatusReportType {

    protected String authInfo;
    // The status is kept as plain text and nothing here limits which values are accepted. A null
    // value leaves the element out on output.
    protected String completionStatus;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public String getCompletionStatus() {
        return completionStatus;
    }

    public void setCompletionStatus(String value) {
        this.completionStatus = value;
    }

}
