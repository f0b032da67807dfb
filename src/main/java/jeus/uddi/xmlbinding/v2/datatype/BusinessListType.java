package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for businessList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessList", propOrder = { "businessInfos" })
public class BusinessListType {

	// businessInfos is the only element. It is marked required but starts as null, and is omitted
	// until it is set.
	@XmlElement(required = true)
	protected BusinessInfosType businessInfos;
	@XmlAttribute(required = true)
	protected String generic;
	@XmlAttribute(required = true)
	protected String operator;
	// The adapter trims and collapses whitespace on unmarshal, so " true " is read as "true". A
	// null value means no truncated attribute was present, and null is also left out on output.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String truncated;

	/**
	 * Gets the value of the businessInfos property.
	 * 
	 * @return possible object is {@link BusinessInfosType }
	 * 
	 */
	public BusinessInfosType getBusinessInfos() {
		return businessInfos;
	}

	/**
	 * Sets the value of the businessInfos property.
	 * 
	 * @param value
	 *            allowed object is {@link BusinessInfosType }
	 * 
	 */
	public void setBusinessInfos(BusinessInfosType value) {
		this.businessInfos = value;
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

	/**
	 * Gets the value of the truncated property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTruncated() {
		return truncated;
	}

	/**
	 * Sets the value of the truncated property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTruncated(String value) {
		this.truncated = value;
	}

}
