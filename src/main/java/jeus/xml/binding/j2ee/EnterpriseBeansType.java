package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

/**
 * 
 * 								This element contains the declarations of one or more
 * 								enterprise beans. Any ejb-jar file produced by a
 * 								Deployment Tool which contains one or more enterprise
 * 								beans, must have this element. The enterprise-beansType
 * 								is used by the enterprise-beans element.
 * 							
 * 
 * <p>
 * Java class for enterprise-beansType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="enterprise-beansType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="session" type="{http://java.sun.com/xml/ns/javaee}session-beanType"/>
 *         &lt;element name="message-driven" type="{http://java.sun.com/xml/ns/javaee}message-driven-beanType"/>
 *         &lt;element name="entity" type="{http://java.sun.com/xml/ns/javaee}entity-beanType"/>
 *       &lt;/choice>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enterprise-beansType", propOrder = { "sessionOrEntityOrMessageDriven" })
public class EnterpriseBeansType implements Serializable {

	// Mixed list for a repeating choice, so session, message-driven and entity elements keep their
	// document order. On output, each entry's runtime class picks its element name, so only the
	// three mapped types can be written.
	@XmlElements({ @XmlElement(name = "session", type = SessionBeanType.class),
			@XmlElement(name = "message-driven", type = MessageDrivenBeanType.class),
			@XmlElement(name = "entity", type = EntityBeanType.class) })
	protected List<Object> sessionOrEntityOrMessageDriven;
	// Optional attribute. Whitespace is collapsed on unmarshal, and as an XML ID the value must be
	// unique in the document.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected java.lang.String id;

	/**
	 * Gets the value of the sessionOrEntityOrMessageDriven property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
	 * you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the sessionOrEntityOrMessageDriven property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSessionOrEntityOrMessageDriven().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link SessionBeanType } {@link MessageDrivenBeanType }
	 * {@link EntityBeanType }
	 * 
	 * 
	 */
	public List<Object> getSessionOrEntityOrMessageDriven() {
		// The list is created on first use, so this never returns null. Callers add to the same
		// list the object holds.
		if (sessionOrEntityOrMessageDriven == null) {
			sessionOrEntityOrMessageDriven = new ArrayList<Object>();
		}
		return this.sessionOrEntityOrMessageDriven;
	}

	/**
	 * Checks whether the sessionOrEntityOrMessageDriven property is set.
	 */
	public boolean isSetSessionOrEntityOrMessageDriven() {
		// An empty list counts as unset, so just calling the getter doesn't change this result.
		return ((this.sessionOrEntityOrMessageDriven != null) && (!this.sessionOrEntityOrMessageDriven.isEmpty()));
	}

	/**
	 * Unsets the sessionOrEntityOrMessageDriven property.
	 */
	public void unsetSessionOrEntityOrMessageDriven() {
		// The next getter call creates a fresh list. A list obtained earlier is no longer attached
		// to this object.
		this.sessionOrEntityOrMessageDriven = null;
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

	// This map is shared by all instances; a name without an entry gives null.
	private static HashMap _elementIdMap = new HashMap();

	// Excluded from XML under FIELD access, but still part of Java serialization.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	// The argument is ignored; this type always reports an ejb-jar root.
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
