/*
 * Holds the ejb-jar descriptor root as a JAXB object whose fields map straight to the child
 * elements and to the version, metadata-complete and id attributes. Because access is by field,
 * JAXB reads and writes the fields directly and skips the accessors. Repeated children are lists
 * that the getters create on first use and that callers edit in place, while single children have
 * setters. The isSet methods treat an empty list as absent, and the unset methods put a field back
 * to null. Binding extras live in a per-instance JeusBinding that is kept out of the XML.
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
 * <p>Java class for ejb-jarType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-jarType", propOrder = {"description", "displayName", "icon", "enterpriseBeans", "interceptors", "relationships", "assemblyDescriptor", "ejbClientJar"})
public class EjbJarType implements Serializable {

    // On marshal, elements are written in propOrder order, and every name in propOrder must match
    // one of these fields or JAXB rejects the class when it builds the context.
    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    @XmlElement(name = "display-name")
    protected List<DisplayNameType> displayName;
    @XmlElement(name = "icon")
    protected List<IconType> icon;
    @XmlElement(name = "enterprise-beans")
    protected EnterpriseBeansType enterpriseBeans;
    @XmlElement(name = "interceptors")
    protected InterceptorsType interceptors;
    @XmlElement(name = "relationships")
    protected RelationshipsType relationships;
    @XmlElement(name = "assembly-descriptor")
    protected AssemblyDescriptorType assemblyDescriptor;
    @XmlElement(name = "ejb-client-jar")
    protected PathType ejbClientJar;
    // required = true makes the attribute mandatory in the schema, but the field can still be null
    // in memory, so isSetVersion is the check. The adapter collapses whitespace on unmarshal, so "
    // 3.0 " is stored as "3.0".
    @XmlAttribute(name = "version", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected java.lang.String version;
    // Boxed so that null can stand for an absent attribute.
    @XmlAttribute(name = "metadata-complete")
    protected Boolean metadataComplete;
    // As an XML ID the value must be unique within its document, and the adapter trims and
    // collapses whitespace before it is stored.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the description property; null reads as a new empty list.
     */
    public List<DescriptionType> getDescription() {
        // No setter exists for this list, so callers add items through the list returned here;
        // JAXB fills the field itself when unmarshalling.
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    // Null and empty both count as not set, so calling getDescription first changes nothing: the
    // list then exists but is empty, and this still returns false.
    public boolean isSetDescription() {
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    // The next getDescription call builds a fresh empty list, and any list a caller still holds is
    // no longer attached to this object.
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

    public EnterpriseBeansType getEnterpriseBeans() {
        return enterpriseBeans;
    }

    // The single-value elements have no unset method, so passing null here is how one is cleared.
    public void setEnterpriseBeans(EnterpriseBeansType value) {
        this.enterpriseBeans = value;
    }

    public boolean isSetEnterpriseBeans() {
        return (this.enterpriseBeans!= null);
    }

    public InterceptorsType getInterceptors() {
        return interceptors;
    }

    public void setInterceptors(InterceptorsType value) {
        this.interceptors = value;
    }

    public boolean isSetInterceptors() {
        return (this.interceptors!= null);
    }

    public RelationshipsType getRelationships() {
        return relationships;
    }

    public void setRelationships(RelationshipsType value) {
        this.relationships = value;
    }

    public boolean isSetRelationships() {
        return (this.relationships!= null);
    }

    public AssemblyDescriptorType getAssemblyDescriptor() {
        return assemblyDescriptor;
    }

    public void setAssemblyDescriptor(AssemblyDescriptorType value) {
        this.assemblyDescriptor = value;
    }

    public boolean isSetAssemblyDescriptor() {
        return (this.assemblyDescriptor!= null);
    }

    public PathType getEjbClientJar() {
        return ejbClientJar;
    }

    public void setEjbClientJar(PathType value) {
        this.ejbClientJar = value;
    }

    public boolean isSetEjbClientJar() {
        return (this.ejbClientJar!= null);
    }

    public java.lang.String getVersion() {
        return version;
    }

    public void setVersion(java.lang.String value) {
        this.version = value;
    }

    public boolean isSetVersion() {
        return (this.version!= null);
    }

    // Returns the Boolean itself, which is null when the attribute was absent; unboxing that into
    // a boolean throws NullPointerException, so check isSetMetadataComplete or compare with
    // Boolean.TRUE.
    public Boolean isMetadataComplete() {
        return metadataComplete;
    }

    public void setMetadataComplete(Boolean value) {
        this.metadataComplete = value;
    }

    public boolean isSetMetadataComplete() {
        return (this.metadataComplete!= null);
    }

    public void unsetMetadataComplete() {
        this.metadataComplete = null;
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

    // Static, so every instance shares one map; _getElementId returns null for any name that has
    // no entry.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "ejb-jar";
    }

    public HashMap getInfoMap() {
        // Each instance owns its own JeusBinding, so this map and the comment list belong to this
        // object alone.
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // XmlTransient keeps the helper out of the XML, but Java serialization still writes it because
    // the field isn't marked transient.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
