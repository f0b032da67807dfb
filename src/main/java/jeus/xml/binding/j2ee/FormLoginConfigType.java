/*
 * Binds the form-login-config element of a web-app descriptor through JAXB field access. It holds
 * the login page path and the error page path, written in that order. Each element has get, set
 * and isSet, the id attribute is whitespace-collapsed on unmarshal, and a per-instance JeusBinding
 * ignored by JAXB backs the info map and comment getters.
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
 * <p>Java class for form-login-configType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "form-login-configType", propOrder = {"formLoginPage", "formErrorPage"})
public class FormLoginConfigType implements Serializable {

    // Both pages are schema-required PathType values, yet both start as null in a new instance.
    @XmlElement(name = "form-login-page", required = true)
    protected PathType formLoginPage;
    @XmlElement(name = "form-error-page", required = true)
    protected PathType formErrorPage;
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    public PathType getFormLoginPage() {
        return formLoginPage;
    }

    public void setFormLoginPage(PathType value) {
        this.formLoginPage = value;
    }

    // True only once a login page has been unmarshalled or set; the path content is not checked.
    public boolean isSetFormLoginPage() {
        return (this.formLoginPage!= null);
    }

    public PathType getFormErrorPage() {
        return formErrorPage;
    }

    public void setFormErrorPage(PathType value) {
        this.formErrorPage = value;
    }

    public boolean isSetFormErrorPage() {
        return (this.formErrorPage!= null);
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String value) {
        this.id = value;
    }

    // An id passed to setId is stored as given; only unmarshalling collapses its whitespace.
    public boolean isSetId() {
        return (this.id!= null);
    }

    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        // Returns "web-app" whatever the argument, for example for getRootName(null).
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

    // @XmlTransient keeps this field out of the XML; it is created with the instance and never
    // reassigned here.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
