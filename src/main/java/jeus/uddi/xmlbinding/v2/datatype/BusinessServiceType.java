package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for businessService complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessService", propOrder = { "name", "description", "bindingTemplates", "categoryBag" })
public class BusinessServiceType {

	// name has no required flag here. An empty list writes no name element, and each entry becomes
	// one element, in list order.
	protected List<NameType> name = new Vector<NameType>();
	protected List<DescriptionType> description = new Vector<DescriptionType>();
	// bindingTemplates and categoryBag are optional. Either may be null and is then omitted,
	// written after name and description as propOrder sets.
	protected BindingTemplatesType bindingTemplates;
	protected CategoryBagType categoryBag;
	// serviceKey is marked required and businessKey is optional. Both are attributes, so neither
	// is listed in propOrder.
	@XmlAttribute(required = true)
	protected String serviceKey;
	@XmlAttribute
	protected String businessKey;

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
		// Recreates an empty list when the field is null, so callers can always add to the
		// returned list.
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
		if (description == null) {
			description = new Vector<DescriptionType>();
		}
		return this.description;
	}

	/**
	 * Gets the value of the bindingTemplates property.
	 * 
	 * @return possible object is {@link BindingTemplatesType }
	 * 
	 */
	public BindingTemplatesType getBindingTemplates() {
		return bindingTemplates;
	}

	/**
	 * Sets the value of the bindingTemplates property.
	 * 
	 * @param value
	 *            allowed object is {@link BindingTemplatesType }
	 * 
	 */
	public void setBindingTemplates(BindingTemplatesType value) {
		this.bindingTemplates = value;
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
	 * Gets the value of the serviceKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getServiceKey() {
		return serviceKey;
	}

	/**
	 * Sets the value of the serviceKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setServiceKey(String value) {
		this.serviceKey = value;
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

}
