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
 * Java class for businessEntity complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessEntity", propOrder = { "discoveryURLs", "name", "description", "contacts", "businessServices", "identifierBag", "categoryBag" })
public class BusinessEntityType {

	// The elements are written in propOrder order: discoveryURLs, name, description, contacts,
	// businessServices, identifierBag, categoryBag. Reordering the fields does not change that
	// order.
	protected DiscoveryURLsType discoveryURLs;
	// name is the only element marked required, but an empty list still writes no name element.
	// Each entry becomes one name element.
	@XmlElement(required = true)
	protected List<NameType> name = new Vector<NameType>();
	// description may hold zero or more entries. Each is written between the name and contacts
	// elements.
	protected List<DescriptionType> description = new Vector<DescriptionType>();
	// contacts, businessServices, identifierBag and categoryBag have no required flag. Each may be
	// null and is then omitted.
	protected ContactsType contacts;
	protected BusinessServicesType businessServices;
	protected IdentifierBagType identifierBag;
	protected CategoryBagType categoryBag;
	// businessKey is marked required, but JAXB does not check this on its own. It stays null until
	// it is set or read from input.
	@XmlAttribute(required = true)
	protected String businessKey;
	// operator and authorizedName are optional attributes. A null value leaves that attribute out
	// when marshalling.
	@XmlAttribute
	protected String operator;
	@XmlAttribute
	protected String authorizedName;

	/**
	 * Gets the value of the discoveryURLs property.
	 * 
	 * @return possible object is {@link DiscoveryURLsType }
	 * 
	 */
	public DiscoveryURLsType getDiscoveryURLs() {
		return discoveryURLs;
	}

	/**
	 * Sets the value of the discoveryURLs property.
	 * 
	 * @param value
	 *            allowed object is {@link DiscoveryURLsType }
	 * 
	 */
	public void setDiscoveryURLs(DiscoveryURLsType value) {
		this.discoveryURLs = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is no
	 * <CODE>set</CODE> method for the name property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getName().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link NameType }
	 * 
	 * 
	 */
	public List<NameType> getName() {
		// Recreates an empty list when the field is null, so this getter never returns null.
		if (name == null) {
			name = new Vector<NameType>();
		}
		return this.name;
	}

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
		// Same null guard as for name. The returned list is the live field, not a copy.
		if (description == null) {
			description = new Vector<DescriptionType>();
		}
		return this.description;
	}

	/**
	 * Gets the value of the contacts property.
	 * 
	 * @return possible object is {@link ContactsType }
	 * 
	 */
	public ContactsType getContacts() {
		return contacts;
	}

	/**
	 * Sets the value of the contacts property.
	 * 
	 * @param value
	 *            allowed object is {@link ContactsType }
	 * 
	 */
	public void setContacts(ContactsType value) {
		this.contacts = value;
	}

	/**
	 * Gets the value of the businessServices property.
	 * 
	 * @return possible object is {@link BusinessServicesType }
	 * 
	 */
	public BusinessServicesType getBusinessServices() {
		return businessServices;
	}

	/**
	 * Sets the value of the businessServices property.
	 * 
	 * @param value
	 *            allowed object is {@link BusinessServicesType }
	 * 
	 */
	public void setBusinessServices(BusinessServicesType value) {
		this.businessServices = value;
	}

	/**
	 * Gets the value of the identifierBag property.
	 * 
	 * @return possible object is {@link IdentifierBagType }
	 * 
	 */
	public IdentifierBagType getIdentifierBag() {
		return identifierBag;
	}

	/**
	 * Sets the value of the identifierBag property.
	 * 
	 * @param value
	 *            allowed object is {@link IdentifierBagType }
	 * 
	 */
	public void setIdentifierBag(IdentifierBagType value) {
		this.identifierBag = value;
	}

	/**
	 * Gets the value of the categoryBag property.
	 * 
	 * @return possible object is {@link CategoryBagType }
	 * 
	 */
	public CategoryBagType getCategoryBag() {
		return categoryBag;
	}

	/**
	 * Sets the value of the categoryBag property.
	 * 
	 * @param value
	 *            allowed object is {@link CategoryBagType }
	 * 
	 */
	public void setCategoryBag(CategoryBagType value) {
		this.categoryBag = value;
	}

	/**
	 * Gets the value of the businessKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBusinessKey() {
		return businessKey;
	}

	/**
	 * Sets the value of the businessKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBusinessKey(String value) {
		this.businessKey = value;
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
	 * Gets the value of the authorizedName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAuthorizedName() {
		return authorizedName;
	}

	/**
	 * Sets the value of the authorizedName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAuthorizedName(String value) {
		this.authorizedName = value;
	}

}
