/*
 * Binds a message destination: optional descriptions, display names and icons, a required
 * destination name, an optional mapped name and an optional XML ID attribute, marshalled in that
 * element order. The three lists are created lazily by their getters and handed out live. Their
 * isSet checks need a non-empty list, and their unset methods reset them to null. Single-valued
 * fields follow a get, set and isSet pattern where isSet just tests for null, and a per-instance
 * JeusBinding helper not bound by JAXB backs the info map and comment list.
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
@XmlType(name = "message-destinationType", propOrder = {
        "description",
        "displayName",
        "icon",
        "messageDestinationName",
        "mappedName"
})
public class MessageDestinationType implements Serializable {
    protected List<DescriptionType> description;
    @XmlElement(name = "display-name")
    protected List<DisplayNameType> displayName;
    protected List<IconType> icon;
    // Typed with the package's String class, not java.lang.String, so callers must supply a value
    // of that type; the getter returns null until the field is set.
    @XmlElement(name = "message-destination-name", required = true)
    protected String messageDestinationName;
    // Optional; while it is null, the element is left out of the output and isSetMappedName is
    // false.
    @XmlElement(name = "mapped-name")
    protected XsdStringType mappedName;
    // Whitespace in the value is collapsed on reading, and the value must not repeat another ID in
    // the same document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "ID")
    @XmlID
    protected java.lang.String id;

    // Returns the stored list itself, so no setter is needed: to replace the contents, call clear
    // and addAll on the returned list.
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList();
        }
        return this.description;
    }

    public boolean isSetDescription() {
        return (this.description != null) && (!this.description.isEmpty());
    }

    // Example: calling get, adding two items, calling unset, and then calling get again gives an
    // empty list, and isSetDescription is false.
    public void unsetDescription() {
        this.description = null;
    }

    public List<DisplayNameType> getDisplayName() {
        if (displayName == null) {
            displayName = new ArrayList();
        }
        return this.displayName;
    }

    public boolean isSetDisplayName() {
        return (this.displayName != null) && (!this.displayName.isEmpty());
    }

    public void unsetDisplayName() {
        this.displayName = null;
    }

    public List<IconType> getIcon() {
        if (icon == null) {
            icon = new ArrayList();
        }
        return this.icon;
    }

    public boolean isSetIcon() {
        return (this.icon != null) && (!this.icon.isEmpty());
    }

    public void unsetIcon() {
        this.icon = null;
    }

    public String getMessageDestinationName() {
        return messageDestinationName;
    }

    public void setMessageDestinationName(String value) {
        this.messageDestinationName = value;
    }

    public boolean isSetMessageDestinationName() {
        return this.messageDestinationName != null;
    }

    public XsdStringType getMappedName() {
        return mappedName;
    }

    public void setMappedName(XsdStringType value) {
        this.mappedName = value;
    }

    public boolean isSetMappedName() {
        return this.mappedName != null;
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

    // One map serves all instances; a name absent from it yields null.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    // The argument is ignored; the root name is fixed for this class.
    public java.lang.String getRootName(String dummy) {
        return "application-client";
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
