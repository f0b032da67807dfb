/*
 * Binds a message adapter that holds one or more message listeners and an optional XML ID
 * attribute. The listener list is created on first access and returned live, so listeners are
 * added through the returned list. isSetMessagelistener is true only for a non-empty list, and
 * unsetMessagelistener resets the field to null. A per-instance JeusBinding helper that JAXB skips
 * supplies the info map and comment list.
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
@XmlType(name = "messageadapterType", propOrder = {"messagelistener"})
public class MessageadapterType implements Serializable {
    // No name is given, so the element name comes from the field name, messagelistener; required
    // means at least one listener is expected in the schema, though an empty list is not rejected
    // here.
    @XmlElement(required = true)
    protected List<MessagelistenerType> messagelistener;
    // Whitespace is collapsed on reading, and as an @XmlID the value must be unique in the
    // document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "ID")
    @XmlID
    protected java.lang.String id;

    // Example: the first call on a new instance creates the list, and a second call returns that
    // same list with whatever was added to it.
    public List<MessagelistenerType> getMessagelistener() {
        if (messagelistener == null) {
            messagelistener = new ArrayList();
        }
        return this.messagelistener;
    }

    public boolean isSetMessagelistener() {
        return (this.messagelistener != null) && (!this.messagelistener.isEmpty());
    }

    public void unsetMessagelistener() {
        this.messagelistener = null;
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
        return "connector";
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
