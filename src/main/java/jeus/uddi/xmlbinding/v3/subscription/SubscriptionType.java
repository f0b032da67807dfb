package jeus.uddi.xmlbinding.v3.subscription;

import java.util.Calendar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.Duration;

/**
 * <p>
 * j2ee class for subscription complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subscription", propOrder = { "subscriptionKey", "subscriptionFilter", "bindingKey", "notificationInterval", "maxEntities", "expiresAfter" })
public class SubscriptionType {

	// All properties are optional boxed or reference types, so null means the element is absent.
	// Output order comes from propOrder.
	protected String subscriptionKey;
	protected SubscriptionFilterType subscriptionFilter;
	// bindingKey is written in the urn:uddi-org:api_v3 namespace, unlike the other elements of
	// this type.
	@XmlElement(namespace = "urn:uddi-org:api_v3")
	protected String bindingKey;
	// JAXB maps xsd:duration to javax.xml.datatype.Duration directly, so this field needs no
	// adapter.
	protected Duration notificationInterval;
	// maxEntities is an Integer rather than an int, so an absent element stays null instead of
	// becoming 0.
	protected Integer maxEntities;
	// The XML form is a string produced by Adapter3, the same adapter used by createExpiresAfter
	// in ObjectFactory. Unlike the coverage period fields, this one has no @XmlSchemaType.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter3.class)
	protected Calendar expiresAfter;
	// brief is an attribute, and null means it is omitted.
	@XmlAttribute
	protected Boolean brief;

	/**
	 * Gets the value of the subscriptionKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSubscriptionKey() {
		return subscriptionKey;
	}

	/**
	 * Sets the value of the subscriptionKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSubscriptionKey(String value) {
		subscriptionKey = value;
	}

	/**
	 * Gets the value of the subscriptionFilter property.
	 * 
	 * @return possible object is {@link SubscriptionFilterType }
	 * 
	 */
	public SubscriptionFilterType getSubscriptionFilter() {
		return subscriptionFilter;
	}

	/**
	 * Sets the value of the subscriptionFilter property.
	 * 
	 * @param value
	 *            allowed object is {@link SubscriptionFilterType }
	 * 
	 */
	public void setSubscriptionFilter(SubscriptionFilterType value) {
		subscriptionFilter = value;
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
		bindingKey = value;
	}

	/**
	 * Gets the value of the notificationInterval property.
	 * 
	 * @return possible object is {@link Duration }
	 * 
	 */
	public Duration getNotificationInterval() {
		return notificationInterval;
	}

	/**
	 * Sets the value of the notificationInterval property.
	 * 
	 * @param value
	 *            allowed object is {@link Duration }
	 * 
	 */
	public void setNotificationInterval(Duration value) {
		notificationInterval = value;
	}

	/**
	 * Gets the value of the maxEntities property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMaxEntities() {
		return maxEntities;
	}

	/**
	 * Sets the value of the maxEntities property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setMaxEntities(Integer value) {
		maxEntities = value;
	}

	/**
	 * Gets the value of the expiresAfter property.
	 * 
	 * @return possible object is {@link Calendar }
	 * 
	 */
	public Calendar getExpiresAfter() {
		return expiresAfter;
	}

	/**
	 * Sets the value of the expiresAfter property.
	 * 
	 * @param value
	 *            allowed object is {@link Calendar }
	 * 
	 */
	public void setExpiresAfter(Calendar value) {
		expiresAfter = value;
	}

	/**
	 * Gets the value of the brief property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isBrief() {
		// This returns null when brief was not set, so callers must handle null before unboxing.
		return brief;
	}

	/**
	 * Sets the value of the brief property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setBrief(Boolean value) {
		brief = value;
	}

}
