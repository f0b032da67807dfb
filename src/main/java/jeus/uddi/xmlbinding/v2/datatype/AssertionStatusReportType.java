package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for assertionStatusReport complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assertionStatusReport", propOrder = { "assertionStatusItem" })
public class AssertionStatusReportType {

	// Bound by field access without @XmlElement, so each item becomes one assertionStatusItem
	// element. Vector synchronizes single calls such as add, but iterating over it is not
	// synchronized.
	protected List<AssertionStatusItemType> assertionStatusItem = new Vector<AssertionStatusItemType>();
	// generic and operator are marked required, yet nothing here gives them a value. They stay
	// null, and are omitted, until they are set.
	@XmlAttribute(required = true)
	protected String generic;
	@XmlAttribute(required = true)
	protected String operator;

	/**
	 * Gets the value of the assertionStatusItem property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is no
	 * <CODE>set</CODE> method for the assertionStatusItem property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getAssertionStatusItem().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link AssertionStatusItemType }
	 * 
	 * 
	 */
	public List<AssertionStatusItemType> getAssertionStatusItem() {
		// Restores an empty list if the field is null, so this getter never returns null.
		if (assertionStatusItem == null) {
			assertionStatusItem = new Vector<AssertionStatusItemType>();
		}
		return this.assertionStatusItem;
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

	/**
	 * Gets the value of the operator property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * Sets the value of the operator property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOperator(String value) {
		this.operator = value;
	}

}
