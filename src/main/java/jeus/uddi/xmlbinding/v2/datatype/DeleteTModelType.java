package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 삭제(Delete) API에서 delete_tModel_v2(Version 2.0)가 사용하는 Data Type
 * 정의.<br/>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "delete_tModel", propOrder = { "authInfo", "tModelKey" })
public class DeleteTModelType {

    @XmlElement(required = true)
    protected String authInfo;

    // An empty list marshals no tModelKey elements at all, even though the element is marked
    // required.
    @XmlElement(required = true)
    protected List<String> tModelKey = new Vector<String>();

    // Bound as an attribute of delete_tModel, not as a child element. A null value leaves the
    // attribute out.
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
     * TModelKey의 리스트를 리턴한다.
     *
     * @return TModelKey의 리스트. {@link String}
     *
     */
    public List<String> getTModelKey() {
        // Lazily rebuilt on null. Callers fill the request with getTModelKey().add(key), since
        // there is no setter.
        if (tModelKey == null) {
            tModelKey = new Vector<String>();
        }
        return tModelKey;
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
