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
 * Java class for delete_binding complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "delete_binding", propOrder = { "authInfo", "bindingKey" })
public class DeleteBindingType {

	@XmlElement(required = true)
	protected String authInfo;
	// Each key is written as its own bindingKey element, in list order. The list accepts
	// duplicates and nulls, and an empty list writes no bindingKey element.
	@XmlElement(required = true)
	protected List<String> bindingKey = new Vector<String>();
	@XmlAttribute(required = true)
	protected String generic;

	/**
	 * Gets the value of the authInfo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAuthInfo() {
		return authInfo;
	}

	/**
	 * Sets the value of the authInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAuthInfo(String value) {
		this.authInfo = value;
	}

	/**
	 * Gets the value of the bindingKey property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is no
	 * <CODE>set</CODE> method for the bindingKey property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getBindingKey().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getBindingKey() {
		// Recreates an empty list if the field is null, so this getter never returns null.
		if (bindingKey == null) {
			bindingKey = new Vector<String>();
		}
		return this.bindingKey;
	}

	/**
	 * Gets the value of the generic property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGeneric() {
		return generic;
	}

	/**
	 * Sets the value of the generic property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGeneric(String value) {
		this.generic = value;
	}

}
