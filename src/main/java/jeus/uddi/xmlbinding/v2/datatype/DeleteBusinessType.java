package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 삭제(Delete) API에서 delete_business_v2(Version 2.0)가 사용하는
 * Data Type 정의.<br/>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "delete_business", propOrder = { "authInfo", "businessKey" })
public class DeleteBusinessType {

    // Field access means JAXB reads and writes these fields directly, not through the getters.
    // propOrder must name every element field, so renaming one without updating propOrder fails
    // when the JAXBContext is created.
    @XmlElement(required = true)
    protected String authInfo;

    // Starts empty so callers can add keys straight away. There is no setter, so the list is
    // filled only through the live reference returned by getBusinessKey.
    @XmlElement(required = true)
    protected List<String> businessKey = new Vector<String>();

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
     * businessKey의 리스트를 리턴한다.
     *
     * @return businessKey의 리스트. {@link String}
     *
     */
    public List<String> getBusinessKey() {
        // Rebuilt if the field was set to null, so this getter never returns null.
        if (businessKey == null) {
            businessKey = new Vector<String>();
        }
        return businessKey;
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
