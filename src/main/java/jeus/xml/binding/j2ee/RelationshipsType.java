/*
 * Binds the relationships section: optional descriptions, then one or more EJB relations, plus an
 * optional id attribute. Both lists are created on first access by their getters and changed in
 * place through the returned list. Their isSet checks treat an empty list as absent, and each
 * unset method nulls its list so the next getter call starts a new one. A transient JeusBinding
 * holds extra data outside the XML, and getRootName ties the type to an ejb-jar document.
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
 * <p>Java class for relationshipsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "relationshipsType", propOrder = {"description", "ejbRelation"})
public class RelationshipsType implements Serializable {

    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    // Required in the schema, but the list may be null or empty here; isSetEjbRelation reports
    // both cases as false.
    @XmlElement(name = "ejb-relation", required = true)
    protected List<EjbRelationType> ejbRelation;
    // CollapsedStringAdapter trims the id and collapses inner whitespace on unmarshal before
    // @XmlID registers it.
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
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    public void unsetDescription() {
        this.description = null;
    }

    /**
     * The live list of the ejbRelation property; null reads as a new empty list.
     */
    public List<EjbRelationType> getEjbRelation() {
        // Lazy creation means the caller always gets a list to add to, for example
        // getEjbRelation().add(r). The field then keeps that same list instance.
        if (ejbRelation == null) {
            ejbRelation = new ArrayList<EjbRelationType>();
        }
        return this.ejbRelation;
    }

    // Needs both a non-null and a non-empty list. A list created by the getter but never filled
    // still gives false.
    public boolean isSetEjbRelation() {
        return ((this.ejbRelation!= null)&&(!this.ejbRelation.isEmpty()));
    }

    // Detaches the current list. References a caller already holds keep their elements, but they
    // no longer belong to this object.
    public void unsetEjbRelation() {
        this.ejbRelation = null;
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

    // A single static map serves every RelationshipsType; it is not written out by Java
    // serialization.
    private static HashMap _elementIdMap = new HashMap();

    // Element names not in the map, null included, give back null.
    protected java.lang.String _getElementId(java.lang.String elementName) {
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

    // Not bound to XML because of @XmlTransient. Each instance owns its own helper, which the info
    // map and comment getters delegate to.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
