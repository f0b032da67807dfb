package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 삭제(Publisher API)에서 delete_publisherAssertions_v2(Version 2.0)가
 * 사용하는 Data Type정의.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "delete_publisherAssertions", propOrder = { "authInfo", "publisherAssertion" })
public class DeletePublisherAssertionsType {

    // required only shapes the generated schema. JAXB does not reject a missing authInfo while
    // unmarshalling unless a Schema is set on the Unmarshaller.
    @XmlElement(required = true)
    protected String authInfo;

    // Each entry marshals as its own publisherAssertion element, in list order, after authInfo as
    // propOrder fixes.
    @XmlElement(required = true)
    protected List<PublisherAssertionType> publisherAssertion = new Vector<PublisherAssertionType>();

    // generic is written as given; nothing in this class checks its value.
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
     * PublisherAssertion 의 리스트.
     *
     * @return publisherAssertion의 리스트. {@link PublisherAssertionType}
     *
     */
    public List<PublisherAssertionType> getPublisherAssertion() {
        // Recreated on null so callers can always call add on the returned list.
        if (publisherAssertion == null) {
            publisherAssertion = new Vector<PublisherAssertionType>();
        }
        return publisherAssertion;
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
