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
 * Specifies an activation specification. An activationspec is information specified in deployment descriptor to configure and locate the message provider.
 * 
 *       
 * 
 * 
 * <p>Java class for activationspecType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="activationspecType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="activationspec-class" type="{http://java.sun.com/xml/ns/javaee}fully-qualified-classType"/>
 *         &lt;element name="required-config-property" type="{http://java.sun.com/xml/ns/javaee}required-config-propertyType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "activationspecType", propOrder = {"activationspecClass", "requiredConfigProperty"})
@SuppressWarnings({"all"})
public class ActivationspecType implements Serializable {

    // The schema requires exactly one activationspec-class. The field may still be null until it
    // is set or unmarshalled, and isSetActivationspecClass() shows which.
    @XmlElement(name = "activationspec-class", required = true)
    protected FullyQualifiedClassType activationspecClass;
    // Optional and repeatable. The field stays null until the getter first runs or the
    // unmarshaller fills it.
    @XmlElement(name = "required-config-property")
    protected List<RequiredConfigPropertyType> requiredConfigProperty;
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
     * Gets the value of the activationspecClass property.
     * 
     * @return
     *     possible object is
     *     {@link FullyQualifiedClassType }
     *     
     */
    public FullyQualifiedClassType getActivationspecClass() {
        return activationspecClass;
    }

    /**
     * Sets the value of the activationspecClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link FullyQualifiedClassType }
     *     
     */
    public void setActivationspecClass(FullyQualifiedClassType value) {
        this.activationspecClass = value;
    }

    /**
     * Returns true if activationspecClass is set.
     * 
     */
    public boolean isSetActivationspecClass() {
        return (this.activationspecClass != null);
    }

    /**
     * Gets the value of the requiredConfigProperty property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the requiredConfigProperty property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRequiredConfigProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RequiredConfigPropertyType }
     * 
     * 
     */
    public List<RequiredConfigPropertyType> getRequiredConfigProperty() {
        // The list is created lazily, so the getter never returns null. Changes to the returned
        // list change this object directly.
        if (requiredConfigProperty == null) {
            requiredConfigProperty = new ArrayList<RequiredConfigPropertyType>();
        }
        return this.requiredConfigProperty;
    }

    /**
     * Returns true if requiredConfigProperty is set.
     * 
     */
    public boolean isSetRequiredConfigProperty() {
        // Both null and an empty list count as unset.
        return ((this.requiredConfigProperty != null) && (!this.requiredConfigProperty.isEmpty()));
    }

    /**
     * Unsets the requiredConfigProperty property.
     */
    public void unsetRequiredConfigProperty() {
        // A list taken before this call is detached. The next get starts a fresh empty one.
        requiredConfigProperty = null;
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
        // Only null is unset; an empty id string still counts as set.
        return (this.id != null);
    }

    // One static map serves all instances and is not part of serialized state. Names it does not
    // hold return null.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    public java.lang.String getRootName(String dummy) {
        // The root is fixed to connector, whatever argument is passed.
        return "connector";
    }

    // @XmlTransient keeps this per-instance helper out of marshalling and unmarshalling.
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
