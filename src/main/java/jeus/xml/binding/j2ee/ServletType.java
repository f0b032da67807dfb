/*
 * Maps the servletType complex type onto a Java object that JAXB reads and fills through its
 * fields, writing child elements in the propOrder sequence. Repeatable children are lists that the
 * getters create on first use and that unset drops. Single children are nullable references, and
 * every property has an isSet test. Each instance owns a JeusBinding that is kept out of the XML
 * and holds the info map and comments, and the root name is fixed to web-app.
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
 * <p>Java class for servletType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "servletType", propOrder = {"description", "displayName", "icon", "servletName", "servletClass", "jspFile", "initParam", "loadOnStartup", "runAs", "securityRoleRef"})
public class ServletType implements Serializable {

    // FIELD access means JAXB reads and writes these fields directly, bypassing the accessors
    // below; a null list and an empty list both marshal as no elements at all.
    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    @XmlElement(name = "display-name")
    protected List<DisplayNameType> displayName;
    @XmlElement(name = "icon")
    protected List<IconType> icon;
    // required only shapes the schema; setServletName still accepts null, after which
    // isSetServletName reports false.
    @XmlElement(name = "servlet-name", required = true)
    protected ServletNameType servletName;
    @XmlElement(name = "servlet-class")
    protected FullyQualifiedClassType servletClass;
    @XmlElement(name = "jsp-file")
    protected JspFileType jspFile;
    @XmlElement(name = "init-param")
    protected List<ParamValueType> initParam;
    // Held as raw text rather than a number, so the element content is stored and written back
    // exactly as read, with no numeric parsing.
    @XmlElement(name = "load-on-startup")
    protected java.lang.String loadOnStartup;
    @XmlElement(name = "run-as")
    protected RunAsType runAs;
    @XmlElement(name = "security-role-ref")
    protected List<SecurityRoleRefType> securityRoleRef;
    // CollapsedStringAdapter trims and folds whitespace runs on unmarshal, so an attribute of "
    // s1   main " is stored as "s1 main"; XmlID then lets IDREF values in the same document point
    // at that text.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the description property; null reads as a new empty list.
     */
    public List<DescriptionType> getDescription() {
        // Creating the list on first read lets callers add to it directly; the field itself is
        // returned, so every change shows up in the marshalled output.
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public boolean isSetDescription() {
        // True only for a non-null, non-empty list: false on a new object, still false right after
        // getDescription() creates the empty list, and true once one element is added.
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    public void unsetDescription() {
        // Nulling the reference rather than clearing the list detaches any list a caller already
        // holds; the next getDescription() call builds a fresh empty one.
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

    public ServletNameType getServletName() {
        return servletName;
    }

    public void setServletName(ServletNameType value) {
        this.servletName = value;
    }

    public boolean isSetServletName() {
        return (this.servletName!= null);
    }

    public FullyQualifiedClassType getServletClass() {
        return servletClass;
    }

    public void setServletClass(FullyQualifiedClassType value) {
        this.servletClass = value;
    }

    public boolean isSetServletClass() {
        return (this.servletClass!= null);
    }

    public JspFileType getJspFile() {
        return jspFile;
    }

    public void setJspFile(JspFileType value) {
        this.jspFile = value;
    }

    public boolean isSetJspFile() {
        return (this.jspFile!= null);
    }

    /**
     * The live list of the initParam property; null reads as a new empty list.
     */
    public List<ParamValueType> getInitParam() {
        if (initParam == null) {
            initParam = new ArrayList<ParamValueType>();
        }
        return this.initParam;
    }

    public boolean isSetInitParam() {
        return ((this.initParam!= null)&&(!this.initParam.isEmpty()));
    }

    public void unsetInitParam() {
        this.initParam = null;
    }

    public java.lang.String getLoadOnStartup() {
        return loadOnStartup;
    }

    public void setLoadOnStartup(java.lang.String value) {
        this.loadOnStartup = value;
    }

    public boolean isSetLoadOnStartup() {
        return (this.loadOnStartup!= null);
    }

    public RunAsType getRunAs() {
        return runAs;
    }

    public void setRunAs(RunAsType value) {
        this.runAs = value;
    }

    public boolean isSetRunAs() {
        return (this.runAs!= null);
    }

    /**
     * The live list of the securityRoleRef property; null reads as a new empty list.
     */
    public List<SecurityRoleRefType> getSecurityRoleRef() {
        if (securityRoleRef == null) {
            securityRoleRef = new ArrayList<SecurityRoleRefType>();
        }
        return this.securityRoleRef;
    }

    public boolean isSetSecurityRoleRef() {
        return ((this.securityRoleRef!= null)&&(!this.securityRoleRef.isEmpty()));
    }

    public void unsetSecurityRoleRef() {
        this.securityRoleRef = null;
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

    // Static, so all instances share one map; no code in this class puts entries into it, so
    // _getElementId returns null for every name.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        // The parameter type String resolves to the same-package String class that SessionTypeType
        // extends, not to java.lang.String, which is why the other string members spell out
        // java.lang.String.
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

    // XmlTransient keeps this helper out of the XML; each instance builds its own, and getInfoMap,
    // getComments and getJeusBinding all reach that same object.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
