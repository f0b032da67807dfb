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
 * Defines the structure of the application deployment descriptor.
 * 
 *       
 * 
 * 
 * <p>Java class for applicationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="applicationType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://java.sun.com/xml/ns/javaee}javaee-commonType">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://java.sun.com/xml/ns/javaee}descriptionType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="display-name" type="{http://java.sun.com/xml/ns/javaee}display-nameType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="icon" type="{http://java.sun.com/xml/ns/javaee}iconType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="module" type="{http://java.sun.com/xml/ns/javaee}moduleType" maxOccurs="unbounded"/>
 *         &lt;element name="security-role" type="{http://java.sun.com/xml/ns/javaee}security-roleType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="library-directory" type="{http://java.sun.com/xml/ns/javaee}pathType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "applicationType", propOrder = {"description", "displayName", "icon", "module", "securityRole", "libraryDirectory"})
@SuppressWarnings({"all"})
public class ApplicationType implements Serializable {

    // Optional and repeatable, like display-name, icon and security-role. Each of these stays null
    // until its getter runs or the unmarshaller fills it.
    protected List<DescriptionType> description;
    // The Java name displayName is mapped back to the hyphenated schema element name.
    @XmlElement(name = "display-name")
    protected List<DisplayNameType> displayName;
    protected List<IconType> icon;
    // The schema needs at least one module. Nothing here enforces it, so an empty list marshals no
    // module elements.
    @XmlElement(required = true)
    protected List<ModuleType> module;
    @XmlElement(name = "security-role")
    protected List<SecurityRoleType> securityRole;
    // A single optional path; null means no library-directory element is written.
    @XmlElement(name = "library-directory")
    protected PathType libraryDirectory;
    /**
     * 
     *         The version specifies the version of the
     *         deployment descriptor schema that the instance
     *         document conforms to.
     *       
     * 
     */
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected java.lang.String version;
    /**
     * 
     *         The id attribute is an optional attribute defined to allow
     *         the specification of the unique id of an XML element.
     *       
     * 
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    /**
     * Gets the value of the description property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the description property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDescription().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DescriptionType }
     * 
     * 
     */
    public List<DescriptionType> getDescription() {
        // The list is created lazily so the getter never returns null. The same live list is
        // returned on every later call.
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    /**
     * Returns true if description is set.
     * 
     */
    public boolean isSetDescription() {
        // An empty list counts as unset, the same as null.
        return ((this.description != null) && (!this.description.isEmpty()));
    }

    /**
     * Unsets the description property.
     */
    public void unsetDescription() {
        // The next get returns a new empty list. A list obtained earlier no longer belongs to this
        // object.
        description = null;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the displayName property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDisplayName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DisplayNameType }
     * 
     * 
     */
    public List<DisplayNameType> getDisplayName() {
        if (displayName == null) {
            displayName = new ArrayList<DisplayNameType>();
        }
        return this.displayName;
    }

    /**
     * Returns true if displayName is set.
     * 
     */
    public boolean isSetDisplayName() {
        return ((this.displayName != null) && (!this.displayName.isEmpty()));
    }

    /**
     * Unsets the displayName property.
     */
    public void unsetDisplayName() {
        displayName = null;
    }

    /**
     * Gets the value of the icon property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the icon property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIcon().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IconType }
     * 
     * 
     */
    public List<IconType> getIcon() {
        if (icon == null) {
            icon = new ArrayList<IconType>();
        }
        return this.icon;
    }

    /**
     * Returns true if icon is set.
     * 
     */
    public boolean isSetIcon() {
        return ((this.icon != null) && (!this.icon.isEmpty()));
    }

    /**
     * Unsets the icon property.
     */
    public void unsetIcon() {
        icon = null;
    }

    /**
     * Gets the value of the module property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the module property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getModule().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ModuleType }
     * 
     * 
     */
    public List<ModuleType> getModule() {
        // Module entries are added only through this live list, since there is no setter for it.
        if (module == null) {
            module = new ArrayList<ModuleType>();
        }
        return this.module;
    }

    /**
     * Returns true if module is set.
     * 
     */
    public boolean isSetModule() {
        // True only when at least one module is present, which is what the schema requires of a
        // valid application.
        return ((this.module != null) && (!this.module.isEmpty()));
    }

    /**
     * Unsets the module property.
     */
    public void unsetModule() {
        // Clearing this leaves the object without a required element until modules are added
        // again.
        module = null;
    }

    /**
     * Gets the value of the securityRole property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the securityRole property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSecurityRole().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SecurityRoleType }
     * 
     * 
     */
    public List<SecurityRoleType> getSecurityRole() {
        if (securityRole == null) {
            securityRole = new ArrayList<SecurityRoleType>();
        }
        return this.securityRole;
    }

    /**
     * Returns true if securityRole is set.
     * 
     */
    public boolean isSetSecurityRole() {
        return ((this.securityRole != null) && (!this.securityRole.isEmpty()));
    }

    /**
     * Unsets the securityRole property.
     */
    public void unsetSecurityRole() {
        securityRole = null;
    }

    /**
     * Gets the value of the libraryDirectory property.
     * 
     * @return
     *     possible object is
     *     {@link PathType }
     *     
     */
    public PathType getLibraryDirectory() {
        return libraryDirectory;
    }

    /**
     * Sets the value of the libraryDirectory property.
     * 
     * @param value
     *     allowed object is
     *     {@link PathType }
     *     
     */
    public void setLibraryDirectory(PathType value) {
        this.libraryDirectory = value;
    }

    /**
     * Returns true if libraryDirectory is set.
     * 
     */
    public boolean isSetLibraryDirectory() {
        return (this.libraryDirectory != null);
    }

    /**
     * Gets the value of the version property.
     * 
     * 
     */
    public java.lang.String getVersion() {
        // Returns the value as unmarshalled. CollapsedStringAdapter has already trimmed it and
        // collapsed inner whitespace, so " 5 " is read as "5".
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * 
     */
    public void setVersion(java.lang.String value) {
        // Stored exactly as given. The adapter only collapses whitespace on reading, so spaces set
        // here are written out unchanged.
        this.version = value;
    }

    /**
     * Returns true if version is set.
     * 
     */
    public boolean isSetVersion() {
        // The attribute is required by the schema, yet only null reads as unset here; an empty
        // string counts as set.
        return (this.version != null);
    }

    /**
     * Gets the value of the id property.
     * 
     * 
     */
    public java.lang.String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * 
     */
    public void setId(java.lang.String value) {
        this.id = value;
    }

    /**
     * Returns true if id is set.
     * 
     */
    public boolean isSetId() {
        // Only null is unset; an empty id string is still set.
        return (this.id != null);
    }

    // The map is static, so it is shared by every instance and left out of Java serialization.
    // Unknown names give null.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    public java.lang.String getRootName(String dummy) {
        // This type always reports application as its root, ignoring its argument.
        return "application";
    }

    // @XmlTransient keeps this per-instance helper, with its info map and comments, out of the
    // XML.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }
}
