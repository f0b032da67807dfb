package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for businessDetailExt complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessDetailExt", propOrder = { "businessEntityExt" })
public class BusinessDetailExtType {

	// Marked required, but an empty list still writes no businessEntityExt element. Each entry is
	// written as its own element, in list order.
	@XmlElement(required = true)
	protected List<BusinessEntityExtType> businessEntityExt = new Vector<BusinessEntityExtType>();
	@XmlAttribute(required = true)
	protected String generic;
	@XmlAttribute(required = true)
	protected String operator;
	// On unmarshal the adapter trims leading and trailing whitespace and collapses inner runs to
	// one space, so "  false " reads as "false". The value is null when the attribute is absent.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String truncated;

	/**
	 * Gets the value of the businessEntityExt property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is no
	 * <CODE>set</CODE> method for the businessEntityExt property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getBusinessEntityExt().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BusinessEntityExtType }
	 * 
	 * 
	 */
	public List<BusinessEntityExtType> getBusinessEntityExt() {
		// Recreates an empty list when the field is null, so this getter never returns null.
		if (businessEntityExt == null) {
			businessEntityExt = new Vector<BusinessEntityExtType>();
		}
		return this.businessEntityExt;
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
