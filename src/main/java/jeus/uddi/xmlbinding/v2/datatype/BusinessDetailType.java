package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for businessDetail complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessDetail", propOrder = { "businessEntity" })
public class BusinessDetailType {

	// Field access binds this list even without @XmlElement. Each entry is written as one
	// businessEntity element, and an empty list writes none.
	protected List<BusinessEntityType> businessEntity = new Vector<BusinessEntityType>();
	@XmlAttribute(required = true)
	protected String generic;
	@XmlAttribute(required = true)
	protected String operator;
	// CollapsedStringAdapter normalizes whitespace on unmarshal, turning " true  " into "true". No
	// value check is made here, so any string is accepted.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String truncated;

	/**
	 * Gets the value of the businessEntity property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is no
	 * <CODE>set</CODE> method for the businessEntity property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getBusinessEntity().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BusinessEntityType }
	 * 
	 * 
	 */
	public List<BusinessEntityType> getBusinessEntity() {
		// Rebuilds an empty list if the field is null, so callers always get a non-null, live
		// list.
		if (businessEntity == null) {
			businessEntity = new Vector<BusinessEntityType>();
		}
		return this.businessEntity;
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
