/*
 * Maps the resource-refType XML complex type onto a JAXB bean whose annotated fields the binding
 * reads and writes directly, emitting child elements in the propOrder sequence. Single-valued
 * properties have plain getters and setters, and isSet checks that test only for null. The
 * description and injection-target lists are created on first get and dropped again by their unset
 * methods. The id attribute serves as the XML identifier. A per-instance JeusBinding, hidden from
 * the binding, backs the info map and comment accessors, and getRootName reports ejb-jar.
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
 * <p>Java class for resource-refType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resource-refType", propOrder = {"description", "resRefName", "resType", "resAuth", "resSharingScope", "mappedName", "injectionTarget"})
public class ResourceRefType implements Serializable {

    // JAXB fills this field directly because of field access, so it stays null until either
    // unmarshalling finds a description element or getDescription creates the list.
    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    // Marked required for the binding, yet setResRefName stores null without complaint and
    // isSetResRefName then reports false.
    @XmlElement(name = "res-ref-name", required = true)
    protected JndiNameType resRefName;
    @XmlElement(name = "res-type")
    protected FullyQualifiedClassType resType;
    @XmlElement(name = "res-auth")
    protected ResAuthType resAuth;
    @XmlElement(name = "res-sharing-scope")
    protected ResSharingScopeType resSharingScope;
    @XmlElement(name = "mapped-name")
    protected XsdStringType mappedName;
    @XmlElement(name = "injection-target")
    protected List<InjectionTargetType> injectionTarget;
    // The collapsing adapter trims the attribute on unmarshal and reduces inner whitespace runs to
    // one space, so " r  1 " is stored as "r 1"; @XmlID makes it this object's XML identifier.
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

    public boolean isSetDescription() {
        // Null and empty both count as unset, so a list created by getDescription alone still
        // reads false here until an element is added.
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    public void unsetDescription() {
        // Lists handed out earlier stay with their callers but are detached from this object; the
        // next getDescription call starts a new empty list.
        this.description = null;
    }

    public JndiNameType getResRefName() {
        return resRefName;
    }

    public void setResRefName(JndiNameType value) {
        this.resRefName = value;
    }

    public boolean isSetResRefName() {
        return (this.resRefName!= null);
    }

    public FullyQualifiedClassType getResType() {
        return resType;
    }

    public void setResType(FullyQualifiedClassType value) {
        this.resType = value;
    }

    public boolean isSetResType() {
        return (this.resType!= null);
    }

    public ResAuthType getResAuth() {
        return resAuth;
    }

    public void setResAuth(ResAuthType value) {
        this.resAuth = value;
    }

    public boolean isSetResAuth() {
        return (this.resAuth!= null);
    }

    public ResSharingScopeType getResSharingScope() {
        return resSharingScope;
    }

    public void setResSharingScope(ResSharingScopeType value) {
        this.resSharingScope = value;
    }

    public boolean isSetResSharingScope() {
        return (this.resSharingScope!= null);
    }

    public XsdStringType getMappedName() {
        return mappedName;
    }

    public void setMappedName(XsdStringType value) {
        this.mappedName = value;
    }

    public boolean isSetMappedName() {
        return (this.mappedName!= null);
    }

    /**
     * The live list of the injectionTarget property; null reads as a new empty list.
     */
    public List<InjectionTargetType> getInjectionTarget() {
        if (injectionTarget == null) {
            injectionTarget = new ArrayList<InjectionTargetType>();
        }
        return this.injectionTarget;
    }

    public boolean isSetInjectionTarget() {
        // True only once at least one injection target is in the list.
        return ((this.injectionTarget!= null)&&(!this.injectionTarget.isEmpty()));
    }

    public void unsetInjectionTarget() {
        this.injectionTarget = null;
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

    // Static, so every instance of this class shares one map.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        // Yields null for any name without an entry.
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "ejb-jar";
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

    // Kept out of the XML by @XmlTransient and created with each new instance, so the three
    // delegating methods above find it set.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
