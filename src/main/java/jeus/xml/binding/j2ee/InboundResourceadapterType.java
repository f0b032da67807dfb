package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

/**
 * 
 * 								Inbound resourceadapter declarations
 * 							
 * 
 * <p>
 * Java class for inbound-resourceadapterType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="inbound-resourceadapterType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="messageadapter" type="{http://java.sun.com/xml/ns/javaee}messageadapterType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "inbound-resourceadapterType", propOrder = { "messageadapter" })
public class InboundResourceadapterType implements Serializable {

	// A single child in the schema. Without @XmlElement, the element name comes from the field
	// name, and null simply omits the element on output.
	protected MessageadapterType messageadapter;
	// Optional attribute. Whitespace is collapsed on unmarshal, and as an XML ID it must be unique
	// in the document.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected java.lang.String id;

	/**
	 * Gets the value of the messageadapter property.
	 * 
	 * @return possible object is {@link MessageadapterType }
	 * 
	 */
	public MessageadapterType getMessageadapter() {
		return messageadapter;
	}

	/**
	 * Sets the value of the messageadapter property.
	 * 
	 * @param value
	 *            allowed object is {@link MessageadapterType }
	 * 
	 */
	public void setMessageadapter(MessageadapterType value) {
		// No validation; passing null clears the value.
		this.messageadapter = value;
	}

	/**
	 * Checks whether the messageadapter property is set.
	 */
	public boolean isSetMessageadapter() {
		// False until a value is unmarshalled or set.
		return (this.messageadapter != null);
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link java.lang.String }
	 * 
	 */
	public java.lang.String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link java.lang.String }
	 * 
	 */
	public void setId(java.lang.String value) {
		this.id = value;
	}

	/**
	 * Checks whether the id property is set.
	 */
	public boolean isSetId() {
		return (this.id != null);
	}

	// This map is shared by all instances; unknown names give null.
	private static HashMap _elementIdMap = new HashMap();

	// Kept out of XML, but still part of Java serialization.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	public java.lang.String getRootName(String dummy) {
		// The argument is ignored; always connector.
		return "connector";
	}

	public HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}

	public ArrayList getComments() {
		return __jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return __jeusBinding;
	}
}
