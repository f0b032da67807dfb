/*
 * Binds one error-page element of a web-app descriptor through JAXB field access. It maps an error
 * code or exception type to a location, and writes the three elements in propOrder sequence. Each
 * element has get, set and isSet, isSet only tests for null, and the id attribute is
 * whitespace-collapsed and marked as an XML ID. A per-instance JeusBinding, ignored by JAXB, backs
 * the info map and comment getters.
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
 * <p>Java class for error-pageType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "error-pageType", propOrder = {"errorCode", "exceptionType", "location"})
public class ErrorPageType implements Serializable {

    // errorCode and exceptionType are both optional and independent; this class accepts either,
    // both or neither.
    @XmlElement(name = "error-code")
    protected ErrorCodeType errorCode;
    @XmlElement(name = "exception-type")
    protected FullyQualifiedClassType exceptionType;
    // location is schema-required but starts as null until it is unmarshalled or set.
    @XmlElement(name = "location", required = true)
    protected PathType location;
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    public ErrorCodeType getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCodeType value) {
        this.errorCode = value;
    }

    // Lets a caller tell which trigger the page uses; for example, a page read with only
    // exception-type returns false here.
    public boolean isSetErrorCode() {
        return (this.errorCode!= null);
    }

    public FullyQualifiedClassType getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(FullyQualifiedClassType value) {
        this.exceptionType = value;
    }

    public boolean isSetExceptionType() {
        return (this.exceptionType!= null);
    }

    public PathType getLocation() {
        return location;
    }

    public void setLocation(PathType value) {
        this.location = value;
    }

    public boolean isSetLocation() {
        return (this.location!= null);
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

    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        // Returns the same root element name for every argument, such as "web-app" for
        // getRootName(null).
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

    // Marked @XmlTransient so JAXB does not map it; it is created with the instance.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
