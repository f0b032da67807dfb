package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for assertionStatusItem complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assertionStatusItem", propOrder = { "fromKey", "toKey", "keyedReference", "keysOwned" })
public class AssertionStatusItemType {

	// The elements are written in propOrder order: fromKey, toKey, keyedReference, keysOwned.
	// Reordering the fields does not change that order; only editing propOrder does.
	@XmlElement(required = true)
	protected String fromKey;
	@XmlElement(required = true)
	protected String toKey;
	// The setter stores the reference it is given. Later changes to that KeyedReferenceType object
	// are therefore visible through this item too.
	@XmlElement(required = true)
	protected KeyedReferenceType keyedReference;
	@XmlElement(required = true)
	protected KeysOwnedType keysOwned;
	// required only describes the schema. Unless a schema is set on the unmarshaller, JAXB does
	// not reject a missing completionStatus, so this can be null after unmarshalling.
	@XmlAttribute(required = true)
	protected String completionStatus;

	/**
	 * Gets the value of the fromKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFromKey() {
		return fromKey;
	}

	/**
	 * Sets the value of the fromKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFromKey(String value) {
		this.fromKey = value;
	}

	/**
	 * Gets the value of the toKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getToKey() {
		return toKey;
	}

	/**
	 * Sets the value of the toKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setToKey(String value) {
		this.toKey = value;
	}

	/**
	 * Gets the value of the keyedReference property.
	 * 
	 * @return possible object is {@link KeyedReferenceType }
	 * 
	 */
	public KeyedReferenceType getKeyedReference() {
		return keyedReference;
	}

	/**
	 * Sets the value of the keyedReference property.
	 * 
	 * @param value
	 *            allowed object is {@link KeyedReferenceType }
	 * 
	 */
	public void setKeyedReference(KeyedReferenceType value) {
		this.keyedReference = value;
	}

	/**
	 * Gets the value of the keysOwned property.
	 * 
	 * @return possible object is {@link KeysOwnedType }
	 * 
	 */
	public KeysOwnedType getKeysOwned() {
		return keysOwned;
	}

	/**
	 * Sets the value of the keysOwned property.
	 * 
	 * @param value
	 *            allowed object is {@link KeysOwnedType }
	 * 
	 */
	public void setKeysOwned(KeysOwnedType value) {
		this.keysOwned = value;
	}

	/**
	 * Gets the value of the completionStatus property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCompletionStatus() {
		return completionStatus;
	}

	/**
	 * Sets the value of the completionStatus property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCompletionStatus(String value) {
		this.completionStatus = value;
	}

}
