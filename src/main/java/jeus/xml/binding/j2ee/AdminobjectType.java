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
 * Specifies an administered object. An administered object is a resource-specific and target-specific object that is associated with a resource adapter and populated at deployment time.
 * 
 *       
 * 
 * 
 * <p>Java class for adminobjectType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="adminobjectType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="adminobject-interface" type="{http://java.sun.com/xml/ns/javaee}fully-qualified-classType"/>
 *         &lt;element name="adminobject-class" type="{http://java.sun.com/xml/ns/javaee}fully-qualified-classType"/>
 *         &lt;element name="config-property" type="{http://java.sun.com/xml/ns/javaee}config-propertyType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "adminobjectType", propOrder = {"adminobjectInterface", "adminobjectClass", "configProperty"})
@SuppressWarnings({"all"})
public class AdminobjectType implements Serializable {

    // The interface and the class are both required by the schema. propOrder writes them in that
    // order, ahead of config-property. Both fields stay null until set or unmarshalled.
    @XmlElement(name = "adminobject-interface", required = true)
    protected FullyQualifiedClassType adminobjectInterface;
    @XmlElement(name = "adminobject-class", required = true)
    protected FullyQualifiedClassType adminobjectClass;
    // Optional and repeatable, so a null list and an empty list both marshal to no config-property
    // elements.
    @XmlElement(name = "config-property")
    protected List<ConfigPropertyType> configProperty;
    /**
     * 
     *         The id attribute is an optional attribute defined to allow
     *         the specification of the unique id of an XML element.
     *       
     * 
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    /**
     * Gets the value of the adminobjectInterface property.
     * 
     * @return
     *     possible object is
     *     {@link FullyQualifiedClassType }
     *     
     */
    public FullyQualifiedClassType getAdminobjectInterface() {
        return adminobjectInterface;
    }

    /**
     * Sets the value of the adminobjectInterface property.
     * 
     * @param value
     *     allowed object is
     *     {@link FullyQualifiedClassType }
     *     
     */
    public void setAdminobjectInterface(FullyQualifiedClassType value) {
        this.adminobjectInterface = value;
    }

    /**
     * Returns true if adminobjectInterface is set.
     * 
     */
    public boolean isSetAdminobjectInterface() {
        // Reports only whether the field is null; the schema's required rule is not checked here.
        return (this.adminobjectInterface != null);
    }

    /**
     * Gets the value of the adminobjectClass property.
     * 
     * @return
     *     possible object is
     *     {@link FullyQualifiedClassType }
     *     
     */
    public FullyQualifiedClassType getAdminobjectClass() {
        return adminobjectClass;
    }

    /**
     * Sets the value of the adminobjectClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link FullyQualifiedClassType }
     *     
     */
    public void setAdminobjectClass(FullyQualifiedClassType value) {
        this.adminobjectClass = value;
    }

    /**
     * Returns true if adminobjectClass is set.
     * 
     */
    public boolean isSetAdminobjectClass() {
        return (this.adminobjectClass != null);
    }

    /**
     * Gets the value of the configProperty property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the configProperty property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConfigProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConfigPropertyType }
     * 
     * 
     */
    public List<ConfigPropertyType> getConfigProperty() {
        // The list is created on first access so callers never see null. The returned list is
        // live, so adding to it is how properties are added.
        if (configProperty == null) {
            configProperty = new ArrayList<ConfigPropertyType>();
        }
        return this.configProperty;
    }

    /**
     * Returns true if configProperty is set.
     * 
     */
    public boolean isSetConfigProperty() {
        // An empty list counts as unset, the same as null.
        return ((this.configProperty != null) && (!this.configProperty.isEmpty()));
    }

    /**
     * Unsets the configProperty property.
     */
    public void unsetConfigProperty() {
        // References obtained earlier keep the old list, but it is no longer attached here; the
        // next get creates a new one.
        configProperty = null;
    }

    /**
     * Gets the value of the id property.
     * 
     * 
     */
    public java.lang.String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * 
     */
    public void setId(java.lang.String value) {
        this.id = value;
    }

    /**
     * Returns true if id is set.
     * 
     */
    public boolean isSetId() {
        // An empty id is still set; only null is unset.
        return (this.id != null);
    }

    // The map is static and shared by every instance, so it is never part of an instance's
    // serialized state. Unknown element names give null.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    public java.lang.String getRootName(String dummy) {
        // The root is always connector; the argument is not consulted.
        return "connector";
    }

    // @XmlTransient keeps this helper and its info map and comments out of the XML.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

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
