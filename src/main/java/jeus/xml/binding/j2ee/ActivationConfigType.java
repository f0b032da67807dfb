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
 * Specifies an activation configuration
 * 
 *         The activation-config element is used in the enterprise beans
 *         section when the bean is a message-driven bean.
 * 
 *       
 * 
 * 
 * <p>Java class for activation-configType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="activation-configType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://java.sun.com/xml/ns/javaee}descriptionType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="activation-config-property" type="{http://java.sun.com/xml/ns/javaee}activation-config-propertyType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "activation-configType", propOrder = {"description", "activationConfigProperty"})
@SuppressWarnings({"all"})
public class ActivationConfigType implements Serializable {

    // Optional and repeatable. The field stays null until getDescription() is first called or the
    // unmarshaller fills it.
    protected List<DescriptionType> description;
    // Marked required because the schema asks for at least one property. Nothing here enforces
    // that, so an empty or null list simply marshals no elements.
    @XmlElement(name = "activation-config-property", required = true)
    protected List<ActivationConfigPropertyType> activationConfigProperty;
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
     * Gets the value of the description property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the description property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDescription().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DescriptionType }
     * 
     * 
     */
    public List<DescriptionType> getDescription() {
        // The list is created lazily, so callers always get a non-null live list. Adding to the
        // returned list is the only way to fill this property.
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    /**
     * Returns true if description is set.
     * 
     */
    public boolean isSetDescription() {
        // An empty list counts as unset, just like null.
        return ((this.description != null) && (!this.description.isEmpty()));
    }

    /**
     * Unsets the description property.
     */
    public void unsetDescription() {
        // After this call, the next get returns a new empty list. A list obtained before the call
        // is no longer attached to this object.
        description = null;
    }

    /**
     * Gets the value of the activationConfigProperty property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the activationConfigProperty property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getActivationConfigProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ActivationConfigPropertyType }
     * 
     * 
     */
    public List<ActivationConfigPropertyType> getActivationConfigProperty() {
        if (activationConfigProperty == null) {
            activationConfigProperty = new ArrayList<ActivationConfigPropertyType>();
        }
        return this.activationConfigProperty;
    }

    /**
     * Returns true if activationConfigProperty is set.
     * 
     */
    public boolean isSetActivationConfigProperty() {
        return ((this.activationConfigProperty != null) && (!this.activationConfigProperty.isEmpty()));
    }

    /**
     * Unsets the activationConfigProperty property.
     */
    public void unsetActivationConfigProperty() {
        activationConfigProperty = null;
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
        // Only null counts as unset; an empty id string counts as set.
        return (this.id != null);
    }

    // The map is static, so every instance shares it and Java serialization never writes it. A
    // name not in the map gives null.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    public java.lang.String getRootName(String dummy) {
        // The argument is ignored; this type always reports ejb-jar as its root.
        return "ejb-jar";
    }

    // @XmlTransient keeps this per-instance helper, with its info map and comments, out of the XML
    // that is read and written.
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
