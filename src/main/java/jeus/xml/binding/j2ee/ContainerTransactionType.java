/*
 * JAXB binding that pairs optional descriptions and a list of methods with a single transaction
 * attribute, plus an optional id. Descriptions and methods are lazily created lists edited in
 * place. transAttribute and id use get, set and isSet. Each instance holds a transient JeusBinding
 * for the info map and comments, and getRootName always answers ejb-jar.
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
 * Children are written in the order description, method, trans-attribute, and each name must match
 * a field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "container-transactionType", propOrder = {
    "description",
    "method",
    "transAttribute"
})
public class ContainerTransactionType implements Serializable{

    protected List<DescriptionType> description;
    // Marked required in the schema, but the field may be null or empty, and isSetMethod reports
    // false in both cases.
    @XmlElement(required = true)
    protected List<MethodType> method;
    @XmlElement(name = "trans-attribute", required = true)
    protected TransAttributeType transAttribute;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    
    public boolean isSetDescription() {
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    
    public void unsetDescription() {
        this.description = null;
    }

    
    // Creates the list on first use and returns it uncopied; methods are added only through this
    // list, since there is no setter.
    public List<MethodType> getMethod() {
        if (method == null) {
            method = new ArrayList<MethodType>();
        }
        return this.method;
    }

    
    // True only when at least one method has been added.
    public boolean isSetMethod() {
        return ((this.method!= null)&&(!this.method.isEmpty()));
    }

    
    // Nulls the list; an earlier reference keeps its contents but is no longer attached to this
    // object.
    public void unsetMethod() {
        this.method = null;
    }

    
    public TransAttributeType getTransAttribute() {
        return transAttribute;
    }

    
    public void setTransAttribute(TransAttributeType value) {
        this.transAttribute = value;
    }

    
    public boolean isSetTransAttribute() {
        return (this.transAttribute!= null);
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

    private static HashMap _elementIdMap = new HashMap();
    
    protected java.lang.String _getElementId(java.lang.String elementName) {
    	return (java.lang.String)_elementIdMap.get(elementName);
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();


    
    // Always ejb-jar, whatever elementName is.
    public java.lang.String getRootName(String elementName) {
        return "ejb-jar";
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
