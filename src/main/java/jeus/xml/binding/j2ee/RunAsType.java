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
 * <p>run-as type specifies the run-as identity to be used for the execution of a component.</p>
 * <p>
 * <p><pre>
 *
 * &lt;complexType name="run-asType">
 *   &lt;sequence>
 *     &lt;element name="description" type="{http://java.sun.com/xml/ns/javaee}descriptionType" minOccurs="0" maxOccurs="unbounded"/>
 *     &lt;element name="role-name" type="{http://java.sun.com/xml/ns/javaee}role-nameType"/>
 *   &lt;/sequence>
 *   &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 * &lt;/complexType>
 * </pre></p>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "run-asType", propOrder = {
    "description",
    "roleName"
})
public class RunAsType implements java.io.Serializable
{

    // No @XmlElement here, so the element name defaults to "description". propOrder writes these
    // before role-name.
    protected List<DescriptionType> description;
    // Required only in the schema. The setter still accepts null, and a null value is left out
    // when written, so the output lacks its role-name.
    @XmlElement(name = "role-name", required = true)
    protected RoleNameType roleName;
    // Whitespace is collapsed on read. As an XML ID, the value must be unique within one document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    /**
     * Gets the value of the description property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the description property.</p>
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDescription().add(newItem);
     * </pre>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DescriptionType }
     */
    public List<DescriptionType> getDescription()
    {
        // Merely reading through the getter leaves an empty list behind, and isSetDescription
        // still reports false for it.
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    /**
     * Returns true if the description property is set.
     */
    public boolean isSetDescription()
    {
        return ((this.description != null) && (!this.description.isEmpty()));
    }

    /**
     * Unsets the value of the description property.
     */
    public void unsetDescription()
    {
        // A later getDescription call creates a new list, and references to the old one are
        // detached from this object.
        this.description = null;
    }

    /**
     * Gets the value of the roleName property.
     *
     * @return possible object is
     * {@link RoleNameType }
     */
    public RoleNameType getRoleName()
    {
        return roleName;
    }

    /**
     * Sets the value of the roleName property.
     *
     * @param value allowed object is
     *              {@link RoleNameType }
     */
    public void setRoleName(RoleNameType value)
    {
        this.roleName = value;
    }

    /**
     * Returns true if the roleName property is set.
     */
    public boolean isSetRoleName()
    {
        return (this.roleName != null);
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link java.lang.String }
     */
    public java.lang.String getId()
    {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link java.lang.String }
     */
    public void setId(java.lang.String value)
    {
        this.id = value;
    }

    /**
     * Returns true if the id property is set.
     */
    public boolean isSetId()
    {
        return (this.id != null);
    }

    // Static map shared by every RunAsType. Lookups cast values to java.lang.String.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // Skipped by JAXB but not marked transient, so Java serialization still includes it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    protected java.lang.String _getElementId(java.lang.String elementName)
    {
        return (java.lang.String)_elementIdMap.get(elementName);
    }

    // The argument is ignored, and the result is always "ejb-jar".
    public java.lang.String getRootName(String dummy)
    {
        return "ejb-jar";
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
