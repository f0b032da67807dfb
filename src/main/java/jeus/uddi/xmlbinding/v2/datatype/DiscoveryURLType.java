package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * discoveryURL 값과 그 useType 속성을 담는 Data Type 정의.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "discoveryURL", propOrder = { "value" })
public class DiscoveryURLType {

    // The URL is the element's text content. With @XmlValue present the class may hold only
    // attributes besides it, so adding an element field makes JAXBContext creation fail.
    @XmlValue
    protected String value;

    // Required here, unlike EmailType's optional useType.
    @XmlAttribute(required = true)
    protected String useType;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the useType property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUseType() {
        return useType;
    }

    /**
     * Sets the value of the useType property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setUseType(String value) {
        useType = value;
    }

}
