/*
 * Binds a security-permissionType element: any number of description entries followed by one
 * security-permission-spec, plus an optional id attribute. JAXB works on the fields directly and
 * writes the children in propOrder order. The description list is created by its getter on demand
 * and discarded by unsetDescription, while the spec has plain get, set and isSet methods. A
 * per-instance JeusBinding, hidden from XML, backs getInfoMap and getComments.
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

import jeus.xml.binding.util.JeusBinding;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security-permissionType", propOrder = {
    "description",
    "securityPermissionSpec"
})
public class SecurityPermissionType implements java.io.Serializable
{

    // With no @XmlElement here, the element name defaults to description.
    protected List<DescriptionType> description;
    // required = true marks the spec as mandatory in the mapping, but setSecurityPermissionSpec
    // still accepts null, and isSetSecurityPermissionSpec then returns false.
    @XmlElement(name = "security-permission-spec", required = true)
    protected XsdStringType securityPermissionSpec;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    // Returns the live list, creating it empty on first use; changes made to it are what gets
    // marshalled.
    public List<DescriptionType> getDescription()
    {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    // A null list and an empty list both count as unset.
    public boolean isSetDescription()
    {
        return ((this.description != null) && (!this.description.isEmpty()));
    }

    public void unsetDescription()
    {
        this.description = null;
    }

    public XsdStringType getSecurityPermissionSpec()
    {
        return securityPermissionSpec;
    }

    public void setSecurityPermissionSpec(XsdStringType value)
    {
        this.securityPermissionSpec = value;
    }

    public boolean isSetSecurityPermissionSpec()
    {
        return (this.securityPermissionSpec != null);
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
        return (this.id != null);
    }

    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    protected java.lang.String _getElementId(java.lang.String elementName)
    {
        return (java.lang.String)_elementIdMap.get(elementName);
    }

    // The argument is ignored, and the answer is always "connector".
    public java.lang.String getRootName(String dummy)
    {
        return "connector";
    }

    public java.util.HashMap getInfoMap()
    {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments()
    {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding()
    {
        return __jeusBinding;
    }

}
