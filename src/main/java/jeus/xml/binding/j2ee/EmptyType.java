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
 * <p>
 * Java class for emptyType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="emptyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "emptyType")
public class EmptyType implements Serializable {

	/**
	 * Optional attribute. The adapter collapses whitespace on unmarshal, and as an XML ID the
	 * value must be unique within the document.
	 */
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected java.lang.String id;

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

	/**
	 * This map is static, so every instance shares it. _getElementId returns null for any name
	 * that has no entry.
	 */
	private static HashMap _elementIdMap = new HashMap();

	/**
	 * Under FIELD access this keeps the helper out of the XML. Java serialization still writes it,
	 * because the field isn't transient.
	 */
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	/**
	 * The argument is ignored; the root is always ejb-jar.
	 */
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
