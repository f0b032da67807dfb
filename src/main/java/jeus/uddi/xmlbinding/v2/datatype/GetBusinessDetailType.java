package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 조회(Inquiry) API에서 get_businessDetail_v2(Version 2.0)가 사용하는 Data Type
 * 정의.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_businessDetail", propOrder = { "businessKey" })
public class GetBusinessDetailType {

    // Each key becomes its own businessKey element. required is not checked against an empty list.
    @XmlElement(required = true)
    protected List<String> businessKey = new Vector<String>();

    @XmlAttribute(required = true)
    protected String generic;

    /**
     * businessKey의 리스트를 리턴한다.
     *
     * @return businessKey의 리스트 {@link String}
     */
    public List<String> getBusinessKey() {
        // Never returns null; callers add keys through the returned list.
        if (businessKey == null) {
            businessKey = new Vector<String>();
        }
        return this.businessKey;
    }

    /**
     * @return 값 {@link String}
     */
    public String getGeneric() {
        return generic;
    }

    /**
     * @param value 값
     */
    public void setGeneric(String value) {
        generic = value;
    }
}
