package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for addressLine complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addressLine", propOrder = { "value" })
public class AddressLineType {

	// @XmlValue makes this string the element's text content. A class with @XmlValue can hold only
	// attributes besides it, so no child element field can be added here.
	@XmlValue
	protected String value;
	// keyName and keyValue are optional attributes. A null value leaves that attribute out when
	// marshalling.
	@XmlAttribute
	protected String keyName;
	@XmlAttribute
	protected String keyValue;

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
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the keyName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKeyName() {
		return keyName;
	}

	/**
	 * Sets the value of the keyName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setKeyName(String value) {
		this.keyName = value;
	}

	/**
	 * Gets the value of the keyValue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKeyValue() {
		return keyValue;
	}

	/**
	 * Sets the value of the keyValue property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setKeyValue(String value) {
		this.keyValue = value;
	}

}
