/*
 * Maps cmp-fieldType to Java for JAXB: optional descriptions followed by a required field-name,
 * plus an id attribute. Descriptions sit in a lazily created live list, while field-name is a
 * single JavaIdentifierType with get, set and isSet. Binding helpers report ejb-jar as root name
 * and delegate info and comments to a per-instance JeusBinding.
 */
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cmp-fieldType", propOrder = {
    "description",
    "fieldName"
})
public class CmpFieldType implements java.io.Serializable
{

    protected List<DescriptionType> description;
    // This is required only in the schema mapping; an unmarshalled object can still hold null
    // here, which isSetFieldName reports as false.
    @XmlElement(name = "field-name", required = true)
    protected JavaIdentifierType fieldName;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    // After unsetDescription this builds a fresh empty list, and lists obtained earlier no longer
    // belong to the object.
    public List<DescriptionType> getDescription()
    {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public boolean isSetDescription()
    {
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    public void unsetDescription()
    {
        this.description = null;
    }

    public JavaIdentifierType getFieldName()
    {
        return fieldName;
    }

    public void setFieldName(JavaIdentifierType value)
    {
        this.fieldName = value;
    }

    public boolean isSetFieldName()
    {
        return (this.fieldName!= null);
    }

    public java.lang.String getId()
    {
        return id;
    }

    public void setId(java.lang.String value)
    {
        this.id = value;
    }

    public boolean isSetId()
    {
        return (this.id!= null);
    }

    // Being static, the map is shared by every CmpFieldType, and lookups of absent names return
    // null.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    protected java.lang.String _getElementId(java.lang.String elementName){
         return (java.lang.String)_elementIdMap.get(elementName);
    }

    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    // Ignores the element name and answers ejb-jar every time.
    public java.lang.String getRootName(String elementName){
        return "ejb-jar";
    }

    public java.util.HashMap getInfoMap(){
        return this.__jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments(){
        return this.__jeusBinding.getComments();
    }

    public jeus.xml.binding.util.JeusBinding getJeusBinding(){
        return this.__jeusBinding;
    }
}
