package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

/**
 * 
 * 								The handlerchainsType defines a list of handler chains.
 * 							
 * 
 * <p>
 * Java class for handler-chainsType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="handler-chainsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="handler-chain" type="{http://java.sun.com/xml/ns/javaee}handler-chainType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "handler-chainsType", propOrder = { "handlerChain" })
public class HandlerChainsType implements Serializable {

	// Optional and repeatable. A null list and an empty list both marshal no handler-chain
	// element.
	@XmlElement(name = "handler-chain")
	protected List<HandlerChainType> handlerChain;
	// Optional attribute. Whitespace is collapsed on unmarshal, and the value must be unique among
	// IDs in the document.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected java.lang.String id;

	/**
	 * Gets the value of the handlerChain property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
	 * you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the handlerChain property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHandlerChain().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link HandlerChainType }
	 * 
	 * 
	 */
	public List<HandlerChainType> getHandlerChain() {
		// Created on first use, so this never returns null. Additions go straight into this
		// object.
		if (handlerChain == null) {
			handlerChain = new ArrayList<HandlerChainType>();
		}
		return this.handlerChain;
	}

	/**
	 * Checks whether the handlerChain property is set.
	 */
	public boolean isSetHandlerChain() {
		// False for an empty list, even though the getter has created one.
		return ((this.handlerChain != null) && (!this.handlerChain.isEmpty()));
	}

	/**
	 * Unsets the handlerChain property.
	 */
	public void unsetHandlerChain() {
		// A later getHandlerChain returns a fresh list. A list held from before is detached.
		this.handlerChain = null;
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

	// This map is shared across instances; names without an entry give null.
	private static HashMap _elementIdMap = new HashMap();

	// Excluded from XML, but Java serialization still writes it.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	public java.lang.String getRootName(String dummy) {
		// The argument is ignored; always webservices.
		return "webservices";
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
