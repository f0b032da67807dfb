package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 조회(Inquiry) API에서 get_businessDetailExt_v2(Version
 * 2.0)가 사용하는 Data Type 정의.<br/>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_businessDetailExt", propOrder = { "businessKey" })
public class GetBusinessDetailExtType {

    // Marshalled as repeated businessKey elements in list order; an empty list writes none.
    @XmlElement(required = true)
    protected List<String> businessKey = new Vector<String>();

    @XmlAttribute(required = true)
    protected String generic;

    /**
     * @return businessKey의 리스트 {@link String}
     *
     */
    public List<String> getBusinessKey() {
        // Returns the stored list, so changes are live. The list is rebuilt only if it is null.
        if (businessKey == null) {
            businessKey = new Vector<String>();
        }
        return this.businessKey;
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
