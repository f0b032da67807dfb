package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for bindingDetail complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bindingDetail", propOrder = { "bindingTemplate" })
public class BindingDetailType {

	// Each template becomes one bindingTemplate element, in list order. An empty list writes
	// nothing, and the result holds only attributes.
	protected List<BindingTemplateType> bindingTemplate = new Vector<BindingTemplateType>();
	@XmlAttribute(required = true)
	protected String generic;
	@XmlAttribute(required = true)
	protected String operator;
	// CollapsedStringAdapter trims the value and reduces inner runs of whitespace to a single
	// space on unmarshal, so " true " becomes "true". A null value means the attribute was absent.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String truncated;

	/**
	 * Gets the value of the bindingTemplate property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is no
	 * <CODE>set</CODE> method for the bindingTemplate property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getBindingTemplate().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BindingTemplateType }
	 * 
	 * 
	 */
	public List<BindingTemplateType> getBindingTemplate() {
		// Recreates an empty list when the field is null, so the getter never returns null.
		if (bindingTemplate == null) {
			bindingTemplate = new Vector<BindingTemplateType>();
		}
		return this.bindingTemplate;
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

	/**
	 * Gets the value of the truncated property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTruncated() {
		return truncated;
	}

	/**
	 * Sets the value of the truncated property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTruncated(String value) {
		this.truncated = value;
	}

}
