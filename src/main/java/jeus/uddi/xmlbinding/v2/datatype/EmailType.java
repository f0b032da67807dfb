package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for email complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="email">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="useType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "email", propOrder = { "value" })
public class EmailType {

    // The address is the element's text. @XmlValue allows only attributes alongside it, so any new
    // field must be an @XmlAttribute.
    @XmlValue
    protected String value;

    // Optional, unlike DiscoveryURLType's useType. A null value omits the attribute, leaving an
    // element with text only.
    @XmlAttribute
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
