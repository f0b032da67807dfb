/*
 * Binds a list of locale-to-encoding mappings with an optional XML ID attribute. The mapping list
 * is created on the first getLocaleEncodingMapping call and returned live, so entries are added
 * through it. isSetLocaleEncodingMapping is true only when the list holds at least one entry, and
 * unsetLocaleEncodingMapping sets the field back to null. Each instance has a JeusBinding helper,
 * excluded from JAXB, that supplies the info map and comment list.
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

@SuppressWarnings({"ALL"})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "locale-encoding-mapping-listType", propOrder = {"localeEncodingMapping"})
public class LocaleEncodingMappingListType implements Serializable {
    // Required by the schema, meaning at least one mapping is expected, yet nothing here blocks an
    // empty or null list; each entry is written as its own locale-encoding-mapping element.
    @XmlElement(name = "locale-encoding-mapping", required = true)
    protected List<LocaleEncodingMappingType> localeEncodingMapping;
    // The adapter collapses whitespace in the value when reading, and @XmlID makes the value a
    // document-unique key for ID references.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "ID")
    @XmlID
    protected java.lang.String id;

    public List<LocaleEncodingMappingType> getLocaleEncodingMapping() {
        if (localeEncodingMapping == null) {
            localeEncodingMapping = new ArrayList();
        }
        return this.localeEncodingMapping;
    }

    public boolean isSetLocaleEncodingMapping() {
        return (this.localeEncodingMapping != null) && (!this.localeEncodingMapping.isEmpty());
    }

    // Drops the list entirely rather than clearing it; a list obtained before the call keeps its
    // items but is no longer attached to this object.
    public void unsetLocaleEncodingMapping() {
        this.localeEncodingMapping = null;
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return this.id != null;
    }

    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    // The argument is ignored; the root name is fixed for this class.
    public java.lang.String getRootName(String dummy) {
        return "web-app";
    }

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
