/*
 * Holds the taglib and jsp-property-group entries of a jsp-config element, plus an optional id,
 * for JAXB, which reads and writes the fields directly because access is by field. The list
 * getters create their lists on first use and hand them out live, so callers add entries through
 * them. The isSet and unset methods test and clear each property. A per-instance JeusBinding, kept
 * out of the XML, carries extra info and comments, and getRootName reports web-app as the root
 * element.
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
 * <p>Java class for jsp-configType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jsp-configType", propOrder = {"taglib", "jspPropertyGroup"})
public class JspConfigType implements Serializable {

    // Marshalled before every jsp-property-group element, as the propOrder on the class requires;
    // each TaglibType becomes one taglib element.
    @XmlElement(name = "taglib")
    protected List<TaglibType> taglib;
    @XmlElement(name = "jsp-property-group")
    protected List<JspPropertyGroupType> jspPropertyGroup;
    // On unmarshal, spaces at both ends are cut and inner runs shrink to one, so " a  b " reads as
    // "a b". As an XmlID, the value must not repeat among the IDs of one document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the taglib property; null reads as a new empty list.
     */
    public List<TaglibType> getTaglib() {
        if (taglib == null) {
            taglib = new ArrayList<TaglibType>();
        }
        return this.taglib;
    }

    // False for null and for an empty list alike, so calling getTaglib alone does not make the
    // property count as set.
    public boolean isSetTaglib() {
        return ((this.taglib!= null)&&(!this.taglib.isEmpty()));
    }

    public void unsetTaglib() {
        this.taglib = null;
    }

    /**
     * The live list of the jspPropertyGroup property; null reads as a new empty list.
     */
    public List<JspPropertyGroupType> getJspPropertyGroup() {
        if (jspPropertyGroup == null) {
            jspPropertyGroup = new ArrayList<JspPropertyGroupType>();
        }
        return this.jspPropertyGroup;
    }

    public boolean isSetJspPropertyGroup() {
        return ((this.jspPropertyGroup!= null)&&(!this.jspPropertyGroup.isEmpty()));
    }

    public void unsetJspPropertyGroup() {
        this.jspPropertyGroup = null;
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

    // The map is private and only read in _getElementId, so every lookup returns null.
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

    // With field access, JAXB would otherwise bind this field; XmlTransient keeps it out of the
    // XML. Each instance gets its own JeusBinding.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
