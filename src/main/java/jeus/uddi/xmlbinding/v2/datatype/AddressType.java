package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for address complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "address", propOrder = { "addressLine" })
public class AddressType {

	// This field has no @XmlElement, but field access still binds it. Each entry becomes one
	// addressLine element, in list order, and an empty list writes none.
	protected List<AddressLineType> addressLine = new Vector<AddressLineType>();
	// Attributes have no order in XML, so useType, sortCode and tModelKey are left out of
	// propOrder, which lists elements only.
	@XmlAttribute
	protected String useType;
	@XmlAttribute
	protected String sortCode;
	// The attribute name comes from the field, so it is tModelKey, while the accessors are spelled
	// getTModelKey and setTModelKey.
	@XmlAttribute
	protected String tModelKey;

	/**
	 * Gets the value of the addressLine property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is no
	 * <CODE>set</CODE> method for the addressLine property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getAddressLine().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link AddressLineType }
	 * 
	 * 
	 */
	public List<AddressLineType> getAddressLine() {
		// Recreates an empty list when the field is null, so callers always get a live, non-null
		// list.
		if (addressLine == null) {
			addressLine = new Vector<AddressLineType>();
		}
		return this.addressLine;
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
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUseType(String value) {
		this.useType = value;
	}

	/**
	 * Gets the value of the sortCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSortCode() {
		return sortCode;
	}

	/**
	 * Sets the value of the sortCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSortCode(String value) {
		this.sortCode = value;
	}

	/**
	 * Gets the value of the tModelKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTModelKey() {
		return tModelKey;
	}

	/**
	 * Sets the value of the tModelKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTModelKey(String value) {
		this.tModelKey = value;
	}

}
