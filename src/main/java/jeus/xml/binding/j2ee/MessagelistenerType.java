package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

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

//"messagelistenerType" and "activationspec" elements, in that order.

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "messagelistenerType", propOrder = {
        "messagelistenerType",
        "activationspec"
})
public class MessagelistenerType
        implements Serializable
{

    // Both elements are required in the schema, but the setters still accept null, and isSet* then
    // reports false. propOrder lists field names, not the hyphenated element name
    // "messagelistener-type".
    @XmlElement(name = "messagelistener-type", required = true)
    protected FullyQualifiedClassType messagelistenerType;
    @XmlElement(required = true)
    protected ActivationspecType activationspec;
    // Unmarshalling trims the id and collapses its whitespace. As an XML ID it must be unique
    // across the whole document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    /**
     * Gets the value of the messagelistenerType
     *
     * @return the "messagelistenerType" value.
     */
    public FullyQualifiedClassType getMessagelistenerType() {
        return this.messagelistenerType;
    }

    /**
     * Sets the value of the messagelistenerType
     *
     * @param value Allowed object is {@link FullyQualifiedClassType }
     */
    public void setMessagelistenerType(FullyQualifiedClassType value) {
        this.messagelistenerType = value;
    }

    /**
     * Is "messagelistenerType" set?
     *
     * @return true if "messagelistenerType" has been set, false otherwise and if it has been
     *         set to null.
     */
    public boolean isSetMessagelistenerType() {
        return (this.messagelistenerType != null);
    }

    /**
     * Gets the value of the activationspec
     *
     * @return the "activationspec" value.
     */
    public ActivationspecType getActivationspec() {
        return this.activationspec;
    }

    /**
     * Sets the value of the activationspec
     *
     * @param value Allowed object is {@link ActivationspecType }
     */
    public void setActivationspec(ActivationspecType value) {
        this.activationspec = value;
    }

    /**
     * Is "activationspec" set?
     *
     * @return true if "activationspec" has been set, false otherwise and if it has been
     *         set to null.
     */
    public boolean isSetActivationspec() {
        return (this.activationspec != null);
    }

    /**
     * Gets the value of the id
     *
     * @return the "id" value.
     */
    public java.lang.String getId() {
        return this.id;
    }

    /**
     * Sets the value of the id
     *
     * @param value 'java.lang.String' is used for generating Java bindings.
     */
    public void setId(java.lang.String value) {
        this.id = value;
    }

    /**
     * Is "id" set?
     *
     * @return true if "id" has been set, false otherwise and if it has been
     *         set to null.
     */
    public boolean isSetId() {
        return (this.id != null);
    }

    // -------------------------------------------------------------------
    // jeus.xml.binding.util.JeusBinding related
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    // This map is static, so every instance of this class shares one map. The raw type makes the
    // cast in _getElementId unchecked.
    private static HashMap _elementIdMap = new HashMap();


    // Returns null for a reference that has no entry in the map.
    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    // The argument is ignored, and "connector" is always returned. The parameter is this
    // package's String class, which is why the other members spell out java.lang.String.
    public java.lang.String getRootName(String dummy) {
        return "connector";
    }

    // Delegates to the per-instance JeusBinding, which @XmlTransient keeps out of the marshalled
    // XML.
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
