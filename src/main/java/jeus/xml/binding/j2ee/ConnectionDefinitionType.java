/*
 * JAXB binding for one connection definition: the managed connection factory class, its config
 * properties, and the connection factory and connection interface and implementation classes. With
 * field access, JAXB reads and writes the fields directly, and propOrder fixes the order in which
 * child elements are written. Each single value has get, set and isSet methods. The
 * config-property list is created on first get and changed in place through the returned list.
 * Each instance also holds its own JeusBinding helper, kept out of the XML, which backs getInfoMap
 * and getComments.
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

/**
 * Every name in propOrder must match a field name exactly, because JAXB refuses to build a context
 * when a listed property does not exist, so renaming a field means updating this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connection-definitionType", propOrder = {
    "managedconnectionfactoryClass",
    "configProperty",
    "connectionfactoryInterface",
    "connectionfactoryImplClass",
    "connectionInterface",
    "connectionImplClass"
})
public class ConnectionDefinitionType implements Serializable{
    // required only shapes the schema for this element; the field can still be null, so callers
    // use isSetManagedconnectionfactoryClass rather than assuming a value.
    @XmlElement(name = "managedconnectionfactory-class", required = true)
    protected FullyQualifiedClassType managedconnectionfactoryClass;
    @XmlElement(name = "config-property")
    protected List<ConfigPropertyType> configProperty;
    @XmlElement(name = "connectionfactory-interface", required = true)
    protected FullyQualifiedClassType connectionfactoryInterface;
    @XmlElement(name = "connectionfactory-impl-class", required = true)
    protected FullyQualifiedClassType connectionfactoryImplClass;
    @XmlElement(name = "connection-interface", required = true)
    protected FullyQualifiedClassType connectionInterface;
    @XmlElement(name = "connection-impl-class", required = true)
    protected FullyQualifiedClassType connectionImplClass;
    // Bound as the id attribute. CollapsedStringAdapter trims and collapses whitespace when
    // reading, so " cd  1 " becomes "cd 1". @XmlID makes the value a key that IDREF values can
    // point to, so it must be unique within one document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    
    public FullyQualifiedClassType getManagedconnectionfactoryClass() {
        return managedconnectionfactoryClass;
    }

    
    public void setManagedconnectionfactoryClass(FullyQualifiedClassType value) {
        this.managedconnectionfactoryClass = value;
    }

    
    public boolean isSetManagedconnectionfactoryClass() {
        return (this.managedconnectionfactoryClass!= null);
    }

    
    // Creates the list on first call and returns the field itself, not a copy; with no setter,
    // callers add or remove config properties through this list.
    public List<ConfigPropertyType> getConfigProperty() {
        if (configProperty == null) {
            configProperty = new ArrayList<ConfigPropertyType>();
        }
        return this.configProperty;
    }

    
    // False both when the list was never created and when it exists but is empty, so calling
    // getConfigProperty alone does not make the property count as set.
    public boolean isSetConfigProperty() {
        return ((this.configProperty!= null)&&(!this.configProperty.isEmpty()));
    }

    
    // Detaches the list: a reference taken earlier stays usable but no longer affects this object,
    // and the next getConfigProperty call starts a fresh empty list.
    public void unsetConfigProperty() {
        this.configProperty = null;
    }


    
    public FullyQualifiedClassType getConnectionfactoryInterface() {
        return connectionfactoryInterface;
    }

    
    public void setConnectionfactoryInterface(FullyQualifiedClassType value) {
        this.connectionfactoryInterface = value;
    }

    
    public boolean isSetConnectionfactoryInterface() {
        return (this.connectionfactoryInterface!= null);
    }

    
    public FullyQualifiedClassType getConnectionfactoryImplClass() {
        return connectionfactoryImplClass;
    }

    
    public void setConnectionfactoryImplClass(FullyQualifiedClassType value) {
        this.connectionfactoryImplClass = value;
    }

    
    public boolean isSetConnectionfactoryImplClass() {
        return (this.connectionfactoryImplClass!= null);
    }

    
    public FullyQualifiedClassType getConnectionInterface() {
        return connectionInterface;
    }

    
    public void setConnectionInterface(FullyQualifiedClassType value) {
        this.connectionInterface = value;
    }

    
    public boolean isSetConnectionInterface() {
        return (this.connectionInterface!= null);
    }

    
    public FullyQualifiedClassType getConnectionImplClass() {
        return connectionImplClass;
    }

    
    public void setConnectionImplClass(FullyQualifiedClassType value) {
        this.connectionImplClass = value;
    }

    
    public boolean isSetConnectionImplClass() {
        return (this.connectionImplClass!= null);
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

    // Static, so one map serves every instance of this class; _getElementId returns null for any
    // name with no entry.
    private static HashMap _elementIdMap = new HashMap();
    
    protected java.lang.String _getElementId(java.lang.String elementName) {
    	return (java.lang.String)_elementIdMap.get(elementName);
    }

    // Per-instance helper excluded by @XmlTransient, which field access would otherwise try to
    // bind as XML content; the three methods below all go through it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();


    
    // Ignores elementName and always returns connector. The parameter type here is this package's
    // String class, not java.lang.String.
    public java.lang.String getRootName(String elementName) {
        return "connector";
    }

    public HashMap getInfoMap(){
        return __jeusBinding.getInfoMap();
    }
    
    public ArrayList getComments(){
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding(){
        return __jeusBinding;
    }
}
