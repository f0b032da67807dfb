package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for get_authToken complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="get_authToken">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="generic" use="required">
 *         &lt;simpleType base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;enumeration value="2.0"/>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="userID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cred" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_authToken")
public class GetAuthTokenType {

    /**
     * There is no propOrder because the type has only attributes. The schema above restricts
     * generic to "2.0", which nothing here enforces.
     */
    @XmlAttribute(required = true)
    protected String generic;

    /**
     * Required attributes are not checked on unmarshal without schema validation, so userID and
     * cred may arrive as null.
     */
    @XmlAttribute(required = true)
    protected String userID;

    /**
     * Held as a plain String and marshalled verbatim into the cred attribute.
     */
    @XmlAttribute(required = true)
    protected String cred;

    /**
     * UDDI Version
     *
     * @return possible object is {@link String }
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

    /**
     * UserID를 리턴한다.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUserID() {
        return userID;
    }

    /**
     * UserID를 설정한다.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setUserID(String value) {
        userID = value;
    }

    /**
     * Gets the value of the cred property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCred() {
        return cred;
    }

    /**
     * Sets the value of the cred property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCred(String value) {
        cred = value;
    }

}
