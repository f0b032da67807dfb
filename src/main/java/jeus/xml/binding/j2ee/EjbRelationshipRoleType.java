/*
 * Holds one side of a relation as a JAXB object: descriptions, an optional role name, the required
 * multiplicity and role source, an optional cascade-delete marker, an optional CMR field and an id
 * attribute. JAXB binds the fields directly in propOrder order. The description list is built by
 * its getter on first call and edited in place, while each other value has get, set and isSet
 * methods. None of the required elements is checked here, so isSet is how to tell whether each is
 * present.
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
 * <p>Java class for ejb-relationship-roleType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-relationship-roleType", propOrder = {"description", "ejbRelationshipRoleName", "multiplicity", "cascadeDelete", "relationshipRoleSource", "cmrField"})
public class EjbRelationshipRoleType implements Serializable {

    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    // The package's String class, not java.lang.String; id below names the JDK class in full to
    // tell them apart.
    @XmlElement(name = "ejb-relationship-role-name")
    protected String ejbRelationshipRoleName;
    // Mandatory in the schema only; the field may be null in memory, and isSetMultiplicity reports
    // that.
    @XmlElement(name = "multiplicity", required = true)
    protected MultiplicityType multiplicity;
    // EmptyType carries only an optional id, so whether this field is set is the whole meaning:
    // isSetCascadeDelete is true only when the element is present.
    @XmlElement(name = "cascade-delete")
    protected EmptyType cascadeDelete;
    // Also required only by the schema, so a null here is not refused.
    @XmlElement(name = "relationship-role-source", required = true)
    protected RelationshipRoleSourceType relationshipRoleSource;
    @XmlElement(name = "cmr-field")
    protected CmrFieldType cmrField;
    // Unique among XML IDs in the document, with whitespace collapsed on unmarshal.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the description property; null reads as a new empty list.
     */
    public List<DescriptionType> getDescription() {
        // The getter never returns null, and callers add descriptions through the list it returns.
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    // An empty list counts as unset, the same as null.
    public boolean isSetDescription() {
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    public void unsetDescription() {
        this.description = null;
    }

    public String getEjbRelationshipRoleName() {
        return ejbRelationshipRoleName;
    }

    public void setEjbRelationshipRoleName(String value) {
        this.ejbRelationshipRoleName = value;
    }

    public boolean isSetEjbRelationshipRoleName() {
        return (this.ejbRelationshipRoleName!= null);
    }

    public MultiplicityType getMultiplicity() {
        return multiplicity;
    }

    public void setMultiplicity(MultiplicityType value) {
        this.multiplicity = value;
    }

    public boolean isSetMultiplicity() {
        return (this.multiplicity!= null);
    }

    public EmptyType getCascadeDelete() {
        return cascadeDelete;
    }

    // Passing null removes the marker, so cascade delete reads as absent.
    public void setCascadeDelete(EmptyType value) {
        this.cascadeDelete = value;
    }

    public boolean isSetCascadeDelete() {
        return (this.cascadeDelete!= null);
    }

    public RelationshipRoleSourceType getRelationshipRoleSource() {
        return relationshipRoleSource;
    }

    public void setRelationshipRoleSource(RelationshipRoleSourceType value) {
        this.relationshipRoleSource = value;
    }

    public boolean isSetRelationshipRoleSource() {
        return (this.relationshipRoleSource!= null);
    }

    public CmrFieldType getCmrField() {
        return cmrField;
    }

    public void setCmrField(CmrFieldType value) {
        this.cmrField = value;
    }

    public boolean isSetCmrField() {
        return (this.cmrField!= null);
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

    // One static map shared by every instance; names with no entry give null.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "ejb-jar";
    }

    // Each instance has its own JeusBinding, so this data is never shared between roles.
    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // Not part of the XML, but included when the object is Java-serialized, because the field
    // isn't transient.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
