/*
 * Binds one activation-config-property element, which is a name and a value held as XsdStringType,
 * plus an optional id attribute. JAXB reads and writes these fields directly. Each isSet method
 * reports only whether its field is non-null. A per-instance JeusBinding, kept out of the XML,
 * holds an info map and comments that getInfoMap and getComments expose.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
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
 * <p>Java class for activation-config-propertyType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "activation-config-propertyType", propOrder = {"activationConfigPropertyName", "activationConfigPropertyValue"})
public class ActivationConfigPropertyType implements Serializable {

    // Both elements are marked required, yet the setters accept null and nothing here checks it.
    @XmlElement(name = "activation-config-property-name", required = true)
    protected XsdStringType activationConfigPropertyName;
    @XmlElement(name = "activation-config-property-value", required = true)
    protected XsdStringType activationConfigPropertyValue;
    // CollapsedStringAdapter trims and collapses whitespace when the id is read, so " a  b "
    // becomes "a b". @XmlID makes the id the key that IDREF references in the same document
    // resolve against.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    public XsdStringType getActivationConfigPropertyName() {
        return activationConfigPropertyName;
    }

    public void setActivationConfigPropertyName(XsdStringType value) {
        this.activationConfigPropertyName = value;
    }

    public boolean isSetActivationConfigPropertyName() {
        return (this.activationConfigPropertyName!= null);
    }

    public XsdStringType getActivationConfigPropertyValue() {
        return activationConfigPropertyValue;
    }

    public void setActivationConfigPropertyValue(XsdStringType value) {
        this.activationConfigPropertyValue = value;
    }

    public boolean isSetActivationConfigPropertyValue() {
        return (this.activationConfigPropertyValue!= null);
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

    // The map is static, so all instances share it and Java serialization leaves it out. A name
    // not in the map gives null.
    private static HashMap _elementIdMap = new HashMap();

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

    // @XmlTransient excludes this helper from the XML, and each instance gets its own at
    // construction.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
