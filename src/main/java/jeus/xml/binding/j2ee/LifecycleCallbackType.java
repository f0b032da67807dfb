/*
 * Holds one lifecycle callback entry as a JAXB-bound bean: an optional callback class followed by
 * a required method name, written as child elements in that order. Each of the two fields has a
 * getter, a setter and an isSet check that is true once the field is non-null. JAXB reads and
 * writes the fields directly because access is by field. Beside the bound data, each instance owns
 * a JeusBinding helper that JAXB skips, and the info map and comment list are read through it.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;

@SuppressWarnings({"ALL"})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lifecycle-callbackType", propOrder = {
        "lifecycleCallbackClass",
        "lifecycleCallbackMethod"
})
public class LifecycleCallbackType implements Serializable {
    // Optional element; while it is null, isSetLifecycleCallbackClass returns false and JAXB
    // leaves the element out when marshalling.
    @XmlElement(name = "lifecycle-callback-class")
    protected FullyQualifiedClassType lifecycleCallbackClass;
    // Marked required for the schema, but the setter accepts null, so a caller must set it before
    // marshalling if the output has to carry the method name.
    @XmlElement(name = "lifecycle-callback-method", required = true)
    protected JavaIdentifierType lifecycleCallbackMethod;

    public FullyQualifiedClassType getLifecycleCallbackClass() {
        return lifecycleCallbackClass;
    }

    public void setLifecycleCallbackClass(FullyQualifiedClassType value) {
        this.lifecycleCallbackClass = value;
    }

    public boolean isSetLifecycleCallbackClass() {
        return this.lifecycleCallbackClass != null;
    }

    public JavaIdentifierType getLifecycleCallbackMethod() {
        return lifecycleCallbackMethod;
    }

    public void setLifecycleCallbackMethod(JavaIdentifierType value) {
        this.lifecycleCallbackMethod = value;
    }

    public boolean isSetLifecycleCallbackMethod() {
        return this.lifecycleCallbackMethod != null;
    }

    // Static, so one map is shared by every instance of this class; _getElementId returns null for
    // any name the map does not hold.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    // The argument is ignored; the root name is fixed for this class.
    public java.lang.String getRootName(String dummy) {
        return "application-client";
    }

    // JAXB ignores this field, so the helper is never read from or written to XML; each instance
    // gets its own helper when it is constructed.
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
