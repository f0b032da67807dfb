/*
 * Maps the auth-constraintType element to Java for JAXB: any number of description and role-name
 * children plus an optional id attribute. Repeated children live in lazily created live lists
 * whose isSet methods treat empty as absent. The binding helpers at the end report web-app as the
 * root name and delegate info and comments to a per-instance JeusBinding.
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
@XmlType(name = "auth-constraintType", propOrder = {
    "description",
    "roleName"
})
public class AuthConstraintType implements java.io.Serializable
{

    // With no @XmlElement here, the element name defaults to the field name, description, and
    // propOrder writes these before role-name.
    protected List<DescriptionType> description;
    @XmlElement(name = "role-name")
    protected List<RoleNameType> roleName;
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

    // Returns the live list, creating it empty on first use; entries added here are what JAXB
    // writes as role-name elements, and an empty list counts as not set.
    public List<RoleNameType> getRoleName()
    {
        if (roleName == null) {
            roleName = new ArrayList<RoleNameType>();
        }
        return this.roleName;
    }

    public boolean isSetRoleName()
    {
        return ((this.roleName!= null)&&(!this.roleName.isEmpty()));
    }

    public void unsetRoleName()
    {
        this.roleName = null;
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

    // The map is static, so all instances share it, and an absent name gives null.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    protected java.lang.String _getElementId(java.lang.String elementName){
         return (java.lang.String)_elementIdMap.get(elementName);
    }

    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    // The argument is unused, so every element name yields web-app.
    public java.lang.String getRootName(String elementName){
        return "web-app";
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
