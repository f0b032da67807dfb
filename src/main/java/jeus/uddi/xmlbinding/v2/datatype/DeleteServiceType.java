package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 삭제(Delete) API에서 delete_service_v2(Version 2.0)가 사용하는 Data Type
 * 정의.<br/>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "delete_service", propOrder = { "authInfo", "serviceKey" })
public class DeleteServiceType {

    // Elements are written as authInfo and then the serviceKey entries. That order comes from
    // propOrder, not from the order of the fields.
    @XmlElement(required = true)
    protected String authInfo;

    // A Vector, so each single call such as add is synchronized. Iterating while another thread
    // adds still needs a lock on the list.
    @XmlElement(required = true)
    protected List<String> serviceKey = new Vector<String>();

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
     * serviceKey의 리스트.
     *
     * @return serviceKey의 리스트. {@link String}
     *
     */
    public List<String> getServiceKey() {
        // Never returns null. The returned list is the stored one, so edits show up in the next
        // marshal.
        if (serviceKey == null) {
            serviceKey = new Vector<String>();
        }
        return serviceKey;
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
