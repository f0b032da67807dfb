package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * UDDI의 조회(Inquiry) API에서 get_bindingDetail_v2(Version 2.0)가 사용하는 Data Type
 * 정의.<br/>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_bindingDetail", propOrder = { "bindingKey" })
public class GetBindingDetailType {

    // One bindingKey element per entry. An empty list writes none, even though the element is
    // marked required.
    @XmlElement(required = true)
    protected List<String> bindingKey = new Vector<String>();

    @XmlAttribute(required = true)
    protected String generic;

    /**
     * bindingKey의 리스트를 리턴한다.
     *
     * @return bindingKey의 리스트 {@link String}
     */
    public List<String> getBindingKey() {
        // The null guard keeps getBindingKey().add(...) working, since there is no setter.
        if (bindingKey == null) {
            bindingKey = new Vector<String>();
        }
        return this.bindingKey;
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
