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
 * 								Declaration of the filter
 * 							
 * 
 * <p>
 * Java class for filterType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="filterType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://java.sun.com/xml/ns/j2ee}descriptionType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="display-name" type="{http://java.sun.com/xml/ns/j2ee}display-nameType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="icon" type="{http://java.sun.com/xml/ns/j2ee}iconType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="filter-name" type="{http://java.sun.com/xml/ns/j2ee}filter-nameType"/>
 *         &lt;element name="filter-class" type="{http://java.sun.com/xml/ns/j2ee}fully-qualified-classType"/>
 *         &lt;element name="init-param" type="{http://java.sun.com/xml/ns/j2ee}param-value-type" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filterType", propOrder = { "description", "displayName", "icon", "filterName", "filterClass",
		"initParam" })
public class FilterType implements Serializable {

	// Field names must match the propOrder entries. Together they fix the output order:
	// descriptions, display names, icons, filter name, filter class, init params.
	protected List<DescriptionType> description;
	// The explicit name is needed because the field name differs from the hyphenated element name.
	@XmlElement(name = "display-name")
	protected List<DisplayNameType> displayName;
	protected List<IconType> icon;
	// Mandatory in the schema. The setter still accepts null, and isSetFilterName then reports
	// false.
	@XmlElement(name = "filter-name", required = true)
	protected FilterNameType filterName;
	// Also mandatory. It holds the filter's class name as text, not a loaded class.
	@XmlElement(name = "filter-class", required = true)
	protected FullyQualifiedClassType filterClass;
	// Repeatable init parameters, kept in document order.
	@XmlElement(name = "init-param")
	protected List<ParamValueType> initParam;
	// Optional attribute. Whitespace is collapsed on unmarshal, and as an XML ID it must be unique
	// in the document.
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
		// Created on first use, so callers never get null.
		if (description == null) {
			description = new ArrayList<DescriptionType>();
		}
		return this.description;
	}

	/**
	 * Checks whether the description property is set.
	 */
	public boolean isSetDescription() {
		// An empty list reads as unset, the same as a null one.
		return ((this.description != null) && (!this.description.isEmpty()));
	}

	/**
	 * Unsets the description property.
	 */
	public void unsetDescription() {
		// The next getDescription returns a new list; earlier references are detached.
		this.description = null;
	}

	/**
	 * Gets the value of the displayName property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
	 * you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the displayName property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDisplayName().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DisplayNameType }
	 * 
	 * 
	 */
	public List<DisplayNameType> getDisplayName() {
		// Same lazy creation, so this never returns null.
		if (displayName == null) {
			displayName = new ArrayList<DisplayNameType>();
		}
		return this.displayName;
	}

	/**
	 * Checks whether the displayName property is set.
	 */
	public boolean isSetDisplayName() {
		// An empty list reads as unset.
		return ((this.displayName != null) && (!this.displayName.isEmpty()));
	}

	/**
	 * Unsets the displayName property.
	 */
	public void unsetDisplayName() {
		// Earlier references to the old list stop affecting this object.
		this.displayName = null;
	}

	/**
	 * Gets the value of the icon property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
	 * you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the icon property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getIcon().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link IconType }
	 * 
	 * 
	 */
	public List<IconType> getIcon() {
		// Created on first use, so this never returns null.
		if (icon == null) {
			icon = new ArrayList<IconType>();
		}
		return this.icon;
	}

	/**
	 * Checks whether the icon property is set.
	 */
	public boolean isSetIcon() {
		// An empty list counts as unset.
		return ((this.icon != null) && (!this.icon.isEmpty()));
	}

	/**
	 * Unsets the icon property.
	 */
	public void unsetIcon() {
		// Detaches the old list; the next getIcon starts empty.
		this.icon = null;
	}

	/**
	 * Gets the value of the filterName property.
	 * 
	 * @return possible object is {@link FilterNameType }
	 * 
	 */
	public FilterNameType getFilterName() {
		return filterName;
	}

	/**
	 * Sets the value of the filterName property.
	 * 
	 * @param value
	 *            allowed object is {@link FilterNameType }
	 * 
	 */
	public void setFilterName(FilterNameType value) {
		// No validation; passing null clears the required value.
		this.filterName = value;
	}

	/**
	 * Checks whether the filterName property is set.
	 */
	public boolean isSetFilterName() {
		return (this.filterName != null);
	}

	/**
	 * Gets the value of the filterClass property.
	 * 
	 * @return possible object is {@link FullyQualifiedClassType }
	 * 
	 */
	public FullyQualifiedClassType getFilterClass() {
		return filterClass;
	}

	/**
	 * Sets the value of the filterClass property.
	 * 
	 * @param value
	 *            allowed object is {@link FullyQualifiedClassType }
	 * 
	 */
	public void setFilterClass(FullyQualifiedClassType value) {
		// No validation; passing null clears the required value.
		this.filterClass = value;
	}

	/**
	 * Checks whether the filterClass property is set.
	 */
	public boolean isSetFilterClass() {
		return (this.filterClass != null);
	}

	/**
	 * Gets the value of the initParam property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
	 * you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the initParam property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getInitParam().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ParamValueType }
	 * 
	 * 
	 */
	public List<ParamValueType> getInitParam() {
		// Created on first use, so callers can add parameters directly.
		if (initParam == null) {
			initParam = new ArrayList<ParamValueType>();
		}
		return this.initParam;
	}

	/**
	 * Checks whether the initParam property is set.
	 */
	public boolean isSetInitParam() {
		// An empty list counts as unset.
		return ((this.initParam != null) && (!this.initParam.isEmpty()));
	}

	/**
	 * Unsets the initParam property.
	 */
	public void unsetInitParam() {
		// Detaches the old list; the next getInitParam starts empty.
		this.initParam = null;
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

	// Static, so one map serves all instances; unknown names give null.
	private static HashMap _elementIdMap = new HashMap();

	// Kept out of XML under FIELD access, but still serialized by Java serialization.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	// The argument is ignored; always web-app.
	public java.lang.String getRootName(String dummy) {
		return "web-app";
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
