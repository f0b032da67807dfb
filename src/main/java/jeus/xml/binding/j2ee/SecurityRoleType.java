/*
 * Binds a security-roleType element: optional description entries followed by a required
 * role-name, plus an id attribute. JAXB binds the fields directly, in the propOrder sequence. The
 * description list appears on first getDescription and disappears on unsetDescription. roleName is
 * a plain property. Each instance keeps its own XML-transient JeusBinding for getInfoMap and
 * getComments, and getRootName reports "application".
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
@XmlType(name = "security-roleType", propOrder = {
    "description",
    "roleName"
})
public class SecurityRoleType implements java.io.Serializable
{

    // Because this field has no @XmlElement, the element is named after the field.
    protected List<DescriptionType> description;
    // Even though required = true is set, setRoleName accepts null, and isSetRoleName then reports
    // false.
    @XmlElement(name = "role-name", required = true)
    protected RoleNameType roleName;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    // The list is created lazily and returned live, so edits through it change this object.
    public List<DescriptionType> getDescription()
    {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    // Returns true only when the list exists and holds at least one entry.
    public boolean isSetDescription()
    {
        return ((this.description != null) && (!this.description.isEmpty()));
    }

    public void unsetDescription()
    {
        this.description = null;
    }

    public RoleNameType getRoleName()
    {
        return roleName;
    }

    public void setRoleName(RoleNameType value)
    {
        this.roleName = value;
    }

    public boolean isSetRoleName()
    {
        return (this.roleName != null);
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

    // The dummy argument is not used.
    public java.lang.String getRootName(String dummy)
    {
        return "application";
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
