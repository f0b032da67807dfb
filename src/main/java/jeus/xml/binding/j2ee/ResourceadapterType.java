/*
 * Holds the JAXB binding for a resourceadapterType element: an optional class name, repeated
 * config-property entries, outbound and inbound parts, repeated adminobject and
 * security-permission entries, and an id attribute. JAXB reads and writes the fields directly and
 * emits the children in propOrder order. Single-valued children have plain get, set and isSet
 * methods. List children are created lazily on first get and dropped by unset. Each instance
 * carries its own JeusBinding, kept out of the XML, which backs getInfoMap and getComments.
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

/**
 * FIELD access makes JAXB bind the fields themselves instead of calling the getters and setters;
 * propOrder fixes the order in which the child elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resourceadapterType", propOrder = {
    "resourceadapterClass",
    "configProperty",
    "outboundResourceadapter",
    "inboundResourceadapter",
    "adminobject",
    "securityPermission"
})
public class ResourceadapterType implements java.io.Serializable
{

    @XmlElement(name = "resourceadapter-class")
    protected FullyQualifiedClassType resourceadapterClass;
    @XmlElement(name = "config-property")
    protected List<ConfigPropertyType> configProperty;
    @XmlElement(name = "outbound-resourceadapter")
    protected OutboundResourceadapterType outboundResourceadapter;
    @XmlElement(name = "inbound-resourceadapter")
    protected InboundResourceadapterType inboundResourceadapter;
    // This field has no @XmlElement, so JAXB uses the field name adminobject as the element name.
    protected List<AdminobjectType> adminobject;
    @XmlElement(name = "security-permission")
    protected List<SecurityPermissionType> securityPermission;
    // CollapsedStringAdapter collapses whitespace in the value both ways, and @XmlID lets other
    // elements refer to this one through an IDREF; null means the attribute is absent.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    public FullyQualifiedClassType getResourceadapterClass()
    {
        return resourceadapterClass;
    }

    public void setResourceadapterClass(FullyQualifiedClassType value)
    {
        this.resourceadapterClass = value;
    }

    public boolean isSetResourceadapterClass()
    {
        return (this.resourceadapterClass!= null);
    }

    // Returns the live list, creating an empty one on first call; since there is no setter,
    // callers add or remove entries on this list directly.
    public List<ConfigPropertyType> getConfigProperty()
    {
        if (configProperty == null) {
            configProperty = new ArrayList<ConfigPropertyType>();
        }
        return this.configProperty;
    }

    // Returns false both when the list was never created and when it exists but is empty, so
    // merely calling getConfigProperty does not make it count as set.
    public boolean isSetConfigProperty()
    {
        return ((this.configProperty!= null)&&(!this.configProperty.isEmpty()));
    }

    // After this call, the next getConfigProperty starts again from a new empty list.
    public void unsetConfigProperty()
    {
        this.configProperty = null;
    }

    public OutboundResourceadapterType getOutboundResourceadapter()
    {
        return outboundResourceadapter;
    }

    public void setOutboundResourceadapter(OutboundResourceadapterType value)
    {
        this.outboundResourceadapter = value;
    }

    public boolean isSetOutboundResourceadapter()
    {
        return (this.outboundResourceadapter!= null);
    }

    public InboundResourceadapterType getInboundResourceadapter()
    {
        return inboundResourceadapter;
    }

    public void setInboundResourceadapter(InboundResourceadapterType value)
    {
        this.inboundResourceadapter = value;
    }

    public boolean isSetInboundResourceadapter()
    {
        return (this.inboundResourceadapter!= null);
    }

    public List<AdminobjectType> getAdminobject()
    {
        if (adminobject == null) {
            adminobject = new ArrayList<AdminobjectType>();
        }
        return this.adminobject;
    }

    public boolean isSetAdminobject()
    {
        return ((this.adminobject!= null)&&(!this.adminobject.isEmpty()));
    }

    public void unsetAdminobject()
    {
        this.adminobject = null;
    }

    public List<SecurityPermissionType> getSecurityPermission()
    {
        if (securityPermission == null) {
            securityPermission = new ArrayList<SecurityPermissionType>();
        }
        return this.securityPermission;
    }

    public boolean isSetSecurityPermission()
    {
        return ((this.securityPermission!= null)&&(!this.securityPermission.isEmpty()));
    }

    public void unsetSecurityPermission()
    {
        this.securityPermission = null;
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

    // Because this map is static, every instance of the class shares it.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // A separate JeusBinding is created per instance, and @XmlTransient keeps it out of marshalled
    // XML.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // HashMap.get yields null for a name with no entry.
    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String)_elementIdMap.get(elementName);
    }

    // The argument is ignored, so the result is "connector" for any input.
    public java.lang.String getRootName(String dummy) {
        return "connector";
    }

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

}
