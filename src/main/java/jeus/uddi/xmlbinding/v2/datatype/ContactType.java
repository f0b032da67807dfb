package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for contact complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contact", propOrder = { "description", "personName", "phone", "email", "address" })
public class ContactType {
	// The elements are written in propOrder order: description, personName, phone, email, address.
	// Reordering the fields does not change that order, but renaming a field renames its element.
	protected List<DescriptionType> description = new Vector<DescriptionType>();
	// personName is the only required element. It starts as null, and a null value is omitted when
	// marshalling.
	@XmlElement(required = true)
	protected String personName;
	// phone, email and address are each zero or more. Each entry becomes its own element, and an
	// empty list writes none.
	protected List<PhoneType> phone = new Vector<PhoneType>();
	protected List<EmailType> email = new Vector<EmailType>();
	protected List<AddressType> address = new Vector<AddressType>();
	// useType is an optional attribute, so it is left out of propOrder.
	@XmlAttribute
	protected String useType;

	/**
	 * Gets the value of the description property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is no
	 * <CODE>set</CODE> method for the description property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getDescription().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DescriptionType }
	 * 
	 * 
	 */
	public List<DescriptionType> getDescription() {
		// Rebuilds an empty list when the field is null. The same guard in each list getter below
		// means none of them ever returns null.
		if (description == null) {
			description = new Vector<DescriptionType>();
		}
		return this.description;
	}

	/**
	 * Gets the value of the personName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPersonName() {
		return personName;
	}

	/**
	 * Sets the value of the personName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPersonName(String value) {
		this.personName = value;
	}

	/**
	 * Gets the value of the phone property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is no
	 * <CODE>set</CODE> method for the phone property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getPhone().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link PhoneType }
	 * 
	 * 
	 */
	public List<PhoneType> getPhone() {
		if (phone == null) {
			phone = new Vector<PhoneType>();
		}
		return this.phone;
	}

	/**
	 * Gets the value of the email property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is no
	 * <CODE>set</CODE> method for the email property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getEmail().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link EmailType }
	 * 
	 * 
	 */
	public List<EmailType> getEmail() {
		if (email == null) {
			email = new Vector<EmailType>();
		}
		return this.email;
	}

	/**
	 * Gets the value of the address property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is no
	 * <CODE>set</CODE> method for the address property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getAddress().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link AddressType }
	 * 
	 * 
	 */
	public List<AddressType> getAddress() {
		if (address == null) {
			address = new Vector<AddressType>();
		}
		return this.address;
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

}
