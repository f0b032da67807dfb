/*
 * Binds a token request that carries only two required attributes, userID and cred, and no child
 * elements.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_authToken")
public class GetAuthTokenType {

    @XmlAttribute(required = true)
    protected String userID;
    /**
     * The required flag affects schema output only, and cred is held as a plain String in the
     * object.
     */
    @XmlAttribute(required = true)
    protected String cred;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String value) {
        this.userID = value;
    }

    public String getCred() {
        return cred;
    }

    public void setCred(String value) {
        this.cred = value;
    }
}
