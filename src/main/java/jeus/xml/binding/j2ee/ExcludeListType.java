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
 * 								The exclude-list element contains a list of method
 * 								elements. The container must not allow any client
 * 								invocation on any of the enterprise bean's methods
 * 								specified in the exclude-list.
 * 								
 * 
 * 								Not allowed on the session-bean-type for stateful
 * 								session beans.
 * 							
 * 
 * <p>
 * Java class for exclude-listType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="exclude-listType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://java.sun.com/xml/ns/javaee}descriptionType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="method" type="{http://java.sun.com/xml/ns/javaee}method-type" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exclude-listType", propOrder = { "description", "method" })
public class ExcludeListType implements Serializable {

	// Optional and repeatable. propOrder writes all descriptions before any method.
	protected List<DescriptionType> description;
	// The schema asks for at least one method. isSetMethod is false while this list is null or
	// empty, so callers can test for that.
	@XmlElement(required = true)
	protected List<MethodType> method;
	// Optional attribute. Whitespace is collapsed on unmarshal, and the value must be unique among
	// IDs in the document.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected java.lang.String id;

	/**
	 * Gets the value of the description property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
	 * you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the description property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDescription().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DescriptionType }
	 * 
	 * 
	 */
	public List<DescriptionType> getDescription() {
		// Created on first use, so this never returns null.
		if (description == null) {
			description = new ArrayList<DescriptionType>();
		}
		return this.description;
	}

	/**
	 * Checks whether the description property is set.
	 */
	public boolean isSetDescription() {
		// An empty list is reported as unset, the same as null.
		return ((this.description != null) && (!this.description.isEmpty()));
	}

	/**
	 * Unsets the description property.
	 */
	public void unsetDescription() {
		// Drops the list. A later getDescription starts a new empty one, and references returned
		// before no longer affect this object.
		this.description = null;
	}

	/**
	 * Gets the value of the method property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
	 * you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the method property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMethod().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link MethodType }
	 * 
	 * 
	 */
	public List<MethodType> getMethod() {
		// Same lazy pattern as getDescription; changes to the returned list go straight into this
		// object.
		if (method == null) {
			method = new ArrayList<MethodType>();
		}
		return this.method;
	}

	/**
	 * Checks whether the method property is set.
	 */
	public boolean isSetMethod() {
		// False for an empty list, even though the list exists after getMethod.
		return ((this.method != null) && (!this.method.isEmpty()));
	}

	/**
	 * Unsets the method property.
	 */
	public void unsetMethod() {
		// A list held from an earlier getMethod is detached from this object.
		this.method = null;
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

	// This map is shared by every instance; names without an entry give null.
	private static HashMap _elementIdMap = new HashMap();

	// Kept out of XML, but still written by Java serialization.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	// The argument is ignored; always ejb-jar.
	public java.lang.String getRootName(String dummy) {
		return "ejb-jar";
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
