/*
 * Maps one jsp-property-group element to fields that JAXB fills and writes directly, in the
 * propOrder given on the class. Repeating children are lists that their getters build on first use
 * and return live: descriptions, display names, icons, URL patterns, and prelude and coda paths.
 * Single children have plain setters. Every property has an isSet test, and each list also has an
 * unset that drops it. Binding extras live in a per-instance JeusBinding kept out of the XML, and
 * getRootName gives web-app.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import jeus.xml.binding.util.JeusBinding;

/**
 * <p>Java class for jsp-property-groupType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jsp-property-groupType", propOrder = {"description", "displayName", "icon", "urlPattern", "elIgnored", "pageEncoding", "scriptingInvalid", "isXml", "includePrelude", "includeCoda"})
public class JspPropertyGroupType implements Serializable {

    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    @XmlElement(name = "display-name")
    protected List<DisplayNameType> displayName;
    @XmlElement(name = "icon")
    protected List<IconType> icon;
    // The required flag only marks the schema. Unmarshalling without validation can leave this
    // list null or empty, so read it through getUrlPattern rather than the field.
    @XmlElement(name = "url-pattern", required = true)
    protected List<UrlPatternType> urlPattern;
    @XmlElement(name = "el-ignored")
    protected TrueFalseType elIgnored;
    // String here is this package's String class, not java.lang.String: a type in the same package
    // shadows the implicitly imported java.lang one, and JavaIdentifierType extends it.
    @XmlElement(name = "page-encoding")
    protected String pageEncoding;
    @XmlElement(name = "scripting-invalid")
    protected TrueFalseType scriptingInvalid;
    @XmlElement(name = "is-xml")
    protected TrueFalseType isXml;
    // Prelude and coda paths keep document order, since each list is filled in the order its
    // elements appear.
    @XmlElement(name = "include-prelude")
    protected List<PathType> includePrelude;
    @XmlElement(name = "include-coda")
    protected List<PathType> includeCoda;
    // Whitespace is collapsed on unmarshal, so " g  1 " reads as "g 1". As an XmlID, it must be
    // unique among the IDs in one document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the description property; null reads as a new empty list.
     */
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    // False both for null and for an empty list, so a getDescription call that adds nothing leaves
    // this false.
    public boolean isSetDescription() {
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    // Afterwards isSetDescription is false and the next getDescription returns a new empty list. A
    // list fetched earlier no longer belongs to this object, so edits to it are lost.
    public void unsetDescription() {
        this.description = null;
    }

    /**
     * The live list of the displayName property; null reads as a new empty list.
     */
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

    /**
     * The live list of the icon property; null reads as a new empty list.
     */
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

    /**
     * The live list of the urlPattern property; null reads as a new empty list.
     */
    public List<UrlPatternType> getUrlPattern() {
        if (urlPattern == null) {
            urlPattern = new ArrayList<UrlPatternType>();
        }
        return this.urlPattern;
    }

    public boolean isSetUrlPattern() {
        return ((this.urlPattern!= null)&&(!this.urlPattern.isEmpty()));
    }

    public void unsetUrlPattern() {
        this.urlPattern = null;
    }

    public TrueFalseType getElIgnored() {
        return elIgnored;
    }

    public void setElIgnored(TrueFalseType value) {
        this.elIgnored = value;
    }

    // Only null reads as unset here; any non-null value counts as set.
    public boolean isSetElIgnored() {
        return (this.elIgnored!= null);
    }

    public String getPageEncoding() {
        return pageEncoding;
    }

    // There is no unsetPageEncoding method; passing null here has the same effect and makes
    // isSetPageEncoding false.
    public void setPageEncoding(String value) {
        this.pageEncoding = value;
    }

    public boolean isSetPageEncoding() {
        return (this.pageEncoding!= null);
    }

    public TrueFalseType getScriptingInvalid() {
        return scriptingInvalid;
    }

    public void setScriptingInvalid(TrueFalseType value) {
        this.scriptingInvalid = value;
    }

    public boolean isSetScriptingInvalid() {
        return (this.scriptingInvalid!= null);
    }

    public TrueFalseType getIsXml() {
        return isXml;
    }

    public void setIsXml(TrueFalseType value) {
        this.isXml = value;
    }

    public boolean isSetIsXml() {
        return (this.isXml!= null);
    }

    /**
     * The live list of the includePrelude property; null reads as a new empty list.
     */
    public List<PathType> getIncludePrelude() {
        if (includePrelude == null) {
            includePrelude = new ArrayList<PathType>();
        }
        return this.includePrelude;
    }

    public boolean isSetIncludePrelude() {
        return ((this.includePrelude!= null)&&(!this.includePrelude.isEmpty()));
    }

    public void unsetIncludePrelude() {
        this.includePrelude = null;
    }

    /**
     * The live list of the includeCoda property; null reads as a new empty list.
     */
    public List<PathType> getIncludeCoda() {
        if (includeCoda == null) {
            includeCoda = new ArrayList<PathType>();
        }
        return this.includeCoda;
    }

    public boolean isSetIncludeCoda() {
        return ((this.includeCoda!= null)&&(!this.includeCoda.isEmpty()));
    }

    public void unsetIncludeCoda() {
        this.includeCoda = null;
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

    // Private and only read by _getElementId, so that lookup yields null for every name.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "web-app";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // XmlTransient keeps this per-instance binding state out of the marshalled XML, which field
    // access would otherwise include.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
