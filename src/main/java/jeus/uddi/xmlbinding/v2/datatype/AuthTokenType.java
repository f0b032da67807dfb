package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for authToken complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authToken", propOrder = { "authInfo" })
public class AuthTokenType {

	// authInfo is the only element, so propOrder names just authInfo. generic and operator are
	// attributes.
	@XmlElement(required = true)
	protected String authInfo;
	// Both attributes are required by the schema but start as null. JAXB leaves null attributes
	// out when marshalling, so set them before writing.
	@XmlAttribute(required = true)
	protected String generic;
	@XmlAttribute(required = true)
	protected String operator;

	/**
	 * Gets the value of the authInfo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAuthInfo() {
		return authInfo;
	}

	/**
	 * Sets the value of the authInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAuthInfo(String value) {
		this.authInfo = value;
	}

	/**
	 * Gets the value of the generic property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGeneric() {
		return generic;
	}

	/**
	 * Sets the value of the generic property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGeneric(String value) {
		this.generic = value;
	}

	/**
	 * Gets the value of the operator property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * Sets the value of the operator property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOperator(String value) {
		this.operator = value;
	}

}
