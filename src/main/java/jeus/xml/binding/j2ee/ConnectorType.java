/*
 * JAXB binding for the top-level content of a connector descriptor: descriptions, display names,
 * icons, vendor name, EIS type, resource adapter version, license and the resource adapter itself,
 * plus version and id attributes. The three repeating groups use lazily created lists that callers
 * edit in place. The single values use get, set and isSet. getVersion returns a default value
 * without storing it. As in its sibling types, a transient JeusBinding per instance supplies the
 * info map and comments, and getRootName always answers connector.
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
 * propOrder fixes the output order of child elements, from description first to resourceadapter
 * last, and each entry must name an existing field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connectorType", propOrder = {
    "description",
    "displayName",
    "icon",
    "vendorName",
    "eisType",
    "resourceadapterVersion",
    "license",
    "resourceadapter"
})
public class ConnectorType implements Serializable{
    // Without @XmlElement, the element name defaults to the field name, so this binds description
    // elements; icon and license follow the same rule.
    protected List<DescriptionType> description;
    @XmlElement(name = "display-name")
    protected List<DisplayNameType> displayName;
    protected List<IconType> icon;
    @XmlElement(name = "vendor-name", required = true)
    protected XsdStringType vendorName;
    @XmlElement(name = "eis-type", required = true)
    protected XsdStringType eisType;
    @XmlElement(name = "resourceadapter-version", required = true)
    protected XsdStringType resourceadapterVersion;
    protected LicenseType license;
    @XmlElement(required = true)
    protected ResourceadapterType resourceadapter;
    // Required version attribute, whitespace-collapsed on read. The field stays null when the
    // attribute is absent, and only getVersion substitutes a default.
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected java.lang.String version;
    // @XmlID with collapsed whitespace: " c  1 " is read as "c 1", and the value must be unique
    // within one document so IDREF values can resolve to it.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    
    // Returns the live list, creating it if needed; adding to it is the only way to supply
    // descriptions, since there is no setter.
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    
    // Empty and never-created lists both count as unset.
    public boolean isSetDescription() {
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    
    // After this call, a list fetched earlier is detached, and getDescription hands out a new
    // empty list.
    public void unsetDescription() {
        this.description = null;
    }

    
    public List<DisplayNameType> getDisplayName() {
        if (displayName == null) {
            displayName = new ArrayList<DisplayNameType>();
        }
        return this.displayName;
    }

    
    public boolean isSetDisplayName() {
        return ((this.displayName!= null)&&(!this.displayName.isEmpty()));
    }

    
    public void unsetDisplayName() {
        this.displayName = null;
    }

    
    public List<IconType> getIcon() {
        if (icon == null) {
            icon = new ArrayList<IconType>();
        }
        return this.icon;
    }

    
    public boolean isSetIcon() {
        return ((this.icon!= null)&&(!this.icon.isEmpty()));
    }

    
    public void unsetIcon() {
        this.icon = null;
    }

    
    public XsdStringType getVendorName() {
        return vendorName;
    }

    
    public void setVendorName(XsdStringType value) {
        this.vendorName = value;
    }

    
    public boolean isSetVendorName() {
        return (this.vendorName!= null);
    }

    
    public XsdStringType getEisType() {
        return eisType;
    }

    
    public void setEisType(XsdStringType value) {
        this.eisType = value;
    }

    
    public boolean isSetEisType() {
        return (this.eisType!= null);
    }

    
    public XsdStringType getResourceadapterVersion() {
        return resourceadapterVersion;
    }

    
    public void setResourceadapterVersion(XsdStringType value) {
        this.resourceadapterVersion = value;
    }

    
    public boolean isSetResourceadapterVersion() {
        return (this.resourceadapterVersion!= null);
    }

    
    public LicenseType getLicense() {
        return license;
    }

    
    public void setLicense(LicenseType value) {
        this.license = value;
    }

    
    public boolean isSetLicense() {
        return (this.license!= null);
    }

    
    public ResourceadapterType getResourceadapter() {
        return resourceadapter;
    }

    
    public void setResourceadapter(ResourceadapterType value) {
        this.resourceadapter = value;
    }

    
    public boolean isSetResourceadapter() {
        return (this.resourceadapter!= null);
    }

    
    // Returns "1.5" when the field is null, without storing it. A new instance therefore reports
    // "1.5" while isSetVersion is false. Because field access reads the field, the default is also
    // not written out when marshalling. After setVersion("1.6"), both getVersion and isSetVersion
    // reflect the stored value.
    public java.lang.String getVersion() {
        if (version == null) {
            return "1.5";
        } else {
            return version;
        }
    }

    
    public void setVersion(java.lang.String value) {
        this.version = value;
    }

    
    public boolean isSetVersion() {
        return (this.version!= null);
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

    // Static map, one per class and shared by all instances; lookups of unknown names give null.
    private static HashMap _elementIdMap = new HashMap();
    
    protected java.lang.String _getElementId(java.lang.String elementName) {
    	return (java.lang.String)_elementIdMap.get(elementName);
    }

    // Excluded from XML by @XmlTransient; each instance gets its own helper, which getInfoMap and
    // getComments delegate to.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();


    
    // elementName is ignored; the result is always connector.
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
