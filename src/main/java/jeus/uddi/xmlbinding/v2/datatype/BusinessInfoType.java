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
 * Java class for businessInfo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessInfo", propOrder = { "name", "description", "serviceInfos" })
public class BusinessInfoType {

	// name is marked required, yet an empty list writes no name element. Each entry is written as
	// one name element, in list order.
	@XmlElement(required = true)
	protected List<NameType> name = new Vector<NameType>();
	// description comes between name and serviceInfos in propOrder and may be empty.
	protected List<DescriptionType> description = new Vector<DescriptionType>();
	// serviceInfos is required by the schema but starts as null. If it is never set, the element
	// is omitted.
	@XmlElement(required = true)
	protected ServiceInfosType serviceInfos;
	// businessKey is written as an attribute, so it is not listed in propOrder.
	@XmlAttribute(required = true)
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
		// Rebuilds an empty list if the field is null, so the getter never returns null.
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
	 * Gets the value of the serviceInfos property.
	 * 
	 * @return possible object is {@link ServiceInfosType }
	 * 
	 */
	public ServiceInfosType getServiceInfos() {
		return serviceInfos;
	}

	/**
	 * Sets the value of the serviceInfos property.
	 * 
	 * @param value
	 *            allowed object is {@link ServiceInfosType }
	 * 
	 */
	public void setServiceInfos(ServiceInfosType value) {
		this.serviceInfos = value;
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
