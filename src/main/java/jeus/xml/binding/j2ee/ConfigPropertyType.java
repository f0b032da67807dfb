/*
 * Binds a config-property element: optional descriptions, a required name and type, an optional
 * value, and an optional id attribute. JAXB fills the fields directly and writes them in propOrder
 * sequence. The description list is created on the first get and is changed only through that live
 * list, while the single-valued properties have plain setters. The isSet methods treat null as
 * unset, and for the list an empty list too. A per-instance JeusBinding, excluded from the XML,
 * carries an info map and comments.
 */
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import jeus.xml.binding.util.JeusBinding;

/**
 * <p>Java class for config-propertyType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "config-propertyType", propOrder = {"description", "configPropertyName", "configPropertyType", "configPropertyValue"})
public class ConfigPropertyType implements Serializable {

    // Stays null until getDescription() or the unmarshaller fills it, so code should read it
    // through the getter rather than the field.
    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    @XmlElement(name = "config-property-name", required = true)
    protected ConfigPropertyNameType configPropertyName;
    @XmlElement(name = "config-property-type", required = true)
    protected ConfigPropertyTypeType configPropertyType;
    // Optional, unlike the name and type. Null means no config-property-value element is written.
    @XmlElement(name = "config-property-value")
    protected XsdStringType configPropertyValue;
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the description property; null reads as a new empty list.
     */
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public boolean isSetDescription() {
        // An empty list counts as unset, so after calling getDescription() alone this still
        // returns false until an entry is added.
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    public void unsetDescription() {
        // A list obtained earlier stays detached from this object, and the next get returns a new
        // empty list.
        this.description = null;
    }

    public ConfigPropertyNameType getConfigPropertyName() {
        return configPropertyName;
    }

    public void setConfigPropertyName(ConfigPropertyNameType value) {
        this.configPropertyName = value;
    }

    public boolean isSetConfigPropertyName() {
        return (this.configPropertyName!= null);
    }

    public ConfigPropertyTypeType getConfigPropertyType() {
        return configPropertyType;
    }

    public void setConfigPropertyType(ConfigPropertyTypeType value) {
        this.configPropertyType = value;
    }

    public boolean isSetConfigPropertyType() {
        return (this.configPropertyType!= null);
    }

    public XsdStringType getConfigPropertyValue() {
        return configPropertyValue;
    }

    public void setConfigPropertyValue(XsdStringType value) {
        this.configPropertyValue = value;
    }

    public boolean isSetConfigPropertyValue() {
        return (this.configPropertyValue!= null);
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    // Shared by all instances and left out of Java serialization. Names not in the map give null.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "connector";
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

    // @XmlTransient keeps this helper out of the XML, and each instance gets its own.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
