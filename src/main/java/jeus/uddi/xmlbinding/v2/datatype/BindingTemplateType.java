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
 * Java class for bindingTemplate complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bindingTemplate", propOrder = { "description", "accessPoint", "hostingRedirector", "tModelInstanceDetails" })
public class BindingTemplateType {

	// description comes first in propOrder and may repeat zero or more times. Each entry becomes
	// one description element.
	protected List<DescriptionType> description = new Vector<DescriptionType>();
	// accessPoint and hostingRedirector have no required flag. Either may be null and is then left
	// out of the output.
	protected AccessPointType accessPoint;
	protected HostingRedirectorType hostingRedirector;
	// tModelInstanceDetails is marked required and is written last, after any accessPoint or
	// hostingRedirector, as propOrder sets.
	@XmlElement(required = true)
	protected TModelInstanceDetailsType tModelInstanceDetails;
	// serviceKey is an optional attribute, while bindingKey is marked required. A null value for
	// either is simply omitted when writing.
	@XmlAttribute
	protected String serviceKey;
	@XmlAttribute(required = true)
	protected String bindingKey;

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
		// Rebuilds an empty list if the field is null, so callers can always add to the returned
		// list.
		if (description == null) {
			description = new Vector<DescriptionType>();
		}
		return this.description;
	}

	/**
	 * Gets the value of the accessPoint property.
	 * 
	 * @return possible object is {@link AccessPointType }
	 * 
	 */
	public AccessPointType getAccessPoint() {
		return accessPoint;
	}

	/**
	 * Sets the value of the accessPoint property.
	 * 
	 * @param value
	 *            allowed object is {@link AccessPointType }
	 * 
	 */
	public void setAccessPoint(AccessPointType value) {
		this.accessPoint = value;
	}

	/**
	 * Gets the value of the hostingRedirector property.
	 * 
	 * @return possible object is {@link HostingRedirectorType }
	 * 
	 */
	public HostingRedirectorType getHostingRedirector() {
		return hostingRedirector;
	}

	/**
	 * Sets the value of the hostingRedirector property.
	 * 
	 * @param value
	 *            allowed object is {@link HostingRedirectorType }
	 * 
	 */
	public void setHostingRedirector(HostingRedirectorType value) {
		this.hostingRedirector = value;
	}

	/**
	 * Gets the value of the tModelInstanceDetails property.
	 * 
	 * @return possible object is {@link TModelInstanceDetailsType }
	 * 
	 */
	public TModelInstanceDetailsType getTModelInstanceDetails() {
		return tModelInstanceDetails;
	}

	/**
	 * Sets the value of the tModelInstanceDetails property.
	 * 
	 * @param value
	 *            allowed object is {@link TModelInstanceDetailsType }
	 * 
	 */
	public void setTModelInstanceDetails(TModelInstanceDetailsType value) {
		this.tModelInstanceDetails = value;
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
	 * Gets the value of the bindingKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBindingKey() {
		return bindingKey;
	}

	/**
	 * Sets the value of the bindingKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBindingKey(String value) {
		this.bindingKey = value;
	}

}
