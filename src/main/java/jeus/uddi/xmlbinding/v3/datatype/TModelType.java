package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import jeus.uddi.xmlbinding.v3.signature.SignatureType;

/**
 * <p>
 * j2ee class for tModel complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tModel", propOrder = { "name", "description", "overviewDoc", "identifierBag", "categoryBag", "signature" })
public class TModelType {

	// The name element is marked required in the mapping, but setName accepts null and nothing in
	// this class checks it. Its position in the XML comes from propOrder, not from field order.
	@XmlElement(required = true)
	protected NameType name;
	// The description and overviewDoc lists start out empty, so their getters normally return the
	// same live instance.
	protected List<DescriptionType> description = new Vector<DescriptionType>();
	protected List<OverviewDocType> overviewDoc = new Vector<OverviewDocType>();
	protected IdentifierBagType identifierBag;
	protected CategoryBagType categoryBag;
	// The Java field is "signature", but it maps to the "Signature" element in the XML-DSig
	// namespace. Renaming the field would not change the XML; changing this annotation would.
	@XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
	protected List<SignatureType> signature = new Vector<SignatureType>();
	// tModelKey and deleted are XML attributes, so they are left out of propOrder. A null value
	// means the attribute is absent.
	@XmlAttribute
	protected String tModelKey;
	@XmlAttribute
	protected Boolean deleted;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link NameType }
	 * 
	 */
	public NameType getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link NameType }
	 * 
	 */
	public void setName(NameType value) {
		name = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the description property.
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
		// If the field was set to null, a fresh empty list is put in its place. Callers can then
		// always add to the result without a null check.
		if (description == null) {
			description = new Vector<DescriptionType>();
		}
		return this.description;
	}

	/**
	 * Gets the value of the overviewDoc property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the overviewDoc property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getOverviewDoc().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link OverviewDocType }
	 * 
	 * 
	 */
	public List<OverviewDocType> getOverviewDoc() {
		// This replaces a null list in the same way as getDescription, so the returned list is
		// never null.
		if (overviewDoc == null) {
			overviewDoc = new Vector<OverviewDocType>();
		}
		return this.overviewDoc;
	}

	/**
	 * Gets the value of the identifierBag property.
	 * 
	 * @return possible object is {@link IdentifierBagType }
	 * 
	 */
	public IdentifierBagType getIdentifierBag() {
		return identifierBag;
	}

	/**
	 * Sets the value of the identifierBag property.
	 * 
	 * @param value
	 *            allowed object is {@link IdentifierBagType }
	 * 
	 */
	public void setIdentifierBag(IdentifierBagType value) {
		identifierBag = value;
	}

	/**
	 * Gets the value of the categoryBag property.
	 * 
	 * @return possible object is {@link CategoryBagType }
	 * 
	 */
	public CategoryBagType getCategoryBag() {
		return categoryBag;
	}

	/**
	 * Sets the value of the categoryBag property.
	 * 
	 * @param value
	 *            allowed object is {@link CategoryBagType }
	 * 
	 */
	public void setCategoryBag(CategoryBagType value) {
		categoryBag = value;
	}

	/**
	 * Gets the value of the signature property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the signature property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSignature().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link SignatureType }
	 * 
	 * 
	 */
	public List<SignatureType> getSignature() {
		// A null signature list is replaced with an empty one. Items added to the returned list
		// are marshalled as Signature elements.
		if (signature == null) {
			signature = new Vector<SignatureType>();
		}
		return this.signature;
	}

	/**
	 * Gets the value of the tModelKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTModelKey() {
		return tModelKey;
	}

	/**
	 * Sets the value of the tModelKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTModelKey(String value) {
		tModelKey = value;
	}

	/**
	 * Gets the value of the deleted property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isDeleted() {
		// This returns the boxed Boolean, which is null when the attribute is absent. Using the
		// result directly in a condition throws NullPointerException in that case.
		return deleted;
	}

	/**
	 * Sets the value of the deleted property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setDeleted(Boolean value) {
		deleted = value;
	}

}
