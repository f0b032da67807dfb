/*
 * Maps cmr-fieldType to Java for JAXB: optional descriptions, a required cmr-field-name, an
 * optional cmr-field-type and an id attribute, written in that order. Descriptions are kept in a
 * lazily created live list, and the two single values use get, set and isSet. Binding helpers
 * report ejb-jar as the root name and delegate info and comments to a per-instance JeusBinding.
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
@XmlType(name = "cmr-fieldType", propOrder = {
    "description",
    "cmrFieldName",
    "cmrFieldType"
})
public class CmrFieldType implements java.io.Serializable
{

    protected List<DescriptionType> description;
    // String here resolves to this package's String type, not java.lang.String, which the class
    // spells out in full elsewhere; the element is required in the mapping, but the field may
    // still be null.
    @XmlElement(name = "cmr-field-name", required = true)
    protected String cmrFieldName;
    // This element is optional; while it is null, JAXB writes no cmr-field-type element and
    // isSetCmrFieldType returns false.
    @XmlElement(name = "cmr-field-type")
    protected CmrFieldTypeType cmrFieldType;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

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

    public String getCmrFieldName()
    {
        return cmrFieldName;
    }

    // Passing null clears the name, since there is no unset method for it.
    public void setCmrFieldName(String value)
    {
        this.cmrFieldName = value;
    }

    public boolean isSetCmrFieldName()
    {
        return (this.cmrFieldName!= null);
    }

    public CmrFieldTypeType getCmrFieldType()
    {
        return cmrFieldType;
    }

    public void setCmrFieldType(CmrFieldTypeType value)
    {
        this.cmrFieldType = value;
    }

    public boolean isSetCmrFieldType()
    {
        return (this.cmrFieldType!= null);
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

    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    protected java.lang.String _getElementId(java.lang.String elementName){
         return (java.lang.String)_elementIdMap.get(elementName);
    }

    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    // The argument is ignored, and the result is always ejb-jar.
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
