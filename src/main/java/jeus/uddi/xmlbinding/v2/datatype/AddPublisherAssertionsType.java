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
 * Java class for add_publisherAssertions complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "add_publisherAssertions", propOrder = { "authInfo", "publisherAssertion" })
public class AddPublisherAssertionsType {

	// With field access the XML element name comes from the field name, so renaming this field
	// renames the authInfo element and breaks propOrder until that is edited to match.
	@XmlElement(required = true)
	protected String authInfo;
	// Each entry is written as its own publisherAssertion element, in list order. An empty list
	// writes no such element, even though the field is marked required.
	@XmlElement(required = true)
	protected List<PublisherAssertionType> publisherAssertion = new Vector<PublisherAssertionType>();
	// generic is written as an attribute, and attributes stay out of propOrder. A null value
	// leaves the attribute out of the output.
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
	 * Gets the value of the publisherAssertion property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is no
	 * <CODE>set</CODE> method for the publisherAssertion property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getPublisherAssertion().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link PublisherAssertionType }
	 * 
	 * 
	 */
	public List<PublisherAssertionType> getPublisherAssertion() {
		// Rebuilds an empty list when the field is null, so this getter never returns null.
		if (publisherAssertion == null) {
			publisherAssertion = new Vector<PublisherAssertionType>();
		}
		return this.publisherAssertion;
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
